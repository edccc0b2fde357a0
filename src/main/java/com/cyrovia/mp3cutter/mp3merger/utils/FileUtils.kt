/*
 * Collects Android helpers that act on a local File: opening it in another app, sharing it,
 * deleting or renaming it after user confirmation, setting it as the ringtone, and showing its
 * details. Hand-offs to other apps go through a FileProvider content URI under the package name
 * plus ".fileprovider". Outcomes mostly reach the user as Toasts or reach the caller through
 * callbacks. setAsRingtone branches on write-settings permission to either a settings dialog or
 * insertRingtone, and showFileInfo builds its text from formatFileSize, formatDate and
 * getFileType.
 */
package com.cyrovia.mp3cutter.mp3merger.utils

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyrovia.mp3cutter.mp3merger.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtils {

    /**
     * Checks for a handler before starting, so a device with no audio app gets a Toast instead of
     * a crash. The read grant lets the receiving app open the content URI.
     */
    fun openAudioFileWith(audioFile: File, context: Context) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for that provider authority.
        val uri =
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", audioFile)
        Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "audio/*")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            if (resolveActivity(context.packageManager) != null) {
                context.startActivity(this)
            } else {
                Toast.makeText(
                    context,
                    "No application available to open audio files",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    fun openWith(context: Context, file: File) {
        val uri =
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "video/*")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }.also {
            // With no app for video, a toast shows instead of an ActivityNotFoundException.
            try {
                context.startActivity(it)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "No application available to open video files", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Wraps the send intent in a chooser so the user picks the target every time.
     */
    fun share(context: Context, file: File) {
        val uri =
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "audio/*"
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        context.startActivity(Intent.createChooser(intent, "Share file"))
    }

    /**
     * The callback gets true only when the user confirms, the file exists and File.delete
     * succeeds. A missing file gives false with no Toast. setCancelable(false) blocks back-press
     * and outside taps, so the callback fires only from one of the two buttons.
     */
    fun deleteFileWithConfirmation(context: Context, file: File, callback: (Boolean) -> Unit) {
        // Create the dialog
        val builder = AlertDialog.Builder(context)
        builder.setMessage("Are you sure you want to delete this file?")
            .setCancelable(false)
            .setPositiveButton("Yes") { dialog, _ ->
                if (file.exists()) {
                    if (file.delete()) {
                        Toast.makeText(context, "File deleted successfully", Toast.LENGTH_SHORT)
                            .show()
                        callback(true) // Return true if the file was deleted
                    } else {
                        Toast.makeText(context, "Failed to delete file", Toast.LENGTH_SHORT).show()
                        callback(false) // Return false if deletion failed
                    }
                } else {
                    callback(false) // Return false if the file doesn't exist
                }
            }
            .setNegativeButton("No") { dialog, _ ->
                dialog.dismiss()
                callback(false) // Return false if the user cancelled
            }

        // Show the dialog
        builder.create().show()
    }

    /**
     * Extension variant that reports nothing to the caller, and a missing file is silently
     * ignored. As a member extension of the object, it is called inside FileUtils or after
     * importing it.
     */
    fun File.deleteWithConfirmation(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage("Are you sure you want to delete this file?")
            .setCancelable(false)
            .setPositiveButton("Yes") { dialog, _ ->
                if (exists()) {
                    if (delete()) {
                        Toast.makeText(context, "File deleted successfully", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        Toast.makeText(context, "Failed to delete file", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            .setNegativeButton("No") { dialog, _ -> dialog.dismiss() }

        builder.create().show()
    }

    /**
     * WRITE_SETTINGS is a special permission that no runtime prompt can grant, so without it the
     * user is sent to settings. Nothing is set then, and the caller must call this again after the
     * user returns.
     */
    fun setAsRingtone(context: Context, file: File) {
        if (!Settings.System.canWrite(context)) {
            showPermissionDialog(context)
        } else {
            insertRingtone(file, context)
        }
    }

    fun showInfo(context: Context, file: File) {

    }

    /**
     * Reads everything from the file system at call time. For a missing file, length() and
     * lastModified() return 0, so the dialog shows 0 bytes and the epoch.
     */
    fun showFileInfo(context: Context, file: File) {
        val fileName = file.name
        val filePath = file.absolutePath
        val fileSize = formatFileSize(file.length())
        val lastModified = formatDate(file.lastModified())
        val fileType = getFileType(file)

        val info = """
            File Name: $fileName
            File Path: $filePath
            File Size: $fileSize
            Last Modified: $lastModified
            File Type: $fileType
        """.trimIndent()

        AlertDialog.Builder(context)
            .setTitle("File Information")
            .setMessage(info)
            .setCancelable(true)
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    /**
     * Picks the largest unit the size reaches, in 1024 steps with two decimals. For example,
     * 1572864 bytes passes the MB test and prints 1.50 MB, while 1023 prints 1023 bytes. The GB
     * product still fits in Int. String.format uses the default locale, so the separator may be a
     * comma.
     */
    fun formatFileSize(size: Long): String {
        return when {
            size >= 1024 * 1024 * 1024 -> String.format("%.2f GB", size / (1024.0 * 1024 * 1024))
            size >= 1024 * 1024 -> String.format("%.2f MB", size / (1024.0 * 1024))
            size >= 1024 -> String.format("%.2f KB", size / 1024.0)
            else -> "$size bytes"
        }
    }

    /**
     * Builds a new SimpleDateFormat per call, since that class is not thread-safe. Output follows
     * the device time zone.
     */
    fun formatDate(timestamp: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return sdf.format(Date(timestamp))
    }

    /**
     * Classifies by suffix only, never by content, after lowercasing so .MP3 matches .mp3. Any
     * other suffix, such as .m4a, yields Unknown.
     */
    fun getFileType(file: File): String {
        val fileName = file.name.lowercase(Locale.getDefault())
        return when {
            fileName.endsWith(".mp3") || fileName.endsWith(".ogg") || fileName.endsWith(".aiff") ||
                    fileName.endsWith(".wav") || fileName.endsWith(".flac") -> "Audio"

            fileName.endsWith(".mp4") ||
                    fileName.endsWith(".avi") ||
                    fileName.endsWith(".mkv") ||
                    fileName.endsWith(".mov") ||
                    fileName.endsWith(".flv") ||
                    fileName.endsWith(".wmv") ||
                    fileName.endsWith(".webm") ||
                    fileName.endsWith(".mpeg") ||
                    fileName.endsWith(".3gp") -> "Video"

            fileName.endsWith(".jpg") ||
                    fileName.endsWith(".png") ||
                    fileName.endsWith(".jpeg") -> "Image"

            else -> "Unknown"
        }
    }

    private fun showPermissionDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle("Permission Required")
            .setMessage("We need permission to set the ringtone. Please grant permission in settings.")
            .setPositiveButton("Settings") { _, _ ->
                val intent =
                    Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).apply {
                        // The package: URI opens this app's own write-settings toggle rather than
                        // a list of all apps.
                        data = Uri.parse("package:" + context.packageName)
                    }
                context.startActivity(intent)
            }
            .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Inserts a MediaStore row flagged only as a ringtone, copies the file bytes into it, then
     * points the default ringtone at that row. Any exception at any step, including one from the
     * settings write, ends in the single Unsupported Device Toast.
     */
    private fun insertRingtone(file: File, context: Context) {
        try {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.TITLE, file.name)
                put(MediaStore.MediaColumns.SIZE, file.length())
                put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg")
                put(MediaStore.Audio.Media.ARTIST, " ")
                put(MediaStore.Audio.Media.DURATION, 230)
                put(MediaStore.Audio.Media.IS_RINGTONE, true) // Set as ringtone
                put(MediaStore.Audio.Media.IS_NOTIFICATION, false)
                put(MediaStore.Audio.Media.IS_ALARM, false)
                put(MediaStore.Audio.Media.IS_MUSIC, false)
            }

            // A null result means the provider refused the row, so the ringtone setting is left
            // untouched.
            val uri = context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)

            if (uri != null) {
                val contentUri = FileProvider.getUriForFile(
                    context,
                    "com.cyrovia.mp3cutter.mp3merger.fileprovider",
                    file
                )

                // If either stream comes back null, the copy is skipped and the steps below still
                // run.
                val outputStream = context.contentResolver.openOutputStream(uri)
                outputStream?.use { output ->
                    context.contentResolver.openInputStream(contentUri)?.use { input ->
                        input.copyTo(output)
                    }
                }

                // Set the inserted audio file as the device ringtone
                RingtoneManager.setActualDefaultRingtoneUri(
                    context,
                    RingtoneManager.TYPE_RINGTONE,
                    uri
                )
                Toast.makeText(
                    context,
                    "Successful",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Insert failed
                Toast.makeText(context, "Failed to insert ringtone", Toast.LENGTH_SHORT).show()
            }

        } catch (ex: Exception) {
            Toast.makeText(context, "Unsupported Device", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Prefills the full current name, extension included, because renamePrivateFile uses the typed
     * text verbatim. On a failed rename the sheet stays open with a Toast and no callback. An
     * empty name only sets a field error.
     */
    fun showBottomSheetRename(context: Context, file: File, onRenameComplete: (File?) -> Unit) {
        val bottomSheetDialog = BottomSheetDialog(context)
        val fileName = file.name
        bottomSheetDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.rename_bottom_sheet, null))

        bottomSheetDialog.findViewById<EditText>(R.id.rename_edit_text)?.setText(fileName)

        val renameButton = bottomSheetDialog.findViewById<TextView>(R.id.rename_btn)
        renameButton?.setOnClickListener {
            val editText = bottomSheetDialog.findViewById<EditText>(R.id.rename_edit_text)
            // If the view is missing, the safe call yields null, and toString turns it into the
            // text "null" rather than an empty string.
            val newFileName = editText?.text.toString()

            if (newFileName.isNotEmpty()) {
                val renamedFile = renamePrivateFile(file, newFileName)

                if (renamedFile != null) {
                    onRenameComplete(renamedFile)  // Pass the new file
                    bottomSheetDialog.dismiss()
                } else {
                    Toast.makeText(context, "Failed to rename file", Toast.LENGTH_SHORT).show()
                }
            } else {
                bottomSheetDialog.findViewById<EditText>(R.id.rename_edit_text)?.error = "Please Enter a Name"
            }
        }
        bottomSheetDialog.findViewById<TextView>(R.id.cancel_btn)?.setOnClickListener {
            onRenameComplete(null) // Cancel, return null
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.show()
    }

    fun renamePrivateFile(originalFile: File, newFileName: String): File? {
        // A name containing a separator lands in a subdirectory of the parent, and a null parent
        // resolves the name against the current directory.
        val newFile = File(originalFile.parent, newFileName)
        // Returns null if the source is missing, a file with that name already exists, or renameTo
        // fails, for example when the target is on another volume. The new name is used
        // verbatim in the same directory, so the user must keep the extension.
        return if (originalFile.exists() && !newFile.exists() && originalFile.renameTo(newFile)) {
            newFile
        } else {
            null
        }
    }



}
