/*
 * Shows a list of converted audio files as cards and lets the user narrow that list with a text
 * search. The list passed in is both what is displayed and what filtering rewrites in place, while
 * a copy taken at construction stays as the source every search reads from. Each bound row reports
 * taps, long presses and taps on its checkbox area to the OnClickListener supplied by the caller.
 * Whenever a search result is published, the no_music_found image is shown if nothing matched and
 * hidden otherwise.
 */
package com.cyrovia.mp3cutter.mp3merger.adapterClasses

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.constants.getFileSizeText
import com.cyrovia.mp3cutter.mp3merger.pojo.ConvertedSongsModel
import com.cyrovia.mp3cutter.mp3merger.pojo.TYPE

import java.util.Locale

class ConvertedAudioAdapter(
    var context: Activity,
    private val convertedSongsList: ArrayList<ConvertedSongsModel>,
    var listener: ConvertedAudioAdapter.OnClickListener,
    var no_music_found: ImageView,

) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    private var isNativeAdLoaded = false
    /**
     * Copy of the list as it stood at construction, which searches always read from so rows hidden
     * by an earlier query can come back. For example, with [a.mp3, b.mp3], the query "a" shows
     * only a.mp3, and clearing the query restores both from this copy.
     */
    private val convertedSongsListFull = ArrayList(convertedSongsList)

    private var unifiedNativeAd: NativeAd? = null

    interface OnClickListener {
        fun onClickListener(position: Int)
        fun onLongClickListener(position: Int)
        fun onClickListenerMenu(position: Int, img: ConstraintLayout, path: String)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var file_name: TextView = itemView.findViewById(R.id.file_name)
        var imageView3: ImageView = itemView.findViewById(R.id.imageView3)
        var parentLayout: ConstraintLayout = itemView.findViewById(R.id.parent_layout_out)
        var fileSize: TextView = itemView.findViewById(R.id.file_size)
        var dateAdded: TextView = itemView.findViewById(R.id.date_added)
        var checkBox: ConstraintLayout = itemView.findViewById(R.id.uncheckedbox_out_layout)

    }

    class ViewAd(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var adFrame: FrameLayout = itemView.findViewById(R.id.adFrame)
        private val cardViewad: CardView = itemView.findViewById(R.id.cardViewad)
        private var shimmerFrameLayout: ShimmerFrameLayout? = null



    }

    /**
     * Every row is inflated from the audio card layout and wrapped in MyViewHolder, whatever
     * viewType is passed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.converted_audio_cards, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Only TYPE.TypeFile items get text and click handlers, so an item of any other type is shown
     * with whatever the recycled holder last held.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val item = convertedSongsList[pos]
        if (item.type == TYPE.TypeFile) {
            (holder as MyViewHolder).file_name.text = item.file
            holder.fileSize.text = getFileSizeText(item.size)
            holder.dateAdded.text = item.date
            holder.parentLayout.setOnClickListener {
                // The position is read when the tap happens rather than captured at bind time, so
                // it stays right after the list shifts.
                listener.onClickListener(holder.absoluteAdapterPosition)
            }
            holder.checkBox.setOnClickListener {
                listener.onClickListenerMenu(holder.absoluteAdapterPosition, holder.checkBox , item.path)

            }
            holder.parentLayout.setOnLongClickListener {
                listener.onLongClickListener(holder.absoluteAdapterPosition)
                true
            }
        }

    }

    /**
     * Every position reports the same view type, which matches onCreateViewHolder always building
     * a MyViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun getItemCount(): Int {
        return convertedSongsList.size
    }

    override fun getFilter(): Filter {
        return filterData
    }

    private val filterData = object : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val filteredList = ArrayList<ConvertedSongsModel>()
            if (charSequence.isEmpty()) {
                filteredList.addAll(convertedSongsListFull)
            } else {
                // Both the query and the file name are lowercased, so matching ignores case.
                // Characters up to and including space are trimmed from both ends, so " Song "
                // matches "MySong.mp3".
                val filterPattern = charSequence.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                for (item in convertedSongsListFull) {
                    if (item.file.lowercase(Locale.getDefault()).contains(filterPattern)) {
                        filteredList.add(item)
                    }
                }
            }
            val filterResults = FilterResults()
            filterResults.values = filteredList
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // The caller's list object is emptied and refilled rather than replaced, so it always
            // holds exactly the current filtered rows.
            convertedSongsList.clear()
            convertedSongsList.addAll(filterResults.values as Collection<ConvertedSongsModel>)
            notifyDataSetChanged()
            if (convertedSongsList.size == 0) {
                no_music_found.visibility = View.VISIBLE
            } else {
                no_music_found.visibility = View.GONE
            }
        }
    }

}
