/*
 * Shows a list of audio entries and, on a tap, copies the chosen entry's content into a temporary
 * mp3 file and opens an editing screen chosen by the adapter's boolean flags, going through
 * displayHighInterstitialAd first. The displayed list trimModelList is refilled in place by the
 * filter, while trimModelListFull is a copy taken at construction and is the source for every
 * filter pass. A filter pass matches titles without regard to case and, for a non-empty query,
 * adds TypeAd placeholder entries. publishResults then swaps the shown rows and toggles the
 * empty-state image. Binding and clicks read rows by position from trimModelList.
 */
package com.cyrovia.mp3cutter.mp3merger.adapterClasses

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.activities.AudioCutOptionActivity
import com.cyrovia.mp3cutter.mp3merger.activities.AudioCutterLarge
import com.cyrovia.mp3cutter.mp3merger.activities.AudioSpeedActivity
import com.cyrovia.mp3cutter.mp3merger.activities.VoiceChangerActivity
import com.cyrovia.mp3cutter.mp3merger.ads.new_.displayHighInterstitialAd
import com.cyrovia.mp3cutter.mp3merger.constants.copyFiles
import com.cyrovia.mp3cutter.mp3merger.constants.getTempFolderPath
import com.cyrovia.mp3cutter.mp3merger.pojo.GalleryFileModel
import com.cyrovia.mp3cutter.mp3merger.pojo.TYPE

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Locale

/**
 * The screen is chosen by the flags in the order isConverter, isSpeed, isVoiceChanger, and the
 * first true one wins. With all three false the tap opens AudioCutterLarge. The Activity supplies
 * the content resolver and starts the next screen.
 */
class TrimSongAdapter(
    var trimModelList: ArrayList<GalleryFileModel>,
    var context: Activity,
    var no_music_found: ImageView,
    var isConverter: Boolean,
    var isSpeed : Boolean,
    var isVoiceChanger: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * This copy is made once, so clearing trimModelList in publishResults never loses entries.
     * Changes the caller makes to its list after construction do not reach this copy.
     */
    var trimModelListFull: ArrayList<GalleryFileModel> = ArrayList(trimModelList)
    private val TYPE_AD = 0
    private val TYPE_SIMPLE = 1

    /**
     * The ad layout is inflated only when viewType equals TYPE_AD, so the result depends entirely
     * on getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_AD) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.new_ad_design, parent, false)
            ViewAd(view)
        }
        else  {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_my_audio_item, parent, false)
            ViewSimple(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only TypeFile rows get a title and click listener; TypeAd placeholders from filtering
        // are cleared of what a recycled file row left on them.
        if(trimModelList[position].type == TYPE.TypeFile) {
            (holder as ViewSimple).textView.text = trimModelList[position].title
            holder.constraintLayout.setOnClickListener {
                try {
                    if (trimModelList[position].uri != null) {
                        val contentResolver = context.contentResolver
                        val audioUri = trimModelList[position].uri!!
                        val inputStream: InputStream? = contentResolver.openInputStream(audioUri)
                        // Every tap writes to the same asd.mp3 path in the temp folder, so a new
                        // selection replaces the file copied for the previous one. Deleting and
                        // recreating the file leaves an empty file before the copy starts.
                        val filePath = File(getTempFolderPath(context) + "/asd.mp3")
                        if (filePath.exists()) filePath.delete()
                        filePath.createNewFile()
                        if (isConverter) {
                            // The screen launch is nested in two callbacks: copyFiles receives a
                            // block that calls displayHighInterstitialAd, and that call receives
                            // the block that builds and starts the intent.
                            copyFiles(inputStream!!, filePath) {
                                displayHighInterstitialAd(context) {
                                    val intent = Intent(context, AudioCutOptionActivity::class.java)
                                    // The converter screen gets the path under the key File_path,
                                    // start and end times as the string "0", and isConverter set
                                    // to true. The other branches use different keys.
                                    intent.putExtra("File_path", filePath.getAbsolutePath())
                                    intent.putExtra("start_time", "0")
                                    intent.putExtra("end_time", "0")
                                    intent.putExtra("isConverter", true)
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    context.startActivity(intent)
                                }
                                Log.d("Value:", trimModelList[position].uri.toString())
                            }
                        } else if (isSpeed) {
                            copyFiles(inputStream!!, filePath) {
                                displayHighInterstitialAd(context) {
                                    val intent = Intent(context, AudioSpeedActivity::class.java)
                                    intent.putExtra("FILE_PATH", filePath.absolutePath)
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    context.startActivity(intent)
                                }
                                Log.d("Value:", trimModelList[position].uri.toString())
                            }

                        } else if (isVoiceChanger) {
                            copyFiles(inputStream!!, filePath) {
                                displayHighInterstitialAd(context) {
                                    val intent = Intent(context, VoiceChangerActivity::class.java)
                                    // The voice changer screen reads the path under
                                    // AUDIO_FILE_PATH and also gets the extra activity set to
                                    // local_files.
                                    intent.putExtra("AUDIO_FILE_PATH", filePath.absolutePath)
                                    intent.putExtra("activity", "local_files")
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    context.startActivity(intent)
                                }
                                Log.d("Value:", trimModelList[position].uri.toString())
                            }

                        } else {
                            copyFiles(inputStream!!, filePath) {
                                displayHighInterstitialAd(context) {
                                    val intent = Intent(context, AudioCutterLarge::class.java)
                                    intent.putExtra("FILE_PATH", filePath.absolutePath)
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    context.startActivity(intent)
                                }
                                Log.d("Value:", trimModelList[position].uri.toString())
                            }
                        }
                    } else {
                        Log.e("ReorderSongsActivity", "URI is null")
                    }
                } catch (se: SecurityException) {
                    Log.e("ReorderSongsActivity", "Security exception: " + se.message)
                    Toast.makeText(context, "Unsupported File", Toast.LENGTH_SHORT).show()
                } catch (ioe: IOException) {
                    Log.e("ReorderSongsActivity", "IO exception: " + ioe.message)
                    Toast.makeText(context, "Unsupported File", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    Log.e("ReorderSongsActivity", "Unexpected exception: " + e.message)
                    Toast.makeText(context, "Unsupported File", Toast.LENGTH_SHORT).show()
                }

            }
        } else {
            (holder as ViewSimple).textView.text = ""
            // Removing the listener stops a recycled view from still opening a file that was bound
            // to it earlier.
            holder.constraintLayout.setOnClickListener(null)
        }
    }


    /**
     * The count follows the filtered list, placeholders included, and not trimModelListFull.
     */
    override fun getItemCount(): Int {
        return trimModelList.size
    }

    /**
     * Holds the title text and the clickable container found in layout_my_audio_item.
     */
    private class ViewSimple(v: View) : RecyclerView.ViewHolder(v) {
        val textView: TextView
        val constraintLayout: ConstraintLayout

        init {
            textView = v.findViewById(R.id.textViewFileNameMyAudioItem)
            constraintLayout = v.findViewById(R.id.constraintLayoutContentMyAudio)
        }
    }

    /**
     * Looks up the frame, shimmer container and card in new_ad_design when it is created.
     */
    private class ViewAd(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val adFrame: FrameLayout
        private val shimmerFrameLayout: ShimmerFrameLayout
        private val cardViewad: CardView

        init {
            adFrame = itemView.findViewById(R.id.adFrame)
            shimmerFrameLayout = itemView.findViewById(R.id.shimmerContainerBig)
            cardViewad = itemView.findViewById(R.id.cardViewad)
        }
    }

    /**
     * Returns the same Filter instance on every call.
     */
    override fun getFilter(): Filter {
        return filterData
    }

    private val filterData: Filter = object : Filter() {
        // An empty query returns all of trimModelListFull without placeholders. Android's Filter
        // calls this method off the main thread.
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val newlist = ArrayList<GalleryFileModel>()

            // Ad placeholders at positions 2 and 5 are only added to filtered results
            if (charSequence.isEmpty()) {

                newlist.addAll(trimModelListFull)
            } else {
                // Trimming removes every character up to and including space at both ends. For
                // example, "  Song " becomes "song".
                val filterpattern: String =
                    charSequence.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                for (mediaFile in trimModelListFull) {
                    // The match is a substring check, so the query "song" matches the title "My
                    // Song.mp3".
                    if (mediaFile.title.lowercase(Locale.getDefault()).contains(filterpattern)) {
                        newlist.add(mediaFile)
                    }
                }

                // One placeholder instance is inserted at both positions; it is marked TypeAd so
                // binding leaves it blank.
                val newMediaFile = GalleryFileModel(
                    "",
                    Uri.parse(""),
                    "",
                    "",
                    0,
                    "",
                    "",
                    0
                )
                newMediaFile.type = TYPE.TypeAd
                // For example, 4 matches grow to 5 items after the insert at index 2, and 5 > 5 is
                // false, so no second placeholder is added. 5 matches grow to 6, which then passes
                // the check and gets a placeholder at index 5, giving 7 items.
                if (newlist.size > 2) {
                    newlist.add(2, newMediaFile)
                }

                if (newlist.size > 5) {
                    newlist.add(5, newMediaFile)
                }
            }
            val filterResults = FilterResults()
            filterResults.values = newlist
            return filterResults
        }

        // The list is refilled in place because the adapter and the click handlers read from
        // trimModelList. A query with no matches gets no placeholders, since they need more than 2
        // entries, so the size is 0 and the empty-state image is shown.
        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            trimModelList.clear()
            trimModelList.addAll((filterResults.values as Collection<GalleryFileModel>))
            notifyDataSetChanged()
            if (trimModelList.size == 0) {
                no_music_found.visibility = View.VISIBLE
            } else {
                no_music_found.visibility = View.GONE
            }
        }
    }

    /**
     * Because the value never equals TYPE_AD, onCreateViewHolder always builds a ViewSimple, which
     * the cast in onBindViewHolder depends on.
     */
    override fun getItemViewType(position: Int): Int {
        // Every row uses the plain item layout
        return TYPE_SIMPLE
    }

}
