/*
 * Feeds a RecyclerView from a list of GalleryFileModel entries, drawing entries flagged isAd as a
 * placeholder ad row and every other entry as a video row with title, Glide-loaded thumbnail and
 * size text. Row clicks go by position to the listener set through setOnItemClickListener1. A
 * search through getFilter picks matches from a snapshot taken at construction and copies them
 * back into the live list, which then drives item count, view type and binding.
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

/**
 * videoArrayList is the same ArrayList object the caller passes in, and the filter clears and
 * refills it; no_music_found is shown only when a filter result is empty.
 */
class VideoAdapter(private val context: Activity, private var videoArrayList: ArrayList<GalleryFileModel> , private val no_music_found : ImageView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
Filterable{
    /**
     * Copy made once at construction and not changed here, so every filter pass starts from the
     * entries present at that moment.
     */
    private val videoArrayListFull: ArrayList<GalleryFileModel> = ArrayList(videoArrayList)
    private var isNativeAdLoaded: Boolean = false
    private var unifiedNativeAd: NativeAd? = null
    private var onItemClickListener:OnItemClickListener? =null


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
                // The size string from the model is what fills the view with the duration id.
                holder.txtFileDuration.text = videoArrayList[i].size

                Log.d("Path::",videoArrayList[i].uri.toString())



            }

        }
    }
    inner class viewHolder  (itemView: View) : RecyclerView.ViewHolder(itemView){
         var image: ImageView = itemView.findViewById(R.id.thumnail)
         var txtFileName: TextView = itemView.findViewById(R.id.txtFileName)
         var txtFileDuration: TextView = itemView.findViewById(R.id.time_duration)

        init {

            // adapterPosition is read at click time, so the index given to the listener follows
            // the row's current place in videoArrayList, also after filtering.
            itemView.setOnClickListener{v: View -> onItemClickListener?.onItemClick(adapterPosition,v )}



        }
    }
    private class ViewAdd(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val shimmerFrameLayout: ShimmerFrameLayout =itemView.findViewById(R.id.shimmerContainerBig)
    }

    /**
     * Ties each position to its layout: isAd true gives 0 (ad), else 1 (video); onCreateViewHolder
     * and onBindViewHolder both branch on these two values.
     */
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
            // A missing duration key falls back to 0 ms, which formats as 00:00:00; a non-numeric
            // value throws and is caught below with the same result.
            val durationMillis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            val hours = TimeUnit.MILLISECONDS.toHours(durationMillis)
            // Minutes and seconds are taken modulo 60 so only hours can exceed 59, e.g. 3725000 ms
            // gives 1 h, 62 % 60 = 2 min and 3725 % 60 = 5 s, so "01:02:05".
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
     * Reads the SIZE column of the first row the resolver returns; a null cursor or an empty
     * result leaves the size at 0 and returns 0.0.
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
        // Binary megabytes, for example 5242880 bytes / 1048576 = 5.0.
        return fileSize.toDouble() / (1024 * 1024)

    }
    override fun getFilter(): Filter {
        return filterData
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread, so only the second touches the adapter and its views.
     */
    private val filterData: Filter = object : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val list = ArrayList<GalleryFileModel>()

            // The empty check comes before trimming, so a query of only spaces becomes an empty
            // pattern that every title contains, and all entries pass the loop below.
            if (charSequence.isEmpty()) {
                // If no filter, restore the original list (videos and ads)
                list.addAll(videoArrayListFull)
            } else {
                // Filter videos based on title
                val filterPattern = charSequence.toString().lowercase(Locale.getDefault()).trim()

                // Ad entries go through the same title test, so they stay in the result only when
                // their title matches.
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
        fun onItemClick(pos: Int, v: View?)
    }


}
