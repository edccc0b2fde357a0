/*
 * Lets the user pick up to eight device videos from a three-column grid and passes their paths on
 * to either the merger or the converter screen. onCreate sets up the native ad, progress dialog,
 * search filter, toolbar and sort menu, and loads videos right away only if media permission is
 * already held. Otherwise, onRequestPermissionsResult loads them once no requested permission
 * comes back denied. videoList fills videoArrayList, adding ad placeholders when online, and
 * getVideos wraps that list in the adapter and tracks the selection. The sort methods reorder
 * videoArrayList in place and then notify the adapter that was built from it.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.realpacific.clickshrinkeffect.applyClickShrink
import com.techiness.progressdialoglibrary.ProgressDialog
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.adapterClasses.VideoAdapterMultiSelect
import com.cyrovia.mp3cutter.mp3merger.ads.new_.InterstitialMain
import com.cyrovia.mp3cutter.mp3merger.ads.new_.NativeAdsManager
import com.cyrovia.mp3cutter.mp3merger.ads.new_.displayLowVideoInterstitialAd
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.analytics.Analytics
import com.cyrovia.mp3cutter.mp3merger.constants.getAllVideosPath
import com.cyrovia.mp3cutter.mp3merger.constants.hideSystemUI
import com.cyrovia.mp3cutter.mp3merger.constants.insertAdsNew
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityMultiVideoSelectorBinding
import com.cyrovia.mp3cutter.mp3merger.pojo.GalleryFileModel
import com.cyrovia.mp3cutter.mp3merger.pojo.SortStatus
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient

class MultiVideoSelectorActivity : AppCompatActivity() {

    /**
     * Holds the device videos and, when online, ad placeholder items too. The click listener in
     * getVideos looks up the tapped item here by adapter position.
     */
    var videoArrayList = ArrayList<GalleryFileModel>()
    var filePath = ""
    private var status: SortStatus = SortStatus.NONE
    /**
     * Mirrors whether the search bar is shown; the search icon flips both this flag and the bar's
     * visibility together.
     */
    private var isSearchVisible = false


    private lateinit var progressDialog: ProgressDialog
    private lateinit var binding: ActivityMultiVideoSelectorBinding
    var duration = 0
    private var adapter: VideoAdapterMultiSelect? = null
    private val menuWrapper by lazy {
        ContextThemeWrapper(this, R.style.popupMenuStyle)
    }

    companion object {
        const val PERMISSION_READ = 0
    }

    /**
     * On Android 13 and later, video and audio access are separate permissions. checkPermission
     * needs every entry granted, so both must be allowed before any list loads.
     */
    private val mediaPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO,
        )
    } else {
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMultiVideoSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideSystemUI(this)
        // The native ad appears only when the remote flag equals 1, a network is available and the
        // user has not purchased. In every other case its container is removed from the layout.
        if (RemoteConfigClient.remoteAdSettings.nativeVideoConverter.value == 1 && isNetworkConnected(this) && !isPurchased(
                this
            )
        ) {
            showNative()
        } else {
            binding.adLayoutNative.root.visibility = View.GONE
        }


        progressDialog = ProgressDialog(this)
        progressDialog.setTheme(1)
        progressDialog.setMode(3)
        progressDialog.setMessage("Loading Video...")

        // When a permission is missing, checkPermission starts the system request and returns
        // false, so the list is loaded later from onRequestPermissionsResult instead.
        if (checkPermission()) {
            videoList()
        }

        binding.searchBar.edtSearchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Each edit re-runs the adapter's filter with the full current text. Before the
            // adapter exists this does nothing, and any exception is only printed.
            override fun afterTextChanged(s: Editable) {
                try {
                    adapter?.filter?.filter(s)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        binding.toolbar.toolbarTv.setText(R.string.select_video)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        Analytics(this)

        // If the permission request is still pending, the list is empty here, so the empty-state
        // view shows. The same view is later handed to the adapter in getVideos.
        if (videoArrayList.size <= 0) {
            binding.noMusicFound.visibility = View.VISIBLE
        } else {
            binding.noMusicFound.visibility = View.GONE
        }

        binding.toolbar.imgSort.setOnClickListener {
            showMenu(binding.toolbar.imgSort)
        }

        binding.searchBar.root.visibility = View.GONE
        binding.toolbar.imgSearch.setOnClickListener {
            if (isSearchVisible) {
                binding.searchBar.root.visibility = View.GONE
                isSearchVisible = false
            } else {
                binding.searchBar.root.visibility = View.VISIBLE
                isSearchVisible = true
            }
        }

    }


    override fun onResume() {
        super.onResume()
        InterstitialMain.getInstance().showAdAfterOnResume(this)
    }

    fun videoList() {

        // Items whose view type is 0 take the whole row (3 of 3 spans), and all others take one
        // column. A row therefore holds either one full-width item or three videos.
        val gridLayoutManager = GridLayoutManager(this, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter!!.getItemViewType(position) == 0) {
                    3 // Full width (span size of 3)
                } else {
                    1 // One column (span size of 1)
                }
            }
        }
        binding.recyclerView.layoutManager = gridLayoutManager
        videoArrayList.addAll(getAllVideosPath(this))
        // insertAdsNew returns a new list that replaces videoArrayList, so the adapter created in
        // getVideos receives the version that includes the ad template item flagged with isAd.
        if (isNetworkConnected(this)) {
            videoArrayList = insertAdsNew(
                videoArrayList,
                false, GalleryFileModel().apply {
                    isAd = true
                }
            )
        }
        getVideos()
    }

    fun getVideos() {
        adapter = VideoAdapterMultiSelect(this, videoArrayList, binding.noMusicFound)
        binding.recyclerView.adapter = adapter
        // Track selected videos
        val selectedVideos = mutableListOf<GalleryFileModel>()

        adapter!!.setOnItemClickListener1(object : VideoAdapterMultiSelect.OnItemClickListener {
            override fun onItemClick(pos: Int, v: View, isAdd: Boolean) {
                val videoModel = videoArrayList[pos]
                if (isAdd) {
                    // Add to the selected list if not already present
                    if (!selectedVideos.contains(videoModel)) {
                        if (selectedVideos.size < 8) {
                            selectedVideos.add(videoModel)
                        } else {
                            Toast.makeText(this@MultiVideoSelectorActivity, "Max Videos Selected", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    // Remove from the selected list
                    selectedVideos.remove(videoModel)
                }
            }
        })

        binding.nextBtn.applyClickShrink()
        binding.nextBtn.setOnClickListener {
            if (selectedVideos.isNotEmpty()) {
                // The isMerger extra from the launching intent chooses the destination. Merging
                // needs at least two videos, while conversion accepts one or more.
                if (intent.getBooleanExtra(
                        "isMerger",
                        false
                    )
                ) {    // Proceed to the next activity, passing the list of selected videos
                    if (selectedVideos.size > 1) {
                        // This local intent shadows the activity's own intent inside this branch.
                        val intent = Intent(this, VideoMergerActivity::class.java)
                        val selectedVideoPaths = selectedVideos.map { it.path }
                        intent.putStringArrayListExtra(
                            "SELECTED_VIDEO_PATHS",
                            ArrayList(selectedVideoPaths)
                        )
                        // Navigation happens inside the ad callback, so the next screen opens only
                        // after the interstitial flow hands control back.
                        displayLowVideoInterstitialAd(this) {
                            startActivity(intent)
                        }
                    } else {
                        Toast.makeText(this, "At least 2 files are required", Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    // Proceed to the next activity, passing the list of selected videos
                    val selectedVideoPaths = selectedVideos.map { it.path }
                    displayLowVideoInterstitialAd(this) {
                        val intent = Intent(this, VideoConverterActivity::class.java)
                        // The converter screen is told to show its add-files option when it is
                        // reached from here.
                        intent.putExtra("isShowAddFiles", true)
                        intent.putStringArrayListExtra(
                            "SELECTED_VIDEO_PATHS",
                            ArrayList(selectedVideoPaths)
                        )
                        startActivity(intent)
                    }
                }
            } else {
                // Show a Toast telling the user to select at least one video
                Toast.makeText(this, "Please select at least one video to proceed.", Toast.LENGTH_SHORT).show()
            }
        }

    }


    fun checkPermission(): Boolean {
        // True when at least one permission in mediaPermission is not granted; in that case the
        // whole array is requested again, not just the missing one.
        val isPermissionNotGranted = mediaPermission.any { permission ->
            ContextCompat.checkSelfPermission(
                this, permission
            ) != PackageManager.PERMISSION_GRANTED
        }
        if (!isPermissionNotGranted) {
            return true
        } else {
            ActivityCompat.requestPermissions(
                this, mediaPermission, PERMISSION_READ
            )
            return false
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_READ -> {
                // A single denied result shows a toast and stops without loading. If grantResults
                // is empty, the loop is skipped and the list still loads.
                for (result in grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(
                            applicationContext, "Please allow storage permission", Toast.LENGTH_LONG
                        ).show()
                        return
                    }

                }
                videoList()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        // Returns false even after handling home, so the framework still runs its default handling
        // for every item.
        return false
    }

    private fun showMenu(ivMenu: ImageView) {
        // The popup uses menuWrapper so that it picks up popupMenuStyle instead of the activity
        // theme.
        val menu = PopupMenu(menuWrapper, ivMenu)
        menu.inflate(R.menu.overflow_menu)
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.size_menu -> {
                    sortBySize()
                }

                R.id.date_menu -> {
                    sortByDate()
                }
            }
            // Returning true marks every click as consumed, including items that match neither
            // case.
            true
        }
        menu.show()
    }

    fun sortBySize() {
        // Sorts largest first by sizeLength, then redraws the grid from the reordered list. Ad
        // placeholders are reordered along with the videos.
        status = SortStatus.BySize
        videoArrayList.sortByDescending {
            it.sizeLength
        }
        adapter?.notifyDataSetChanged()
        // Logs each item's size to the error log after sorting.
        videoArrayList.forEach {
            Log.e("model", "${it.size}")
        }


    }


    fun sortByDate() {
        // Orders by time with the highest value first, then redraws the grid.
        status = SortStatus.ByDate
        videoArrayList.sortByDescending {
            it.time
        }
        adapter?.notifyDataSetChanged()
    }


    /**
     * Shows the ad container first, so the shimmer is visible while the ad loads into
     * nativeAdFrame with the small native layout. The completion callback is empty.
     */
    private fun showNative() {
        binding.adLayoutNative.root.visibility = View.VISIBLE
        NativeAdsManager.loadAndShowNativeAd(
            this,
            binding.adLayoutNative.shimmerContainerSmall,
            resources.getString(R.string.admob_native_ad_id_video_to_audio),
            R.layout.native_small,
            binding.adLayoutNative.nativeAdFrame
        ) {
        }
    }

}
