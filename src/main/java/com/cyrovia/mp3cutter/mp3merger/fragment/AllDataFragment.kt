/*
 * Shows the files returned by getAllFiles in a list and runs the chosen per-file action, such as
 * opening an editing screen, sharing, renaming or deleting. The list is loaded once in
 * onViewCreated and kept in filesList, and the adapter calls back into this fragment through
 * VideoOptionsClickListener with the file and its row position. Renames and deletes change
 * filesList first, then tell the adapter, and a delete that empties the list brings back the
 * placeholder views. The folder native ad is shown when the list holds three or more files and
 * hidden otherwise, and this is checked again on resume and after each delete.
 */
package com.cyrovia.mp3cutter.mp3merger.fragment

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrovia.mp3cutter.mp3merger.activities.AudioCutOptionActivity
import com.cyrovia.mp3cutter.mp3merger.activities.AudioCutterLarge
import com.cyrovia.mp3cutter.mp3merger.activities.TrimVideoActivity
import com.cyrovia.mp3cutter.mp3merger.activities.VideoConverterActivity
import com.cyrovia.mp3cutter.mp3merger.activities.VideoToAudioActivity
import com.cyrovia.mp3cutter.mp3merger.adapterClasses.VideoCompressorAdapter
import com.cyrovia.mp3cutter.mp3merger.ads.new_.hideNativeAdOnFolder
import com.cyrovia.mp3cutter.mp3merger.ads.new_.showNativeAdOnFolder
import com.cyrovia.mp3cutter.mp3merger.ads.new_.showAToast
import com.cyrovia.mp3cutter.mp3merger.constants.shareAudio
import com.cyrovia.mp3cutter.mp3merger.databinding.FragmentAllDataBinding
import com.cyrovia.mp3cutter.mp3merger.interfaces.VideoOptionsClickListener
import com.cyrovia.mp3cutter.mp3merger.utils.FileUtils
import com.cyrovia.mp3cutter.mp3merger.utils.getAllFiles
import java.io.File
import java.util.ArrayList

/**
 * The fragment passes itself to VideoCompressorAdapter as the options listener, so every
 * on...Click callback below runs for the row the user picked, with that row's File and, for rename
 * and delete, its adapter position.
 */
class AllDataFragment : Fragment(), VideoOptionsClickListener {

    private lateinit var binding: FragmentAllDataBinding
    /**
     * Stays null until onViewCreated fills it. The list is never changed in place:
     * deleteFileFromListAt and renameFileInList build a mutable copy and assign the copy back to
     * this field. The !! reads elsewhere depend on onViewCreated having run first, which the
     * fragment lifecycle ensures for onResume.
     */
    private var filesList: List<File>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentAllDataBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get all the files
        filesList = getAllFiles(requireActivity(), requireActivity())

        // With an empty list no adapter is attached, so the RecyclerView shows nothing and only
        // the placeholders and toast are visible.
        if (filesList!!.isEmpty()) {
            // Hide ad if there are no files
            hideNativeAdOnFolder?.invoke()

            binding.noMedia.visibility = View.VISIBLE
            binding.noFileTextPlaceholder.visibility = View.VISIBLE
            showAToast(requireActivity(), "No files found", Toast.LENGTH_SHORT, cancelPrevious = true)
        } else {
            binding.noMedia.visibility = View.GONE
            binding.noFileTextPlaceholder.visibility = View.GONE

            // Setup the adapter
            val adapter = VideoCompressorAdapter(filesList!!, {
                // Handle item click (currently showing a Toast)
                Toast.makeText(requireContext(), "Clicked: ${it.name}", Toast.LENGTH_SHORT).show()
            }, this)
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerView.adapter = adapter

            // Show ad if the number of files is greater than or equal to 3
            checkFileListSizeAndShowAd(filesList!!.size)
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-check ad visibility when the fragment resumes
        checkFileListSizeAndShowAd(filesList!!.size)
    }

    private fun checkFileListSizeAndShowAd(fileListSize: Int) {
        // The threshold is inclusive, so 2 files hide the ad and 3 files show it. Both ad hooks
        // are nullable and are skipped if unset.
        if (fileListSize >= 3) {
            Log.d("fileSize", "checkFileListSizeAndShowAd: fileListSize: $fileListSize ")
            showNativeAdOnFolder?.invoke()
        } else {
            Log.d("fileSize", "hideFileListSizeAndShowAd: fileListSize: $fileListSize ")
            hideNativeAdOnFolder?.invoke()
        }
    }





    override fun onSetAsRingtoneClick(videoFile: File) {
        FileUtils.setAsRingtone(requireActivity(),videoFile)
    }

    override fun onVideoConvertToAudioClick(videoFile: File) {
        // Duration is the container duration in milliseconds from getVideoDuration, or 0 when it
        // cannot be read.
        val intent = Intent(requireActivity(), VideoToAudioActivity::class.java).apply {
            putExtra("Path", videoFile.absolutePath)
            putExtra("Duration", getVideoDuration(videoFile))
        }
        startActivity(intent)
    }

    override fun onAudioCutClick(videoFile: File) {
        var audioOptionIntent = Intent(requireActivity(), AudioCutterLarge::class.java)

        audioOptionIntent.putExtra("FILE_PATH", videoFile.absolutePath)
        // The activity is started from the hosting activity with FLAG_ACTIVITY_NEW_TASK set,
        // unlike the video actions, which call the fragment's startActivity.
        audioOptionIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        requireActivity().startActivity(audioOptionIntent)
    }

    override fun onAudioFormatConverterClick(videoFile: File) {
        val audioOptionIntent = Intent(requireActivity(), AudioCutOptionActivity::class.java).apply {
            putExtra("File_path", videoFile.absolutePath)
            // The whole-file range is passed as the strings "0" and "0", with isConverter set to
            // true, so the target screen receives the converter case rather than a cut range.
            putExtra("start_time", "0")
            putExtra("end_time", "0")
            putExtra("isConverter", true)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        requireActivity().startActivity(audioOptionIntent)
    }

    override fun onAudioOpenWithClick(videoFile: File) {
        FileUtils.openAudioFileWith(videoFile, requireActivity())
    }

    override fun onAudioShareClick(videoFile: File) {
        shareAudio(requireActivity(), videoFile,requireActivity())
    }

    override fun onAudioRenameClick(videoFile: File, position: Int) {
        // The callback receives null when the rename is cancelled or fails. On success, the entry
        // at position is replaced before the adapter is notified, so the adapter and filesList
        // both end up holding the renamed File.
        FileUtils.showBottomSheetRename(requireActivity(), videoFile) { renamedFile ->
            if (renamedFile != null) {
                Toast.makeText(context, "File renamed to ${renamedFile.name}", Toast.LENGTH_SHORT).show()

                // Update the file list with the renamed file at the given position
                renameFileInList(position, renamedFile)

                // Notify the adapter that the item has changed
                binding.recyclerView.adapter?.notifyItemChanged(position, renamedFile)
                (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)

            } else {
                Toast.makeText(context, "File renaming canceled or failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onAudioInfoClick(videoFile: File) {
        FileUtils.showFileInfo(requireActivity(),videoFile)
    }

    override fun onAudioDeleteClick(videoFile: File, position: Int) {
        // Nothing changes unless the deletion is confirmed and succeeds. notifyItemRemoved is sent
        // before the list is trimmed, and updateList then syncs the adapter with the shortened
        // copy.
        FileUtils.deleteFileWithConfirmation(requireActivity(), videoFile) { isDeleted ->
            if (isDeleted) {
                // Successfully deleted, update the adapter
                binding.recyclerView.adapter?.notifyItemRemoved(position)

                // Remove the file from the list
                deleteFileFromListAt(position)

                // Notify the adapter about the data change
                val currentList = filesList

                // When the last file is gone, the adapter is cleared and the list view is swapped
                // for the placeholders. Nothing shown here makes the RecyclerView visible again.
                if (currentList == null || currentList.isEmpty()) {
                    (binding.recyclerView.adapter as VideoCompressorAdapter).clearAdaptorList()

                    // File list is empty, show no file pop-up or hide the list
                    binding.recyclerView.visibility = View.GONE
                    binding.noMedia.visibility = View.VISIBLE
                    binding.noFileTextPlaceholder.visibility = View.VISIBLE
                } else {
                    // For example, deleting one of 3 files leaves 2, so the ad is hidden.
                    checkFileListSizeAndShowAd(filesList!!.size)

                    // File list still has elements, notify the adapter of the change
                    (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
                }
            }
        }
    }

    override fun onVideoFormatConverterClick(videoFile: File) {
        // The converter takes a list of paths, so the single file is wrapped in a one-element
        // ArrayList.
        val mediaPaths = ArrayList<String>().apply {
            add(videoFile.absolutePath)
        }
        val intent = Intent(requireActivity(), VideoConverterActivity::class.java).apply {
            putStringArrayListExtra("SELECTED_VIDEO_PATHS", mediaPaths)
        }
        startActivity(intent)
    }

    override fun onVideoCutClick(videoFile: File) {
        val intent = Intent(requireActivity(), TrimVideoActivity::class.java).apply {
            putExtra("Path", videoFile.absolutePath)
            // The name is passed without its extension, for example "clip" for "clip.mp4".
            putExtra("name", videoFile.nameWithoutExtension)
            putExtra("Duration", getVideoDuration(videoFile))
        }

        startActivity(intent)
    }

    override fun onVideoOpenWithClick(videoFile: File) {
        FileUtils.openWith(requireActivity(),videoFile)
    }

    override fun onVideoShareClick(videoFile: File) {
        FileUtils.share(requireActivity(), videoFile)
    }

    override fun onVideoRenameClick(videoFile: File, position: Int) {
        FileUtils.showBottomSheetRename(requireActivity(), videoFile) { renamedFile ->
            if (renamedFile != null) {
                // Handle renamed file
                Toast.makeText(context, "File renamed to ${renamedFile.name}", Toast.LENGTH_SHORT).show()

                // Update the file list with the renamed file at the given position
                renameFileInList(position, renamedFile)

                // Notify the adapter that the item has changed
                binding.recyclerView.adapter?.notifyItemChanged(position, renamedFile)
                (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)

            } else {
                // Handle the case where renaming failed or was canceled
                Toast.makeText(context, "File renaming canceled or failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onVideoInfoClick(videoFile: File) {
        FileUtils.showFileInfo(requireActivity(),videoFile)
    }

    /**
     * As with the audio delete, an empty list hides the RecyclerView and brings the placeholders
     * back.
     */
    override fun onVideoDeleteClick(videoFile: File, position: Int) {
        FileUtils.deleteFileWithConfirmation(requireActivity(), videoFile) { isDeleted ->
            if (isDeleted) {
                // Successfully deleted, update the adapter
                binding.recyclerView.adapter?.notifyItemRemoved(position)

                // Remove the file from the list
                deleteFileFromListAt(position)

                // Notify the adapter about the data change
                val currentList = filesList

                if (currentList == null || currentList.isEmpty()) {
                    (binding.recyclerView.adapter as VideoCompressorAdapter).clearAdaptorList()

                    // File list is empty, hide the list
                    binding.recyclerView.visibility = View.GONE
                    binding.noMedia.visibility = View.VISIBLE
                    binding.noFileTextPlaceholder.visibility = View.VISIBLE
                } else {
                    // The same threshold as the audio delete applies, so going from 4 files to 3
                    // keeps the ad shown.
                    checkFileListSizeAndShowAd(filesList!!.size)
                    // File list still has elements, notify the adapter of the change
                    (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
                }
            }
        }
    }


    /**
     * Positions outside 0 until size are ignored and filesList keeps its old list. For example,
     * [a, b, c] with position 1 becomes [a, c], while position 3 leaves it unchanged. A null
     * filesList is also left as it is.
     */
    fun deleteFileFromListAt(position: Int) {
        filesList?.toMutableList()?.apply {
            if (position >= 0 && position < size) {
                removeAt(position)
                // Update the filesList with the new list
                filesList = this
            }
        }
    }

    /**
     * Has the same bounds rule as deleteFileFromListAt. Only the entry at position is replaced, so
     * the list keeps its size and order.
     */
    fun renameFileInList(position: Int, renamedFile: File) {
        filesList?.toMutableList()?.apply {
            if (position >= 0 && position < size) {
                // Update the file at the specified position
                this[position] = renamedFile
                // Update the filesList with the new list
                filesList = this
            }
        }
    }

    // Helper function to get video duration
    fun getVideoDuration(videoFile: File): Int {
        // Returns the duration metadata in milliseconds as an Int. It returns 0 when the key is
        // absent, when the value does not parse as an Int, or when setDataSource throws. The
        // finally block releases the retriever on every path.
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoFile.absolutePath)
            val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // A non-numeric value makes toInt throw, and the catch below turns that into 0.
            time?.toInt() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        } finally {
            retriever.release()
        }
    }

}
