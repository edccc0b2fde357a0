/*
 * A test ContentProvider, registered under the media authority, so code that queries the audio
 * store gets the files in the companion list. query answers only uris whose first path segment is
 * external, with one row per file whose _ID is its index in the list. openFile turns that index,
 * read from the uri's last segment, back into a read-only descriptor. audio() has to run before
 * the screen under test queries, and it replaces the list each time.
 */
package com.cyrovia.mp3cutter.mp3merger

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/**
 * The device's media store, which Robolectric lacks: the `media` authority lists [files] as audio
 * of the external volume and opens them by their row uri.
 */
class DeviceMedia : ContentProvider() {
    companion object {
        val files = ArrayList<File>()

        /** Registers the provider with the given audio files as the device's music. */
        fun audio(vararg audio: File) {
            // Clears first, so files from an earlier call never leak into this one.
            files.clear()
            files.addAll(audio)
            Robolectric.setupContentProvider(DeviceMedia::class.java, "media")
        }
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val cursor = MatrixCursor(projection ?: arrayOf(MediaStore.Audio.Media._ID))
        // Any other volume gets an empty cursor that still has the requested columns.
        if (uri.pathSegments.firstOrNull() != "external") return cursor
        files.forEachIndexed { i, f ->
            cursor.addRow(cursor.columnNames.map { c ->
                when (c) {
                    MediaStore.Audio.Media._ID -> i.toLong()
                    MediaStore.Audio.Media.DISPLAY_NAME -> f.name
                    MediaStore.Audio.Media.DATA -> f.path
                    MediaStore.Audio.Media.SIZE -> f.length()
                    // lastModified is in milliseconds, while DATE_MODIFIED is in seconds:
                    // 1700000000123 ms becomes 1700000000.
                    MediaStore.Audio.Media.DATE_MODIFIED -> f.lastModified() / 1000
                    MediaStore.Audio.Media.MIME_TYPE -> "audio/mpeg"
                    else -> null
                }
            }.toTypedArray())
        }
        return cursor
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(files[uri.lastPathSegment!!.toInt()], ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri) = "audio/mpeg"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
