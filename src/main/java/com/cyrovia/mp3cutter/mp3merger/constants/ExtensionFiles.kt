/*
 * Extension and top-level helpers for listing media, copying streams, and formatting sizes and
 * durations. The video and audio listers each run a private MediaStore query helper over the
 * external and internal collections. That helper appends rows into a list the caller owns. The
 * listers then add files found in folders under the app's storage, and each entry is built with
 * sizeFormatter, formatToDMY and millisToDate. The copy, size, timer and system-bar helpers are
 * independent and share no state.
 */
package com.cyrovia.mp3cutter.mp3merger.constants

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.cyrovia.mp3cutter.mp3merger.pojo.GalleryFileModel
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Returns true only when the active network has a Wi-Fi, cellular or Ethernet transport. No active
 * network, or no capabilities for it, gives false. Only the transport type is checked, not whether
 * the network has been validated as reaching the internet.
 */
fun Context.isInternetConnected(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetwork ?: return false
    val capabilities =
        connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
    return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
        else -> false
    }

}

/**
 * Result order is external MediaStore rows, then internal rows, then the app's external Movies
 * folder, then AppMedia subfolders. No step removes duplicates, so a file reachable by two of
 * these routes is listed twice.
 */
fun Context.getAllVideosPath(): List<GalleryFileModel> {
    val listOfAllVideos = ArrayList<GalleryFileModel>()

    val baseUris = listOf(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        MediaStore.Video.Media.INTERNAL_CONTENT_URI
    )

    for (baseUri in baseUris) {
        queryVideos(this, listOfAllVideos, baseUri)
    }

    // getExternalFilesDir returns null when shared storage is unavailable, and the safe calls then
    // skip this folder. The extension match is case-sensitive, so "MP4" is not picked up. Every
    // file found is labelled "video/mp4", including .mkv files.
    val allMoviesDir = getExternalFilesDir(Environment.DIRECTORY_MOVIES)
    allMoviesDir?.listFiles { file ->
        (file.extension == "mp4" || file.extension == "mkv")
    }?.forEach { file ->
        listOfAllVideos.add(
            GalleryFileModel(
                time = file.lastModified(),
                uri = Uri.fromFile(file),
                title = file.name,
                path = file.absolutePath,
                size = sizeFormatter(this, file.length()),
                sizeLength = file.length(),
                fileType = "video/mp4",
                date = formatToDMY(millisToDate(file.lastModified()))
            )
        )
    }

    // Only the direct child directories of AppMedia are scanned, one level deep. Files lying
    // directly in AppMedia, or nested deeper, are not listed.
    val parentDir = File(filesDir, "AppMedia")

    // Check if the directory exists
    if (parentDir.exists()) {
        // Iterate through subdirectories
        parentDir.listFiles()?.forEach { subDir ->
            if (subDir.isDirectory) {
                // Iterate through files in the subdirectory
                subDir.listFiles { file ->
                    (file.extension == "mp4" || file.extension == "mkv")
                }?.forEach { file ->
                    listOfAllVideos.add(
                        GalleryFileModel(
                            time = file.lastModified(),
                            uri = Uri.fromFile(file),
                            title = file.name,
                            path = file.absolutePath,
                            size = sizeFormatter(this, file.length()),
                            sizeLength = file.length(),
                            fileType = "video/mp4",
                            date = formatToDMY(millisToDate(file.lastModified()))
                        )
                    )
                }
            }
        }
    }

    Log.e("listOfAllVideos", listOfAllVideos.toString())
    return listOfAllVideos
}


/**
 * Appends to the list it is given instead of returning one, so repeated calls for each base URI
 * fill a single list. Null selection and sort order request every row in the provider's default
 * order. A null cursor adds nothing.
 */
private fun queryVideos(
    context: Context,
    listOfAllVideos: ArrayList<GalleryFileModel>,
    baseUri: Uri
) {
    val projection = arrayOf(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.SIZE,
        MediaStore.Video.Media.DATE_MODIFIED,
        MediaStore.Video.Media.MIME_TYPE
    )

    context.contentResolver.query(
        baseUri,
        projection,
        null,
        null,
        null
    )?.let { cursor ->
        val idIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
        // getColumnIndexOrThrow throws IllegalArgumentException if a projected column is missing,
        // before any row is read.
        val nameIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
        val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
        val dateAddedIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
        val sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
        val mimeTypeIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)

        while (cursor.moveToNext()) {
            val id = cursor.getLong(idIndex)
            val name = cursor.getString(nameIndex)
            val data = cursor.getString(dataIndex)
            val size = cursor.getLong(sizeIndex)
            // DATE_MODIFIED is stored in seconds
            val dateAdded = cursor.getLong(dateAddedIndex) * 1000
            val mimeType = cursor.getString(mimeTypeIndex)
            // Builds the item's content URI from its row id, e.g. id 42 appends the segment "42"
            // to the base collection URI.
            val contentUri = Uri.withAppendedPath(baseUri, id.toString())

            // Rows with no display name or MIME type are skipped. The DATA path is passed through
            // even when it is null.
            if (name != null && mimeType != null) {
                listOfAllVideos.add(
                    GalleryFileModel(
                        title = name,
                        size = sizeFormatter(context, size),
                        sizeLength = size,
                        uri = contentUri,
                        path = data,
                        fileType = mimeType,
                        date = formatToDMY(millisToDate(dateAdded)),
                        time = dateAdded
                    )
                )
            }
        }
        cursor.close()
    }
}

/**
 * Same flow as the video lister, except there is no external Movies folder pass. AppMedia
 * subfolders are searched for mp3, wav and m4a files, and every such file is labelled "audio/mpeg"
 * whatever its real format.
 */
fun Context.getAllAudiosPath(): ArrayList<GalleryFileModel> {
    val listOfAllAudios = ArrayList<GalleryFileModel>()

    val baseUris = listOf(
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        MediaStore.Audio.Media.INTERNAL_CONTENT_URI
    )

    for (baseUri in baseUris) {
        queryAudios(this, listOfAllAudios, baseUri)
    }

    val parentDir = File(filesDir, "AppMedia")

    // Check if the directory exists
    if (parentDir.exists()) {
        // Iterate through subdirectories
        parentDir.listFiles()?.forEach { subDir ->
            if (subDir.isDirectory) {
                // Iterate through files in the subdirectory
                subDir.listFiles { file ->
                    (file.extension == "mp3" || file.extension == "wav" || file.extension == "m4a")
                }?.forEach { file ->
                    listOfAllAudios.add(
                        GalleryFileModel(
                            time = file.lastModified(),
                            uri = Uri.fromFile(file),
                            title = file.name,
                            path = file.absolutePath,
                            size = sizeFormatter(this, file.length()),
                            sizeLength = file.length(),
                            fileType = "audio/mpeg",
                            date = formatToDMY(millisToDate(file.lastModified()))
                        )
                    )
                }
            }
        }
    }

    Log.e("listOfAllAudios", listOfAllAudios.toString())
    return listOfAllAudios
}


private fun queryAudios(
    context: Context,
    listOfAllAudios: ArrayList<GalleryFileModel>,
    baseUri: Uri
) {
    val projection = arrayOf(
        MediaStore.Audio.Media.ALBUM,
        MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.ARTIST,
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.DISPLAY_NAME,
        MediaStore.Audio.Media.SIZE,
        MediaStore.Audio.Media.DATE_MODIFIED,
        MediaStore.Audio.Media.MIME_TYPE
    )

    val cursor: Cursor? = context.contentResolver.query(
        baseUri,
        projection,
        null,
        null,
        null
    )

    cursor?.let {
        val idIndex = it.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
        val nameIndex = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
        val dataIndex = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
        val dateAddedIndex = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)
        val sizeIndex = it.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
        val mimeTypeIndex = it.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE)

        // moveToNext starts before the first row, so the loop visits every row once and ends on an
        // empty cursor without adding anything.
        while (it.moveToNext()) {
            val id = it.getLong(idIndex)
            val name = it.getString(nameIndex)
            val data = it.getString(dataIndex)
            val size = it.getLong(sizeIndex)
            // DATE_MODIFIED is stored in seconds
            val dateAdded = it.getLong(dateAddedIndex) * 1000
            val mimeType = it.getString(mimeTypeIndex)
            val contentUri = Uri.withAppendedPath(baseUri, id.toString())

            // Check for null values before adding to the list
            if (name != null && mimeType != null) {
                listOfAllAudios.add(
                    GalleryFileModel(
                        title = name,
                        size = sizeFormatter(context, size),
                        sizeLength = size,
                        uri = contentUri,
                        path = data,
                        fileType = mimeType,
                        date = formatToDMY(millisToDate(dateAdded)),
                        time = dateAdded
                    )
                )
            }
        }
        it.close()
    }
}

/**
 * complete runs only after every byte is written and flushed. On any exception the partial file is
 * deleted, the error is logged and passed to the caller, and complete is never called. Only the
 * output file is closed here.
 */
fun InputStream.copyFiles(file: File, complete: () -> Unit) {
    try {
        file.outputStream().use { outputStream ->
            val buffer = ByteArray(4 * 1024)
            var read: Int
            // read returns -1 at end of stream, and each pass writes exactly the count just read.
            // A 10000-byte stream is written as 4096, 4096 and then 1808 bytes.
            while (read(buffer).also { read = it } != -1) {
                outputStream.write(buffer, 0, read)
            }
            outputStream.flush()
            // The callback runs inside use, so the output stream is still open when it fires. An
            // exception thrown by complete itself also reaches the catch and deletes the file.
            complete.invoke()
        }
    } catch (e: Exception) {
        Log.d("TA33G", "copyFiles: $e")
        file.delete()
        // Rethrowing the same exception keeps its original type and stack trace for the caller.
        throw e
    }
}

/**
 * Unlike copyFiles, both streams are closed here, there is no completion callback, and a partial
 * output file is left in place if copying fails.
 */
@Throws(IOException::class)
fun copyStreamToFile(inputStream: InputStream, outputFile: File) {
    inputStream.use { input ->
        outputFile.outputStream().use { fileOut ->
            val buffer = ByteArray(4 * 1024)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                fileOut.write(buffer, 0, read)
            }
            fileOut.flush()
        }
    }

}

fun getFileSizeText(fileSize: Long): String {
    val fileSizeInKB = fileSize / 1024

    // Convert the KB's to MB's (1024 KB = 1 MB)
    val fileSizeInMB = fileSizeInKB / 1024

    // Integer division truncates at each step, and MB is used only above 1024 KB. For example,
    // 1572864 bytes gives 1536 KB, shown as "1 MB", while 1048576 bytes is exactly 1024 KB, shown
    // as "1024 KB".
    return if (fileSizeInKB > 1024) {
        "$fileSizeInMB ${"MB"}"
    } else {
        "$fileSizeInKB ${"KB"}"
    }

}

/**
 * Uses binary units with no rounding: 1572864 bytes gives 1.5.
 */
fun File.getFileSizeinMbs(): Double {
    // Get length of file in bytes
    val fileSizeInBytes = length().toDouble()
    // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
    val fileSizeInKB = fileSizeInBytes / 1024;
    // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
    return fileSizeInKB / 1024;
}

/**
 * Hours are shown only when nonzero and have no upper bound. Minutes are not zero-padded, while
 * seconds always have two digits. For example, 3725000 ms gives 1 h, 2 min and 5 s, shown as
 * "1:2:05", and 65000 ms gives "1:05".
 */
fun milliSecondsToTimer(milliseconds: Long): String {

    var finalTimerString = ""

    // Convert total duration into time

    val hours = (milliseconds / (1000 * 60 * 60))

    val minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60)

    val seconds = ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000)
    // Add hours if there

    if (hours > 0) {
        finalTimerString = "$hours:"
    }
    finalTimerString = "$finalTimerString$minutes:"
    // Prepending 0 to seconds if it is one digit
    finalTimerString =
        if (seconds < 10) "$finalTimerString" + "0" + seconds else "$finalTimerString" + "" + seconds

    return finalTimerString

}

/**
 * Hides only the navigation bar and leaves the status bar visible. A swipe shows the bars
 * transiently, after which they hide again. The activity must have a window, otherwise the !!
 * throws a NullPointerException.
 */
fun Activity.hideSystemUI() {

    val windowInsetsController =
        this.window?.let { WindowCompat.getInsetsController(this.window, it.decorView) }

    // Configure the behavior of the hidden system bars
    windowInsetsController!!.systemBarsBehavior =
        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

    // Hide the navigation bar.
    windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())

}
