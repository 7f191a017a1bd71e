package com.evvonor.dependency

import java.io.File

import kotlin.system.exitProcess

import org.gradle.testfixtures.ProjectBuilder

/**
 * Does Gradle's part: applies the plugin to a java project in args[0], compiled to target/classes, and runs its task for the packages that follow.
 */
fun main(args: Array<String>) {
    generate(File(args[0])) { packageNames = args.drop(1) }.outputDirectory.listFiles()?.forEach { println(it) }
    exitProcess(0)
}

fun generate(dir: File, configure: ClassDependencyGeneratorExtension.() -> Unit): ClassDependencyTask {
    val project = ProjectBuilder.builder().withProjectDir(dir).build()
    project.pluginManager.apply("java")
    File("target/classes").copyRecursively(File(dir, "build/classes/java/main"), true)
    project.pluginManager.apply("com.evvonor.dependency")
    val task = project.tasks.getByName("generateClassDependency") as ClassDependencyTask
    project.extensions.getByType(ClassDependencyGeneratorExtension::class.java).configure()
    task.actions.forEach { it.execute(task) }
    return task
}
