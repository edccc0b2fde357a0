/*
 * Lets the user review and trim the audio files chosen on another screen, then merges them into
 * one MP3 with FFmpeg. The shared AudioMergerActivity.selectedFileList drives everything. onCreate
 * copies each entry's content URI into the temp folder and, through the copyFiles callback, points
 * the entry's path at that copy. The merge button later reads those paths in list order to build
 * the FFmpeg inputs, and the adapter shows and removes entries from the same list. onStart creates
 * the MediaPlayer and adapter, and onStop releases the player, so the two are paired on every
 * visible cycle.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.realpacific.clickshrinkeffect.ClickShrinkUtils
import com.techiness.progressdialoglibrary.ProgressDialog
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.ads.new_.InterstitialMain
import com.cyrovia.mp3cutter.mp3merger.ads.new_.NativeAdsManager
import com.cyrovia.mp3cutter.mp3merger.ads.new_.displayLowAudioInterstitialAd
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.analytics.Analytics
import com.cyrovia.mp3cutter.mp3merger.constants.copyFiles
import com.cyrovia.mp3cutter.mp3merger.constants.displayToast
import com.cyrovia.mp3cutter.mp3merger.constants.getSavedFolderPath
import com.cyrovia.mp3cutter.mp3merger.constants.getTempFolderPath
import com.cyrovia.mp3cutter.mp3merger.constants.hideSystemUI
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityReorderSongsBinding
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient
import com.cyrovia.mp3cutter.mp3merger.utils.getOutputDirectory
import java.io.File
import java.io.IOException

/**
 * The screen's state is the view binding, the adapter bound in onStart, the per-start MediaPlayer,
 * the output fields filled when a merge starts, and the saved-files folder resolved in onCreate.
 */
class ReorderSongsActivity : BaseActivity() {
    private lateinit var binding: ActivityReorderSongsBinding
    private lateinit var reorderSongsAdapter: ReorderSongsAdapter
    private lateinit var mediaPlayer: MediaPlayer
    /**
     * output, filePrefix and fileExtn are set in the name dialog's submit handler and then sent as
     * extras to FinalResultActivity once FFmpeg succeeds.
     */
    var output: String? = null
    var filePrefix: String? = null
    var fileExtn: String? = null
    private lateinit var progressDialog: ProgressDialog
    private lateinit var audioPath: File

    /**
     * The ad container is made visible before loading, so the shimmer placeholder shows while the
     * small native layout loads into nativeAdFrame; the completion callback does nothing.
     */
    private fun showNative() {
        if (binding != null) {
            binding?.adLayoutNative?.root?.visibility = View.VISIBLE
        }
        binding?.let {
            NativeAdsManager.loadAndShowNativeAd(
                this@ReorderSongsActivity,
                it.adLayoutNative.shimmerContainerSmall,
                resources.getString(R.string.admob_native_ad_id_audio_merger),
                R.layout.native_small,
                it.adLayoutNative.nativeAdFrame
            ) { }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReorderSongsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideSystemUI(this)
        binding.toolbar.imgSearch.visibility = View.GONE

        val context = this
        progressDialog = ProgressDialog(context)
        progressDialog.setTheme(1)
        progressDialog.setMode(3)
        progressDialog.setMessage("Merging please wait...")

        binding.toolbar.imgSort.visibility = View.GONE
        binding.toolbar.toolbarTv.setText(R.string.merge_files)

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        val analytics = Analytics(context)
        analytics.sendEventAnalytics("Screen", "ReorderSongsActivity")

        val nativeAudioMerge = RemoteConfigClient.getRemoteAdSettings().audioMergerNative.value
        // The native ad appears only when the remote setting equals 1, the device is online and
        // nothing has been purchased; in any other case its container is hidden.
        if (nativeAudioMerge == 1 && isNetworkConnected(this) && !context.isPurchased()) {
            showNative()
        } else {
            binding?.adLayoutNative?.root?.visibility = View.GONE
        }

        // Copy each selected file into the temp folder so FFmpeg can read it by path
        for (i in 0 until AudioMergerActivity.selectedFileList.size) {
            try {
                // An entry without a URI is only logged, so its path is not updated here and keeps
                // whatever value it already had.
                if (AudioMergerActivity.selectedFileList[i].uri != null) {
                    val input = contentResolver.openInputStream(AudioMergerActivity.selectedFileList[i].uri!!)
                    // The index keeps files of the same title from different folders apart.
                    val outputFile = File(getTempFolderPath(this), "${i}_${AudioMergerActivity.selectedFileList[i].title}.mp3")
                    // Deleting first means createNewFile always starts from an empty file rather
                    // than a stale copy of the same index and title.
                    if (outputFile.exists()) {
                        outputFile.delete()
                    }
                    outputFile.createNewFile()
                    // The entry's path is switched to the temp copy inside the copyFiles callback,
                    // which is what later lets FFmpeg open the file by path.
                    copyFiles(input!!, outputFile) {
                        AudioMergerActivity.selectedFileList[i].path = outputFile.path
                    }
                } else {
                    Log.e("ReorderSongsActivity", "URI is null for index $i")
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        audioPath =
            File(getSavedFolderPath(context))
        // The folder is created when missing because the name-collision check in the submit
        // handler looks for files inside it.
        if (!audioPath.exists()) {
            audioPath.mkdirs()
            Log.d("Folder", "Created")
        } else {
            Log.d("Folder", "Not Created")
        }

        ClickShrinkUtils.applyClickShrink(binding.mergeAudio)
        binding.mergeAudio.setOnClickListener {
            val alertDialog = Dialog(this)
            alertDialog.setContentView(R.layout.dialog_name)
            val submit = alertDialog.findViewById<TextView>(R.id.submit_rating)
            val cancel = alertDialog.findViewById<TextView>(R.id.cancel_rating)
            val thoughts = alertDialog.findViewById<EditText>(R.id.et_thoughts)
            val submitView = submit.findViewById<View>(R.id.submit_rating)
            submitView.setOnClickListener {
                Hide_keyboard()
                filePrefix = thoughts.text.toString()
                // Trimming every character up to a space rejects names made only of whitespace or
                // control characters, which fall through to the "Enter Audio Name!" toast.
                if (filePrefix!!.trim { it <= ' ' } != "") {
                    fileExtn = ".mp3"
                    // The loop picks the first free name in the saved folder: if "song.mp3" exists
                    // it tries "song1.mp3", then "song2.mp3", and so on.
                    var file = File(audioPath, filePrefix + fileExtn)
                    var fileNo = 0
                    while (file.exists()) {
                        fileNo++
                        file = File(audioPath, filePrefix + fileNo + fileExtn)
                    }
                    output = file.absolutePath
                    // output is reassigned here, so the file FFmpeg writes and the result screen
                    // receives is the one from getOutputDirectory under "Audio Merger" with the
                    // typed prefix and ".mp3".
                    output = getOutputDirectory(this, this, "Audio Merger", filePrefix!!, fileExtn!!).absolutePath
                    Log.d("Output_path:", output.toString())
                    // For three files the command is -y -i a -i b -i c -strict experimental
                    // -filter_complex concat=n=3:v=0:a=1 -acodec libmp3lame out; -y overwrites an
                    // existing output, and the inputs follow list order, which becomes the merge
                    // order.
                    val arrList: MutableList<String?> = ArrayList()
                    arrList.add("-y")
                    for (i in 0 until AudioMergerActivity.selectedFileList.size) {
                        arrList.add("-i")
                        arrList.add(AudioMergerActivity.selectedFileList[i].path)
                    }
                    // concat's n has to match the number of -i inputs, so it is taken from the
                    // same list size; v=0:a=1 asks for one audio stream and no video.
                    val songs = AudioMergerActivity.selectedFileList.size
                    arrList.add("-strict")
                    arrList.add("experimental")
                    arrList.add("-filter_complex")
                    arrList.add("concat=n=$songs:v=0:a=1")
                    arrList.add("-acodec")
                    arrList.add("libmp3lame")
                    arrList.add(output)
                    // The progress dialog opens and the name dialog closes before the command
                    // starts, because executeAsync returns at once and the result arrives later in
                    // the callback.
                    progressDialog.show()
                    alertDialog.dismiss()
                    FFmpeg.executeAsync(arrList.toTypedArray()) { executionId, returnCode ->
                        if (returnCode == Config.RETURN_CODE_SUCCESS) {
                            progressDialog.dismiss()
                            displayLowAudioInterstitialAd(context) {
                                val resultIntent = Intent(
                                    this@ReorderSongsActivity,
                                    FinalResultActivity::class.java
                                )
                                resultIntent.putExtra("File_Path", output)
                                resultIntent.putExtra("File_Name", filePrefix)
                                resultIntent.putExtra("File_Extension", fileExtn)
                                startActivity(resultIntent)
                            }
                        } else {
                            progressDialog.dismiss()
                            finish()
                            Toast.makeText(this@ReorderSongsActivity, "System Error!", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                } else {
                    Toast.makeText(this@ReorderSongsActivity, "Enter Audio Name!", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            // Cancel only dismisses the dialog; none of the output fields change and no merge
            // starts.
            cancel.findViewById<View>(R.id.cancel_rating).setOnClickListener { alertDialog.dismiss() }
            alertDialog.show()
            thoughts.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable) {
                    // Beyond 34 characters the watcher only shows a toast on each edit; it neither
                    // trims nor blocks the text.
                    if (editable.length > 34) {
                        displayToast(context, "limit reached")
                    }
                }
            })
        }
        // "Add more" simply closes this screen without starting a merge.
        binding.addMore.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        InterstitialMain.getInstance().showAdAfterOnResume(this)
    }

    /**
     * A new MediaPlayer and a new adapter are made on every start, so a player released in onStop
     * is never reused and the list reflects the shared selection as it stands on return.
     */
    override fun onStart() {
        super.onStart()
        mediaPlayer = MediaPlayer()
        reorderSongsAdapter = ReorderSongsAdapter()
        binding.listViewReorderSongs.adapter = reorderSongsAdapter
    }

    fun Hide_keyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput flips the keyboard state, so it hides the keyboard only when the
        // keyboard is currently shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    /**
     * The player is stopped, reset and released on every stop, which matches the fresh instance
     * created in the next onStart.
     */
    override fun onStop() {
        super.onStop()
        mediaPlayer.stop()
        mediaPlayer.reset()
        mediaPlayer.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing AudioMergerActivity in the task and
            // removes the activities above it; this screen then finishes, and false is returned.
            startActivity(
                    Intent(
                        this,
                        AudioMergerActivity::class.java
                ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            finish()
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        // super.onBackPressed already finishes this screen; AudioMergerActivity is then brought
        // forward with CLEAR_TOP, in the same way as the toolbar's home button.
        super.onBackPressed()
        startActivity(
                Intent(
                    this,
                    AudioMergerActivity::class.java
            ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        finish()
    }

    /**
     * The adapter keeps no copy of the data: count, item title and row contents are read from the
     * shared list each time they are requested, and the row's id is simply its position.
     */
    inner class ReorderSongsAdapter : BaseAdapter() {
        override fun getCount(): Int {
            return AudioMergerActivity.selectedFileList.size
        }

        override fun getItem(i: Int): String {
            return AudioMergerActivity.selectedFileList[i].title
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
            var convertView = convertView
            val act = this@ReorderSongsActivity
            if (convertView == null) {
                // Recycled rows are reused as they are; a new row is inflated without a parent
                // only when none is given.
                convertView = layoutInflater.inflate(R.layout.layout_reorder_songs_item, null)
            }
            // Both tags are set to the position this row is bound to now, so a recycled row never
            // keeps the tags of an earlier position.
            convertView!!.setTag(R.string.original_position, position)
            convertView.setTag(R.string.last_crossed, position)
            val textViewFileName = convertView.findViewById<TextView>(R.id.textViewFileNameReorder)
            val imageViewClear = convertView.findViewById<ImageView>(R.id.imageViewClearReorder)
            textViewFileName.text = getItem(position)
            imageViewClear.setOnClickListener {
                // Removal is allowed only while more than two files remain, so this button never
                // takes the list below two: with 3 files one can go, with 2 the toast is shown
                // instead.
                if (AudioMergerActivity.selectedFileList.size > 2) {
                    AudioMergerActivity.selectedFileList.remove(AudioMergerActivity.selectedFileList[position])
                    reorderSongsAdapter.notifyDataSetChanged()
                } else {
                    Toast.makeText(act, "At least 2 Files are required", Toast.LENGTH_SHORT).show()
                }
                // The empty state replaces the list and the merge button only when the list has no
                // entries; otherwise all three views are set back to their normal visibility.
                if (AudioMergerActivity.selectedFileList.size == 0) {
                    binding.noMusicFound.visibility = View.VISIBLE
                    binding.listViewReorderSongs.visibility = View.GONE
                    binding.mergeAudio.visibility = View.GONE
                } else {
                    binding.noMusicFound.visibility = View.GONE
                    binding.listViewReorderSongs.visibility = View.VISIBLE
                    binding.mergeAudio.visibility = View.VISIBLE
                }
            }
            return convertView
        }
    }
}
