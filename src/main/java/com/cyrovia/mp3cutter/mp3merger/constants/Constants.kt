/*
 * Two compile-time string constants, reachable through the class name without creating an
 * instance.
 */
package com.cyrovia.mp3cutter.mp3merger.constants

class Constants {

    companion object {
        const val SavedFiles: String = "SavedFiles"
        const val TempFiles: String = ".temp"

    }
}
