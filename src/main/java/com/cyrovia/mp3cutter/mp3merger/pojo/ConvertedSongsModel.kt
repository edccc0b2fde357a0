/*
 * Mutable list item pairing a TYPE with a file string, plus metadata.
 */
package com.cyrovia.mp3cutter.mp3merger.pojo

class ConvertedSongsModel(
    var type: TYPE,
    var file: String
) {
    var path: String = ""
    var size: Long = 0
    var date: String = ""
    var time: Long = 0

}
