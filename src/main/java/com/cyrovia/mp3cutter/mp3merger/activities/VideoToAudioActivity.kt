/*
 * Extracts the audio track of a chosen video into mp3, wav, aiff or ogg with FFmpeg. Along the way
 * the user can preview the video, name the output, pick format and bitrate, scale the volume and
 * set tags. onCreate reads the video path and duration from the launching intent, wires the
 * spinners, bottom sheets and buttons, and registers a local receiver that stores trim bounds in
 * start_trim and end_trim. Convert_To_Audio then reads the fields those controls wrote to build
 * one FFmpeg command, runs it asynchronously and moves to FinalResultActivity on success. The
 * flags trimmerOpen and audioToVideoOpen switch the layout, and isExit suppresses result handling
 * once the user has backed out.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.MediaController
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.realpacific.clickshrinkeffect.ClickShrinkUtils
import com.techiness.progressdialoglibrary.ProgressDialog
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.ads.new_.NativeAdsManager
import com.cyrovia.mp3cutter.mp3merger.ads.new_.InterstitialMain
import com.cyrovia.mp3cutter.mp3merger.ads.new_.displayHighInterstitialAd
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.analytics.Analytics
import com.cyrovia.mp3cutter.mp3merger.constants.displayToast
import com.cyrovia.mp3cutter.mp3merger.constants.getSavedFolderPath
import com.cyrovia.mp3cutter.mp3merger.constants.hideSystemUI
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.constants.milliSecondsToTimer
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityVideoToAudioBinding
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient
import com.cyrovia.mp3cutter.mp3merger.utils.getOutputDirectory

import java.io.File
import java.text.DecimalFormat
import java.util.regex.Pattern

/**
 * Screen state lives in mutable fields that UI callbacks fill in and Convert_To_Audio reads at run
 * time, so a changed setting only affects conversions started after the change.
 */
class VideoToAudioActivity : BaseActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later
     * binding use sees the same view tree.
     */
    private val binding by lazy { ActivityVideoToAudioBinding.inflate(layoutInflater) }

    /**
     * Source video path from the "Path" extra; it is parsed as a URI for the preview and passed
     * unchanged to FFmpeg as the input.
     */
    private var video_path: String? = null
    /**
     * Folder from getSavedFolderPath, created in onCreate if absent; it is the parent folder for
     * the free-name search in Convert_To_Audio.
     */
    private var audioPath: File? = null
    private var currentNativeAd: NativeAd? = null
    private var shimmerFrameLayout: ShimmerFrameLayout? = null
    /**
     * Absolute output path from getOutputDirectory, set on each conversion and forwarded to
     * FinalResultActivity as "File_Path".
     */
    private var output: String? = null
    /**
     * Used both as the file extension and as the FFmpeg -f value, taken from format_list by the
     * format spinner; it stays null until that spinner reports a selection.
     */
    private var audioFormat: String? = null
    /**
     * FFmpeg -b:a value such as "128k", built by get_num from the selected bitrate label.
     */
    private var bitrate: String? = null
    /**
     * Set once the tag sheet is confirmed; it selects the command with -metadata options and makes
     * the sheet reopen with the saved values.
     */
    private var isDetailsSet = false
    /**
     * Source length from the "Duration" extra, defaulting to 10; FFmpeg's elapsed time is divided
     * by it to get the progress fraction.
     */
    private var maxDuration = 0

    private var title = ""
    private var artist = ""
    private var album = ""
    /**
     * genre_index indexes this array for the genre tag, and the tag sheet's spinner uses the same
     * array, so positions on both sides match.
     */
    private val genre_list = arrayOf("pop", "rock", "jazz", "classical", "hip-hop", "electronic")
    private var genre_index = 0
    /**
     * Position 3 ("ogg") is tested by index in the format listener, so reordering this array
     * changes which format gets the shorter bitrate list.
     */
    private val format_list = arrayOf("mp3", "wav", "aiff", "ogg")
    private val bitrate_list = arrayOf(
        "32kb/s CBR", "64kb/s CBR", "128kb/s CBR",
        "192kb/s CBR", "256kb/s CBR", "320kb/s CBR",
    )
    /**
     * Its four entries equal the first four of bitrate_list, so the bitrate listener can always
     * index bitrate_list, even while this shorter adapter is shown.
     */
    private val less_bitrate_list = arrayOf(
        "32kb/s CBR", "64kb/s CBR", "128kb/s CBR",
        "192kb/s CBR"
    )

    /**
     * Gain for FFmpeg's volume filter; the volume sheet maps seek bar progress to progress/100, so
     * 100 gives 1.0 and 150 gives 1.5.
     */
    private var volumeMultipler = 1.0
    var progressDialog: ProgressDialog? = null
    /**
     * Trim bounds in milliseconds from the "My_Response" broadcast; both zero means no trim, and
     * anything else selects the -ss/-t command.
     */
    private var start_trim = 0
    private var end_trim = 0

    /**
     * Setup runs in this order: layout and toolbar, receiver registration so later trim bounds are
     * caught, output folder, video preview, ads, mode-specific visibility, spinners, then click
     * handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        hideSystemUI(this)


        binding.videoLoader.setOnCompletionListener {
            binding.iconVideoPause.visibility = View.GONE
            binding.iconVideoPlay.visibility = View.VISIBLE
        }

        binding.toolbar.apply {
            imgSearch.visibility = View.GONE
            imgSort.visibility = View.GONE
            toolbarTv.setText(R.string.video_to_audio)
        }
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // Registered here and unregistered in onDestroy, so trim bounds are only received while
        // this screen exists.
        val filter = IntentFilter("My_Response")
        LocalBroadcastManager.getInstance(this).registerReceiver(onNotice, filter)

        audioPath = File(getSavedFolderPath(this))
        if (!audioPath!!.exists()) {
            audioPath!!.mkdirs()
        }

        Analytics(this).sendEventAnalytics("Screen", "VideoToAudioActivity")

        progressDialog = ProgressDialog(this)

        ClickShrinkUtils.applyClickShrink(binding.convert)
        ClickShrinkUtils.applyClickShrink(binding.videoCut)
        ClickShrinkUtils.applyClickShrink(binding.videoCutView)
        ClickShrinkUtils.applyClickShrink(binding.editTag)
        ClickShrinkUtils.applyClickShrink(binding.videoVolume)

        // "Path" and "Duration" are forwarded unchanged to TrimVideoActivity by both cut buttons.
        video_path = intent.getStringExtra("Path")
        Log.e("video_path", "onCreate: $video_path")
        maxDuration = intent.getIntExtra("Duration", 10)

        binding.videoLoader.setVideoURI(Uri.parse(video_path))
        val mediaController = MediaController(this@VideoToAudioActivity)
        mediaController.setAnchorView(binding.videoLoader)
        binding.videoLoader.setMediaController(mediaController)

        checkAd()

        // Cutter mode hides every conversion control so only trimming remains; audioToVideoOpen
        // instead keeps convert visible, hides the cut button and relabels the name hint.
        if (trimmerOpen) {
            binding.convert.visibility = View.GONE
            binding.spinnerFormat.visibility = View.GONE
            binding.spinnerBitrate.visibility = View.GONE
            binding.bitrateDummyTxt.visibility = View.GONE
            binding.formatDummyTxt.visibility = View.GONE
            binding.videoVolume.visibility = View.INVISIBLE
            binding.editTag.visibility = View.GONE
            binding.toolbar.toolbarTv.setText("Video Cutter")
        } else if (audioToVideoOpen) {
            binding.videoName.hint = "Audio Name"
            binding.convert.visibility = View.VISIBLE
            binding.videoCut.visibility = View.GONE
        }


        val dataAdapter_format = ArrayAdapter(
            this,
            R.layout.custom_spinner_items, format_list
        )
        dataAdapter_format.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerFormat.adapter = dataAdapter_format
        // Selecting position 0 makes mp3 the starting format; audioFormat is filled in when the
        // listener reports this selection.
        binding.spinnerFormat.setSelection(0)

        val dataAdapter_bitrate = ArrayAdapter(
            this,
            R.layout.custom_spinner_items, bitrate_list
        )
        dataAdapter_bitrate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerBitrate.adapter = dataAdapter_bitrate


        // Not attached here; the format listener swaps it in when ogg is chosen.
        val dataAdapter_lessbitrate = ArrayAdapter(
            this,
            R.layout.custom_spinner_items, less_bitrate_list
        )
        dataAdapter_lessbitrate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)


        binding.spinnerFormat.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                try {
                    // Example: picking "ogg" at position 3 sets audioFormat to "ogg" and offers
                    // only 32 to 192 kb/s, while any other format restores the full list up to 320
                    // kb/s.
                    if (position >= 0) {
                        audioFormat = format_list[position]
                        Log.e("format1", "onItemSelected: $audioFormat")

                        // ogg only gets the lower bitrates
                        if (position == 3) {
                            binding.spinnerBitrate.adapter = dataAdapter_lessbitrate
                        } else {
                            binding.spinnerBitrate.adapter = dataAdapter_bitrate
                        }
                    }
                } catch (exc: NullPointerException) {
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.spinnerBitrate.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                try {
                    if (position >= 0) {
                        // get_num returns the leading digits of the label, so "192kb/s CBR"
                        // becomes "192" and bitrate becomes "192k".
                        bitrate = get_num(bitrate_list[position]) + "k"
                    }
                } catch (exc: NullPointerException) {
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.iconVideoPlay.setOnClickListener {
            onClickVideoPlayPause()
        }

        binding.iconVideoPause.setOnClickListener {
            onClickVideoPlayPause()
        }

        binding.videoVolume.setOnClickListener {
            showBottomSheet_volume()
        }

        binding.editTag.setOnClickListener {
            showBottomSheet_tag()
        }

        // Both cut buttons behave the same way: they require a non-blank name, pass the video
        // path, trimmed name and duration to TrimVideoActivity, and close this screen.
        binding.videoCut.setOnClickListener {
            val name = binding.videoName.text.toString().trim()
            if (name.isEmpty()) {
                Toast.makeText(this, "please write file name", Toast.LENGTH_SHORT).show()
            } else {

                val intent = Intent(this, TrimVideoActivity::class.java)
                intent.putExtra("Path", video_path)
                intent.putExtra("name", name)
                intent.putExtra("Duration", maxDuration)
                startActivity(intent)
                finish()
            }
        }

        binding.videoCutView.setOnClickListener {
            val name = binding.videoName.text.toString().trim()
            if (name.isEmpty()) {
                Toast.makeText(this, "please write file name", Toast.LENGTH_SHORT).show()
            } else {

                val intent = Intent(this, TrimVideoActivity::class.java)
                intent.putExtra("Path", video_path)
                intent.putExtra("name", name)
                intent.putExtra("Duration", maxDuration)
                startActivity(intent)
                finish()
            }
        }

        binding.videoName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Warns once the name reaches 30 characters, but does not shorten or block the text.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.length > 29) {
                        displayToast(this@VideoToAudioActivity, "limit reached")
                    }
                }
            }
        })


        // Resets the icons to "play" when the preview reaches its end.
        binding.videoLoader.setOnCompletionListener(videoCompleted())

        binding.convert.setOnClickListener {
            Convert_To_Audio()
        }
    }

    private fun videoCompleted(): MediaPlayer.OnCompletionListener {
        return MediaPlayer.OnCompletionListener {
            binding.iconVideoPause.visibility = View.GONE
            binding.iconVideoPlay.visibility = View.VISIBLE
        }
    }

    /**
     * Decides from the player's actual state rather than from icon visibility, then shows the icon
     * for the opposite action.
     */
    private fun onClickVideoPlayPause() {
        if (binding.videoLoader.isPlaying) {
            binding.iconVideoPlay.visibility = View.VISIBLE
            binding.iconVideoPause.visibility = View.GONE
            binding.videoLoader.pause()
            Log.d("TESTING", " PAUSE")
        } else {
            binding.iconVideoPlay.visibility = View.GONE
            binding.iconVideoPause.visibility = View.VISIBLE
            binding.videoLoader.start()
            Log.d("TESTING", " PLAY")
        }
    }

    /**
     * Pausing when the screen leaves the foreground keeps the play icon consistent with the
     * stopped player.
     */
    override fun onPause() {
        super.onPause()
        binding.iconVideoPlay.visibility = View.VISIBLE
        binding.iconVideoPause.visibility = View.GONE
        binding.videoLoader.pause()
    }

    override fun onResume() {
        super.onResume()
        InterstitialMain.getInstance().showAdAfterOnResume(this)

        if (binding.videoLoader.isPlaying) {
            binding.iconVideoPlay.visibility = View.GONE
            binding.iconVideoPause.visibility = View.VISIBLE
            binding.videoLoader.start()
        }
    }

    /**
     * Set by onBackPressed; the FFmpeg completion callbacks check it so that no result screen or
     * toast appears after the user has left.
     */
    var isExit = false

    /**
     * Reads the name, format, bitrate, gain, tags and trim bounds current at tap time. It shows a
     * progress dialog fed by FFmpeg statistics and runs one of three commands asynchronously: full
     * length without tags, full length with tags, or trimmed.
     */
    fun Convert_To_Audio() {
        convertProgress = 0
        val name = binding.videoName.text.toString()
        val fileExtn = ".$audioFormat"
        Log.e("format1", "clicklistenr: $fileExtn")

        // Blank or whitespace-only names stop here with a toast and a field error, before any
        // dialog or FFmpeg work starts.
        if (binding.videoName.text.trim().toString() == "") {
            Toast.makeText(this, "Enter File Name", Toast.LENGTH_SHORT).show()
            binding.videoName.error = "File Name Can't be Empty"
        } else {
            isExit = false
            if (binding.videoLoader.isPlaying) {
                binding.videoLoader.pause()
                binding.iconVideoPause.visibility = View.VISIBLE
                binding.iconVideoPlay.visibility = View.GONE
            }

            progressDialog?.setTheme(1)
            progressDialog?.setMode(4)

            progressDialog?.setMessage("Converting to Audio")
            progressDialog?.setProgress(0)

            // The callback is registered globally on FFmpeg's Config, and statistics are cleared
            // with resetStatistics in every completion branch. Progress is elapsed time over
            // maxDuration: 15000 ms into a 60000 ms video gives 0.25, shown as 25, and the value
            // reaches the dialog through runOnUiThread.
            Config.enableStatisticsCallback { newStatistics ->
                val time = newStatistics.time
                if (time > 0) {
                    val progress = time.toFloat() / maxDuration
                    Log.d("doWorkInBackground", "timeInMilliseconds: $time")
                    Log.d("doWorkInBackground", "durationTotal: $maxDuration")
                    convertProgress = (progress * 100).toInt()
                    runOnUiThread {
                        progressDialog?.setProgress(convertProgress)
                    }
                    Log.d("TAG", "Convert_To_Audio progressFinal: $convertProgress%")
                    convertTime = milliSecondsToTimer(newStatistics.time)
                    Log.d(
                        "TAG",
                        "Convert_To_Audio milliSecondsToTimer: ${milliSecondsToTimer(newStatistics.time)}",
                    )
                    convertSize = newStatistics.size
                    Log.d("TAG", "Convert_To_Audio Size: ${newStatistics.size}")
                }
            }
            progressDialog?.show()

            // count up until a numbered file name in the audio folder is free
            var index = 0
            var file = File(audioPath, name + fileExtn)
            while (file.exists()) {
                index++
                file = File(audioPath, name + index + fileExtn)
            }
            // The name passed here is the raw text of the name field, with the chosen extension
            // appended.
            output = getOutputDirectory(this, this, "Video to Mp3", name, fileExtn).absolutePath
            Log.d("Output_path:", output.toString())

            // Both bounds still at their initial zero means no trim broadcast arrived, so the
            // whole track is converted.
            if (start_trim == 0 && end_trim == 0) {
                // -y overwrites an existing output, -vn drops the video stream, -ar 48000 and -ac
                // 2 force 48 kHz stereo, -b:a sets the bitrate and -f forces the container from
                // audioFormat.
                val cmd: Array<String?> = if (!isDetailsSet) {
                    arrayOf(
                        "-y", "-i", video_path, "-vn",
                        "-ar", "48000",
                        "-ac", "2",
                        "-b:a", bitrate,
                        "-filter:a", "volume=$volumeMultipler",
                        "-f", audioFormat.toString(), output,
                    )
                } else {
                    // Same as the plain command, plus title, artist, album and genre tags, with
                    // the genre taken from genre_list at genre_index.
                    arrayOf(
                        "-y", "-i", video_path, "-vn",
                        "-ar", "48000",
                        "-ac", "2",
                        "-b:a", bitrate,
                        "-metadata", "title=$title",
                        "-metadata", "artist=$artist",
                        "-metadata", "album=$album",
                        "-filter:a", "volume=$volumeMultipler",
                        "-metadata", "genre=" + genre_list[genre_index],
                        "-f", audioFormat.toString(), output,
                    )
                }
                Log.e("format1", "Convert_To_Audio: $audioFormat")
                // Any failure is reported as missing audio, because there is no audio stream to
                // extract.
                FFmpeg.executeAsync(cmd) { _, rc ->
                    if (rc == Config.RETURN_CODE_SUCCESS) {
                        progressDialog?.dismiss()
                        Config.resetStatistics()
                        // The navigation is handed to the interstitial call as a callback, so the
                        // result screen opens after the ad step; the name and extension are passed
                        // along with the path, and this screen closes.
                        if (!isExit) {
                            displayHighInterstitialAd(this) {
                                val intent = Intent(this, FinalResultActivity::class.java)
                                intent.putExtra("File_Path", output)
                                intent.putExtra("File_Name", binding.videoName.text.toString())
                                intent.putExtra("File_Extension", fileExtn)
                                startActivity(intent)
                                finish()
                            }
                        }
                    } else {
                        progressDialog?.dismiss()
                        Config.resetStatistics()
                        if (!isExit) {
                            Toast.makeText(this, "No Audio Found!", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } else {
                // formatDecimal converts start and length from milliseconds to seconds: start
                // 12345 and end 30000 give "-ss 12.3 -t 17.7". No tags are written in this branch.
                val cmd = arrayOf(
                    "-y", "-i", video_path,
                    "-ss", formatDecimal(start_trim.toDouble()), "-t",
                    formatDecimal((end_trim - start_trim).toDouble()),
                    "-vn",
                    "-f", audioFormat.toString(),
                    "-ar", "48000",
                    "-ac", "2",
                    "-b:a", bitrate,
                    "-filter:a", "volume=$volumeMultipler",
                    output,
                )
                FFmpeg.executeAsync(cmd) { _, rc ->
                    if (rc == Config.RETURN_CODE_SUCCESS) {
                        progressDialog?.dismiss()

                        Config.resetStatistics()
                        // Unlike the untrimmed branch, only the path is passed, no ad is shown and
                        // this activity stays open.
                        if (!isExit) {
                            val intent = Intent(this, FinalResultActivity::class.java)
                            intent.putExtra("File_Path", output)
                            startActivity(intent)
                        }
                    } else {
                        // On failure the screen is finished before the toast appears, and this
                        // happens regardless of isExit.
                        progressDialog?.dismiss()
                        Config.resetStatistics()
                        finish()
                        Toast.makeText(this, "System Error!", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * The pattern needs two or more word characters ending in a digit. On "128kb/s CBR" the greedy
     * \w+ backs off until a digit follows, so m.group(), the whole match, is "128".
     */
    fun get_num(str: String?): String? {
        val p = Pattern.compile("\\w+([0-9]+)")
        val m = p.matcher(str!!)
        return if (m.groupCount() > 0) {
            m.find()
            val text = m.group()
            println(text)
            m.group()
        } else {
            null
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The Up arrow closes the screen; returning false leaves the item to any other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return false
    }

    /**
     * Unregisters the receiver added in onCreate and dismisses any dialog still showing, so it is
     * not left attached to a destroyed window.
     */
    override fun onDestroy() {
        super.onDestroy()

        LocalBroadcastManager.getInstance(this).unregisterReceiver(onNotice)
        progressDialog?.dismiss()
    }

    /**
     * Stores the trim bounds from the "Start" and "End" extras, defaulting to 0; the else branch
     * handles any action other than "My_Response" that reaches this receiver.
     */
    private val onNotice: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "My_Response") {
                start_trim = intent.getIntExtra("Start", 0)
                end_trim = intent.getIntExtra("End", 0)
                val time_value = intent.getIntExtra("Duration_cut", 0)
                Log.d("Broadcast_Values", "" + start_trim)
                Log.d("Broadcast_Values", "" + end_trim)
                Log.d("Broadcast_Values", "" + time_value)
            } else {
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Written by the statistics callback: the progress percent, the elapsed time as text from
     * milliSecondsToTimer, and the output size.
     */
    var convertProgress = 0
    var convertTime = ""
    var convertSize: Long = 0

    /**
     * Turns milliseconds into seconds with at most one decimal: 2500 gives "2.5" and 3000 gives
     * "3".
     */
    private fun formatDecimal(x: Double): String {
        val decimalFormat = DecimalFormat("#.#")
        return decimalFormat.format(x / 1000)
    }

    /**
     * Setting isExit here means a conversion that is still running drops its result instead of
     * opening a new screen.
     */
    public override fun onBackPressed() {
        super.onBackPressed()
        progressDialog?.dismiss()
        isExit = true
    }

    /**
     * Clamps the percentage to 0–100 and scales it to the device's music stream maximum with
     * integer division: 50% of a maximum of 15 gives 7.
     */
    fun setMediaVolumeInPercentage(context: Context, volumePercent: Int) {
        val audioManager =
            context.getSystemService(AUDIO_SERVICE) as AudioManager // Get AudioManager from system service
        val maxVolume =
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) // Get maximum volume level
        val volume =
            volumePercent.coerceIn(0, 100) * maxVolume / 100 // Calculate volume level based on percentage
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC, // Set the stream type
            volume, // Set the volume level
            AudioManager.FLAG_SHOW_UI, // Show the volume UI with the change
        )
    }

    /**
     * Inverse of the setter, also truncated by integer division: level 7 of 15 gives 46.
     */
    fun getCurrentMediaVolumePercentage(context: Context): Int {
        val audioManager = context.getSystemService(AUDIO_SERVICE) as AudioManager
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        return (currentVolume * 100 / maxVolume)
    }


    /**
     * Builds a fresh sheet each time. The tick copies the three text fields into title, artist and
     * album and sets isDetailsSet, while genre_index updates as soon as the spinner changes.
     */
    private fun showBottomSheet_tag() {
        val dialog = BottomSheetDialog(this)
        val view = LayoutInflater.from(this)
            .inflate(R.layout.edit_tag_bottom_sheet, null)
        dialog.setContentView(view)

        val arrayAdapter = ArrayAdapter(this, R.layout.custom_spinner_items, genre_list)
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        view.findViewById<Spinner>(R.id.genre_spinner).adapter = arrayAdapter
        view.findViewById<Spinner>(R.id.genre_spinner).onItemSelectedListener =
            object : OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    genre_index = position
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    TODO("Not yet implemented")
                }
            }

        view.findViewById<ImageView>(R.id.tick_btn).setOnClickListener {
            title = view.findViewById<EditText>(R.id.title_edit_text).text.toString()
            artist = view.findViewById<EditText>(R.id.artist_edit_text).text.toString()
            album = view.findViewById<EditText>(R.id.album_edit_text).text.toString()

            isDetailsSet = true
            dialog.dismiss()
        }
        // Refills the sheet with earlier values, so reopening it edits the tags rather than
        // clearing them.
        if (isDetailsSet) {
            view.findViewById<EditText>(R.id.title_edit_text).setText(title)
            view.findViewById<EditText>(R.id.artist_edit_text).setText(artist)
            view.findViewById<EditText>(R.id.album_edit_text).setText(album)
            view.findViewById<Spinner>(R.id.genre_spinner).setSelection(genre_index)
        }
        dialog.show()
    }

    /**
     * The seek bar is reset to 100 on each opening before its listener is attached, so that reset
     * leaves volumeMultipler unchanged; only later moves change it.
     */
    private fun showBottomSheet_volume() {
        val bottomSheetDialog = BottomSheetDialog(this)
        val bottom_sheet_view = LayoutInflater.from(this)
            .inflate(R.layout.volume_bottom_sheet, null)

        bottomSheetDialog.setContentView(bottom_sheet_view)

        bottomSheetDialog.findViewById<TextView>(R.id.sheet_title)!!
            .setText("Volume ${volumeMultipler * 100}%")
        bottomSheetDialog.findViewById<TextView>(R.id.bottom_volume)!!
            .setText("${volumeMultipler * 100}%")
        bottomSheetDialog.findViewById<SeekBar>(R.id.seekbar)!!.progress = 100

        bottomSheetDialog.findViewById<SeekBar>(R.id.seekbar)!!
            .setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    // Fires for user drags and for programmatic changes alike, so the labels and
                    // gain follow the plus and minus buttons too.
                    volumeMultipler = progress / 100.0
                    bottomSheetDialog.findViewById<TextView>(R.id.sheet_title)!!
                        .text = "Volume $progress%"
                    bottomSheetDialog.findViewById<TextView>(R.id.bottom_volume)!!
                        .text = "$progress%"
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {
                    println("Started tracking SeekBar")
                }

                override fun onStopTrackingTouch(p0: SeekBar?) {
                    println("Stopped tracking SeekBar")
                }
            })

        bottomSheetDialog.findViewById<ImageView>(R.id.tick_btn)!!.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        // Each step of 10 moves the gain by 0.1, and the seek bar clamps the new progress to its
        // own range before the gain is read back.
        bottomSheetDialog.findViewById<ImageView>(R.id.minus_btn)!!.setOnClickListener {
            bottomSheetDialog.findViewById<SeekBar>(R.id.seekbar)!!
                .progress = bottomSheetDialog.findViewById<SeekBar>(R.id.seekbar)!!.progress - 10
            volumeMultipler = bottomSheetDialog.findViewById<SeekBar>(R.id.seekbar)!!.progress / 100.0
        }
        bottomSheetDialog.findViewById<ImageView>(R.id.plus_btn)!!.setOnClickListener {
            bottomSheetDialog.findViewById<SeekBar>(R.id.seekbar)!!
                .progress = bottomSheetDialog.findViewById<SeekBar>(R.id.seekbar)!!.progress + 10
            volumeMultipler = bottomSheetDialog.findViewById<SeekBar>(R.id.seekbar)!!.progress / 100.0
        }
        bottomSheetDialog.show()
    }

    /**
     * Shows the native ad only when the remote videoToAudioNative setting is 1, a network is
     * available and isPurchased is false; every other case hides the ad container.
     */
    private fun checkAd() {
        if (RemoteConfigClient.getRemoteAdSettings().videoToAudioNative.value == 1) {
            if (isNetworkConnected(this@VideoToAudioActivity)) {
                if (!isPurchased(this@VideoToAudioActivity))
                    showNative()
                else
                    binding.adLayoutNative.root.visibility = View.GONE
            } else
                binding.adLayoutNative.root.visibility = View.GONE
        } else
            binding.adLayoutNative.root.visibility = View.GONE
    }

    /**
     * The container is made visible before loading, so the shimmer area is on screen while
     * NativeAdsManager loads the ad into nativeAdFrame.
     */
    private fun showNative() {
        binding.adLayoutNative.root.visibility = View.VISIBLE
        NativeAdsManager.loadAndShowNativeAd(
            this, binding.adLayoutNative.shimmerContainerSmall,
            getResources().getString(R.string.admob_native_ad_id_video_to_audio),
            R.layout.native_small,
            binding.adLayoutNative.nativeAdFrame
        ) {}
    }
}
