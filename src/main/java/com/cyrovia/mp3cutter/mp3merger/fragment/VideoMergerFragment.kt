/*
 * Lists the video files that getFilesByFeature returns for "Video Merger" in a RecyclerView and
 * handles every per-file menu action that VideoCompressorAdapter reports through
 * VideoOptionsClickListener. The fragment keeps its own filesList. Rename and delete callbacks
 * first replace or drop an entry in that list, then hand the whole list back to the adapter. A
 * native ad is shown when at least three files are listed and hidden otherwise; this is checked
 * when the view is created, on each resume and after a delete. Actions that open other screens
 * pass the file's absolute path, and some also pass a duration read with MediaMetadataRetriever.
 */
package com.cyrovia.mp3cutter.mp3merger.fragment

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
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
import com.cyrovia.mp3cutter.mp3merger.databinding.FragmentMergerBinding
import com.cyrovia.mp3cutter.mp3merger.interfaces.VideoOptionsClickListener
import com.cyrovia.mp3cutter.mp3merger.utils.getFilesByFeature
import com.cyrovia.mp3cutter.mp3merger.utils.FileUtils
import java.io.File

/**
 * Passes itself to the adapter as the options listener, so menu actions arrive here with the file
 * and, for rename and delete, its adapter position.
 */
class VideoMergerFragment : Fragment(), VideoOptionsClickListener {
    private lateinit var binding: FragmentMergerBinding
    /**
     * Stays null until onViewCreated loads it. The !! uses in onResume and in the callbacks rely
     * on that load having happened. The helper methods below replace it with an edited copy rather
     * than changing it in place.
     */
    private var filesList: List<File>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates without attaching to the container (attachToRoot is false); the returned root
        // is attached by the fragment machinery.
        binding = FragmentMergerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        filesList = getFilesByFeature(requireActivity(), requireActivity(),"Video Merger")

        // When the list is empty, the method returns before any adapter is set, so the
        // RecyclerView stays without an adapter and only the placeholders and a toast are shown.
        if (filesList!!.isEmpty()) {
            hideNativeAdOnFolder?.invoke()
            binding.noMedia.visibility = View.VISIBLE
            binding.noFileTextPlaceholder.visibility = View.VISIBLE
            requireActivity().showAToast("No files found", Toast.LENGTH_SHORT, true)
            return
        } else {
            binding.noMedia.visibility = View.GONE
            binding.noFileTextPlaceholder.visibility = View.GONE
        }

        // The click lambda only shows a toast. The menu actions reach this fragment through the
        // listener passed as the third argument.
        val adapter = VideoCompressorAdapter(filesList!!, { selectedFile ->
            Toast.makeText(requireContext(), "Clicked: ${selectedFile.name}", Toast.LENGTH_SHORT).show()
        }, this)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        checkFileListSizeAndShowAd(filesList!!.size)
    }

    /**
     * Ad rule by count: for example, 2 files hide the ad and 3 files show it. Both hooks are
     * nullable and are skipped when unset.
     */
    private fun checkFileListSizeAndShowAd(fileListSize : Int) {
        if (fileListSize >= 3) {
            showNativeAdOnFolder?.invoke()
        } else {
            hideNativeAdOnFolder?.invoke()
        }
    }

    /**
     * Applies the ad rule again on every resume, using the count as it stands after any deletes.
     * On the empty path this is 0, so the ad is hidden.
     */
    override fun onResume() {
        super.onResume()
        checkFileListSizeAndShowAd(filesList!!.size)
    }

    override fun onSetAsRingtoneClick(videoFile: File) {
        FileUtils.setAsRingtone(requireActivity(), videoFile)
    }

    override fun onVideoConvertToAudioClick(videoFile: File) {
        val intent = Intent(requireActivity(), VideoToAudioActivity::class.java)
        intent.putExtra("Path", videoFile.absolutePath)
        // The duration is in milliseconds, or 0 when it cannot be read (see getVideoDuration).
        intent.putExtra("Duration", getVideoDuration(videoFile))
        startActivity(intent)
    }

    override fun onAudioCutClick(videoFile: File) {
        val intent = Intent(requireActivity(), AudioCutterLarge::class.java)
        intent.putExtra("FILE_PATH", videoFile.absolutePath)
        // The activity is started from the host activity with FLAG_ACTIVITY_NEW_TASK set, unlike
        // the startActivity calls made directly on the fragment.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        requireActivity().startActivity(intent)
    }

    override fun onAudioFormatConverterClick(videoFile: File) {
        val intent = Intent(requireActivity(), AudioCutOptionActivity::class.java)
        intent.putExtra("File_path", videoFile.absolutePath)
        // Start and end times are passed as strings, with isConverter set to true, to the same
        // screen that takes cut options.
        intent.putExtra("start_time", "0")
        intent.putExtra("end_time", "0")
        intent.putExtra("isConverter", true)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        requireActivity().startActivity(intent)
    }

    override fun onAudioOpenWithClick(videoFile: File) {
        FileUtils.openAudioFileWith(videoFile, requireActivity())
    }

    override fun onAudioShareClick(videoFile: File) {
        shareAudio(requireActivity(), videoFile, requireActivity())
    }

    override fun onAudioRenameClick(videoFile: File, position: Int) {
        // A null result means the rename was cancelled or failed. On success, filesList is updated
        // first, so the list given to updateList already holds the renamed file; notifyItemChanged
        // carries the new file as its payload.
        FileUtils.showBottomSheetRename(requireActivity(), videoFile) { renamedFile ->
            if (renamedFile != null) {
                Toast.makeText(context, "File renamed to ${renamedFile.name}", Toast.LENGTH_SHORT)
                    .show()
                renameFileInList(position, renamedFile)
                binding.recyclerView.adapter?.notifyItemChanged(position, renamedFile)
                val adapter = binding.recyclerView.adapter as VideoCompressorAdapter
                adapter.updateList(filesList!!)
            } else {
                Toast.makeText(context, "File renaming canceled or failed", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onAudioInfoClick(videoFile: File) {
        FileUtils.showFileInfo(requireActivity(), videoFile)
    }

    override fun onAudioDeleteClick(videoFile: File, position: Int) {
        // Runs only after the user confirms and the deletion succeeds. The adapter is told about
        // the removal at the old position before filesList drops that entry.
        FileUtils.deleteFileWithConfirmation(requireActivity(), videoFile) { isDeleted ->
            if (isDeleted) {
                binding.recyclerView.adapter?.notifyItemRemoved(position)
                deleteFileFromListAt(position)

                // Check if there are still items in the list
                if (filesList.isNullOrEmpty()) {
                    // No more items, clear the adapter list
                    val adapter = binding.recyclerView.adapter as VideoCompressorAdapter
                    // Once the last file is gone, the adapter's list is cleared and the list view
                    // is replaced by the placeholders.
                    adapter.clearAdaptorList()

                    // Hide RecyclerView
                    binding.recyclerView.visibility = View.GONE

                    binding.noMedia.visibility = View.VISIBLE
                    binding.noFileTextPlaceholder.visibility = View.VISIBLE
                } else {
                    // Shrinking from 3 to 2 files, for example, hides the ad here before the
                    // adapter receives the shorter list.
                    checkFileListSizeAndShowAd(filesList!!.size)
                    val adapter = binding.recyclerView.adapter as VideoCompressorAdapter
                    // Update adapter with remaining items
                    adapter.updateList(filesList!!)
                }
            }
        }
    }

    // ======================================
    // Video tab click implementations
    // ======================================

    override fun onVideoFormatConverterClick(videoFile: File) {
        // Open VideoConverterActivity with the single selected video path
        val selectedVideoPaths = ArrayList<String>()
        // The converter takes a list of paths under SELECTED_VIDEO_PATHS, so the single file is
        // wrapped in a one-item ArrayList.
        selectedVideoPaths.add(videoFile.absolutePath)
        val intent = Intent(requireActivity(), VideoConverterActivity::class.java)
        intent.putStringArrayListExtra("SELECTED_VIDEO_PATHS", selectedVideoPaths)
        startActivity(intent)
    }

    override fun onVideoCutClick(videoFile: File) {
        // Open TrimVideoActivity with the selected video
        val intent = Intent(requireActivity(), TrimVideoActivity::class.java)
        intent.putExtra("Path", videoFile.absolutePath)
        // The name is sent without its extension, e.g. "clip" for clip.mp4.
        intent.putExtra("name", videoFile.nameWithoutExtension)
        intent.putExtra("Duration", getVideoDuration(videoFile))
        startActivity(intent)
    }

    override fun onVideoOpenWithClick(videoFile: File) {
        FileUtils.openWith(requireActivity(), videoFile)
    }

    override fun onVideoShareClick(videoFile: File) {
        FileUtils.share(requireActivity(), videoFile)
    }

    override fun onVideoRenameClick(videoFile: File, position: Int) {
        // Same flow as onAudioRenameClick: update filesList, notify the changed item, then push
        // the full list to the adapter.
        FileUtils.showBottomSheetRename(requireActivity(), videoFile) { renamedFile ->
            if (renamedFile != null) {
                Toast.makeText(context, "File renamed to ${renamedFile.name}", Toast.LENGTH_SHORT)
                    .show()
                renameFileInList(position, renamedFile)
                binding.recyclerView.adapter?.notifyItemChanged(position, renamedFile)
                val adapter = binding.recyclerView.adapter as VideoCompressorAdapter
                adapter.updateList(filesList!!)
            } else {
                Toast.makeText(context, "File renaming canceled or failed", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onVideoInfoClick(videoFile: File) {
        FileUtils.showFileInfo(requireActivity(), videoFile)
    }

    override fun onVideoDeleteClick(videoFile: File, position: Int) {
        // Same flow as onAudioDeleteClick: notify the removal, drop the entry, then either show
        // the empty state or recheck the ad and refresh the adapter.
        FileUtils.deleteFileWithConfirmation(requireActivity(), videoFile) { isDeleted ->
            if (isDeleted) {
                binding.recyclerView.adapter?.notifyItemRemoved(position)
                deleteFileFromListAt(position) // Removes the file from filesList

                // Check if there are still items
                if (filesList.isNullOrEmpty()) {
                    // List is empty, clear adapter and hide RecyclerView
                    val adapter = binding.recyclerView.adapter as VideoCompressorAdapter
                    adapter.clearAdaptorList()
                    binding.recyclerView.visibility = View.GONE
                    binding.noMedia.visibility = View.VISIBLE
                    binding.noFileTextPlaceholder.visibility = View.VISIBLE
                } else {
                    checkFileListSizeAndShowAd(filesList!!.size)
                    val adapter = binding.recyclerView.adapter as VideoCompressorAdapter
                    adapter.updateList(filesList!!)
                }
            }
        }
    }

    // ======================================
    // Utility functions
    // ======================================

    fun deleteFileFromListAt(position: Int) {
        // Works on a copy and swaps it in, so a null list or an out-of-range position leaves
        // filesList unchanged. For example, [a, b, c] with position 1 becomes [a, c], while
        // position 3 changes nothing.
        filesList?.let { list ->
            val mutableList = list.toMutableList()
            if (position >= 0 && position < mutableList.size) {
                mutableList.removeAt(position)
                filesList = mutableList
            }
        }
    }

    /**
     * Replaces the entry at the position in a copy, then assigns the copy. A null list or a
     * position outside 0 until size does nothing, so a stale position never throws here.
     */
    fun renameFileInList(position: Int, renamedFile: File) {
        filesList?.let { list ->
            val mutableList = list.toMutableList()
            if (position >= 0 && position < mutableList.size) {
                mutableList[position] = renamedFile
                filesList = mutableList
            }
        }
    }

    /**
     * Reads the container's duration metadata, which is a millisecond string such as "12345" that
     * becomes 12345. A missing value gives 0. A file that cannot be opened, or text that toInt
     * rejects, throws and is caught, also giving 0.
     */
    fun getVideoDuration(videoFile: File): Int {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoFile.absolutePath)
            val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            durationStr?.toInt() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0 // Return 0 if duration can’t be determined
        } finally {
            // Releases the retriever on every path, including after an exception, so each call
            // frees its native resources.
            retriever.release()
        }
    }
}
