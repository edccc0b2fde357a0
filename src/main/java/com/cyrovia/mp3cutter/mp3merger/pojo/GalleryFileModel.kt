package com.cyrovia.mp3cutter.mp3merger.pojo

import android.net.Uri
import java.io.Serializable

data class GalleryFileModel(
    val title: String = "",
    // Uri is not Serializable, so a serialized copy leaves it out (null).
    @Transient val uri: Uri? = null,
    var path: String = "",
    val size: String = "",
    val sizeLength:Long = 0L,
    val date: String = "",
    val time: Long = 0,
    var isAd: Boolean = false,
    val duration: Long = 0,
) : Serializable {

    /**
     * Because these are declared in the body, equals, hashCode, toString and copy ignore them, and
     * copy resets them to their defaults.
     */
    var isSelected: Boolean = false
    var type: TYPE = TYPE.TypeFile

    // fileType is accepted but not stored
    constructor(
        title: String,
        uri: Uri,
        path: String,
        size: String,
        sizeLength: Long,
        fileType: String,
        date: String,
        time: Long,

    ) : this(title, uri, path, size,sizeLength, date, time, false)

}
