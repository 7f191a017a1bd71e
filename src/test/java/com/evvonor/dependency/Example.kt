package com.evvonor.dependency

import java.io.File

import org.gradle.testfixtures.ProjectBuilder

/**
 * Does Gradle's part: applies the plugin to a project in args[0] and runs its task for the packages that follow.
 */
fun main(args: Array<String>) {
    val project = ProjectBuilder.builder().withProjectDir(File(args[0])).build()
    project.pluginManager.apply("com.evvonor.dependency")
    project.extensions.getByType(ClassDependencyGeneratorExtension::class.java).packageNames = args.drop(1)
    val task = project.tasks.getByName("generateClassDependency") as ClassDependencyTask
    task.actions.forEach { it.execute(task) }
    task.outputDirectory.listFiles()?.forEach { println(it) }
}
