/*
 * Shows audio files as checkable rows so the user can pick up to maxcount of them for merging, and
 * reports each pick through OnClickListener. Selection lives in each GalleryFileModel's isSelected
 * flag, and count tracks how many rows were ticked by clicks. The filter searches mergeListFull by
 * title, mixes TypeAd placeholders into the results and rewrites mergeList in place, so
 * selectedList and click positions always refer to the rows currently shown. refreshAd loads a
 * native ad into a caller's frame once and reuses it on later calls.
 */
package com.cyrovia.mp3cutter.mp3merger.adapterClasses

import android.app.Activity
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.constants.populateNativeAdView
import com.cyrovia.mp3cutter.mp3merger.pojo.GalleryFileModel
import com.cyrovia.mp3cutter.mp3merger.pojo.TYPE
import java.util.Locale

/**
 * no_music_found is shown by publishResults whenever a search leaves mergeList empty.
 */
class MergeAudioAdapter(
    var mergeList: ArrayList<GalleryFileModel>,
    var context: Activity,
    var listener: OnClickListener,
    var no_music_found: ImageView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    private var unifiedNativeAd: NativeAd? = null
    /**
     * Raised on each tick and lowered on each untick in the click handler; filtering does not
     * reset it.
     */
    var count = 0
    private var isNativeAdLoaded = false
    /**
     * Snapshot of mergeList taken at construction; it holds the same model objects, so isSelected
     * changes made through mergeList are visible here too and survive a search.
     */
    var mergeListFull: ArrayList<GalleryFileModel> = ArrayList(mergeList)
    /**
     * Upper bound checked before ticking; the toast text is fixed and does not follow this value.
     */
    var maxcount = 8
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        val v: View = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_merge_item,
            parent,
            false
        )
        // Every row, file or ad placeholder, uses this holder since getItemViewType always returns
        // 1.
        return ViewSimple(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only rows of TypeFile get text, check state and a click listener. Every row uses
        // ViewSimple, so other rows are cleared of what a recycled file row left on them.
        if (mergeList[position].type === TYPE.TypeFile) {
            val viewSimple = holder as ViewSimple
            viewSimple.checkBox.isChecked = mergeList[position].isSelected
            viewSimple.textViewFileName.text = mergeList[position].title
            viewSimple.itemView.setOnClickListener {
                // Position is read when the click happens, not captured at bind time, so it stays
                // right after rows move.
                val adapterPosition = holder.getBindingAdapterPosition()

                // Ignore clicks while the holder has no valid position in the list
                if (adapterPosition == RecyclerView.NO_POSITION
                    || adapterPosition >= mergeList.size
                ) {
                    return@setOnClickListener
                }
                val mergeGalleryFile = mergeList[adapterPosition]
                if (mergeGalleryFile.isSelected) {
                    mergeGalleryFile.isSelected = false
                    viewSimple.checkBox.isChecked = false
                    count--
                    listener.onClickListener(adapterPosition)
                } else {
                    // Example: with 8 rows ticked and maxcount 8, a ninth tick only shows the
                    // toast and changes nothing.
                    if (count < maxcount) {
                        mergeGalleryFile.isSelected = true
                        viewSimple.checkBox.isChecked = true
                        count++
                        listener.onClickListener(adapterPosition)
                    } else {
                        Toast.makeText(
                            context,
                            "Max 8 songs allowed",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        } else {
            (holder as ViewSimple).textViewFileName.text = ""
            holder.checkBox.isChecked = false
            holder.itemView.setOnClickListener(null)
        }
    }

    /**
     * Shows and starts the shimmer, then either reuses the cached ad or requests a new one; the
     * loaded ad replaces whatever the frame held.
     */
    fun refreshAd(native_ad_layout: FrameLayout, shimmmerLayout: ShimmerFrameLayout) {
        shimmmerLayout.visibility = View.VISIBLE
        shimmmerLayout.startShimmer()
        if (isNativeAdLoaded) {
            shimmmerLayout.stopShimmer()
            val adView = context.layoutInflater
                .inflate(R.layout.layout_native_ad_medium, null) as NativeAdView
            // The non-null assertion relies on isNativeAdLoaded being set only after
            // unifiedNativeAd is stored in the load callback.
            populateNativeAdView(unifiedNativeAd!!, adView)
            native_ad_layout.removeAllViews()
            native_ad_layout.addView(adView)
        } else {
            val adLoader: AdLoader.Builder = AdLoader.Builder(
                context,
                context.resources.getString(R.string.admob_native_ad_id_audio_merger)
            )
            // Stores the ad and sets the flag so that the next refreshAd takes the cached branch
            // instead of loading again.
            adLoader.forNativeAd { unifiedNativeAd: NativeAd ->
                this.unifiedNativeAd = unifiedNativeAd
                val adView = context.layoutInflater
                    .inflate(R.layout.layout_native_ad_medium, null) as NativeAdView
                populateNativeAdView(unifiedNativeAd, adView)
                native_ad_layout.removeAllViews()
                native_ad_layout.addView(adView)
                isNativeAdLoaded = true
            }
            // A failed load is only logged.
            val adLoader1 = adLoader.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e("Add Failed", loadAdError.message + "-ECode " + loadAdError.code)
                    super.onAdFailedToLoad(loadAdError)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    shimmmerLayout.stopShimmer()
                    shimmmerLayout.visibility = View.GONE
                }
            }).build()
            adLoader1.loadAd(AdRequest.Builder().build())
        }
    }

    override fun getItemCount(): Int {
        return mergeList.size
    }

    /**
     * Rebuilt on every read from the rows currently shown, in display order; selected files hidden
     * by a search are not included.
     */
    val selectedList: ArrayList<GalleryFileModel> get() {
        val selectedGalleryFileList = ArrayList<GalleryFileModel>()
        for (i in mergeList.indices) {
            if (mergeList[i].isSelected) selectedGalleryFileList.add(mergeList[i])
        }
        return selectedGalleryFileList
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun getFilter(): Filter {
        return filterData
    }

    /**
     * Example: a query matching 5 files gets one placeholder at index 2 (size 6), then a second at
     * index 5, giving 7 rows; an empty query restores mergeListFull with no placeholders.
     */
    private val filterData: Filter = object : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val filterList = ArrayList<GalleryFileModel>()
            if (charSequence.isNotEmpty()) {
                // Lowercases with the device locale and trims characters up to and including space
                // from both ends before matching.
                val filterPattern = charSequence.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                for (item in mergeListFull) {
                    if (item.title.lowercase(Locale.getDefault()).contains(filterPattern)) {
                        filterList.add(item)
                    }
                }

                // Insert ad placeholders into the filtered list
                val adItem =
                    GalleryFileModel("", Uri.parse(""), "", "", 0, "", "", 0)
                // The same adItem instance is inserted at both positions.
                adItem.type = TYPE.TypeAd
                // Needs at least 3 matches; with 3 the list grows to 4, which is too short for the
                // second insert.
                if (filterList.size > 2) {
                    filterList.add(2, adItem)
                }
                if (filterList.size > 5) {
                    filterList.add(5, adItem)
                }
            } else {
                filterList.addAll(mergeListFull)
            }
            val filterResults = FilterResults()
            filterResults.values = filterList
            return filterResults
        }

        // Replaces mergeList's contents rather than the reference, so the list passed in by the
        // caller also changes.
        override fun publishResults(charSequence: CharSequence, results: FilterResults) {
            try {
                mergeList.clear()
                // The unchecked cast holds because performFiltering always puts an ArrayList of
                // GalleryFileModel in values.
                mergeList.addAll((results.values as Collection<GalleryFileModel>))
                notifyDataSetChanged()
                if (mergeList.size == 0) {
                    no_music_found.visibility = View.VISIBLE
                } else {
                    no_music_found.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Receives the adapter position of a row after its selection has changed; it is not called
     * when the limit blocks a tick.
     */
    interface OnClickListener {
        fun onClickListener(position: Int)
    }

    private class ViewAd(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val adFrame: FrameLayout = itemView.findViewById(R.id.adFrame)
        private val shimmerFrameLayout: ShimmerFrameLayout = itemView.findViewById(R.id.shimmerContainerBig)
        private val constraintLayout: ConstraintLayout = itemView.findViewById(R.id.nativeAdd)
        private val cardViewad: CardView = itemView.findViewById(R.id.cardViewad)
    }

    /**
     * Holds the name and check box views that onBindViewHolder fills or clears.
     */
    private class ViewSimple(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewFileName: TextView = itemView.findViewById(R.id.textViewFileNameMergeItem)
        val checkBox: CheckBox = itemView.findViewById(R.id.checkBoxMergeItem)
    }
}
