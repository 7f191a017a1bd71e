/*
 * Wires up the Gradle plugin: it creates the classDependencyGenerator extension and registers a
 * reporting task that receives that same extension object and writes into
 * build/reports/class-dependency.
 */
package com.evvonor.dependency

import java.io.File

import org.gradle.api.Plugin
import org.gradle.api.Project

class ClassDependencyPlugin : Plugin<Project> {
    override fun apply(project: Project) {
        val extension = project.extensions.create("classDependencyGenerator", ClassDependencyGeneratorExtension::class.java)

        // Registration is lazy, so the task and its configure block are created only when Gradle
        // needs the task.
        project.tasks.register("generateClassDependency", ClassDependencyTask::class.java, extension).configure { task ->
            task.group = "reporting"
            task.description = "Generates a class dependency graph for the defined packages"
            task.outputDirectory = File(project.buildDir, "reports/class-dependency")
        }
    }

}
