/*
 * Lists the device's audio files so the user can pick between two and eight of them to merge, then
 * passes the picks to ReorderSongsActivity through the static selectedFileList after an
 * interstitial ad. onCreate loads the audios with getAllAudiosPath, sorts them by title, and
 * builds a MergeAudioAdapter over mergeList. The search text, the sort popup and the selection
 * callback all work through that adapter. A native ad is shown only when remote config enables it,
 * the network is connected and no purchase is active.
 */
package com.cyrovia.mp3cutter.mp3merger.activities

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import com.realpacific.clickshrinkeffect.ClickShrinkUtils
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.adapterClasses.MergeAudioAdapter
import com.cyrovia.mp3cutter.mp3merger.ads.new_.InterstitialMain
import com.cyrovia.mp3cutter.mp3merger.ads.new_.NativeAdsManager
import com.cyrovia.mp3cutter.mp3merger.ads.new_.displayLowAudioInterstitialAd
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.analytics.Analytics
import com.cyrovia.mp3cutter.mp3merger.constants.getAllAudiosPath
import com.cyrovia.mp3cutter.mp3merger.constants.hideSystemUI
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityAudioMergerBinding
import com.cyrovia.mp3cutter.mp3merger.pojo.GalleryFileModel
import com.cyrovia.mp3cutter.mp3merger.pojo.SortStatus
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient

class AudioMergerActivity : BaseActivity(), MergeAudioAdapter.OnClickListener {

    companion object{
        /**
         * JvmField exposes this as a plain static field, so other screens can read the selection
         * without an instance; it is cleared and refilled on each valid Next press, so it holds
         * only the latest selection.
         */
        @JvmField
        var selectedFileList: ArrayList<GalleryFileModel> = ArrayList<GalleryFileModel>()
    }
    /**
     * Filled once in onCreate and later sorted in place by the sort popup, with
     * notifyDataSetChanged called after each sort so the list redraws.
     */
    var mergeList: ArrayList<GalleryFileModel>? = ArrayList<GalleryFileModel>()
    private var mediaPlayer: MediaPlayer? = null
    private var mergeAudioAdapter: MergeAudioAdapter? = null
    var count = 0


    /**
     * Starts false to match the search bar being hidden just below; the toolbar search icon flips
     * it together with the bar's visibility.
     */
    private var isSearchBarShown = false

    private var binding: ActivityAudioMergerBinding? = null
    private var status = SortStatus.NONE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAudioMergerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        hideSystemUI(this)


        binding!!.searchBar.root.visibility =View.GONE


        binding!!.toolbar.imgSearch.setOnClickListener {
            if (isSearchBarShown) {
                binding!!.searchBar.root.visibility = View.GONE
                isSearchBarShown = false
            } else {
                binding!!.searchBar.root.visibility = View.VISIBLE
                isSearchBarShown = true
            }
        }

        binding!!.searchBar.edtSearchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {

                // Every edit re-runs the adapter's filter on the whole current text. The adapter
                // is assigned later in onCreate, but before the user can type, so the non-null
                // assertion holds.
                mergeAudioAdapter!!.filter.filter(s)

            }
        })



        Analytics(this).sendEventAnalytics("Screen", "AudioMergerActivity")

        ClickShrinkUtils.applyClickShrink(binding!!.nextBtn)

        binding!!.nextBtn.setOnClickListener {

            // The allowed range is 2 to 8 inclusive: with 1 selected the "at least 2" toast shows,
            // with 9 the "Max 8" toast shows, and with 5 the screen moves on.
            if (mergeAudioAdapter!!.selectedList.size >= 2) {
                if((mergeAudioAdapter!!.selectedList.size > 8)){
                    Toast.makeText(this,"Max 8 songs allowed",Toast.LENGTH_SHORT).show()
                }else {
                    // Clearing before addAll keeps picks from an earlier visit from piling up when
                    // the user comes back and presses Next again.
                    AudioMergerActivity.selectedFileList.clear()
                    mergeAudioAdapter!!.notifyDataSetChanged()
                    AudioMergerActivity.selectedFileList.addAll(mergeAudioAdapter!!.selectedList)
                    // The activity is started inside the ad callback, so navigation waits until
                    // the ad flow hands control back.
                    displayLowAudioInterstitialAd(this@AudioMergerActivity) {
                        val intent = Intent(this, ReorderSongsActivity::class.java)
                        Log.e("TAGAdd", "onCreate: IF before startACtivity ")
                        startActivity(intent)
                    }
                }
            }else{
                Toast.makeText(this,resources.getString(R.string.atleast_2_songs),Toast.LENGTH_SHORT).show()
            }
        }
        binding!!.toolbar.toolbarTv.setText(R.string.select_music_files)

        setSupportActionBar(binding!!.toolbar.toolbar)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        if (mergeList != null) {
            // If loading throws, the stack trace is printed and mergeList is left empty or partly
            // filled, and an empty list leads to the no-music state below.
            try {
                mergeList!!.clear()
                val allAudios: ArrayList<GalleryFileModel> = getAllAudiosPath(this)

                if (allAudios.isNotEmpty()){

                    // This check runs only when at least one audio exists, so with no audios the
                    // ad layout keeps whatever visibility the layout file gives it.
                    if (RemoteConfigClient.remoteAdSettings.audioMergerNative
                            .value == 1 &&
                        isNetworkConnected(
                            this
                        ) && !isPurchased()
                    ) {
                        showNative()
                    }  else {
                        binding?.adLayoutNative?.root?.visibility = View.GONE
                    }

                    this.mergeList!!.addAll(allAudios)
                    // Title ascending is the starting order; the sort menu can later replace it
                    // with size or date order.
                    this.mergeList!!.sortWith(Comparator.comparing(GalleryFileModel::title))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }




        mergeAudioAdapter =
            MergeAudioAdapter(mergeList!!, this, this, binding!!.noMusicFound)
        binding!!.listViewMergeAudio.setLayoutManager(
            LinearLayoutManager(
                applicationContext
            )
        )
        binding!!.listViewMergeAudio.setAdapter(mergeAudioAdapter)
        // Released in onDestroy.
        mediaPlayer = MediaPlayer()
        if (binding != null) {
            // With no items, the list, the selected label and the Next button are hidden and the
            // no-music view is shown instead; otherwise the reverse.
            if (mergeAudioAdapter!!.getItemCount() == 0) {
                binding!!.noMusicFound.setVisibility(View.VISIBLE)
                binding!!.selected.setVisibility(View.GONE)
                binding!!.nextBtn.setVisibility(View.GONE)
                binding!!.listViewMergeAudio.setVisibility(View.GONE)
            } else {
                binding!!.noMusicFound.setVisibility(View.GONE)
                binding!!.selected.setVisibility(View.VISIBLE)
                binding!!.nextBtn.setVisibility(View.VISIBLE)
                binding!!.listViewMergeAudio.setVisibility(View.VISIBLE)
            }
            binding!!.toolbar.imgSort.setOnClickListener { v: View? ->
                showMenu(
                    binding!!.toolbar.imgSort
                )
            }
        }
    }



    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, including coming back from ReorderSongsActivity.
        InterstitialMain.getInstance().showAdAfterOnResume(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
    }


    private fun showMenu(ivMenu: ImageView) {
        val contextThemeWrapper: Context = ContextThemeWrapper(this, R.style.popupMenuStyle)
        val menu = PopupMenu(contextThemeWrapper, ivMenu)
        menu.inflate(R.menu.overflow_menu)
        // Both branches record the chosen order in status, sort mergeList in place and refresh the
        // adapter.
        menu.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.size_menu) {
                status = SortStatus.BySize
                // Compares t2 to t1, which gives largest first: sizes 3, 7, 5 become 7, 5, 3.
                mergeList!!.sortWith { t1: GalleryFileModel, t2: GalleryFileModel ->
                    t2.sizeLength.compareTo(
                        t1.sizeLength
                    )
                }
                mergeAudioAdapter!!.notifyDataSetChanged()
            } else if (item.itemId == R.id.date_menu) {
                status = SortStatus.ByDate
                // Same reversed comparison on time, so the newest file comes first.
                mergeList!!.sortWith { t1: GalleryFileModel, t2: GalleryFileModel ->
                    t2.time.compareTo(
                        t1.time
                    )
                }
                mergeAudioAdapter!!.notifyDataSetChanged()
            }
            // Returns true for every item, including ids matched by neither branch, so each click
            // counts as handled.
            true
        }
        menu.setForceShowIcon(true)
        menu.show()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Returns false even after finishing on the home button, leaving the event unconsumed.
        return false
    }

    override fun onClickListener(position: Int) {
        // Called by the adapter whenever a row is tapped, and rebuilds the label from the current
        // selection count, e.g. "3 Files Selected".
        binding!!.selected.text = mergeAudioAdapter!!.selectedList.size.toString() + " Files Selected"
    }


    private fun showNative() {


        if (binding != null) {
            // The ad container is made visible before the load starts, so the shimmer placeholder
            // passed below shows while the ad loads.
            binding?.adLayoutNative?.root?.visibility = View.VISIBLE

        }


        if (binding != null) {
            // The ad id and small native layout come from resources, and nativeAdFrame is the
            // frame the ad goes into; the completion callback is empty.
            NativeAdsManager.loadAndShowNativeAd(
                this,
                binding!!.adLayoutNative.shimmerContainerSmall,
                resources.getString(R.string.admob_native_ad_id_audio_merger),
                R.layout.native_small,
                binding!!.adLayoutNative.nativeAdFrame
            ) {

            }

        }
    }

}
