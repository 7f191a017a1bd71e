/*
 * Renders one PNG dependency graph per configured package. For each package name, the task scans
 * the main source set's compiled classes limited to that package. It turns the class list into
 * Graphviz DOT text and renders it at the extension's width and height into the output directory.
 */
package com.evvonor.dependency

import guru.nidi.graphviz.engine.Format
import guru.nidi.graphviz.engine.Graphviz

import io.github.classgraph.ClassGraph
import io.github.classgraph.ScanResult

import java.io.File

import javax.inject.Inject

import org.gradle.api.DefaultTask
import org.gradle.api.tasks.OutputDirectory
import org.gradle.api.tasks.SourceSetContainer
import org.gradle.api.tasks.TaskAction

open class ClassDependencyTask @Inject constructor(private val extension: ClassDependencyGeneratorExtension) : DefaultTask() {
    @OutputDirectory
    lateinit var outputDirectory: File

    @TaskAction
    fun generateDiagram() {
        // Settings are read from the extension only when the action runs, so an empty package list
        // writes no files.
        extension.packageNames.forEach {
            val graphViz = Graphviz.fromString(generateDotFileForPackageName(it)).width(extension.width).height(extension.height)
            // The output file name gets no extension, so package com.example.api becomes
            // ComExampleApi.
            val renderer = graphViz.render(Format.PNG)
            // File name is built from the capitalized package segments
            renderer.toFile(File(outputDirectory, it.split(".").joinToString("") { it.capitalize() }))
        }
    }

    private fun generateDotFileForPackageName(packageName: String): String {
        // Only the main source set's class output is scanned, so those classes must already be
        // compiled when this runs.
        val result: ScanResult = ClassGraph().overrideClasspath(project.extensions.getByType(SourceSetContainer::class.java).getByName("main").output).enableClassInfo().enableFieldInfo().enableMethodInfo().whitelistPackages(packageName).scan()
        val dot = result.allClasses.generateGraphVizDotFile()
        // The DOT text is built before closing, because the class list comes from this scan
        // result.
        result.close()
        return dot
    }
}
