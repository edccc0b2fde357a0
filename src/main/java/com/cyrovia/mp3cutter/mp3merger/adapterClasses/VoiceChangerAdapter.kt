package com.cyrovia.mp3cutter.mp3merger.adapterClasses

import android.annotation.SuppressLint
import android.content.Context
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
import java.io.File

/**
 * Lists recording files. A row tap goes to onItemClick, and overflow menu actions go to
 * optionsClickListener.
 */
class VoiceChangerAdapter(
    private val context: Context,
    private var recordings: List<File>,
    private val onItemClick: (File) -> Unit,
    private val optionsClickListener: VideoOptionsClickListener
) : RecyclerView.Adapter<VoiceChangerAdapter.RecordingViewHolder>() {

    private var mediaPlayer: MediaPlayer? = null
    private var currentPosition = -1


    @SuppressLint("NotifyDataSetChanged")
    fun updateList(newFilesList: List<File>) {
        // Replaces the whole list and redraws every row, with no per-item diffing.
        recordings = newFilesList
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearAdaptorList() {
        recordings = emptyList()
        notifyDataSetChanged()
    }

    inner class RecordingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val fileNameTextView: TextView = itemView.findViewById(R.id.tvVideoName)
        private val fileSizeTextView: TextView = itemView.findViewById(R.id.tvSize)
        private val audioThumbnailImageView: ImageView = itemView.findViewById(R.id.audio_thumbnail)


        private val optionClicked: AppCompatImageView = itemView.findViewById(R.id.options)

        @SuppressLint("ClickableViewAccessibility")
        fun bind(recording: File, position: Int) {
            fileNameTextView.text = recording.name
            // File.length() returns 0 for a missing file, so such a row shows "0 bytes".
            fileSizeTextView.text = formatFileSize(recording.length())
            itemView.setOnClickListener {
                onItemClick(recording)
            }
            audioThumbnailImageView.setImageResource(R.drawable.ic_folder_audio)

            optionClicked.setOnClickListener {
                // The position comes from the last bind of this row and is passed on only to the
                // delete callback.
                showPopupMenu(it, recording,position)
            }

        }

        private fun showPopupMenu(view: View, recording: File,position: Int) {
            val popup = PopupMenu(view.context, view)
            popup.inflate(R.menu.audio_options_menu)
            // Force the popup to show menu icons through the hidden setForceShowIcon method
            try {
                // Scans PopupMenu's declared fields by name, because the helper that accepts
                // setForceShowIcon is not exposed.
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
                // Any lookup or invoke failure is only printed, and the menu still opens without
                // icons.
                e.printStackTrace()
            }

            // Handled items return true to consume the click. Unknown ids return false.
            popup.setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.set_as -> {
                        optionsClickListener.onSetAsRingtoneClick(recording)
                        true
                    }

                    R.id.cut -> {
                        optionsClickListener.onAudioCutClick(recording)
                        true
                    }

                    R.id.format_converter -> {
                        optionsClickListener.onAudioFormatConverterClick(recording)
                        true
                    }

                    R.id.open_with -> {
                        optionsClickListener.onAudioOpenWithClick(recording)
                        true
                    }

                    R.id.share -> {
                        optionsClickListener.onAudioShareClick(recording)
                        true
                    }

                    R.id.info -> {
                        optionsClickListener.onAudioInfoClick(recording)
                        true
                    }

                    R.id.delete -> {
                        optionsClickListener.onAudioDeleteClick(recording,position)
                        true
                    }
                    else -> false
                }
            }
            popup.show()
        }

        /**
         * Uses binary units, and integer division truncates: 1536 bytes gives "1 KB" and 1,572,864
         * gives "1 MB". gb is 1,073,741,824, which still fits in Int.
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
        // Passing parent with attachToRoot false applies the parent's layout params and leaves
        // attaching to RecyclerView.
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_voice_changer, parent, false)
        return RecordingViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecordingViewHolder, position: Int) {
        holder.bind(recordings[position], position)
    }

    override fun getItemCount(): Int = recordings.size


}
