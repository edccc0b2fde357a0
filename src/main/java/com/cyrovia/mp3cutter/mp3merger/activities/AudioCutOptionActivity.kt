/*
 * Lets the user trim an audio file, or only re-encode it, into a chosen format and bitrate by
 * running FFmpeg on a command built from user choices. The launching intent supplies the source
 * path, the cut times and a converter flag. The format and bitrate spinners store their picks in
 * fields that the button's click listener later reads to assemble arguments. When FFmpeg succeeds,
 * the listener opens FinalResultActivity after an interstitial; when it fails, the listener shows
 * a toast and closes the screen. A small native ad is shown only when remote config, connectivity
 * and purchase state all allow it.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.realpacific.clickshrinkeffect.ClickShrinkUtils
import com.techiness.progressdialoglibrary.ProgressDialog
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.ads.new_.InterstitialMain
import com.cyrovia.mp3cutter.mp3merger.ads.new_.displayHighInterstitialAd
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.ads.new_.NativeAdsManager.loadAndShowNativeAd
import com.cyrovia.mp3cutter.mp3merger.analytics.Analytics
import com.cyrovia.mp3cutter.mp3merger.constants.displayToast
import com.cyrovia.mp3cutter.mp3merger.constants.getSavedFolderPath
import com.cyrovia.mp3cutter.mp3merger.constants.hideSystemUI
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityAudioCutOptionBinding
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient
import com.cyrovia.mp3cutter.mp3merger.utils.getOutputDirectory
import java.io.File
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Screen behind both the audio cutter and the converter; isConverter decides the labels, the
 * output folder label and whether -ss/-to are added.
 */
class AudioCutOptionActivity : BaseActivity() {
    /**
     * Source audio path, read once from the "File_path" extra in onCreate and passed to FFmpeg
     * after -i.
     */
    private lateinit var mFilename: String
    private val format_list = arrayOf("mp3", "wav", "aiff", "ogg")
    private val bitrate_list = arrayOf(
        "32kb/s CBR",
        "64kb/s CBR",
        "128kb/s CBR",
        "192kb/s CBR",
        "256kb/s CBR",
        "320kb/s CBR"
    )
    /**
     * Used when "ogg" is picked. It is a prefix of bitrate_list, so a position in this list still
     * indexes the same label in bitrate_list.
     */
    private val less_bitrate_list = arrayOf("32kb/s CBR", "64kb/s CBR", "128kb/s CBR", "192kb/s CBR")
    private var fileExtn: String? = null
    private var start_time: String? = null
    private var end_time: String? = null
    /**
     * Filled only by the spinner listeners and read at click time; the empty strings are just
     * starting values.
     */
    private var format = ""
    /**
     * Holds an FFmpeg rate such as "128k", built from the selected label by get_num.
     */
    private var bitrate = ""
    private var isConverter = false
    private var audioPath: File? = null
    private var progressDialog: ProgressDialog? = null
    private var filePrefix: String? = null
    private var output: String? = null
    private var binding: ActivityAudioCutOptionBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAudioCutOptionBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        val bundle = intent
        // The path extra is required; a missing extras bundle or a missing path fails here with a
        // null-pointer exception.
        mFilename = bundle.extras!!.getString("File_path")!!
        // Both times are passed to FFmpeg as-is after -ss and -to, so they must already be in a
        // form FFmpeg accepts.
        start_time = bundle.extras!!.getString("start_time")
        end_time = bundle.extras!!.getString("end_time")
        isConverter = bundle.extras!!.getBoolean("isConverter", false)

        binding!!.toolbar.imgSort.visibility = View.GONE
        binding!!.toolbar.imgSearch.visibility = View.GONE
        progressDialog = ProgressDialog(this)
        progressDialog!!.setTheme(1)
        progressDialog!!.setMode(3)
        if (isConverter) {
            progressDialog!!.setMessage("Converting Audio please wait...")
        }
        else {
            progressDialog!!.setMessage("Cutting Audio please wait...")
        }

        //setting up a listener here
        binding!!.editAudioName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Only warns past 29 characters; the text itself is not shortened here.
                if (editable.length > 29) {
                    displayToast(this@AudioCutOptionActivity, "limit reached")
                }
            }
        })

        Analytics(this).sendEventAnalytics("Screen", "AudioCutOptionActivity")
        hideSystemUI(this)

        if (isConverter) {
            binding!!.toolbar.toolbarTv.text = getString(R.string.converter)
            binding!!.audioCut.text = "Convert"
        } else {
            binding!!.toolbar.toolbarTv.text= getString(R.string.audio_cut_options)
        }
        setSupportActionBar(binding!!.toolbar.toolbar)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        ClickShrinkUtils.applyClickShrink(binding!!.audioCut)

        checkAds()

        Log.d("Values:", mFilename)
        Log.d("Values:", start_time!!)
        Log.d("Values:", end_time!!)
        // The saved folder is created if absent; "Not Created" is logged when it already exists.
        audioPath = File(getSavedFolderPath(this))
        if (!audioPath!!.exists()) {
            if (audioPath!!.mkdirs()) Log.d("Folder", "Created")
        } else {
            Log.d("Folder", "Not Created")
        }
        val adapter =
            ArrayAdapter(this, R.layout.custom_spinner_items, format_list)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding!!.spinnerFormat.adapter = adapter
        binding!!.spinnerFormat.setSelection(0)
        val bitrate_adapter =
            ArrayAdapter(this, R.layout.custom_spinner_items, bitrate_list)
        bitrate_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding!!.spinnerBitrate.adapter = bitrate_adapter
        val lesser_bitrate_adapter =
            ArrayAdapter(this, R.layout.custom_spinner_items, less_bitrate_list)
        lesser_bitrate_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Choosing a format also swaps the bitrate list. Position 3 is "ogg", which gets the
        // shorter list without 256 and 320.
        binding!!.spinnerFormat.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, i: Int, id: Long) {
                if (i >= 0) format = format_list[i]
                // Replacing the adapter changes which bitrate labels are on offer, so the user
                // re-picks the rate after changing format.
                if (i == 3) binding!!.spinnerBitrate.adapter =
                    lesser_bitrate_adapter else binding!!.spinnerBitrate.adapter = bitrate_adapter
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do anything here if Nothing Selected
            }
        }
        binding!!.spinnerBitrate.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, i: Int, id: Long) {
                // Always indexes the full list. This is correct for either adapter because the
                // short list is its prefix: "128kb/s CBR" gives "128", so bitrate becomes "128k".
                if (i >= 0) bitrate = get_num(bitrate_list[i]) + "k"
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do anything here if Nothing Selected
            }
        }
        binding!!.audioCut.setOnClickListener {view ->
            filePrefix = binding!!.editAudioName.text?.toString()
            // For example, format "mp3" gives ".mp3", which picks the codec branch below.
            fileExtn = "." + format

            var name = filePrefix
            // The trim drops every character up to and including the space, so a name of only
            // spaces or control characters counts as empty.
            if (name!!.trim { it <= ' ' }.isEmpty()) Toast.makeText(
                this@AudioCutOptionActivity,
                "Please Enter Audio file name!",
                Toast.LENGTH_SHORT
            ).show() else {
                progressDialog!!.show()
                name = filePrefix
                if (!isConverter) {
                    // Cut and convert results go under different folder labels; the file name is
                    // the typed prefix plus the extension.
                    output = getOutputDirectory(
                        this,
                        this,
                        "Audio cutter",
                        name!!,
                        fileExtn!!
                    ).absolutePath
                }else {
                    output = getOutputDirectory(
                        this,
                        this,
                        "Audio Converter",
                        name!!,
                        fileExtn!!
                    ).absolutePath
                }
                Log.d("Output_path:", output!!)
                val args = ArrayList<String>()
                // -y lets FFmpeg overwrite an existing file with the same output name instead of
                // stopping to prompt.
                args.add("-y")
                args.add("-i")
                args.add(mFilename)
                if (!isConverter) {
                    // Trimming comes only in cut mode; in converter mode the whole input is
                    // re-encoded.
                    args.add("-ss")
                    args.add(start_time!!)
                    args.add("-to")
                    args.add(end_time!!)
                }
                // MP3 and Vorbis are lossy and take the -ab bitrate; WAV and AIFF get 16-bit PCM
                // (little- and big-endian) and ignore the bitrate choice.
                if (fileExtn!!.endsWith(".mp3")) {
                    args.add("-acodec")
                    args.add("libmp3lame")
                    args.add("-ab")
                    args.add(bitrate)
                } else if (fileExtn!!.endsWith(".wav")) {
                    args.add("-acodec")
                    args.add("pcm_s16le")
                } else if (fileExtn!!.endsWith(".ogg")) {
                    args.add("-acodec")
                    args.add("libvorbis")
                    args.add("-ab")
                    args.add(bitrate)
                } else if (fileExtn!!.endsWith(".aiff")) {
                    args.add("-acodec")
                    args.add("pcm_s16be")
                } else {
                    throw IllegalArgumentException("Unsupported format")
                }
                // Every output is downmixed to one channel and resampled to 44100 Hz, whatever the
                // source layout.
                args.add("-ac")
                args.add("1")
                args.add("-ar")
                args.add("44100")
                args.add(output!!)
                //Executing the command
                val complexCommand = args.toTypedArray<String>()
                FFmpeg.executeAsync(
                    complexCommand
                ) { executionId, returnCode ->
                    progressDialog!!.dismiss()
                    // Any return code other than success, including a cancel, goes to the failure
                    // branch.
                    if (returnCode == Config.RETURN_CODE_SUCCESS) {
                        val intent =
                            Intent(this@AudioCutOptionActivity, FinalResultActivity::class.java)
                        // FinalResultActivity reads these three keys; the extension keeps its
                        // leading dot, e.g. ".wav".
                        intent.putExtra("File_Path", output)
                        intent.putExtra("File_Name", filePrefix)
                        intent.putExtra("File_Extension", fileExtn)
                        Log.e("fileex11", "onCreate: $fileExtn")
                        // The next screen starts from the ad callback, so it opens once the
                        // interstitial flow ends.
                        displayHighInterstitialAd(this@AudioCutOptionActivity) {
                            startActivity(intent)
                        }
                    } else {
                        Toast.makeText(
                            this@AudioCutOptionActivity,
                            "Please increase length or check input!",
                            Toast.LENGTH_SHORT
                        ).show()
                        // On failure the screen closes, and the user goes back to choose new times
                        // or input.
                        finish()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Gives the shared interstitial manager a chance to show an ad each time this screen
        // returns to the foreground.
        InterstitialMain.getInstance().showAdAfterOnResume(this@AudioCutOptionActivity)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Returns false even after handling Home.
        return false
    }

    /**
     * Returns the whole match, not capture group 1. On "320kb/s CBR", \w+ first takes "320kb",
     * then backtracks until [0-9]+ can end on "0", so the match is "320". groupCount counts the
     * pattern's single group, so the first branch is always taken.
     */
    fun get_num(name: String): String? {
        var max = ""
        val pattern: Pattern = Pattern.compile("\\w+([0-9]+)")
        val matcher: Matcher = pattern.matcher(name)
        if (matcher.groupCount() > 0) {
            matcher.find()
            max = matcher.group()
            println(max)
            return matcher.group()
        }
        return null
    }

    /**
     * Makes the ad container visible first, so its shimmer area shows while the small native
     * layout loads into nativeAdFrame.
     */
    private fun showNative() {
        binding?.adLayoutNative?.root?.visibility = View.VISIBLE
        binding?.apply {
            loadAndShowNativeAd(
                this@AudioCutOptionActivity,
                adLayoutNative.shimmerContainerSmall,
                resources.getString(R.string.admob_native_ad_id_audio_cutter),
                R.layout.native_small,
                adLayoutNative.nativeAdFrame
            ) {
            }
        }
    }

    /**
     * The ad shows only if the remote flag equals 1, a network is available and nothing has been
     * purchased; otherwise the container is hidden.
     */
    private fun checkAds() {
        if (
            RemoteConfigClient.getRemoteAdSettings().audioCutterNative.value == 1 &&
            isNetworkConnected() &&
            !isPurchased()
        ) {
            showNative()
        } else {
            binding?.adLayoutNative?.root?.visibility = View.GONE
        }
    }

}
