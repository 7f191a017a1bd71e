package com.evvonor.dependency

import java.io.File

import javax.imageio.ImageIO

import org.gradle.testfixtures.ProjectBuilder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class ClassDependencyPluginTest {
    @TempDir
    lateinit var dir: File

    private fun generate(configure: ClassDependencyGeneratorExtension.() -> Unit): ClassDependencyTask {
        val project = ProjectBuilder.builder().withProjectDir(dir).build()
        project.pluginManager.apply("com.evvonor.dependency")
        val task = project.tasks.getByName("generateClassDependency") as ClassDependencyTask
        assertEquals("reporting", task.group)
        assertEquals(File(dir, "build/reports/class-dependency"), task.outputDirectory)
        project.extensions.getByType(ClassDependencyGeneratorExtension::class.java).configure()
        task.actions.forEach { it.execute(task) }
        return task
    }

    @Test
    fun drawsEachPackageAtTheConfiguredSize() {
        val task = generate {
            packageNames = listOf("com.evvonor.dependency", "org.junit.jupiter.api.io")
            width = 400
            height = 300
        }
        listOf("Com, Evvonor, Dependency.png", "Org, Junit, Jupiter, Api, Io.png").forEach {
            val image = ImageIO.read(File(task.outputDirectory, it))
            assertEquals(400 to 300, image.width to image.height)
        }
    }

    @Test
    fun emptyPackageListWritesNothing() {
        assertTrue(generate {}.outputDirectory.listFiles().isNullOrEmpty())
    }
}
