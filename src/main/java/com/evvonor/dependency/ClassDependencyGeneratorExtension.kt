/*
 * Holds build-script settings: packages to graph and the PNG image size in pixels.
 */
package com.evvonor.dependency

import java.util.ArrayList

open class ClassDependencyGeneratorExtension {
    var packageNames: List<String> = ArrayList()
    var width: Int = 1500
    var height: Int = 1500
}
