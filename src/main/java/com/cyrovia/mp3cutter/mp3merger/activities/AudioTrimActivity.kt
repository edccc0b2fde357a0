/*
 * Lists the device's audio files for one of four editing modes picked by the intent's "type"
 * extra, and lets the user search and sort them. onCreate wires the search toggle, the text filter
 * and the sort popup, sets the title from the type, then calls setAdapter. setAdapter loads the
 * audio through getAllAudiosPath, sorts it by title and gives trimModelList to a TrimSongAdapter
 * along with three booleans chosen by the type. The sort methods reorder that same list in place
 * and then notify the adapter. A MediaPlayer is created in onStart and released in onStop.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.media.MediaPlayer
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.adapterClasses.TrimSongAdapter
import com.cyrovia.mp3cutter.mp3merger.ads.new_.NativeAdsManager
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.analytics.Analytics
import com.cyrovia.mp3cutter.mp3merger.constants.getAllAudiosPath
import com.cyrovia.mp3cutter.mp3merger.constants.hideSystemUI
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityAudioTrimBinding
import com.cyrovia.mp3cutter.mp3merger.pojo.GalleryFileModel
import com.cyrovia.mp3cutter.mp3merger.pojo.SortStatus
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient

class AudioTrimActivity : BaseActivity() {
    private var binding: ActivityAudioTrimBinding? = null
    private var mediaPlayer: MediaPlayer? = null
    private var trimSongAdapter: TrimSongAdapter? = null
    /**
     * Holds the loaded audio. It is handed to the adapter as is, and sortBySize and sortByDate
     * reorder it in place rather than building a new list.
     */
    private var trimModelList = ArrayList<GalleryFileModel>()
    private var isSearchVisible: Boolean = false
    /**
     * Records the last sort picked in the popup. It starts at NONE until the user picks one.
     */
    private var status: SortStatus = SortStatus.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAudioTrimBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        this.hideSystemUI()

        // Each tap flips the search bar between shown and hidden, and isSearchVisible tracks which
        // state it is in.
        binding!!.toolbar.imgSearch.setOnClickListener {
            if (isSearchVisible) {
                binding!!.searchBar.root.visibility = View.GONE
                isSearchVisible = false
            } else {
                binding!!.searchBar.root.visibility = View.VISIBLE
                isSearchVisible = true
            }
        }
        binding!!.searchBar.edtSearchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Filters after every edit. trimSongAdapter is only built when audio was found, so
            // with no audio the null assertion throws here and the catch swallows it.
            override fun afterTextChanged(s: Editable) {
                try {
                    trimSongAdapter!!.filter.filter(s)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })


        // The activity must be started with extras. A missing or unrecognised "type" falls through
        // to the audio cutter title.
        if (intent.extras!!.getString("type", "") == "converter") {
            binding!!.toolbar.toolbarTv.text = getString(R.string.converter)
        } else if (intent.extras!!.getString("type", "") == "speed") {
            binding!!.toolbar.toolbarTv.text = getString(R.string.speed)
        } else if (intent.extras!!.getString("type", "") == "voice_changer") {
            binding!!.toolbar.toolbarTv.text = getString(R.string.voice_changer)
        } else {
            binding!!.toolbar.toolbarTv.setText(R.string.audio_cutter)
        }
        setSupportActionBar(binding!!.toolbar.toolbar)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        Analytics(this).sendEventAnalytics("Screen", "AudioTrimActivity")

        setAdapter()
        binding!!.toolbar.imgSort.setOnClickListener {
            showMenu(binding!!.toolbar.imgSort)
        }
        this.hideSystemUI()
    }
    private fun showMenu(ivMenu: ImageView) {
        val contextThemeWrapper = ContextThemeWrapper(this, R.style.popupMenuStyle)
        val menu = PopupMenu(contextThemeWrapper, ivMenu)
        menu.inflate(R.menu.overflow_menu)
        // Both sort items first record the chosen status and then reorder the list.
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.size_menu -> {
                    status = SortStatus.BySize
                    sortBySize()
                }
                R.id.date_menu -> {
                    status = SortStatus.ByDate
                    sortByDate()
                }
            }
            // Reports every click as handled, including items that match no branch.
            true
        }
        // Set the forceShowIcon property
        menu.setForceShowIcon(true)
        menu.show()

    }
    fun sortBySize() {
        // Compares d2 to d1 so the largest comes first. For example, sizes 3 and 5 give 5 then 3.
        trimModelList.sortWith { d1, d2 -> d2.sizeLength.compareTo(d1.sizeLength) }
        trimSongAdapter?.notifyDataSetChanged()
    }

    fun sortByDate() {
        // Uses the same reversed comparison, so the entry with the largest time value comes first.
        trimModelList.sortWith { d1, d2 -> d2.time.compareTo(d1.time) }
        trimSongAdapter?.notifyDataSetChanged()
    }
    private fun setAdapter() {
        if (trimModelList != null) {
            try {
                val mp3Files: ArrayList<GalleryFileModel> =
                    getAllAudiosPath(this@AudioTrimActivity)
                // With no audio, no adapter is attached and the native ad layout is left as the
                // layout file sets it.
                if (!mp3Files.isEmpty()) {

                    Log.e("chk222", "setAdapter: empty")

                    // The native ad is shown only when the remote setting equals 1, the device is
                    // online and no purchase is recorded. Otherwise its layout is hidden.
                    if (RemoteConfigClient.getRemoteAdSettings().audioCutterNative.value == 1 && isNetworkConnected(this) && !isPurchased()) {
                        showNative()
                    } else {
                        binding!!.adLayoutNative.root.visibility = View.GONE
                    }
                    // setAdapter runs only once, from onCreate, so the list is empty before this
                    // append.
                    trimModelList.addAll(mp3Files)
                    // Sorts by title. A null title makes the assertion throw, and the catch below
                    // then leaves the list filled but with no adapter set.
                    trimModelList.sortWith(Comparator { t, t2->t.title!!.compareTo(t2.title!!)})
                    // Passes exactly one true flag, in first, second or third position, for
                    // converter, speed or voice_changer. All three are false for the default
                    // cutter mode.
                    if (intent.extras!!.getString("type", "") == "converter") {
                        trimSongAdapter = TrimSongAdapter(
                            trimModelList,
                            this@AudioTrimActivity,
                            binding!!.noMusicFound,
                            true,
                            false,
                            false
                        )
                    } else if (intent.extras!!.getString("type", "") == "speed") {
                        trimSongAdapter = TrimSongAdapter(
                            trimModelList,
                            this@AudioTrimActivity,
                            binding!!.noMusicFound,
                            false,
                            true,
                            false
                        )
                    } else if (intent.extras!!.getString("type", "") == "voice_changer") {
                        trimSongAdapter = TrimSongAdapter(
                            trimModelList,
                            this@AudioTrimActivity,
                            binding!!.noMusicFound,
                            false,
                            false,
                            true
                        )
                    } else {
                        trimSongAdapter = TrimSongAdapter(
                            trimModelList,
                            this@AudioTrimActivity,
                            binding!!.noMusicFound,
                            false,
                            false,
                            false
                        )
                    }
                    // The layout manager is set together with the adapter, so both are attached
                    // only when audio exists.
                    binding!!.listViewTrimSong.layoutManager =
                        LinearLayoutManager(applicationContext)
                    binding!!.listViewTrimSong.adapter = trimSongAdapter
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Creates a fresh player on every start, matching the release in onStop, so a player
        // exists only while the screen is visible.
        mediaPlayer = MediaPlayer()
    }

    override fun onStop() {
        super.onStop()
        // Stops, resets and releases the player in that order. After release it cannot be reused,
        // which is why onStart creates a new one.
        mediaPlayer!!.stop()
        mediaPlayer!!.reset()
        mediaPlayer!!.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar back arrow closes the screen.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Returns false for every item, including home after finish is called.
        return false
    }


    /**
     * Makes the ad container visible first, then loads the ad into its shimmer placeholder and
     * frame. The onAdLoaded callback does nothing.
     */
    private fun showNative() {
        binding?.adLayoutNative?.root?.visibility = View.VISIBLE

        binding?.let {
            NativeAdsManager.loadAndShowNativeAd(
                activity = this@AudioTrimActivity,
                shimmerContainer = it.adLayoutNative.shimmerContainerSmall,
                adUnitId = resources.getString(R.string.admob_native_ad_id_audio_cutter),
                layoutResId = R.layout.native_small,
                nativeAdFrame = it.adLayoutNative.nativeAdFrame,
                onAdLoaded = {
                }
            )
        }
    }

}
