/*
 * Registers the briretixParams extension before the appUpgrade task, which reads that extension
 * when it runs.
 */
package cn.briretix.plugin;

import cn.briretix.plugin.task.UpdateAppTask;

import org.gradle.api.Plugin;
import org.gradle.api.Project;

public class BriretixPlugin  implements Plugin<Project> {

    @Override
    public void apply(Project project) {
        project.getExtensions().create("briretixParams", BriretixParams.class);

        project.getTasks().create("appUpgrade", UpdateAppTask.class);
    }
}
