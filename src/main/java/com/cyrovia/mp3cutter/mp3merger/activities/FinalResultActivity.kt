/*
 * Shows a finished audio file, plays it with an animated waveform, and offers share, save-a-copy,
 * set-as-ringtone, open-with and rename actions from a bottom sheet. onCreate reads the path, name
 * and extension from the launching intent, shows the name and size, may load a banner, and
 * prepares a MediaPlayer at once. file, file_path and file_Name are shared state: rename updates
 * all three, and every sheet action reads them when tapped. Playback and the waveform Timer start
 * and stop together. Saving has two steps: saveMp3File opens the system create-document picker,
 * and onActivityResult writes the bytes into the Uri the user picked.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.realpacific.clickshrinkeffect.applyClickShrink
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.ads.new_.BannerAds
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.ads.new_.showAToast
import com.cyrovia.mp3cutter.mp3merger.analytics.Analytics
import com.cyrovia.mp3cutter.mp3merger.constants.disableMulticlick
import com.cyrovia.mp3cutter.mp3merger.constants.hideSystemUI
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.constants.shareAudio
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityFinalResultBinding
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

/**
 * All state is held per instance in nullable fields; mp is released in onDestroy, while the
 * waveform timer is cancelled only when playback pauses or completes.
 */
class FinalResultActivity : BaseActivity() {

    companion object {
        /**
         * Request code matched in onRequestPermissionsResult; a grant there starts the same save
         * flow as the Download option.
         */
        private const val REQUEST_CODE_PERMISSION = 1
        /**
         * Tags the create-document request so onActivityResult can tell its result from any other.
         */
        private const val REQUEST_CODE_CREATE_FILE = 2
        /**
         * Returns a value from min to max, both included. Example with 1000 and 10000:
         * Math.random() in [0,1) times 9001 truncates to 0..9000, and adding 1000 gives
         * 1000..10000.
         */
        fun getRandomIntegerBetweenRange(min: Int, max: Int): Int {
            return (Math.random() * (max - min + 1)).toInt() + min
        }
    }

    private var binding: ActivityFinalResultBinding? = null
    /**
     * Stays null when the path is missing or empty, the file does not exist, or loading fails; the
     * play button then does nothing.
     */
    private var mp: MediaPlayer? = null
    /**
     * A new Timer is made on each start, because a cancelled Timer cannot schedule tasks again.
     */
    private var timer: Timer? = null
    /**
     * Starts as the intent's path and is replaced by the new path after a rename, so save and
     * share read the renamed file.
     */
    private var file_path: String? = null
    private var file: File? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Name without extension; it fills the rename field and is the base name when saving a copy.
     */
    private var file_Name: String? = null
    /**
     * Stored without a leading dot, so "mp3" and ".mp3" both become "mp3".
     */
    private var file_Extension: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFinalResultBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.toolbar?.imgSearch?.visibility = View.GONE
        binding?.toolbar?.imgSort?.visibility = View.GONE
        binding?.toolbar?.toolbarTv?.text = getString(R.string.video_to_mp3)
        binding?.toolbar?.toolbarTv?.visibility = View.VISIBLE
        setSupportActionBar(binding?.toolbar?.toolbar)
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_back)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        binding?.menuBtn?.setOnClickListener {
            showBottomSheetMenu()
        }
        hideSystemUI(this)
        // The intent must carry extras with "File_Path"; without them the !! here or the File
        // constructor below throws and the screen closes.
        file_path = intent.extras!!.getString("File_Path")
        file_Name = intent.extras!!.getString("File_Name")
        // Callers send the extension with or without its dot; this screen adds its own.
        file_Extension = intent.extras!!.getString("File_Extension")?.removePrefix(".")
        Log.e("format1", "onCreate: filepath $file_path")
        Log.e("format1", "onCreate: filepath $file_Name")
        Log.e("format1", "onCreate: filepath $file_Extension")
        file = File(file_path!!)
        binding?.fileNameOut?.text = file!!.name
        // Size is read once at creation and is not refreshed after a rename.
        binding?.fileSizeOut?.text = formatFileSize(file!!.length())

        Analytics(this).sendEventAnalytics("Screen", "FinalResultActivity")
        // The banner is shown only if the remote setting equals 1, a network is connected and no
        // purchase is recorded; otherwise the ad area is hidden.
        if (RemoteConfigClient.getRemoteAdSettings().banner.value == 1 && isNetworkConnected(this) && !isPurchased(
                this
            )
        ) {
            showBanner()
        } else {
            binding?.adLayout?.root?.visibility = View.GONE
        }

        // Installs a VM policy with no checks enabled, replacing any VM policy set earlier in the
        // process.
        val policy = StrictMode.VmPolicy.Builder().build()
        StrictMode.setVmPolicy(policy)

        binding?.fileNameOut?.visibility = View.VISIBLE
        if (!file_path.isNullOrEmpty()) {
            val mediaFile = File(file_path!!)
            if (mediaFile.exists()) {
                try {
                    mp = MediaPlayer().apply {
                        setDataSource(mediaFile.absolutePath)
                        // prepare() runs synchronously on the main thread, so the player is ready,
                        // or has thrown into the catch below, before the listeners are attached.
                        prepare()
                    }
                    mp?.setOnPreparedListener { mediaPlayer ->
                        Log.d(
                            "MediaPlayer",
                            "Duration: ${createTimeLabel(mediaPlayer.getDuration())}"
                        )
                    }
                    // When the track ends, the waveform stops and the icon returns to play, so the
                    // next tap starts the track again.
                    mp?.setOnCompletionListener {
                        stopDrawing()
                        binding?.play?.setImageResource(R.drawable.ic_video_play)
                    }
                } catch (e: Exception) {
                    Log.e("MediaPlayer", "Error initializing MediaPlayer", e)
                    Toast.makeText(
                        this@FinalResultActivity,
                        "Failed to load media file",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Log.e("MediaPlayer", "File does not exist: $file_path")
                Toast.makeText(this@FinalResultActivity, "Media file not found", Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            Log.e("MediaPlayer", "File path is null or empty")
        }
        binding?.play?.let { it.applyClickShrink() }
        binding?.play?.setOnClickListener {
            // Without this guard, play() would reach pause(), which also returns early on a null
            // player.
            if (mp == null) return@setOnClickListener
            try {
                play()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }



    /**
     * The three branches only log the extension and change nothing. The picker proposes "name.ext"
     * with a name that no file in Downloads uses yet, and its MIME type is "audio/" plus the
     * extension, for example "audio/mp3".
     */
    private fun saveMp3File() {
        if (file_Extension == null || file_Extension!!.trim { it <= ' ' }.isEmpty()) {
            Log.e("format11", "onCreate: 1 $file_Extension")
        } else if (file_Extension.toString().trim { it <= ' ' } == "wav") {
            Log.e("format11", "onCreate: 2 $file_Extension")
        } else {
            Log.e("format11", "onCreate: 3 $file_Extension")
        }
        val uniqueName = getUniqueFileName(file_Name, file_Extension)
        val publicDownloadsDir =
            Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "audio/$file_Extension"
            putExtra(Intent.EXTRA_TITLE, "$uniqueName.$file_Extension")
            putExtra(DocumentsContract.EXTRA_INITIAL_URI, publicDownloadsDir)
        }
        startActivityForResult(intent, REQUEST_CODE_CREATE_FILE)

    }

    /**
     * Adds "(1)", "(2)", … until no file with that name and extension exists in the public
     * Downloads folder. Example: if song.mp3 and song(1).mp3 exist, it returns "song(2)". A null
     * base name or extension appears as the text "null".
     */
    private fun getUniqueFileName(baseName: String?, extension: String?): String? {
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        var fileName = baseName
        var file = File(directory, "$fileName.$extension") // Include the extension in the check
        var count = 1

        while (file.exists()) {
            fileName = "$baseName($count)"
            file = File(directory, "$fileName.$extension")
            count++
        }
        return fileName // Return the base name without the extension
    }


    /**
     * Reads the file at the current file_path into one array sized from File.length(), so the
     * whole file is held in memory during the save.
     */
    private fun getMp3Data(): ByteArray {
        try {
            val mp3File = File(file_path!!)
            val fis = FileInputStream(mp3File)
            val mp3Data = ByteArray(mp3File.length().toInt())
            fis.use { it.read(mp3Data) }
            return mp3Data
        } catch (e: IOException) {
            e.printStackTrace()
            // The caller then writes nothing and reports no download.
            throw e
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns a result code other than RESULT_OK and is ignored, as is a
        // result with no Uri.
        if (requestCode == REQUEST_CODE_CREATE_FILE && resultCode == RESULT_OK) {
            data?.data?.also { uri ->
                try {
                    val mp3Data = getMp3Data()
                    // If the resolver cannot open the Uri, this returns null and nothing is
                    // written and no toast appears.
                    contentResolver.openOutputStream(uri)?.apply {
                        write(mp3Data)
                        flush()
                        close()
                        // This is reached only after the read and the write returned without an
                        // IOException.
                        showAToast(this@FinalResultActivity, "Download complete", Toast.LENGTH_SHORT, true)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // An empty result array means the request was interrupted; that case and a denial both
            // do nothing.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveMp3File()
            }
        }
    }


    /**
     * Toggles playback: starts when the player is not playing and sends every other tap to
     * pause().
     */
    private fun play() {
        if (mp != null && !mp!!.isPlaying) {
            mp!!.start()
            startDrawing()
            binding?.play?.setImageResource(R.drawable.ic_video_pause)
        } else {
            pause()
        }
    }

    /**
     * Does nothing unless the player is playing; this keeps the icon and timer in step with the
     * player.
     */
    private fun pause() {
        if (mp == null) {
            return
        }
        if (mp!!.isPlaying) {
            mp!!.pause()
            stopDrawing()
            binding?.play?.setImageResource(R.drawable.ic_video_play)
        }
    }

    /**
     * Leaving the screen pauses playback and stops the waveform, so audio does not continue in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        if (mp == null) {
            return
        }
        if (mp!!.isPlaying) {
            mp!!.pause()
            stopDrawing()
            binding?.play?.setImageResource(R.drawable.ic_video_play)
        }
    }

    /**
     * Playback never resumes on return: if the player is still playing here, it is paused, so the
     * user must tap play again.
     */
    override fun onResume() {
        super.onResume()
        if (mp == null) {
            return
        }
        if (mp!!.isPlaying) {
            mp!!.pause()
            stopDrawing()
            binding?.play?.setImageResource(R.drawable.ic_video_play)
        }
    }

    /**
     * The cancelled Timer stays in the field; startDrawing replaces it with a new one.
     */
    private fun stopDrawing() {
        if (timer != null) {
            timer!!.cancel()
        }
    }

    private fun startDrawing() {
        timer = Timer()

        // Runs every 100 ms from time zero on the Timer's background thread, so the view update is
        // posted to the UI thread. Each tick passes a random value from 1000 to 10000, not a level
        // measured from the audio.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                val amplitude = getRandomIntegerBetweenRange(1000, 10000)
                runOnUiThread {
                    binding?.audioRecordView?.update(amplitude)
                }
            }
        }, 0, 100)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Both branches call super; a playing track is stopped first so it does not outlive the
        // screen.
        if (mp != null && mp!!.isPlaying) {
            mp!!.stop()
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Opens MainActivity and finishes every activity in this task with the same affinity, so back
     * does not return here. A playing track is stopped first.
     */
    fun Go_Back() {
        if (mp != null && mp!!.isPlaying) {
            mp!!.stop()
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finishAffinity()
        } else {
            val intent2 = Intent(this, MainActivity::class.java)
            startActivity(intent2)
            finishAffinity()
        }
    }

    /**
     * title is not used; path must be non-null or the !! throws.
     */
    fun ShareAudio(title: String?, path: String?) {
        shareAudio(this, File(path!!), this)
    }

    /**
     * Truncates milliseconds to whole seconds and pads seconds to two digits. Example: 65432 ms
     * gives 65 s, then "1:05"; 600000 ms gives "10:00". Minutes are not limited to 59.
     */
    fun createTimeLabel(duration: Int): String {
        var label = ""
        val seconds = (duration / 1000).toLong()
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        label = "$label$minutes:"
        return if (remainingSeconds < 10) "${label}0$remainingSeconds" else label + remainingSeconds
    }

    /**
     * Each option dismisses the sheet. Rename dismisses it before opening the rename sheet, so
     * only one sheet is shown at a time.
     */
    private fun showBottomSheetMenu() {
        val dialog = BottomSheetDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.result_bottom_sheet, null)
        dialog.setContentView(view)
        view.findViewById<LinearLayout>(R.id.share).setOnClickListener {
            disableMulticlick(view.findViewById<LinearLayout>(R.id.share))
            ShareAudio(file!!.name, file_path)

            // Sharing pauses playback, which has no effect if nothing is playing.
            pause()
            dialog.dismiss()
        }
        view.findViewById<LinearLayout>(R.id.download).setOnClickListener {
            saveMp3File()
            dialog.dismiss()
        }
        view.findViewById<LinearLayout>(R.id.set_as).setOnClickListener {
            setRingtone(file!!)
            dialog.dismiss()
        }
        view.findViewById<LinearLayout>(R.id.open_with).setOnClickListener {
            openAudioFile(file!!)
            dialog.dismiss()
        }
        view.findViewById<LinearLayout>(R.id.rename).setOnClickListener {
            dialog.dismiss()
            showBottomSheetRename()
        }
        dialog.show()
    }

    private fun showBottomSheetRename() {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(
            LayoutInflater.from(this)
                .inflate(R.layout.rename_bottom_sheet, null)
        )
        // Prefilled with file_Name, so a null name shows as the text "null".
        dialog.findViewById<EditText>(R.id.rename_edit_text)!!.setText(file_Name.toString())
        dialog.findViewById<TextView>(R.id.rename_btn)?.let { it.applyClickShrink() }
        dialog.findViewById<TextView>(R.id.rename_btn)?.setOnClickListener {
            if (dialog.findViewById<EditText>(R.id.rename_edit_text)!!.text.isNotEmpty()) {
                // renamePrivateFile returns the original file when the rename cannot be done, so
                // after a failure these fields keep their old values.
                file = renamePrivateFile(file!!, dialog.findViewById<EditText>(R.id.rename_edit_text)!!.text.toString())
                file_Name = file!!.nameWithoutExtension
                file_path = file!!.path
                // After a rename, the label shows the name without extension, while onCreate shows
                // it with the extension.
                binding?.fileNameOut?.text = file_Name
                dialog.dismiss()
            } else {
                dialog.findViewById<EditText>(R.id.rename_edit_text)!!.error =
                    "Please Enter a Name"
            }
        }
        dialog.findViewById<TextView>(R.id.cancel_btn)?.let { it.applyClickShrink() }
        dialog.findViewById<TextView>(R.id.cancel_btn)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Uses 1024 as the unit, and values from 1024 KB upward are shown in MB. Example: 1536 bytes
     * gives "1.50 KB" and 1048576 bytes gives "1.00 MB". String.format uses the default locale, so
     * the decimal mark can be a comma.
     */
    fun formatFileSize(sizeInBytes: Long): String {
        val sizeInKB = sizeInBytes / 1024.0
        return if (sizeInKB >= 1024) {
            val sizeInMB = sizeInKB / 1024.0
            String.format("%.2f MB", sizeInMB)
        } else {
            String.format("%.2f KB", sizeInKB)
        }
    }

    /**
     * Writing the system ringtone needs the write-settings permission. Without it the user is sent
     * to the settings screen, and must choose Set As again after returning.
     */
    private fun setRingtone(audioFile: File) {
        if (!Settings.System.canWrite(this)) {
            showPermissionDialog()
        } else {
            insertRingtone(audioFile)
        }
    }

    fun renamePrivateFile(originalFile: File, newFileName: String): File {
        // newFileName is the name without extension (as the sheet shows it); the file keeps its
        // extension, in the same directory. The renamed file is returned, or the original if the
        // rename failed or another file already has the name.
        val newFile = File(originalFile.parent, "$newFileName.${originalFile.extension}")
        // Example: renaming /dir/a.mp3 to "b" targets /dir/b.mp3. renameTo is tried only when the
        // source exists and the target does not.
        if (originalFile.exists() && !newFile.exists() && originalFile.renameTo(newFile)) {
            return newFile
        }
        return originalFile
    }

    private fun showPermissionDialog() {
        AlertDialog.Builder(this)
            .setTitle("Permission Required")
            .setMessage("We need permission to set the ringtone. Please grant permission in settings.")
            .setPositiveButton("Settings") { _, _ ->
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).apply {
                    // The package Uri opens the write-settings page for this app instead of a
                    // general list.
                    data = Uri.parse("package:$packageName")
                }
                startActivity(intent)
            }
            .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun insertRingtone(audioFile: File) {
        // MIME type and duration are fixed values, whatever the file's real format and length.
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.TITLE, audioFile.name)
            put(MediaStore.MediaColumns.SIZE, audioFile.length())
            put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg")
            put(MediaStore.Audio.Media.ARTIST, " ")
            put(MediaStore.Audio.Media.DURATION, 230)
            put(MediaStore.Audio.Media.IS_RINGTONE, true)
            put(MediaStore.Audio.Media.IS_NOTIFICATION, false)
            put(MediaStore.Audio.Media.IS_ALARM, false)
            put(MediaStore.Audio.Media.IS_MUSIC, false)
        }
        try {
            // The MediaStore row is created first and then filled by copying the bytes in, so the
            // ringtone points at the MediaStore copy, not at audioFile.
            val uri = contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues)
            if (uri != null) {
                // getUriForFile throws if the file is not under a path set up for this authority;
                // the outer catch turns that into the "Unsupported Device" toast.
                val fileUri = FileProvider.getUriForFile(
                    this,
                    "com.cyrovia.mp3cutter.mp3merger.fileprovider",
                    audioFile
                )

                // Copy file from FileProvider URI to MediaStore URI
                contentResolver.openOutputStream(uri)?.use { outputStream ->
                    contentResolver.openInputStream(fileUri)?.use { inputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }

                try {
                    // Runs even when the copy above opened no stream, so the default can point at
                    // an empty MediaStore entry.
                    RingtoneManager.setActualDefaultRingtoneUri(
                        this,
                        RingtoneManager.TYPE_RINGTONE,
                        uri
                    )
                    Toast.makeText(this, "Successful", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    Toast.makeText(this, "Unsupported Device", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, "Failed to insert ringtone", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Unsupported Device", Toast.LENGTH_SHORT).show()
        }
    }





    /**
     * The FileProvider Uri and the read-grant flag let the receiving app read the file for this
     * request.
     */
    private fun openAudioFile(audioFile: File) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(
                FileProvider.getUriForFile(this@FinalResultActivity, "com.cyrovia.mp3cutter.mp3merger.fileprovider", audioFile),
                "audio/*"
            )
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // resolveActivity returns null when no installed app handles the intent; that case shows a
        // toast and does not throw.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(
                this,
                "No application available to open audio files",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing frees the player's native resources, and the null keeps later callbacks away
        // from the released player.
        mp?.release()
        mp = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Always returns false, including after the home button finishes the screen.
        return false
    }

    private fun showBanner() {
        // Called only when onCreate has set binding; the shimmer layout is passed with the ad view
        // to BannerAds.loadBanner.
        with(binding!!) {
            adLayout.root.visibility = View.VISIBLE
            val ads = BannerAds(this@FinalResultActivity)
            ads.loadBanner(
                resources.getString(R.string.banner_id),
                adLayout.bannerAdView,
                ads.getAdSize(
                    this@FinalResultActivity
                ),
                adLayout.shimmerFrameLayout
            )
        }
    }
}
