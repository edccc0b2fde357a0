/*
 * Records the user's voice into a randomly named WAV file under the external cache directory,
 * draws a live amplitude visualizer and a running timer, and hands the file path to
 * VoiceChangerActivity. onCreate builds the path, asks for permissions and wires the buttons. The
 * record button creates an AudioWaveRecorder and hooks its callbacks. The second button toggles
 * between pause and resume, and save stops the recorder and opens the next screen. The timer works
 * from shared fields: startTime, elapsedTime and isRecording drive a runnable that the handler
 * reposts every 100 ms. Leaving the screen through onPause or the home button throws away an
 * unfinished recording.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.ads.new_.InterstitialMain
import com.cyrovia.mp3cutter.mp3merger.ads.new_.afterDelay
import com.cyrovia.mp3cutter.mp3merger.ads.new_.displayLowAudioInterstitialAd
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.ads.new_.NativeAdsManager.loadAndShowNativeAd
import com.cyrovia.mp3cutter.mp3merger.ads.new_.showAToast
import com.cyrovia.mp3cutter.mp3merger.constants.hideSystemUI
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityVoiceRecorderBinding
import com.cyrovia.mp3cutter.mp3merger.newRecording.AudioRecorderState
import com.cyrovia.mp3cutter.mp3merger.newRecording.AudioWaveRecorder
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient
import com.visualizer.amplitude.AudioRecordView
import java.io.File
import kotlin.random.Random

class VoiceRecorderActivity : AppCompatActivity() {
    private lateinit var audioRecordView: AudioRecordView
    private var isRecording = false
    private var isPaused = false
    /**
     * Milliseconds counted up to the last pause. On resume they are subtracted from the clock so
     * the timer carries on from where it stopped.
     */
    private var elapsedTime = 0L
    /**
     * A value of 0 means the timer has not been started. startRecording only posts the timer
     * runnable while this is 0, and resetTimer sets it back to 0.
     */
    private var startTime = 0L
    private val handler = Handler()
    private var waveRecorder: AudioWaveRecorder? = null
    private var mAudioDuration: Long = 0
    private var recordedFilePath: String? = null
    private var pausedTime = 0L
    private var permissionGranted = false
    /**
     * Set when the record button starts a take and cleared by resetRecorder. It decides whether
     * save goes on and whether onPause discards anything.
     */
    private var isRecordingStarted = false
    private val binding: ActivityVoiceRecorderBinding by lazy {
        ActivityVoiceRecorderBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Random.nextInt may be negative, so a name such as "recorded_audio_-42.wav" can occur. If
        // getExternalCacheDir returns null, the string template inserts the text "null" as the
        // directory.
        recordedFilePath =
            "${getExternalCacheDir()?.absolutePath}/recorded_audio_${Random.nextInt()}" + ".wav"
        // The pause/resume button stays disabled until a recording has started.
        binding.stopRecording.isEnabled = false
        initializeClickListeners(binding)
        checkPermissions()
        audioRecordView = binding.audioRecordView
        hideSystemUI(this)
        // The native ad only shows when the remote setting equals 1, the device is online and
        // nothing has been purchased. Otherwise the ad container is hidden.
        if (RemoteConfigClient.getRemoteAdSettings().nativeVoiceRecorder.value == 1 && isNetworkConnected(this) && !isPurchased()
        ) {
            showNative()
        } else {
            binding.adLayoutNative.root.visibility = View.GONE
        }
        binding.toolbar.imgSearch.visibility = View.GONE
        binding.toolbar.imgSort.visibility = View.GONE
        binding.toolbar.toolbarTv.setText(R.string.voice_changer)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        InterstitialMain.getInstance().showAdAfterOnResume(this)
    }

    private fun initializeClickListeners(binding: ActivityVoiceRecorderBinding) = binding.apply {
        recordBtn.setOnClickListener {
            startRecordingIfPermissionGranted(binding)
        }

        // isPaused picks the branch. The button's label and top icon swap each time, and the
        // activity's own timer state is changed before the recorder's.
        stopRecording.setOnClickListener {
            if (!isPaused) {
                pauseRecording()
                binding.stopRecording.text = "Resume Recording"
                binding.stopRecording.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.play_circle, 0, 0
                )
                waveRecorder?.pauseRecording()
            } else {
                resumeRecording()
                binding.stopRecording.text = "Stop Recording"
                binding.stopRecording.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_recoder_stop_btn, 0, 0
                )
                waveRecorder?.resumeRecording()
            }
        }
        // resetRecorder clears isRecordingStarted before the 1000 ms delay. So the onPause that
        // follows leaving for the next screen does not show the discard toast.
        saveRecording.setOnClickListener {
            if (isRecordingStarted) {
                resetRecorder {
                }
                afterDelay(1000) {
                    moveToNextSaveActivity()
                }
            } else {
                Toast.makeText(this@VoiceRecorderActivity, "Speak First!", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    private fun activateNoiseSuppressor() {
        waveRecorder?.isNoiseSuppressorActive = true
    }

    private fun stopWatchTimer(execute: Boolean = true) {
        // Replaces the recorder's elapsed-time callback. With execute false the callback ignores
        // every tick, so mAudioDuration keeps its last value.
        waveRecorder?.onTimeElapsed = { it ->
            if (execute) {
                mAudioDuration = it * 1000L
            }
        }
    }

    private fun onWaveRecorderStateChange() {
        // Feeds the recorder's own state changes back into the activity's start, stop and pause
        // handlers, so the timer and flags follow the recorder.
        waveRecorder?.onStateChangeListener = audioRecorderState@{
            when (it) {
                AudioRecorderState.RECORDING -> startRecording()
                AudioRecorderState.STOP -> stopRecording()
                AudioRecorderState.PAUSE -> pauseRecording()
            }
        }
    }

    private fun startRecordingIfPermissionGranted(binding: ActivityVoiceRecorderBinding) {
        if (permissionGranted) {
            if (!isRecording) {
                // A new recorder is built on every start, always on the same path. If
                // recordedFilePath is null, waveRecorder becomes null and every later waveRecorder
                // call is skipped.
                waveRecorder = recordedFilePath?.let { File(it) }?.let { AudioWaveRecorder(it) }
                waveRecorder?.startRecording()
                // Attaches the state, noise-suppressor, timer and amplitude callbacks to the
                // recorder just created, then starts the on-screen timer.
                startRecording()
                isRecordingStarted = true
                binding.recordBtn.visibility = View.GONE
                binding.stopRecording.isEnabled = true
                binding.stopRecording.text = "Stop Recording"
            }
        } else {
            this.showAToast(message = "Please allow permission to record")
        }
    }

    private fun startDrawingVisualizerLines() {
        // The amplitude is scaled against Short.MAX_VALUE and clamped to 0..255. For example,
        // 16384 gives 16384 * 255 / 32767 = 127, and the view receives (127 + 1) * 50 = 6400. The
        // value passed to the view therefore ranges from 50 to 12800. runOnUiThread makes sure the
        // view update runs on the UI thread.
        waveRecorder?.onAmplitudeListener = { amplitude ->
            val normAmplitude = (amplitude.toInt() * 255 / Short.MAX_VALUE).coerceIn(0, 255)
            runOnUiThread {
                audioRecordView.update((normAmplitude + 1) * 50)
            }
        }
    }

    /**
     * For example, if paused at 4200 ms and resumed when the clock reads 10000, startTime becomes
     * 5800, so the next tick shows about 4.2 s. isRecording is only set if RECORD_AUDIO is still
     * granted. Otherwise the posted runnable stops at its first run.
     */
    private fun resumeRecording() = binding.apply {
        if (checkPermissionIfGranted(android.Manifest.permission.RECORD_AUDIO)) {
            isRecording = true
        }
        isPaused = false
        startTime = System.currentTimeMillis() - elapsedTime
        handler.post(updateTimeRunnable)
    }

    private fun startRecording() {
        onWaveRecorderStateChange()
        activateNoiseSuppressor()
        stopWatchTimer()
        isRecording = true
        isPaused = false
        startDrawingVisualizerLines()
        // Later RECORDING state changes from the recorder hit this guard. They do not post a
        // second copy of the timer runnable while one is running.
        if (startTime == 0L) {
            startTime = System.currentTimeMillis()
            handler.post(updateTimeRunnable)
        }
    }

    /**
     * Reschedules itself every 100 ms while isRecording is true and stops rescheduling once it is
     * false. Pausing stops it with removeCallbacks, because pauseRecording can leave isRecording
     * true.
     */
    private val updateTimeRunnable = object : Runnable {
        override fun run() {
            if (isRecording) {
                val currentTime = System.currentTimeMillis() - startTime
                updateTimerTextView(currentTime)
                handler.postDelayed(this, 100)
            }
        }
    }

    /**
     * registerForActivityResult has to be called before the activity is started, so the launcher
     * is created as a property. Only the RECORD_AUDIO result sets permissionGranted.
     */
    private val permissionRequestLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissionsStatus ->
            val audioPermissionGranted =
                permissionsStatus[Manifest.permission.RECORD_AUDIO] ?: false
            val storagePermissionGranted =
                permissionsStatus[Manifest.permission.WRITE_EXTERNAL_STORAGE] ?: false
            if (audioPermissionGranted) {
                permissionGranted = true
            } else {
                Toast.makeText(
                    this,
                    "All Permissions are not granted",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    /**
     * Resets the visualizer, the timer text and the buttons whenever the activity pauses in the
     * middle of a take. resetRecorder makes the record button visible again.
     */
    override fun onPause() {
        super.onPause()
        if (isRecordingStarted) {
            resetRecorder {
                audioRecordView.recreate()
            }
            elapsedTime = 0L
            handler.removeCallbacks(updateTimeRunnable)
            updateTimerTextView(0L)
            binding.stopRecording.isEnabled = false
            binding.stopRecording.text = "Stop"
            binding.stopRecording.setCompoundDrawablesWithIntrinsicBounds(
                0, R.drawable.ic_recoder_stop_btn, 0, 0
            )
            Toast.makeText(
                this@VoiceRecorderActivity,
                "Recording has been stopped and discarded",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Saves how far the timer has got and stops its updates. Clearing isPaused happens in
     * resumeRecording.
     */
    private fun pauseRecording() = binding.apply {
        if (checkPermissionIfGranted(android.Manifest.permission.RECORD_AUDIO)) {
            isRecording = true
        }
        isPaused = true
        handler.removeCallbacks(updateTimeRunnable)
        elapsedTime = System.currentTimeMillis() - startTime
    }

    /**
     * Because resetTimer sets startTime back to 0, the next startRecording posts the timer
     * runnable again.
     */
    private fun stopRecording() {
        isRecording = false
        isPaused = false
        handler.removeCallbacks(updateTimeRunnable)
        resetTimer()
    }

    /**
     * The recorder is stopped before the ad. When the ad reports its action, this activity
     * finishes and VoiceChangerActivity opens with the file path and the "recorder" source marker.
     */
    private fun moveToNextSaveActivity() {
        waveRecorder?.stopRecording()
        stopRecording()
        displayLowAudioInterstitialAd(this, onAction = {
            val intent = Intent(this, VoiceChangerActivity::class.java)
            intent.putExtra("AUDIO_FILE_PATH", recordedFilePath)
            intent.putExtra("activity", "recorder")
            this.finish()
            startActivity(intent)
        })
    }

    /**
     * The recorder is resumed before it is stopped. The caller's restTimer block runs before the
     * elapsed-time callback is muted, and the record button is shown again at the end.
     */
    private fun resetRecorder(restTimer: () -> Unit) {
        waveRecorder?.resumeRecording()
        restTimer.invoke()
        stopWatchTimer(false)
        waveRecorder?.stopRecording()
        stopRecording()
        isRecordingStarted = false
        binding.recordBtn.visibility = View.VISIBLE
        handler.removeCallbacks(updateTimeRunnable)
    }

    private fun checkPermissionIfGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            this, permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun checkPermissions() {
        val permissions = arrayOf(
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        // All three permissions are requested if any one is missing. Here permissionGranted needs
        // all three, while the launcher callback only needs RECORD_AUDIO.
        if (permissions.any {
                ContextCompat.checkSelfPermission(
                    this, it
                ) != PackageManager.PERMISSION_GRANTED
            }) {
            permissionRequestLauncher.launch(permissions)
        } else {
            permissionGranted = true
        }
    }

    private fun showNative() {
        binding.adLayoutNative.root.visibility = View.VISIBLE
        loadAndShowNativeAd(
            this,
            binding.adLayoutNative.shimmerContainerSmall,
            getResources().getString(R.string.native_voice_recorder),
            R.layout.native_small,
            binding.adLayoutNative.nativeAdFrame
        ) { }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The recording is discarded only while it is recording or paused.
                // recordedFilePath becomes null before the activity goes back.
                if (isRecording || isPaused) {
                    resetRecorder {}
                    recordedFilePath = null
                    Toast.makeText(
                        this@VoiceRecorderActivity,
                        "Recording was discarded.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Clears the start point so the next start begins the timer from zero.
     */
    private fun resetTimer() {
        startTime = 0L
        pausedTime = 0L
        updateTimerTextView(0L)
    }

    private fun updateTimerTextView(elapsedTime: Long) {
        val seconds = elapsedTime / 1000
        // Minutes do not wrap at 60. For example, 3,725,000 ms is 3725 s, which gives 62 minutes
        // and 5 seconds and shows as "62:05.00".
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        // The last field holds hundredths (0 to 99). For example, 75,430 ms gives 75
        // s, then 1 min and 15 s, with 430 / 10 = 43, so the text reads "01:15.43".
        val hundredths = (elapsedTime % 1000) / 10
        val timerText = String.format("%02d:%02d.%02d", minutes, remainingSeconds, hundredths)
        binding.timeText.text = timerText
    }
}
