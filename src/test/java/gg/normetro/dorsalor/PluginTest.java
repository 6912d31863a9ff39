/*
 * Checks the plug-in's lifecycle, its settings reaching tasks, the info box content, the tile
 * marking drawn by the path overlay, and the queries it answers from the client. The render and
 * isDrawn helpers draw only the path overlay into a scene-sized image. They then test one pixel
 * per tile to tell whether that tile was filled.
 */
package gg.normetro.dorsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.image.BufferedImage;
import java.util.List;

import dorsalor.plugin.PathOverlay;
import gg.normetro.dorsalor.overlay.SquireDorsalorBox;
import net.runelite.api.AccountType;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.unethicalite.api.game.AttackStyle;
import org.junit.jupiter.api.Test;

class PluginTest {

    @Test
    void startAddsTheOverlaysAndReadsTheSettingAndStopRemovesThem() throws Exception {
        Scene scene = new Scene(Scene.IN_AREA).set("bankOnStart", false).start();
        List<Overlay> overlays = scene.host.getInstance(OverlayManager.class).getOverlays();
        // Start registers exactly the info box and the path overlay. Stopping empties this same
        // live list, and after that a tick logs nothing.
        assertEquals(2, overlays.size());
        assertTrue(overlays.stream().anyMatch(o -> o instanceof SquireDorsalorBox));
        assertTrue(overlays.stream().anyMatch(o -> o instanceof PathOverlay));
        assertEquals(0, scene.plugin.getCount());
        assertFalse(scene.plugin.isBankOnStart());
        assertFalse(scene.plugin.isFinished());

        scene.host.getInstance(PluginManager.class).stopPlugin(scene.plugin);
        assertTrue(overlays.isEmpty());
        assertTrue(scene.tick().isEmpty());
    }

    @Test
    void bankOnStartIsOnByDefault() throws Exception {
        assertTrue(new Scene(Scene.IN_AREA).start().plugin.isBankOnStart());
    }

    @Test
    void aChangedSettingReachesTheTaskThatReadsIt() throws Exception {
        // Started far from both banks with the west bank chosen, the first tick walks to that
        // bank's tile.
        Scene scene = new Scene(new WorldPoint(3100, 3300, 0))
                .set("bank", SquireDorsalorConfig.BankLocation.VARROCK_WEST).start();
        assertTrue(scene.tick().contains("walk WorldPoint(x=3185, y=3436, plane=0)"));
    }

    @Test
    void theInfoBoxShowsTheCurrentTaskAndTheFlags() throws Exception {
        Scene scene = new Scene(Scene.IN_AREA).set("bankOnStart", false).set("food", 0)
                .set("attackStyle", AttackStyle.THIRD).start();
        // Readiness plus a pending style change make the style task the current one after one
        // tick. Rendering then fills the panel that the assertions read.
        scene.plugin.setReady(true);
        scene.tick();
        scene.host.getInstance(OverlayManager.class).render(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB).createGraphics());

        // Index 0 and rows 3 and 4 depend on the order of overlay registration and of the panel's
        // rows.
        SquireDorsalorBox box = (SquireDorsalorBox) scene.host.getInstance(OverlayManager.class).getOverlays().get(0);
        List<?> lines = box.getPanelComponent().getChildren();
        LineComponent task = (LineComponent) lines.get(3);
        LineComponent flags = (LineComponent) lines.get(4);
        assertEquals("Changing attack style", task.getRight());
        assertEquals("false", flags.getLeft());
        assertEquals("true", flags.getRight());
        // A count of zero gives a zero rate; three counted over the moments since start must
        // project to more than three an hour.
        assertEquals(0, box.getRatePerHour(0));
        assertTrue(box.getRatePerHour(3) > 3);
    }

    @Test
    void thePathOverlayDrawsTheMarkedTilesAndNotTheRemovedOnes() throws Exception {
        Scene scene = new Scene(Scene.IN_AREA).start();
        WorldPoint corner = Scene.IN_AREA.dx(2);
        // Marks a three-by-three block two tiles from IN_AREA, then removes its corner tile. The
        // next tile is drawn, while the removed corner and the never-marked IN_AREA are not;
        // clearing removes everything.
        scene.plugin.addArea(new WorldArea(corner, corner.dx(2).dy(2)));
        scene.plugin.removeArea(new WorldArea(corner, corner));

        BufferedImage image = render(scene);
        assertTrue(isDrawn(scene, image, corner.dx(1)));
        assertFalse(isDrawn(scene, image, corner));
        assertFalse(isDrawn(scene, image, Scene.IN_AREA));

        scene.plugin.clearTiles();
        assertFalse(isDrawn(scene, render(scene), corner.dx(1)));
    }

    @Test
    void tilesAreSetAndAppendedFromAreasAndARemovalTakesOneCopy() throws Exception {
        Scene scene = new Scene(Scene.IN_AREA).start();
        WorldArea tile = new WorldArea(Scene.IN_AREA, Scene.IN_AREA);
        // Setting from areas replaces the earlier tile, and appending adds a second copy of
        // IN_AREA. One removal takes only one copy, so IN_AREA stays drawn and the first tile is
        // gone.
        scene.plugin.addTiles(List.of(Scene.IN_AREA.dx(1)));
        scene.plugin.setTilesFromAreas(List.of(tile));
        scene.plugin.appendTilesFromAreas(List.of(tile));
        scene.plugin.removeTiles(List.of(Scene.IN_AREA));

        BufferedImage image = render(scene);
        assertTrue(isDrawn(scene, image, Scene.IN_AREA));
        assertFalse(isDrawn(scene, image, Scene.IN_AREA.dx(1)));
    }

    @Test
    void theQueriesAnswerFromTheClient() throws Exception {
        Scene scene = new Scene(Scene.IN_AREA).start();
        // Being inside the area or in an instance each counts as safe; a point outside both does
        // not.
        assertTrue(scene.plugin.isInSafeZone());
        scene.client.localPlayer.setWorldLocation(new WorldPoint(3200, 3200, 0));
        assertFalse(scene.plugin.isInSafeZone());
        scene.client.instanced = true;
        assertTrue(scene.plugin.isInSafeZone());

        // Both the ironman and the group ironman types answer true.
        assertFalse(scene.plugin.isSoloIronman());
        scene.client.accountType = AccountType.IRONMAN;
        assertTrue(scene.plugin.isSoloIronman());
        scene.client.accountType = AccountType.GROUP_IRONMAN;
        assertTrue(scene.plugin.isSoloIronman());

        // The tracker reads the varbit at this computed id and gets back the stored value.
        scene.client.varbits.put(~0x2804 & 0x3fd7, 3);
        assertEquals(3, scene.plugin.getTracker().getBitValue());
    }

    /**
     * Renders only the overlay at index 1, the path overlay, into an image with one tile-sized
     * square for every scene tile.
     */
    private static BufferedImage render(Scene scene) {
        BufferedImage image = new BufferedImage(LocalPoint.SCENE_SIZE * Perspective.TILE_SIZE,
                LocalPoint.SCENE_SIZE * Perspective.TILE_SIZE, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        scene.host.getInstance(OverlayManager.class).getOverlays().get(1).render(graphics);
        graphics.dispose();
        return image;
    }

    private static boolean isDrawn(Scene scene, BufferedImage image, WorldPoint tile) {
        Polygon poly = Perspective.getCanvasTilePoly(scene.client, LocalPoint.fromWorld(scene.client, tile));
        // Samples the pixel half a tile in from the polygon's first vertex. A new RGB image reads
        // as opaque black, so any other colour means the tile was filled.
        return image.getRGB(poly.xpoints[0] + Perspective.TILE_SIZE / 2, poly.ypoints[0] + Perspective.TILE_SIZE / 2) != 0xff000000;
    }
}
