/*
 * Base for tasks that act only when the plugin is set to bank on start: run() returns false
 * otherwise and hands over to the subclass's execute(). Helpers resolve the player's region, test
 * whether the player is inside an instance or the boss area, and check whether the player stands
 * near the configured bank.
 */
package dorsalor.plugin;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.Players;

public abstract class BankTask extends Task {
	@Inject
	protected Client client;

	@Inject
	protected SquireDorsalor dorsalor;

	@Inject
	protected SquireDorsalorConfig config;

	private static boolean isLessThan(int a, int b) {
		return a < b;
	}
	/**
	 * Inside an instance the local point is mapped back to its template world point, so the ID
	 * matches the normal map region, not the instance copy.
	 */
	public int getRegionId() {
		WorldPoint location = client
				.getLocalPlayer()
				.getWorldLocation();
		LocalPoint local = client
				.getLocalPlayer()
				.getLocalLocation();
		int localRegionId = 0;
		if(client.isInInstancedRegion()) {
			WorldPoint worldPos = WorldPoint.fromLocalInstance(client, local);
			localRegionId = worldPos.getRegionID();
		} else {
			localRegionId = location.getRegionID();
		}
		return localRegionId;
	}

	protected BankLoadout getBankLoadout() {
		return config.bankLoadout().selected(BankLoadout.class);
	}

	protected abstract boolean execute();

	public boolean isInRegion(int region) {
		// constants[2] is 1 and constants[0] is 0, so the ternary yields true exactly on a region
		// match.
		return isEqual(getRegionId(), region)? constants[2] != 0: constants[0] != 0;
	}

	private static boolean isEqual(int first, int second) {
		return first == second;
	}

	private static int[] constants;

	static {
		initConstants();
	}

	private static void initConstants() {
		constants = new int[3];
		constants[0] = (0x55 ^ 0x6e) & ~(0x10 ^ 0x2b);
		constants[1] = 0x40 ^ 0x19 ^ (0xb ^ 0x5c);
		constants[2] = " ".length();
	}

	protected boolean isInValidArea() {
		// True whenever the client is in an instance, otherwise only when the boss area contains
		// the local player.
		return client.isInInstancedRegion()? constants[2] != 0: DorsalorData.bossArea.contains(Players.getLocal())? constants[2] != 0: constants[0] != 0;
	}

	@Override
	public boolean run() {
		return !dorsalor.isBankOnStart()? constants[0] != 0: execute();
	}

	protected boolean isNearBank() {
		// constants[1] is 0x59 ^ 0x57 = 14, so the player must be in the bank's region and fewer
		// than 14 tiles from its location.
		return isInRegion(config.bank().regionId()) && isLessThan(Players.getLocal().distanceTo(config.bank().location()), constants[1])? constants[2] != 0: constants[0] != 0;
	}
}
