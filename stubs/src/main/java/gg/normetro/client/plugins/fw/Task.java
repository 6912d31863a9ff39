/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package gg.normetro.client.plugins.fw;

public abstract class Task {
    /* True when the task did something this tick. */
    public abstract boolean run();

    protected void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
