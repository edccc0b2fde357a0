/*
 * Shows the files that getFilesByFeature returns for the "Video Compress" feature in a
 * RecyclerView, and handles each per-item action the adapter reports through
 * VideoOptionsClickListener. onViewCreated loads the list once into filesList, which holds the
 * fragment's copy of the data. The rename and delete callbacks replace that copy with an edited
 * one, then hand it to the adapter through updateList or clearAdaptorList. Actions that open
 * another screen pass the file's absolute path as an intent extra, and some also pass a duration
 * from getVideoDuration. A native ad is shown while the list holds three or more files and hidden
 * otherwise.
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
import com.cyrovia.mp3cutter.mp3merger.ads.new_.showAToast
import com.cyrovia.mp3cutter.mp3merger.ads.new_.showNativeAdOnFolder
import com.cyrovia.mp3cutter.mp3merger.constants.shareAudio
import com.cyrovia.mp3cutter.mp3merger.databinding.FragmentVideoCompressBinding
import com.cyrovia.mp3cutter.mp3merger.interfaces.VideoOptionsClickListener
import com.cyrovia.mp3cutter.mp3merger.utils.FileUtils
import com.cyrovia.mp3cutter.mp3merger.utils.getFilesByFeature
import java.io.File

class VideoCompressFragment : Fragment(), VideoOptionsClickListener {

    private lateinit var binding: FragmentVideoCompressBinding
    /**
     * Stays null until onViewCreated assigns it. Edits never change it in place:
     * deleteFileFromListAt and renameFileInList assign a new copied list, so the adapter must be
     * handed the result afterward.
     */
    private var filesList: List<File>? = null  // Store the file list globally

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoCompressBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The activity is passed for both context parameters, and the feature string picks which
        // saved outputs are listed.
        filesList = getFilesByFeature(requireActivity(), requireActivity(), "Video Compress")

        // On a null or empty result the recycler gets no adapter; only the placeholders and a
        // toast are shown, and the ad is hidden.
        if (filesList.isNullOrEmpty()) {
            hideNativeAdOnFolder?.let { it() }
            binding.noMedia.visibility = View.VISIBLE
            binding.noFileTextPlaceholder.visibility = View.VISIBLE
            showAToast(requireActivity(), "No files found", Toast.LENGTH_SHORT, true)
        } else {
            binding.noMedia.visibility = View.GONE
            binding.noFileTextPlaceholder.visibility = View.GONE

            // The lambda handles a plain tap on a row, and this fragment receives the option
            // actions through the listener interface.
            val videoAdapter = VideoCompressorAdapter(
                filesList!!,
                { selectedFile ->
                    Toast.makeText(requireContext(), "Clicked: ${selectedFile.name}", Toast.LENGTH_SHORT).show()
                },
                this
            )

            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = videoAdapter
            }

            checkFileListSizeAndShowAd(filesList!!.size)
        }
    }

    private fun checkFileListSizeAndShowAd(fileListSize: Int) {
        // The threshold is inclusive: 3 files shows the ad and 2 hides it. Both ad hooks are
        // nullable function values and are invoked only when set.
        if (fileListSize >= 3) {
            showNativeAdOnFolder?.let { it() }
        } else {
            hideNativeAdOnFolder?.let { it() }
        }
    }

    /**
     * onViewCreated runs before onResume in the fragment lifecycle, so filesList has been assigned
     * by the time this dereference happens.
     */
    override fun onResume() {
        super.onResume()
        // Check file list size when the fragment resumes
        checkFileListSizeAndShowAd(filesList!!.size)
    }

    override fun onSetAsRingtoneClick(videoFile: File) {
        FileUtils.setAsRingtone(requireActivity(), videoFile)
    }

    override fun onVideoConvertToAudioClick(videoFile: File) {
        val intent = Intent(requireActivity(), VideoToAudioActivity::class.java)
        intent.putExtra("Path", videoFile.absolutePath)
        // The duration is an Int in milliseconds, or 0 when it cannot be read.
        intent.putExtra("Duration", getVideoDuration(videoFile))
        startActivity(intent)
    }

    override fun onAudioCutClick(videoFile: File) {
        val intent = Intent(requireActivity(), AudioCutterLarge::class.java)
        intent.putExtra("FILE_PATH", videoFile.absolutePath)
        // The path key differs between target screens ("Path", "FILE_PATH", "File_path"), so each
        // intent must use the key its activity reads.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        requireActivity().startActivity(intent)
    }

    override fun onAudioFormatConverterClick(videoFile: File) {
        val intent = Intent(requireActivity(), AudioCutOptionActivity::class.java)
        intent.putExtra("File_path", videoFile.absolutePath)
        // Start and end are sent as strings, not numbers, together with the isConverter flag.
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
        // The callback receives null when renaming is cancelled or fails. On success the list copy
        // is updated at the same position first, then the row is notified with the new file as
        // payload, and finally the whole list is pushed to the adapter.
        FileUtils.showBottomSheetRename(requireActivity(), videoFile) { renamedFile ->
            if (renamedFile != null) {
                Toast.makeText(context, "File renamed to ${renamedFile.name}", Toast.LENGTH_SHORT).show()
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
        // The adapter is told about the removal before filesList is shortened. Example: with 3
        // files, deleting one leaves 2, so the else branch hides the ad. Deleting the last file
        // instead takes the empty branch, which clears the adapter and swaps the recycler for the
        // placeholders.
        FileUtils.deleteFileWithConfirmation(requireActivity(), videoFile) { isDeleted ->
            if (isDeleted) {
                binding.recyclerView.adapter?.notifyItemRemoved(position)
                deleteFileFromListAt(position)

                if (filesList.isNullOrEmpty()) {
                    (binding.recyclerView.adapter as VideoCompressorAdapter).clearAdaptorList()
                    binding.recyclerView.visibility = View.GONE
                    binding.noMedia.visibility = View.VISIBLE
                    binding.noFileTextPlaceholder.visibility = View.VISIBLE
                } else {
                    // Check file list size again after the deletion
                    checkFileListSizeAndShowAd(filesList!!.size)
                    (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
                }
            }
        }
    }

    override fun onVideoFormatConverterClick(videoFile: File) {
        // VideoConverterActivity takes a list of paths, so the single file is wrapped in a
        // one-element ArrayList.
        val selectedPaths = ArrayList<String>().apply { add(videoFile.absolutePath) }
        val intent = Intent(requireActivity(), VideoConverterActivity::class.java)
        intent.putStringArrayListExtra("SELECTED_VIDEO_PATHS", selectedPaths)
        startActivity(intent)
    }

    override fun onVideoCutClick(videoFile: File) {
        val intent = Intent(requireActivity(), TrimVideoActivity::class.java)
        intent.putExtra("Path", videoFile.absolutePath)
        intent.putExtra("name", videoFile.nameWithoutExtension)
        // The name extra drops the extension, for example "clip.mp4" becomes "clip".
        intent.putExtra("Duration", getVideoDuration(videoFile))
        startActivity(intent)
    }

    override fun onVideoOpenWithClick(videoFile: File) {
        FileUtils.openWith(requireActivity(), videoFile)
    }

    override fun onVideoShareClick(videoFile: File) {
        FileUtils.share(requireActivity(), videoFile)
    }

    /**
     * Follows the same steps as onAudioRenameClick, keeping list and adapter in step for video
     * rows.
     */
    override fun onVideoRenameClick(videoFile: File, position: Int) {
        FileUtils.showBottomSheetRename(requireActivity(), videoFile) { renamedFile ->
            if (renamedFile != null) {
                Toast.makeText(context, "File renamed to ${renamedFile.name}", Toast.LENGTH_SHORT).show()
                renameFileInList(position, renamedFile)
                binding.recyclerView.adapter?.notifyItemChanged(position, renamedFile)
                (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
            } else {
                Toast.makeText(context, "File renaming canceled or failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onVideoInfoClick(videoFile: File) {
        FileUtils.showFileInfo(requireActivity(), videoFile)
    }

    /**
     * Follows the same steps as onAudioDeleteClick: notify, shrink the list copy, then either show
     * the empty state or re-check the ad and refresh the adapter.
     */
    override fun onVideoDeleteClick(videoFile: File, position: Int) {
        FileUtils.deleteFileWithConfirmation(requireActivity(), videoFile) { isDeleted ->
            if (isDeleted) {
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
     * Copies the list to a mutable one and removes the entry only if the position is valid. An
     * out-of-range position still replaces filesList with an unchanged copy, and a null list stays
     * null.
     */
    fun deleteFileFromListAt(position: Int) {
        filesList = filesList?.toMutableList()?.apply {
            if (position in indices) {
                removeAt(position)
            }
        }
    }

    /**
     * Uses the same copy-then-assign approach as deleteFileFromListAt, so the list's size never
     * changes here and invalid positions are ignored.
     */
    fun renameFileInList(position: Int, renamedFile: File) {
        filesList = filesList?.toMutableList()?.apply {
            if (position in indices) {
                set(position, renamedFile)
            }
        }
    }

    /**
     * Returns the container's reported duration in milliseconds, for example metadata "12500"
     * gives 12500. A missing value, a non-numeric string whose NumberFormatException is caught, or
     * a source that cannot be opened all give 0.
     */
    fun getVideoDuration(videoFile: File): Int {
        val retriever = MediaMetadataRetriever()
        var duration = 0

        try {
            retriever.setDataSource(videoFile.absolutePath)
            val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            duration = durationStr?.toInt() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Releasing in finally frees the retriever on both the success and the exception path.
            retriever.release()
        }

        return duration
    }
}
