/*
 * Shows GalleryFileModel entries in a RecyclerView as ad placeholder rows or video rows, like
 * VideoAdapter, but a click on a video row toggles it in or out of a selection capped at 8. The
 * mark is stored in each entry's isSelected and shown through the row's selector image, and
 * binding reapplies it so recycled rows match their entry. An adapter-wide counter tracks how many
 * rows clicks have marked, and each click reports its position and a true or false flag to the
 * listener set with setOnItemClickListener1.
 */
package com.cyrovia.mp3cutter.mp3merger.adapterClasses

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.pojo.GalleryFileModel

import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

class VideoAdapterMultiSelect(private val context: Activity, private var videoArrayList: ArrayList<GalleryFileModel> , private val no_music_found : ImageView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable{
    /**
     * Snapshot taken once; the filter rebuilds videoArrayList from these same model objects, so
     * isSelected flags set before a search are still there after it.
     */
    private val videoArrayListFull: ArrayList<GalleryFileModel> = ArrayList(videoArrayList)
    private var isNativeAdLoaded: Boolean = false
    private var unifiedNativeAd: NativeAd? = null
    private var onItemClickListener:OnItemClickListener? =null
    /**
     * Shared by all holders because viewHolder is an inner class. The selected state itself lives
     * in GalleryFileModel.isSelected, and binding shows it through the row's selector.
     */
    private var selectedFilesCount = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):RecyclerView.ViewHolder {
        val v: View = if (viewType == 0) {
            LayoutInflater.from(parent.context).inflate(R.layout.new_ad_design, parent, false)

        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.video_list, parent, false)
        }
        return if (viewType == 0) {
            ViewAdd(v)
        } else {
            viewHolder(v)
        }


    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (holder.itemViewType) {
            0 -> {

                (holder as ViewAdd).shimmerFrameLayout.visibility= View.GONE


            }
            1 -> {


                holder as viewHolder
                holder.txtFileName.text = videoArrayList[i].title
                Glide.with(context).load(videoArrayList[i].uri.toString()).into(holder.image)
                holder.txtFileDuration.text = videoArrayList[i].size
                // Rebinding reads isSelected rather than the old view state, so a recycled row
                // shows its own entry's mark and not the previous one's.
                holder.itemView.findViewById<ImageView>(R.id.selector).visibility = if (videoArrayList[i].isSelected) View.VISIBLE else View.GONE

                Log.d("Path::",videoArrayList[i].uri.toString())



            }

        }
    }
    inner class viewHolder  (itemView: View) : RecyclerView.ViewHolder(itemView){
        var image: ImageView = itemView.findViewById(R.id.thumnail)
        var txtFileName: TextView = itemView.findViewById(R.id.txtFileName)
        var txtFileDuration: TextView = itemView.findViewById(R.id.time_duration)

        init {

            // The click decides by the selector's visibility, which binding sets from the entry's
            // isSelected, and then updates view, model flag and counter together.
            itemView.setOnClickListener{v: View ->
                if(itemView.findViewById<ImageView>(R.id.selector).visibility == View.GONE){
                    // With 8 rows already marked, the click leaves the row unmarked and the count
                    // unchanged; e.g. a ninth click on an unmarked row changes nothing but still
                    // reaches the listener below.
                    if (selectedFilesCount < 8) {
                        // Mark the item as selected and increment the counter
                        itemView.findViewById<ImageView>(R.id.selector).visibility = View.VISIBLE
                        videoArrayList[adapterPosition].isSelected = true
                        selectedFilesCount++
                    }
                    // Called with true for every click on an unmarked row, including one the cap
                    // left unmarked, so a listener that needs the real outcome can read isSelected
                    // at pos.
                    onItemClickListener?.onItemClick(adapterPosition,v,true)
                }else{
                    itemView.findViewById<ImageView>(R.id.selector).visibility = View.GONE
                    videoArrayList[adapterPosition].isSelected = false
                    selectedFilesCount--
                    onItemClickListener?.onItemClick(adapterPosition,v, false)
                }

                }



        }
    }
    private class ViewAdd(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val shimmerFrameLayout: ShimmerFrameLayout =itemView.findViewById(R.id.shimmerContainerBig)
    }

    override fun getItemViewType(position: Int): Int {

        return if (videoArrayList[position].isAd) {
            0
        } else {
            1
        }
    }

    override fun getItemCount(): Int {
        return videoArrayList.size
    }


    @Throws(IOException::class)
    fun getFormattedVideoDuration(context: Context, videoUri: Uri): String {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, videoUri)
            // No duration key gives 0 ms and so 00:00:00, the same string the catch returns when
            // reading fails.
            val durationMillis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            val hours = TimeUnit.MILLISECONDS.toHours(durationMillis)
            // Hours are not wrapped, so 90000000 ms reads as 25 h, 0 min and 0 s, giving
            // "25:00:00".
            val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis) % TimeUnit.HOURS.toMinutes(1)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis) % TimeUnit.MINUTES.toSeconds(1)
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } catch (e: Exception) {
            e.printStackTrace()
            "00:00:00" // Handle any exceptions and provide a default value
        } finally {
            retriever.release() // Always release the retriever
        }
    }


    /**
     * Only the first cursor row's SIZE is used, divided by 1048576; 2621440 bytes gives 2.5, and a
     * null cursor or no row gives 0.0.
     */
    fun getFileSizeInMBFromUri(context: Context, fileUri: Uri): Double {
        val contentResolver: ContentResolver = context.contentResolver
        var fileSize: Long = 0

        // Get the file size from the content resolver
        val cursor = contentResolver.query(fileUri, arrayOf(MediaStore.Video.Media.SIZE), null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val columnIndex = it.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                fileSize = it.getLong(columnIndex)
            }
        }

        // Convert bytes to megabytes (MB)
        return fileSize.toDouble() / (1024 * 1024)

    }
    override fun getFilter(): Filter {
        return filterData
    }

    /**
     * Matching runs off the main thread over videoArrayListFull only; publishResults then replaces
     * videoArrayList's contents on the main thread and calls notifyDataSetChanged, which rebinds
     * every row from its isSelected.
     */
    private val filterData: Filter = object : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val list = ArrayList<GalleryFileModel>()

            // An empty query restores every entry, ads included; a query of spaces is not empty
            // here, trims to an empty pattern, and matches every title in the loop below.
            if (charSequence.isEmpty()) {
                // If no filter, restore the original list (videos and ads)
                list.addAll(videoArrayListFull)
            } else {
                // Filter videos based on title
                val filterPattern = charSequence.toString().lowercase(Locale.getDefault()).trim()

                for (item in videoArrayListFull) {
                    if (item.title.lowercase(Locale.getDefault()).contains(filterPattern)) {
                        list.add(item)
                    }
                }
            }

            val filteredResults = FilterResults()
            filteredResults.values = list
            return filteredResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Update videoArrayList with the filtered results
            videoArrayList.clear()
            // Cleared and refilled in place, so the list the caller passed in holds the filtered
            // entries; positions given to the listener afterwards index this filtered list.
            videoArrayList.addAll(filterResults.values as Collection<GalleryFileModel>)

            // Notify the adapter of data changes
            notifyDataSetChanged()

            // Toggle visibility of no_music_found based on the filtered list
            no_music_found.visibility = if (videoArrayList.isEmpty()) View.VISIBLE else View.GONE
        }
    }



    fun setOnItemClickListener1(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }
    interface OnItemClickListener {
        /**
         * isAdd is true when the click was on an unmarked row and false when it unmarked one.
         */
        fun onItemClick(pos: Int, v: View, isAdd: Boolean)
    }




}
