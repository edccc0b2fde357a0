/*
 * Serializable gallery entry that keeps its uri as a nullable String.
 */
package com.cyrovia.mp3cutter.mp3merger.pojo

import java.io.Serializable

data class GalleryFileModelTwo(
    val title: String = "",
    val uri: String? = null,
    var path: String = "",
    val size: String = "",
    val sizeLength:Long = 0L,
    val date: String = "",
    val time: Long = 0,
    var isAd: Boolean = false,
) : Serializable {

    /**
     * Because this is declared in the body, equals, hashCode, copy and toString ignore it, so
     * entries that differ only in selection compare equal.
     */
    var isSelected: Boolean = false
    /**
     * Defaults to TypeFile and is also left out of data-class equality.
     */
    var type: TYPE = TYPE.TypeFile

    // fileType is accepted but not stored
    constructor(
        title: String,
        uri: String,
        path: String,
        size: String,
        sizeLength:Long,
        fileType: String,
        date: String,
        time: Long,

    ) : this(title, uri, path, size,sizeLength, date, time, false)

}
