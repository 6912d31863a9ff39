/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package gg.normetro.client.util;

public class Log {
    public static void info(String message) {
        System.out.println("[info] " + message);
    }

    public static void error(String message) {
        System.out.println("[error] " + message);
    }
}
