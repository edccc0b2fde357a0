/*
 * Shows files as RecyclerView rows with name, a rounded size and an icon, and picks each row's
 * overflow menu from FileUtils.getFileType. The whole list is swapped by updateList or
 * clearAdaptorList, and each swap redraws every row. onBindViewHolder then gives each holder its
 * file and adapter position. That position travels with the rename and delete callbacks so a
 * listener can find the row it changed, and because every swap rebinds all rows it matches the
 * current list.
 */
package com.cyrovia.mp3cutter.mp3merger.adapterClasses

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.interfaces.VideoOptionsClickListener
import com.cyrovia.mp3cutter.mp3merger.utils.FileUtils
import java.io.File

/**
 * Lists saved files, audio and video. A row tap goes to onVideoClick, and overflow menu actions go
 * to videoOptionsClickListener: the audio menu for audio files, the video menu for video files.
 */
class VideoCompressorAdapter(
    private var videoFiles: List<File>,
    private val onVideoClick: (File) -> Unit,
    private val videoOptionsClickListener: VideoOptionsClickListener
) : RecyclerView.Adapter<VideoCompressorAdapter.RecordingViewHolder>() {

    private var mediaPlayer: MediaPlayer? = null
    private var currentPosition = -1


    @SuppressLint("NotifyDataSetChanged")
    fun updateList(newFilesList: List<File>) {
        // Keeps the caller's list reference rather than copying it; notifyDataSetChanged then
        // rebinds every visible row, which is why the lint warning about the broad refresh is
        // suppressed.
        videoFiles = newFilesList
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearAdaptorList() {
        // With an empty list getItemCount returns 0, so the RecyclerView shows no rows.
        videoFiles = emptyList()
        notifyDataSetChanged()
    }

    /**
     * Views are looked up once per inflated row; bind runs again on each reuse and replaces both
     * click listeners, so a recycled row never acts on the file it showed before.
     */
    inner class RecordingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val fileNameTextView: TextView = itemView.findViewById(R.id.tvVideoName)
        private val fileSizeTextView: TextView = itemView.findViewById(R.id.tvSize)
        private val audioThumbnailImageView: ImageView = itemView.findViewById(R.id.audio_thumbnail)


        private val optionClicked: AppCompatImageView = itemView.findViewById(R.id.options)

        @SuppressLint("ClickableViewAccessibility")
        fun bind(recording: File, position: Int) {
            fileNameTextView.text = recording.name
            // File.length() returns 0 for a missing file, which displays as "0 bytes".
            fileSizeTextView.text = formatFileSize(recording.length())
            itemView.setOnClickListener {
                onVideoClick(recording)
            }
            // Only the exact result "Video" counts as video; any other type, unknown ones
            // included, gets the audio icon and the audio menu.
            val isVideo = FileUtils.getFileType(recording) == "Video"
            audioThumbnailImageView.setImageResource(if (isVideo) R.drawable.ic_folder_video_list else R.drawable.ic_folder_audio)

            optionClicked.setOnClickListener {
                // position is the one captured when this row was bound, not looked up at click
                // time.
                if (isVideo) showVideoPopupMenu(it, recording, position) else showPopupMenu(it, recording,position)
            }

        }

        private fun showPopupMenu(view: View, recording: File,position: Int) {
            val popup = PopupMenu(view.context, view)
            popup.inflate(R.menu.audio_options_menu)
            // Force the popup to show menu icons through the hidden setForceShowIcon method
            try {
                val fields = popup.javaClass.declaredFields
                for (field in fields) {
                    if ("mPopup" == field.name) {
                        field.isAccessible = true
                        val menuPopupHelper = field.get(popup)
                        val setForceIcons = menuPopupHelper.javaClass.getDeclaredMethod(
                            "setForceShowIcon",
                            Boolean::class.javaPrimitiveType
                        )
                        setForceIcons.invoke(menuPopupHelper, true)
                        break
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // Each known item forwards the file to the listener and returns true to mark the click
            // consumed; any other id returns false.
            popup.setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.set_as -> {
                        videoOptionsClickListener.onSetAsRingtoneClick(recording)
                        true
                    }

                    R.id.cut -> {
                        videoOptionsClickListener.onAudioCutClick(recording)
                        true
                    }

                    R.id.format_converter -> {
                        videoOptionsClickListener.onAudioFormatConverterClick(recording)
                        true
                    }

                    R.id.open_with -> {
                        videoOptionsClickListener.onAudioOpenWithClick(recording)
                        true
                    }

                    R.id.share -> {
                        videoOptionsClickListener.onAudioShareClick(recording)
                        true
                    }

                    R.id.info -> {
                        videoOptionsClickListener.onAudioInfoClick(recording)
                        true
                    }

                    R.id.rename -> {
                        videoOptionsClickListener.onAudioRenameClick(recording, position)
                        true
                    }

                    R.id.delete -> {
                        videoOptionsClickListener.onAudioDeleteClick(recording,position)
                        true
                    }
                    else -> false
                }
            }
            popup.show()
        }

        /**
         * Unlike the audio menu, this one adds convert_to_audio and does not force icons; unknown
         * ids leave the lambda early with false, and every handled id falls through to the shared
         * true.
         */
        private fun showVideoPopupMenu(view: View, videoFile: File, position: Int) {
            val popup = PopupMenu(view.context, view)
            popup.inflate(R.menu.video_options_menu)
            popup.setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.convert_to_audio -> videoOptionsClickListener.onVideoConvertToAudioClick(videoFile)
                    R.id.cut -> videoOptionsClickListener.onVideoCutClick(videoFile)
                    R.id.format_converter -> videoOptionsClickListener.onVideoFormatConverterClick(videoFile)
                    R.id.open_with -> videoOptionsClickListener.onVideoOpenWithClick(videoFile)
                    R.id.share -> videoOptionsClickListener.onVideoShareClick(videoFile)
                    R.id.rename -> videoOptionsClickListener.onVideoRenameClick(videoFile, position)
                    R.id.info -> videoOptionsClickListener.onVideoInfoClick(videoFile)
                    R.id.delete -> videoOptionsClickListener.onVideoDeleteClick(videoFile, position)
                    else -> return@setOnMenuItemClickListener false
                }
                true
            }
            popup.show()
        }

        /**
         * Integer division truncates: 1,572,864 bytes (1.5 MB) shows as "1 MB", and 1023 bytes
         * stays "1023 bytes". gb is 1,073,741,824, which still fits in an Int, and each comparison
         * widens it to Long.
         */
        private fun formatFileSize(bytes: Long): String {
            val kb = 1024
            val mb = kb * 1024
            val gb = mb * 1024
            return when {
                bytes >= gb -> "${bytes / gb} GB"
                bytes >= mb -> "${bytes / mb} MB"
                bytes >= kb -> "${bytes / kb} KB"
                else -> "$bytes bytes"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordingViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed so the layout params from the XML apply.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_voice_changer, parent, false)
        return RecordingViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecordingViewHolder, position: Int) {
        holder.bind(videoFiles[position], position)
    }

    override fun getItemCount(): Int = videoFiles.size


}
