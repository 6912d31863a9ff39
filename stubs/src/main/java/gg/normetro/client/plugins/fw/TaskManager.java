/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import gg.normetro.client.util.Log;
import lombok.Getter;

/* Runs the tasks each tick, highest @TaskDesc priority first. */
public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    @Getter
    private String currentTask;

    public void setTasks(List<Task> added) {
        tasks.clear();
        tasks.addAll(added);
        tasks.sort(Comparator.comparingInt((Task task) -> desc(task).priority()).reversed());
    }

    public void run() {
        for (Task task : tasks) {
            TaskDesc desc = desc(task);
            try {
                if (task.run()) {
                    currentTask = desc.name();
                    if (desc.blocking()) {
                        return;
                    }
                }
            } catch (RuntimeException e) {
                Log.error(desc.name() + " failed: " + e);
            }
        }
    }

    private static TaskDesc desc(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
