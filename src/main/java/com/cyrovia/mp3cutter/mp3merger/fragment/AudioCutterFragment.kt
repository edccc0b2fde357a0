/*
 * Lists the files that getFilesByFeature returns for "Audio cutter" in a RecyclerView, or shows an
 * empty placeholder when there are none. Each per-file menu action comes back from
 * VideoCompressorAdapter through VideoOptionsClickListener and goes either to a FileUtils helper
 * or to another activity via an Intent. filesList is the fragment's own copy of the list: rename
 * and delete replace it with a new list and then push that list to the adapter with updateList.
 * The native ad shows when at least three files are listed, and this is rechecked on view
 * creation, on resume and after each deletion.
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
import com.cyrovia.mp3cutter.mp3merger.databinding.FragmentAudioCutterBinding
import com.cyrovia.mp3cutter.mp3merger.interfaces.VideoOptionsClickListener
import com.cyrovia.mp3cutter.mp3merger.utils.FileUtils
import com.cyrovia.mp3cutter.mp3merger.utils.getFilesByFeature
import java.io.File

class AudioCutterFragment : Fragment(), VideoOptionsClickListener {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentAudioCutterBinding
    /**
     * Null until onViewCreated assigns it; afterwards it is swapped for a new list on rename or
     * delete, never mutated in place.
     */
    private var filesList: List<File>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAudioCutterBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is fetched only when the view is created, not on resume, so files added
        // elsewhere appear only after the view is recreated.
        filesList = getFilesByFeature(requireActivity(), requireActivity(), "Audio cutter")
        // With no files the ad is hidden and both placeholder views are shown, and the
        // RecyclerView never gets an adapter, so the later casts to VideoCompressorAdapter are
        // reached only through the non-empty branch.
        if (filesList!!.isEmpty()) {
            hideNativeAdOnFolder?.invoke()
            binding.noMedia.visibility = View.VISIBLE
            binding.noFileTextPlaceholder.visibility = View.VISIBLE
            showAToast(requireActivity(), "No files found", Toast.LENGTH_SHORT, true)
        } else {
            binding.noMedia.visibility = View.GONE
            binding.noFileTextPlaceholder.visibility = View.GONE
            // A plain item click only toasts the file name; the option menu actions come back to
            // this fragment as the listener.
            val adapter = VideoCompressorAdapter(
                filesList!!,
                onVideoClick = { selectedFile ->
                    Toast.makeText(requireContext(), "Clicked: ${selectedFile.name}", Toast.LENGTH_SHORT).show()
                },
                videoOptionsClickListener = this
            )
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerView.adapter = adapter
            checkFileListSizeAndShowAd(filesList!!.size)

        }
    }

    /**
     * A threshold of 3 means 2 files hide the ad and 3 show it; both ad callbacks are nullable and
     * run only when set.
     */
    private fun checkFileListSizeAndShowAd(fileListSize: Int) {
        if (fileListSize >= 3) {
            showNativeAdOnFolder?.invoke()
        } else {
            hideNativeAdOnFolder?.invoke()
        }
    }

    /**
     * Reapplies the ad rule with the current list size, which may have shrunk through deletes.
     * filesList must already be set by onViewCreated, or the `!!` throws.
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
        // Duration is in milliseconds from getVideoDuration, and 0 when it cannot be read.
        intent.putExtra("Duration", getVideoDuration(videoFile))
        startActivity(intent)

    }

    override fun onAudioCutClick(videoFile: File) {
        requireActivity().startActivity(
            Intent(
                requireActivity(), AudioCutterLarge::class.java
            ).apply {
                // Extra keys differ between targets ("FILE_PATH", "File_path", "Path"); each must
                // match the key its receiving activity reads.
                putExtra("FILE_PATH", videoFile.absolutePath)
                // This launch and the converter launch go through the activity with
                // FLAG_ACTIVITY_NEW_TASK, while the other screens use the fragment's
                // startActivity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        )
    }

    override fun onAudioFormatConverterClick(videoFile: File) {
        requireActivity().startActivity(
            Intent(
                requireActivity(),
                AudioCutOptionActivity::class.java
            ).apply {
                putExtra("File_path", videoFile.absolutePath)
                // Start and end are sent as the strings "0", with isConverter true.
                putExtra("start_time", "0")
                putExtra("end_time", "0")
                putExtra("isConverter", true)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        )
    }

    override fun onAudioOpenWithClick(videoFile: File) {
        FileUtils.openAudioFileWith(videoFile, requireActivity())
    }

    override fun onAudioShareClick(videoFile: File) {
        shareAudio(requireActivity(), videoFile, requireActivity())
    }

    override fun onAudioRenameClick(videoFile: File, position: Int) {
        // The callback gets null when the rename is cancelled or fails; only a non-null file
        // updates the list.
        FileUtils.showBottomSheetRename(requireActivity(), videoFile) { renamedFile ->
            if (renamedFile != null) {
                Toast.makeText(
                    context,
                    "File renamed to ${renamedFile.name}",
                    Toast.LENGTH_SHORT
                ).show()
                // The order is: replace the entry in filesList, notify the adapter of that
                // position with the new file as payload, then hand the whole updated list to the
                // adapter.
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
        // The callback runs after the user's confirmation; only true changes the list or views.
        FileUtils.deleteFileWithConfirmation(requireActivity(), videoFile) { isDeleted ->
            if (isDeleted) {
                // For example, deleting position 1 from [a, b, c] notifies removal at 1, leaves
                // [a, c], and with size 2 hides the ad.
                binding.recyclerView.adapter?.notifyItemRemoved(position)
                deleteFileFromListAt(position)
                // Removing the last file clears the adapter and hides the RecyclerView in favour
                // of the placeholders; the ad state is not rechecked on this path.
                if (filesList.isNullOrEmpty()) {
                    (binding.recyclerView.adapter as VideoCompressorAdapter).clearAdaptorList()
                    binding.recyclerView.visibility = View.GONE  // Hide the RecyclerView
                    binding.noMedia.visibility = View.VISIBLE
                    binding.noFileTextPlaceholder.visibility=View.VISIBLE

                } else {
                    checkFileListSizeAndShowAd(filesList!!.size)
                    (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
                }
            }
        }
    }



    override fun onVideoFormatConverterClick(videoFile: File) {
        // VideoConverterActivity takes a list of paths, so the single file is wrapped in a
        // one-element list.
        val filePathList = ArrayList<String>()
        filePathList.add(videoFile.absolutePath)
        val intent = Intent(requireActivity() , VideoConverterActivity ::class.java)
        intent.putStringArrayListExtra("SELECTED_VIDEO_PATHS", filePathList)
        startActivity(intent)

    }
    override fun onVideoCutClick(videoFile: File) {
        val intent = Intent(requireActivity() , TrimVideoActivity ::class.java)
        intent.putExtra("Path", videoFile.absolutePath)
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
        FileUtils.showBottomSheetRename(requireActivity(), videoFile) { renamedFile ->
            if (renamedFile != null) {
                Toast.makeText(
                    context,
                    "File renamed to ${renamedFile.name}",
                    Toast.LENGTH_SHORT
                ).show()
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

    override fun onVideoDeleteClick(videoFile: File, position: Int) {
        FileUtils.deleteFileWithConfirmation(requireActivity(), videoFile) { isDeleted ->
            if (isDeleted) {
                binding.recyclerView.adapter?.notifyItemRemoved(position)
                deleteFileFromListAt(position)
                if (filesList.isNullOrEmpty()) {
                    (binding.recyclerView.adapter as VideoCompressorAdapter).clearAdaptorList()
                    binding.recyclerView.visibility = View.GONE  // Hide the RecyclerView
                    binding.noMedia.visibility = View.VISIBLE
                    binding.noFileTextPlaceholder.visibility=View.VISIBLE
                } else {
                    checkFileListSizeAndShowAd(filesList!!.size)
                    (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
                }
            }
        }
    }
    /**
     * Copies the list, removes the entry and reassigns it. A position outside the indices, or a
     * null list, leaves filesList unchanged, so [a, b] with position 5 stays [a, b].
     */
    fun deleteFileFromListAt(position: Int) {
        val mutableList = filesList?.toMutableList()
        mutableList?.let {
            if (position in it.indices) {
                it.removeAt(position)
                filesList = it
            }
        }
    }
    /**
     * Same copy-and-reassign pattern as deleteFileFromListAt, replacing the entry instead of
     * removing it; out-of-range positions are ignored.
     */
    fun renameFileInList(position: Int, renamedFile: File) {
        val mutableList = filesList?.toMutableList()
        mutableList?.let {
            if (position in it.indices) {
                mutableList[position] = renamedFile
                filesList = it
            }
        }
    }

    /**
     * Reads the container's duration metadata in milliseconds. It returns 0 when the key is absent
     * or the file cannot be opened, and the retriever is released in finally on every path.
     */
    fun getVideoDuration(videoFile: File): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoFile.absolutePath)
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // A non-numeric value makes toLong throw NumberFormatException, which the catch turns
            // into 0.
            duration?.toLong() ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        } finally {
            retriever.release()
        }
    }

}
