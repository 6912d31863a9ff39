/*
 * Walks toward the configured bank until BankTask's region and distance check passes; inherited
 * run() calls this only when banking on start.
 */
package dorsalor.plugin;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to the bank", priority = Integer.MAX_VALUE - 100, blocking = true)
public class WalkToBankTask extends BankTask
{

	@Override
	protected boolean execute()
	{
		if(isNearBank()) {
			// constants3[0] is 0, so arriving reports false, while constants3[1] is 1, reporting
			// true after a walk request.
			return constants3[0] != 0;
		}

		Movement.walkTo(config.bank().location());
		return constants3[1] != 0;
	}

	private static int[] constants3;

	static {
		initConstants3();
	}

	private static void initConstants3() {
		constants3 = new int[2];
		constants3[0] = (0x75 ^ 0x20) & ~(0x74 ^ 0x21);
		constants3[1] = " ".length();
	}
}
