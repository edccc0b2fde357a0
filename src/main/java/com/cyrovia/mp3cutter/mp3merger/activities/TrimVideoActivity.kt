/*
 * Hosts the video trim timeline for a file passed in the "Path", "name" and "Duration" extras. The
 * output goes to a "Video cutter" folder and keeps the source's extension. The path, name and
 * output are kept in companion fields for other code to read. The timeline reports back through
 * the two listener interfaces. A result returns the user to MainActivity's folder screen on the
 * Video Cutter tab, and cancel releases the timeline and finishes. A banner shows only when remote
 * config sets banner to 1, the device is online and no purchase is recorded.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.ads.new_.BannerAds
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.analytics.Analytics
import com.cyrovia.mp3cutter.mp3merger.constants.hideSystemUI
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityTrimVideoBinding
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient
import com.cyrovia.mp3cutter.mp3merger.utils.getOutputDirectory
import com.cyrovia.mp3cutter.mp3merger.utils.videoTrimmer.interfaces.OnK4LVideoListener
import com.cyrovia.mp3cutter.mp3merger.utils.videoTrimmer.interfaces.OnTrimVideoListener
import java.io.File

class TrimVideoActivity : BaseActivity(), OnTrimVideoListener, OnK4LVideoListener {
    private lateinit var binding: ActivityTrimVideoBinding

    companion object {
        @JvmField
        var output: String? = null
        @JvmField
        var path: String? = null
        @JvmField
        var name: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrimVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideSystemUI()

        Log.e("111TAG", "onCreate: videoCutter")
        binding.toolbar.toolbarTv.setText(R.string.video_cut)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)


        Analytics(this).sendEventAnalytics("Screen", "TrimVideoActivity")
        // All three conditions must hold; otherwise the ad container is removed from the layout.
        if (RemoteConfigClient.remoteAdSettings.banner.value == 1
            && this.isNetworkConnected()
            && this.isPurchased().not()
        ) {
            showBanner()
        } else {
            binding.adLayout.root.visibility = View.GONE
        }

        // Both extras must be present, because the !! calls below throw if either is null.
        path = intent.getStringExtra("Path")
        name = intent.getStringExtra("name")
        val outputFile = getOutputDirectory(
            this, this,
            "Video cutter",
            name!!, File(path!!).extension
        )
        output = outputFile.absolutePath
        // A missing "Duration" extra falls back to 10, which becomes the timeline's maximum
        // duration.
        val duration = intent.getIntExtra("Duration", 10)
        if (path != null && path!!.isNotEmpty()) {
            binding.timeLine.setMaxDuration(duration)
            binding.timeLine.setOnTrimVideoListener(this)
            binding.timeLine.setOnK4LVideoListener(this)
            // The raw path string is parsed as a Uri for the timeline's player.
            binding.timeLine.setVideoURI(Uri.parse(path))
            binding.timeLine.setVideoInformationVisibility(true)
        }
        binding.toolbar.imgSort.visibility = View.GONE
        binding.toolbar.imgSearch.visibility = View.GONE

    }

    override fun onTrimStarted() {


    }

    /**
     * Posts to the UI thread so the navigation works even if the timeline calls this from a worker
     * thread.
     */
    override fun getResult(uri: Uri?) {
        runOnUiThread {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("navigateTo", R.id.folderFragment)
            intent.putExtra("selectedTab", "Video Cutter")
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity, clears the activities
            // above it and delivers these extras to it.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }

    override fun cancelAction() {
        // The timeline is destroyed before finishing so it releases its video resources along with
        // the screen.
        binding.timeLine.destroy()
        finish()
    }

    override fun onError(message: String?) {
        runOnUiThread { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    }

    override fun onVideoPrepared() {
        runOnUiThread { }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        // Returns false even after handling home.
        return false
    }

    private fun showBanner() {
        binding.adLayout.root.visibility = View.VISIBLE
        // The shimmer layout acts as a placeholder in the container while the banner loads.
        val ads = BannerAds(this)
        ads.loadBanner(
            resources.getString(R.string.banner_id),
            binding.adLayout.bannerAdView,
            ads.getAdSize(this),
            binding.adLayout.shimmerFrameLayout
        )
    }


}
