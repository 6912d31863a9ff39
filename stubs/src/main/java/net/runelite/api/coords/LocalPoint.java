/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Client;

/* A tile's centre in the loaded scene, 128 units a tile from the scene base. */
@Value
public class LocalPoint {
    public static final int SCENE_SIZE = 104;

    int x;
    int y;

    public static LocalPoint fromWorld(Client client, WorldPoint world) {
        int sceneX = world.getX() - client.baseX;
        int sceneY = world.getY() - client.baseY;
        if (world.getPlane() != client.plane || sceneX < 0 || sceneY < 0 || sceneX >= SCENE_SIZE || sceneY >= SCENE_SIZE) {
            return null;
        }
        return new LocalPoint(sceneX << 7 | 64, sceneY << 7 | 64);
    }
}
