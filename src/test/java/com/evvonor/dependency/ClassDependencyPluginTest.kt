/*
 * Compiles a class into a temporary project, runs the generator through generate, and checks the
 * PNG it writes for each configured package.
 */
package com.evvonor.dependency

import java.io.File

import javax.imageio.ImageIO
import javax.tools.ToolProvider

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class ClassDependencyPluginTest {
    @TempDir
    lateinit var dir: File

    @Test
    fun drawsEachPackageOfTheProjectAtTheConfiguredSize() {
        File(dir, "A.java").writeText("package a; public class A {}")
        // Puts package a into the compiled main classes, so the task can find a package beyond the
        // plugin's own classes.
        ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", "$dir/build/classes/java/main", "$dir/A.java")
        val task = generate(dir) {
            packageNames = listOf("com.evvonor.dependency", "a")
            width = 400
            height = 300
        }
        assertEquals("reporting", task.group)
        // Each name comes from its package, so "com.evvonor.dependency" gives
        // ComEvvonorDependency.png and "a" gives A.png.
        listOf("ComEvvonorDependency.png", "A.png").forEach {
            val image = ImageIO.read(File(dir, "build/reports/class-dependency/$it"))
            assertEquals(400 to 300, image.width to image.height)
        }
    }

    @Test
    fun emptyPackageListWritesNothing() {
        // listFiles returns null if the directory was never created, and isNullOrEmpty accepts
        // that too.
        assertTrue(generate(dir) {}.outputDirectory.listFiles().isNullOrEmpty())
    }
}
