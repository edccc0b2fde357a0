/*
 * Lists video files, showing each one's title, size, extension, duration and a thumbnail. It
 * passes the file path to onDelete when the delete icon is tapped and to onItemClick when the row
 * is tapped. The duration is read from the file's metadata every time a row is bound.
 */
package com.cyrovia.mp3cutter.mp3merger.adapterClasses

import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.realpacific.clickshrinkeffect.ClickShrinkUtils
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.pojo.GalleryFileModel

class ConverterVideoAdapter(
    private var videoList: List<GalleryFileModel>,
    private val onDelete: (String) -> Unit,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<ConverterVideoAdapter.VideoViewHolder>() {

    inner class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
        val fileName: TextView = view.findViewById(R.id.fileName)
        val fileDetails: TextView = view.findViewById(R.id.fileDetails)
        val fileDuration: TextView = view.findViewById(R.id.file_duration)
        val btnDelete: ImageView = view.findViewById(R.id.btnDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_converter_video_file, parent, false)
        return VideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        // The item is looked up by absoluteAdapterPosition rather than by the position parameter.
        val item = videoList[holder.absoluteAdapterPosition]
        val title = item.title
        // The format is whatever follows the last dot in the path, so "clip.mp4" gives "mp4" and a
        // path with no dot gives "unknown".
        val format = item.path.substringAfterLast(".", "unknown")
        val sizeMB = item.size
        val uri = item.uri

        holder.fileName.text = title.toString()
        holder.fileDetails.text = "$sizeMB | $format"
        // This opens the file on the calling thread each time the row is bound.
        val duration = getVideoDuration(item.path)
        holder.fileDuration.text = formatDuration(duration)

        Glide.with(holder.thumbnail.context)
            .load(uri)
            .into(holder.thumbnail)

        ClickShrinkUtils.applyClickShrink(holder.btnDelete)
        holder.btnDelete.setOnClickListener {
            // The path is looked up again at tap time, so the callback gets the item that is
            // currently at this row's position.
            onDelete(videoList[holder.absoluteAdapterPosition].path)
        }

        holder.itemView.setOnClickListener {
            onItemClick(videoList[holder.absoluteAdapterPosition].path)
        }
    }

    override fun getItemCount(): Int = videoList.size

    /**
     * Returns 0 when the file can't be opened or has no duration metadata. The retriever is
     * released in every case.
     */
    private fun getVideoDuration(videoPath: String): Long {
        val retriever = MediaMetadataRetriever()
        var duration = 0L
        try {
            retriever.setDataSource(videoPath)
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        return duration
    }

    // Helper function to format duration
    private fun formatDuration(durationMs: Long): String {
        // Minutes are not wrapped at 60. For example, 125000 ms gives "02:05" and 3723000 ms gives
        // "62:03".
        val seconds = (durationMs / 1000) % 60
        val minutes = (durationMs / 1000) / 60
        return String.format("%02d:%02d", minutes, seconds)
    }
}
