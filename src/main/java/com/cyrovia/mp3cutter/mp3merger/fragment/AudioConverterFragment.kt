/*
 * Lists the files returned by getFilesByFeature for "Audio Converter", or shows an empty-state
 * view when there are none, and handles the per-item menu actions raised through
 * VideoOptionsClickListener. onViewCreated loads filesList once and builds a
 * VideoCompressorAdapter over it. Later rename and delete callbacks replace filesList with an
 * edited copy and push that copy into the adapter. Open, share, info and ringtone actions go to
 * FileUtils or shareAudio, while cut and convert actions start other activities with the file path
 * and, for some, a duration read by MediaMetadataRetriever. Native ad visibility follows the list
 * size on first load, on resume and after each delete.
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
import com.cyrovia.mp3cutter.mp3merger.databinding.FragmentAudioConverterBinding
import com.cyrovia.mp3cutter.mp3merger.interfaces.VideoOptionsClickListener
import com.cyrovia.mp3cutter.mp3merger.utils.getFilesByFeature
import com.cyrovia.mp3cutter.mp3merger.utils.FileUtils
import java.io.File

/**
 * The fragment passes itself to the adapter as the listener, so both the audio and the video menu
 * callbacks below arrive here.
 */
class AudioConverterFragment : Fragment(), VideoOptionsClickListener {

    private lateinit var binding: FragmentAudioConverterBinding
    /**
     * Stays null until onViewCreated assigns it; onResume and the callbacks dereference it with
     * !!, so they depend on onViewCreated having run first. The edit helpers swap in a new list
     * rather than changing this one in place.
     */
    private var filesList: List<File>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with attachToRoot false; the returned root is attached by the fragment system.
        binding = FragmentAudioConverterBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        filesList = getFilesByFeature(requireActivity(),requireActivity(), "Audio Converter")

        // With no files, the ad is hidden and both placeholders are shown instead of the list.
        if (filesList!!.isEmpty()) {
            hideNativeAdOnFolder?.invoke()
            binding.noMedia.visibility = View.VISIBLE
            binding.noFileTextPlaceholder.visibility = View.VISIBLE
            showAToast(requireActivity(), "No files found", Toast.LENGTH_SHORT, true)
        } else {

            binding.noMedia.visibility = View.GONE
            binding.noFileTextPlaceholder.visibility = View.GONE

            // A plain item tap only shows a toast with the file name; the real actions come
            // through the menu callbacks on this fragment.
            val adapter = VideoCompressorAdapter(filesList!!, { selectedFile ->
                Toast.makeText(requireContext(), "Clicked: ${selectedFile.name}", Toast.LENGTH_SHORT).show()
            }, this)

            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerView.adapter = adapter

            checkFileListSizeAndShowAd(filesList!!.size)

        }
    }


    /**
     * The ad is shown at three or more files: 2 files hides it, 3 shows it. Both ad hooks are
     * nullable, so nothing happens while they are unset.
     */
    private fun checkFileListSizeAndShowAd(fileListSize: Int) {
        if (fileListSize >= 3) {
            showNativeAdOnFolder?.invoke()
        } else {
            hideNativeAdOnFolder?.invoke()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the ad rule from the current list size each time the fragment returns to the
        // foreground.
        checkFileListSizeAndShowAd(filesList!!.size)
    }




    override fun onSetAsRingtoneClick(videoFile: File) {
        FileUtils.setAsRingtone(requireActivity(), videoFile)
    }

    override fun onVideoConvertToAudioClick(videoFile: File) {
        val intent = Intent(requireActivity(), VideoToAudioActivity::class.java).apply {
            putExtra("Path", videoFile.absolutePath)
            // Duration in milliseconds from getVideoDuration, or 0 when it cannot be read.
            putExtra("Duration", getVideoDuration(videoFile))
        }
        startActivity(intent)
    }

    override fun onAudioCutClick(videoFile: File) {
        val intent = Intent(requireActivity(), AudioCutterLarge::class.java).apply {
            putExtra("FILE_PATH", videoFile.absolutePath)
            // Started through the host activity with FLAG_ACTIVITY_NEW_TASK set.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        requireActivity().startActivity(intent)
    }

    override fun onAudioFormatConverterClick(videoFile: File) {
        val intent = Intent(requireActivity(), AudioCutOptionActivity::class.java).apply {
            putExtra("File_path", videoFile.absolutePath)
            putExtra("start_time", "0")
            putExtra("end_time", "0")
            putExtra("isConverter", true)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        requireActivity().startActivity(intent)
    }

    override fun onAudioOpenWithClick(videoFile: File) {
        FileUtils.openAudioFileWith(videoFile, requireActivity())
    }

    override fun onAudioShareClick(videoFile: File) {
        shareAudio(requireActivity(), videoFile, requireActivity())
    }

    override fun onAudioRenameClick(videoFile: File, position: Int) {
        FileUtils.showBottomSheetRename(requireActivity(), videoFile) { renamedFile ->
            if (renamedFile != null) {
                Toast.makeText(context, "File renamed to ${renamedFile.name}", Toast.LENGTH_SHORT).show()

                // The stored list must be updated first, because the updateList call below reads
                // filesList. notifyItemChanged passes the renamed file as a partial-update
                // payload.
                renameFileInList(position, renamedFile)

                binding.recyclerView.adapter?.notifyItemChanged(position, renamedFile)

                (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
            } else {
                Toast.makeText(context, "File renaming canceled or failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onAudioInfoClick(videoFile: File) {
        FileUtils.showFileInfo(requireActivity(), videoFile)
    }

    override fun onAudioDeleteClick(videoFile: File, position: Int) {
        FileUtils.deleteFileWithConfirmation(requireActivity(), videoFile) { isDeleted ->
            if (isDeleted) {

                // The removal is signalled before the stored list is shortened. When the list
                // becomes empty, the adapter is cleared and the placeholders replace the
                // RecyclerView. Otherwise the ad rule is re-checked, so going from 3 to 2 files
                // hides the ad.
                binding.recyclerView.adapter?.notifyItemRemoved(position)
                deleteFileFromListAt(position)
                if (filesList.isNullOrEmpty()) {
                    (binding.recyclerView.adapter as VideoCompressorAdapter).clearAdaptorList()
                    binding.recyclerView.visibility = View.GONE
                    binding.noMedia.visibility = View.VISIBLE
                    binding.noFileTextPlaceholder.visibility = View.VISIBLE
                } else {
                    checkFileListSizeAndShowAd(filesList!!.size)
                    (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
                }
            }
        }
    }




    override fun onVideoFormatConverterClick(videoFile: File) {
        // The single path is wrapped in an ArrayList because the converter reads a string list
        // under SELECTED_VIDEO_PATHS.
        val selectedVideos = ArrayList<String>().apply {
            add(videoFile.absolutePath)
        }
        val intent = Intent(requireActivity(), VideoConverterActivity::class.java).apply {
            putStringArrayListExtra("SELECTED_VIDEO_PATHS", selectedVideos)

        }
        startActivity(intent)
    }

    override fun onVideoCutClick(videoFile: File) {

        val intent = Intent(requireActivity(), TrimVideoActivity::class.java).apply {
            putExtra("Path", videoFile.absolutePath)
            putExtra("name", videoFile.nameWithoutExtension)
            putExtra("Duration", getVideoDuration(videoFile))
        }
        startActivity(intent)
    }

    override fun onVideoOpenWithClick(videoFile: File) {
        FileUtils.openWith(requireActivity(), videoFile)
    }

    override fun onVideoShareClick(videoFile: File) {
        FileUtils.share(requireActivity(), videoFile)
    }

    override fun onVideoRenameClick(videoFile: File, position: Int) {
        FileUtils.showBottomSheetRename(requireActivity(), videoFile) { renamedFile ->
            if (renamedFile != null) {
                Toast.makeText(context, "File renamed to ${renamedFile.name}", Toast.LENGTH_SHORT)
                    .show()
                renameFileInList(position, renamedFile)
                binding.recyclerView.adapter?.notifyItemChanged(position, renamedFile)
                (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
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
        FileUtils.deleteFileWithConfirmation(requireActivity(), videoFile) { isDeleted ->
            if (isDeleted) {
                // This follows the same sequence as the audio delete: notify the adapter, shorten
                // the list, then show the empty state or refresh the ad and the adapter.
                binding.recyclerView.adapter?.notifyItemRemoved(position)
                deleteFileFromListAt(position)
                if (filesList.isNullOrEmpty()) {
                    (binding.recyclerView.adapter as VideoCompressorAdapter).clearAdaptorList()
                    binding.recyclerView.visibility = View.GONE
                    binding.noMedia.visibility = View.VISIBLE
                    binding.noFileTextPlaceholder.visibility = View.VISIBLE
                } else {
                    checkFileListSizeAndShowAd(filesList!!.size)
                    (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
                }
            }
        }
    }

    /**
     * Works on a copy made by toMutableList and only replaces filesList when the position is
     * valid. For example, with 2 files, position 2 is ignored and the list stays unchanged.
     */
    fun deleteFileFromListAt(position: Int) {
        filesList?.toMutableList()?.let { videoList ->
            if (position in videoList.indices) {
                videoList.removeAt(position)
                filesList = videoList
            }
        }
    }

    /**
     * Replaces the entry at the position in a copy and stores that copy. An out-of-range position
     * leaves filesList as it was.
     */
    fun renameFileInList(position: Int, renamedFile: File) {
        filesList?.toMutableList()?.let { videoList ->
            if (position in videoList.indices) {
                videoList[position] = renamedFile
                filesList = videoList

            }
        }
    }

    /**
     * Reads METADATA_KEY_DURATION, which Android reports in milliseconds, and parses it to a Long.
     * A missing key gives 0. A bad path or a non-numeric value throws, and the catch turns that
     * into 0.
     */
    fun getVideoDuration(videoFile: File): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoFile.absolutePath)
            val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            durationStr?.toLong() ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        } finally {
            // Runs on success and on failure, so the native retriever is always released.
            retriever.release()
        }
    }



}
