/*
 * Applies one of twelve preset voice effects to an audio file named in the launching intent, plays
 * a preview and saves the result as MP3. An effect tap shows a progress dialog, and handleEffect
 * renders a WAV into filesDir with ffmpeg on the IO dispatcher. playAudio then transcodes that WAV
 * to a reused cache MP3 and starts a MediaPlayer, and showBottomSheetPlayer wires seek, pause and
 * save controls to it. mediaPlayer, isPlaying and updateSeekBarRunnable are shared by the playback
 * methods, the sheet's listeners and a once-per-second seek bar ticker. Saving converts the WAV to
 * MP3, copies it into filesDir and opens FinalResultActivity, and onDestroy deletes leftover WAVs
 * and the temp MP3 and releases the player.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.arthenica.mobileffmpeg.FFmpeg
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.realpacific.clickshrinkeffect.ClickShrinkUtils
import com.techiness.progressdialoglibrary.ProgressDialog
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.ads.new_.NativeAdsManager
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.analytics.Analytics
import com.cyrovia.mp3cutter.mp3merger.constants.hideSystemUI
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityVoiceChangerBinding
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VoiceChangerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityVoiceChangerBinding
    private lateinit var progressDialog: ProgressDialog
    /**
     * Non-null only between a successful playAudio and the next stopAudio. The bottom sheet
     * listeners read this field directly, so whichever player it holds is the one they control.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Set from every playAudio call, including to null when conversion fails; deleteTempMp3 reads
     * it in onDestroy.
     */
    private var tempMp3Path: String? = null

    /**
     * Tracked separately from MediaPlayer.isPlaying. stopAudio calls stop() only when this is
     * true, and the pause/play button toggles on it.
     */
    private var isPlaying = false
    /**
     * Holds the ticker most recently posted by updateSeekBar; each call replaces it, so
     * removeCallbacks cancels only the latest one.
     */
    private var updateSeekBarRunnable: Runnable? = null
    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, the
     * main thread, so posted ticks can touch views.
     */
    val handler = Handler()
    /**
     * Must be non-null by the time an effect button is tapped, because handleEffect dereferences
     * it with !!.
     */
    var audioFilePath : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoiceChangerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The native ad is shown only when the remote setting equals 1, a network is available and
        // nothing has been purchased; otherwise the container is set to GONE.
        if (RemoteConfigClient.getRemoteAdSettings().nativeVoiceChanger.value == 1 && isNetworkConnected(this) && !isPurchased(this)) {
            showNative()
        } else {
            binding.adLayoutNative.root.isVisible= false
        }


        hideSystemUI(this)

        audioFilePath = intent.getStringExtra("AUDIO_FILE_PATH")

        setupToolbar()
        setupAnalytics()
        setupButtons()
    }

    /**
    * -------------------------------- setup toolbar --------------------------------
    * */

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_back)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        binding.toolbar.apply {
            imgSearch.isVisible = false
            imgSort.isVisible = false
            toolbarTv.text = getString(R.string.voice_changer)
        }
    }

    /**
     * -------------------------------- send analytics event on screen load --------------------------------
     */
    private fun setupAnalytics() {
        Analytics(this).sendEventAnalytics("Screen", "Voice Changer Screen")
    }

    /**
     * -------------------------------- handle button clicks to apply voice effects --------------------------------
     */
    private fun setupButtons() {
        // Values must match the branch names in applyVoiceEffect; a name with no branch there
        // produces a null command and takes handleEffect's failure path.
        val buttons = mapOf(
            binding.normal to "normal",
            binding.girl to "girl",
            binding.women to "women",
            binding.boy to "boy",
            binding.man to "man",
            binding.baby to "baby",
            binding.oldMan to "oldMan",
            binding.zombie to "zombie",
            binding.ghost to "ghost",
            binding.robot to "robot",
            binding.mouse to "mouse",
            binding.alien to "alien"
        )

        buttons.forEach { (button, effect) ->
            ClickShrinkUtils.applyClickShrink(button)
            // showProgress runs first so progressDialog, a lateinit field, exists before either
            // handleEffect branch or showBottomSheetPlayer dismisses it.
            button.setOnClickListener {
                showProgress()
                handleEffect(effect)
            }
        }
    }

    /**
     * -------------------------------- apply selected voice effect and show bottom sheet player --------------------------------
     */
    private fun handleEffect(effect: String) {
        // Releases the previous preview's player before a new one is created for this effect.
        stopAudio()
        // Each tap gets a new timestamped name, so earlier renders stay in filesDir until
        // deleteWavFiles runs in onDestroy.
        val outputFilePath = getOutputFilePath(effect)
        // The ffmpeg work runs on the IO dispatcher because it blocks. Playback and the bottom
        // sheet are set up back on Main. The coroutine is tied to this screen and is cancelled
        // when it is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            // Yields the output path when ffmpeg exits with 0, otherwise null.
            val voiceFile = if (effect == "normal") applyVoiceEffect(audioFilePath!!, outputFilePath, effect)
            else applyVoiceEffect(audioFilePath!!, outputFilePath, effect)
            Log.e("normmmmal", "handleEffect: normal path : ${voiceFile}", )
            withContext(Dispatchers.Main) {
                if (voiceFile != null) {
                    Log.d("TAG", "Effect applied: $effect, file saved at: $voiceFile")
                    val isLocal = intent.extras?.getString("activity", "") == "local_files"
                    // playAudio suspends while it transcodes, so the bottom sheet is built only
                    // after the player exists and can read its duration.
                    playAudio(voiceFile, isLocal)
                    showBottomSheetPlayer(voiceFile)

                } else {
                    Log.e("TAG", "Failed to apply effect: $effect")
                    // On failure only the dialog is closed; no player or sheet is created.
                    progressDialog.dismiss()
                }
            }
        }
    }

    /**
     * -------------------------------- apply selected audio filter using ffmpeg based on effect type --------------------------------
     */
    fun applyVoiceEffect(inputPath: String, outputPath: String, effect: String): String? {
        // Blocking call; handleEffect runs it on the IO dispatcher.
        val outputFile = File(outputPath)
        if (outputFile.exists()) {
            outputFile.delete()
        }

        // asetrate relabels the sample rate, so pitch and speed both scale by the factor, and
        // atempo then changes speed alone. For "mouse", 44100*2.0 = 88200 Hz doubles pitch and
        // speed, and atempo=0.5 brings the duration back to the original. For "oldMan", 0.6 lowers
        // both, and atempo=1.2 leaves speed at 0.72 of the original. "normal" only re-encodes, and
        // "robot" replaces each FFT bin's real and imaginary parts with their absolute values.
        val command = when (effect) {
            "normal" -> arrayOf("-i", inputPath, "-y", outputPath)
            "oldMan" -> arrayOf("-i", inputPath, "-af", "asetrate=44100*0.6,atempo=1.2", "-y", outputPath)
            "zombie" -> arrayOf("-i", inputPath, "-af", "atempo=0.5,asetrate=44100*0.8,chorus=0.7:0.9:55:0.4:0.25:2", "-y", outputPath)
            "boy" -> arrayOf("-i", inputPath, "-af", "asetrate=44100*0.8,atempo=1.2", "-y", outputPath)
            "man" -> arrayOf("-i", inputPath, "-af", "asetrate=44100*0.7,atempo=1.2", "-y", outputPath)
            "baby" -> arrayOf("-i", inputPath, "-af", "asetrate=44100*1.8,atempo=0.7", "-y", outputPath)
            "girl" -> arrayOf("-i", inputPath, "-af", "asetrate=44100*1.4,atempo=0.9", "-y", outputPath)
            "alien" -> arrayOf("-i", inputPath, "-af", "atempo=0.8,asetrate=44100*0.9,flanger", "-y", outputPath)
            "ghost" -> arrayOf("-i", inputPath, "-af", "aecho=0.8:0.9:1000:0.7,asetrate=44100*0.8", "-y", outputPath)
            "mouse" -> arrayOf("-i", inputPath, "-af", "asetrate=44100*2.0,atempo=0.5", "-y", outputPath)
            "robot" -> arrayOf("-i", inputPath, "-af", "afftfilt=real='abs(re)':imag='abs(im)'", "-y", outputPath)
            "women" -> arrayOf("-i", inputPath, "-af", "asetrate=44100*1.2,atempo=0.9", "-y", outputPath)
            else -> null
        }

        // A null command from an unknown effect skips ffmpeg and returns null.
        command?.let {
            val result = FFmpeg.execute(it)
            return if (result == 0) outputPath else null
        }
        return null
    }

    /**
     * -------------------------------- generate output file path in app's internal directory with timestamp --------------------------------
     */
    private fun getOutputFilePath(effect: String): String {
        // Produces a name like voice_girl_<millis>.wav. The .wav extension is what makes ffmpeg
        // write WAV, since the commands pass no format flag.
        val outputFileName = "voice_${effect}_${System.currentTimeMillis()}.wav"
        val outputFile = File(filesDir, outputFileName)
        return outputFile.absolutePath
    }

    /**
     * -------------------------------- convert wav to temp mp3 and start playback --------------------------------
     */
    suspend fun playAudio(filePath: String, isLocal: Boolean) {
        // Only the transcode leaves the caller's context; the player and its listener are created
        // on Main when called from handleEffect.
        val mp3Path = withContext(Dispatchers.IO) { convertWavToTempMp3(filePath) }
        tempMp3Path = mp3Path
        if (mp3Path != null) {
            try {
                // prepare() is synchronous, so start() follows immediately. If any call in this
                // block throws, the assignment never happens and mediaPlayer stays null, as
                // stopAudio left it.
                mediaPlayer = MediaPlayer().apply {
                    setDataSource(mp3Path)
                    Log.d("file path", "playAudio: ${mp3Path}")
                    prepare()
                    start()
                    // This listener releases the player when playback ends; showBottomSheetPlayer
                    // later replaces it with one that keeps the player for replay.
                    setOnCompletionListener {
                        stopAudio()
                    }
                }
                // Set only after start() succeeded, so a failure leaves isPlaying false.
                isPlaying = true
            } catch (e: Exception) {
                Log.e("TAG", "Error playing audio: $e")
            }
        } else {
            Log.e("TAG", "Failed to convert wav to mp3")
        }
    }

    /**
     * -------------------------------- convert input wav file to mp3 for playback purposes using ffmpeg --------------------------------
     */
    private fun convertWavToTempMp3(wavPath: String): String? {
        // A fixed name in cacheDir means each preview overwrites the same file, so at most one
        // temp MP3 exists. -qscale:a selects LAME variable-bitrate quality, with lower values
        // meaning higher quality.
        val mp3OutputFile = File(cacheDir, "temp_playback.mp3")
        if (mp3OutputFile.exists()) mp3OutputFile.delete()
        val command = arrayOf("-i", wavPath, "-codec:a", "libmp3lame", "-qscale:a", "4", "-y", mp3OutputFile.absolutePath)
        val result = FFmpeg.execute(command)
        return if (result == 0) mp3OutputFile.absolutePath else null
    }

    /**
     * -------------------------------- stop audio playback and release media player resources --------------------------------
     */
    private fun stopAudio() {
        // Calls stop only while playing, but always releases and nulls the player, so later
        // listeners see no player.
        mediaPlayer?.let {
            if (isPlaying) {
                it.stop()
            }
            it.release()
            mediaPlayer = null
            isPlaying = false
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Routes the toolbar Up arrow through the back dispatcher, so it behaves like the system
        // back action.
        return if (item.itemId == android.R.id.home) {
            this.onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }


    /**
     * -------------------------------- show bottom sheet with media controls and save option --------------------------------
     */
    fun showBottomSheetPlayer(filePath: String) {
        // A new sheet is created for every applied effect.
        val bottomSheetDialog = BottomSheetDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.player_bottom_sheet, null)
        bottomSheetDialog.setContentView(view)
        val seekBar: SeekBar = view.findViewById(R.id.seekbar)
        val startTime: TextView = view.findViewById(R.id.startTime)
        val endTime: TextView = view.findViewById(R.id.endTime)
        val pausePlay: ImageView = view.findViewById(R.id.pausePlay)

        // Duration is in milliseconds, so seek bar progress, seekTo and formatTime all share that
        // unit. With no player, the bar keeps its default max.
        mediaPlayer?.let {
            seekBar.max = it.duration
            endTime.text = formatTime(it.duration)
        }
        // Ends the wait that began with the effect tap.
        progressDialog.dismiss()

        ClickShrinkUtils.applyClickShrink(view.findViewById(R.id.previous_btn))
        view.findViewById<ImageView>(R.id.previous_btn).setOnClickListener {
            // Skips back one second. From 500 ms the position becomes -500, which formatTime shows
            // as "00:00" because integer division truncates toward zero.
            val newPosition = mediaPlayer!!.currentPosition - 1000
            mediaPlayer?.seekTo(newPosition)
            startTime.text = formatTime(newPosition)
        }
        ClickShrinkUtils.applyClickShrink(view.findViewById(R.id.pausePlay))

        ClickShrinkUtils.applyClickShrink(view.findViewById(R.id.next_btn))
        view.findViewById<ImageView>(R.id.next_btn).setOnClickListener {
            // Skips forward one second from the current position.
            val newPosition = mediaPlayer!!.currentPosition + 1000
            mediaPlayer?.seekTo(newPosition)
            startTime.text = formatTime(newPosition)
        }
        ClickShrinkUtils.applyClickShrink(view.findViewById(R.id.save_btn))
        // Launched on Main; only the conversion moves to IO, and the copy and the activity start
        // run on Main.
        view.findViewById<TextView>(R.id.save_btn).setOnClickListener { lifecycleScope.launch {
            try {
                // convertToMp3 deletes the source .wav once it converts successfully. It runs on
                // the IO dispatcher because ffmpeg blocks.
                val mp3File = withContext(Dispatchers.IO) { convertToMp3(filePath) }

                if (mp3File != null) {
                    // convertToMp3 writes into the external files dir, and this copies the result
                    // into the internal filesDir under the same folder name, replacing any file
                    // with that name.
                    val privateDir = File(filesDir, "AppMedia/Voice Changer")
                    if (!privateDir.exists()) privateDir.mkdirs()
                    val savedMp3File = File(privateDir, mp3File.name)
                    mp3File.copyTo(savedMp3File, overwrite = true)
                    // For voice_girl_<millis>.mp3 this yields "voice_girl_<millis>" and "mp3".
                    val (fileName, fileExtension) = getFilePrefixAndExtn(savedMp3File.absolutePath)

                    val intent = Intent(this@VoiceChangerActivity, FinalResultActivity::class.java)
                    intent.putExtra("File_Path", savedMp3File.absolutePath)
                    intent.putExtra("File_Name", fileName)
                    intent.putExtra("File_Extension", fileExtension)
                    // Dismissing fires the dismiss listener below, which stops and releases
                    // playback before the result screen opens.
                    bottomSheetDialog.dismiss()
                    startActivity(intent)

                } else {
                    Log.e("SaveButton", "MP3 conversion failed")
                }

            } catch (e: Exception) {
            }
        } }


        // Pausing removes the ticker, and resuming posts a fresh one through updateSeekBar.
        pausePlay.setOnClickListener {
            if (isPlaying) {
                isPlaying = false
                mediaPlayer?.pause()
                pausePlay.setImageResource(R.drawable.ic_media_play)
                // Non-null here because updateSeekBar runs before the sheet is shown.
                handler.removeCallbacks(updateSeekBarRunnable!!)
            } else {
                mediaPlayer?.start()
                pausePlay.setImageResource(R.drawable.ic_media_pause)
                isPlaying = true
                updateSeekBar(this, seekBar, startTime)
            }
        }

        // isPlaying is cleared before stopAudio, so stopAudio skips a second stop() and only
        // releases the player.
        bottomSheetDialog.setOnDismissListener {
            handler.removeCallbacks(updateSeekBarRunnable!!)
            isPlaying = false
            mediaPlayer?.stop()
            stopAudio()
        }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Ticker updates arrive with fromUser false, so they never seek the player.
                if (fromUser) {
                    mediaPlayer?.seekTo(progress)
                    startTime.text = formatTime(progress)
                }
            }

            // The ticker is paused while dragging so it cannot move the thumb under the user's
            // finger.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                handler.removeCallbacks(updateSeekBarRunnable!!)
            }

            // Restarts the ticker from the position the user dropped the thumb at.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                updateSeekBar(this@VoiceChangerActivity, seekBar!!, startTime)
            }
        })

        // Replaces playAudio's listener: on completion the UI resets but the player is not
        // released, so pause/play can start it again from the beginning.
        mediaPlayer?.setOnCompletionListener {
            seekBar.progress = 0
            startTime.text = "00:00"
            pausePlay.setImageResource(R.drawable.ic_media_play)
            handler.removeCallbacks(updateSeekBarRunnable!!)
            isPlaying = false
        }
        // Starts the first tick before the sheet appears.
        updateSeekBar(this, seekBar, startTime)
        bottomSheetDialog.show()
    }

    private fun updateSeekBar(activity: VoiceChangerActivity, seekBar: SeekBar, startTime: TextView) {

        // Reposts itself every 1000 ms only while the player reports playing; after a pause or
        // completion it stops rescheduling on its own.
        activity.updateSeekBarRunnable = object : Runnable {
            override fun run() {
                if (mediaPlayer?.isPlaying == true) {
                    seekBar.progress = mediaPlayer?.currentPosition!!
                    startTime.text = activity.formatTime(mediaPlayer?.currentPosition!!)
                    handler.postDelayed(this, 1000)
                }
            }
        }
        // post runs the first tick on the next main-loop pass rather than after a delay.
        handler.post(activity.updateSeekBarRunnable!!)
    }

    /**
     * Function to delete all .wav files in filesDir
     */
    private fun deleteWavFiles() {
        // Deletes every .wav in filesDir, including renders from earlier sessions; if listFiles
        // returns null, nothing happens.
        filesDir.listFiles { _, name -> name.endsWith(".wav") }?.forEach { file ->
            if (file.exists()) {
                if (!file.delete()) {
                    Log.e("File Cleanup", "Failed to delete file: ${file.name}")
                }
            }
        }
    }

    /**
     * Converts the input file to MP3 format.
     */
    fun convertToMp3(inputFilePath: String): File? {
        return try {
            // Create the output directory if it doesn't exist
            val privateDir = File(getExternalFilesDir(null), "AppMedia/Voice Changer")
            if (!privateDir.exists()) privateDir.mkdirs()

            // Define the output file path
            val outputMp3FilePath = File(privateDir, File(inputFilePath).nameWithoutExtension + ".mp3").absolutePath
            val outputMp3File = File(outputMp3FilePath)

            // Execute FFmpeg conversion command
            val result = FFmpeg.execute(arrayOf("-i", inputFilePath, "-acodec", "libmp3lame", "-b:a", "192k", outputMp3FilePath))

            // Success requires both a zero exit code and the output file actually existing.
            if (result == 0 && outputMp3File.exists()) {
                // Delete the original file after successful conversion
                val originalFile = File(inputFilePath)
                if (originalFile.exists() && !originalFile.delete()) {
                    Log.e("FFmpeg", "Failed to delete original .wav file")
                }
                // The returned file lives in the external files dir; the save handler copies it
                // elsewhere.
                outputMp3File
            } else {
                Log.e("FFmpeg", "Conversion failed with result code: $result")
                null
            }
        } catch (e: Exception) {
            // Any exception is reported as null, which the save handler logs as a conversion
            // failure.
            e.printStackTrace()
            null
        }
    }

    /**
     * Integer division drops the milliseconds, so 125500 ms gives 125 s, shown as "02:05". Minutes
     * are not wrapped into hours, so 3600000 ms shows as "60:00".
     */
    fun formatTime(milliseconds: Int): String {
        val seconds = milliseconds / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }

    /**
     * Splits at the last dot: "a.b.mp3" gives ("a.b", "mp3"), and a name without a dot gives
     * (name, ""). For "a." the extension is empty, so the whole name "a." is kept.
     */
    fun getFilePrefixAndExtn(filePath: String): Pair<String, String> {
        val file = File(filePath)
        val fullName = file.name
        val lastDotIndex = fullName.lastIndexOf('.')
        val extension = if (lastDotIndex >= 0) {
            fullName.substring(lastDotIndex + 1)
        } else {
            ""
        }
        val nameWithoutExtension = if (extension.isNotEmpty()) {
            fullName.substringBeforeLast('.')
        } else {
            fullName
        }
        return nameWithoutExtension to extension
    }

    /**
     * Replaces the field with a new, non-cancelable dialog on every tap; only handleEffect's
     * failure branch or showBottomSheetPlayer closes it.
     */
    private fun showProgress() {
        progressDialog = ProgressDialog(this).apply {
            setMessage("Applying Effect...")
            setCancelable(false)
            show()
        }
    }

    /**
     * -------------------------------- handle native ad display --------------------------------
     */
    private fun showNative() {
        // The container is made visible before loading, so its shimmer placeholder can show while
        // the ad loads.
        binding.adLayoutNative.root.isVisible = true
        NativeAdsManager.loadAndShowNativeAd(
            activity = this,
            shimmerContainer = binding.adLayoutNative.shimmerContainerSmall,
            adUnitId = resources.getString(R.string.native_voice_changer),
            layoutResId = R.layout.native_small,
            nativeAdFrame = binding.adLayoutNative.nativeAdFrame
        ) {

        }
    }

    /**
     * Deletes the WAV renders and the temp MP3, then releases any remaining player.
     */
    override fun onDestroy() {
        super.onDestroy()
        deleteWavFiles()
        deleteTempMp3()
        stopAudio()
    }

    /**
     * -------------------------------- delete temporary mp3 file used for playback --------------------------------
     */
    private fun deleteTempMp3() {
        // Only the path from the latest playAudio is known here; since the cache name is fixed,
        // that covers the single temp file.
        tempMp3Path?.let {
            val file = File(it)
            if (file.exists()) {
                file.delete()
                Log.d("TEMP_MP3", "Deleted temp mp3: $it")
            }
        }
    }

}
