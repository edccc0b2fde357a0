/*
 * Lists the files saved by the "Voice Changer" feature and routes each row action to a file
 * utility or to another screen. onViewCreated loads the list once with getFilesByFeature. It then
 * either shows the empty placeholders or binds a VideoCompressorAdapter, which calls back into
 * this fragment through VideoOptionsClickListener. filesList is the fragment's own copy of what is
 * shown, and rename and delete callbacks replace it with an edited copy before handing it to the
 * adapter. A native ad is shown while at least three files are listed and hidden otherwise.
 */
package com.cyrovia.mp3cutter.mp3merger.fragment

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.cyrovia.mp3cutter.mp3merger.databinding.FragmentVoiceChangerBinding
import com.cyrovia.mp3cutter.mp3merger.interfaces.VideoOptionsClickListener
import com.cyrovia.mp3cutter.mp3merger.utils.FileUtils
import com.cyrovia.mp3cutter.mp3merger.utils.getFilesByFeature
import java.io.File

class VoiceChangerFragment : Fragment(), VideoOptionsClickListener {

    private lateinit var binding: FragmentVoiceChangerBinding
    private var mp: MediaPlayer? = null
    private var currentFile: File? = null
    /**
     * Null until onViewCreated fills it. onResume dereferences it with !!, which relies on the
     * view being created before the fragment resumes. The list is never mutated in place; helpers
     * assign a new edited copy.
     */
    private var filesList: List<File>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVoiceChangerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The feature label selects which saved outputs are listed; the list is read once here and
        // not reloaded on resume.
        filesList = getFilesByFeature(requireActivity(), requireActivity(), "Voice Changer")

        // In the empty branch no adapter is attached, so the RecyclerView stays empty without
        // being hidden.
        if (filesList!!.isEmpty()) {
            // Hide the native ad if the list is empty
            hideNativeAdOnFolder?.invoke()
            binding.noMedia.visibility = View.VISIBLE
            binding.noFileTextPlaceholder.visibility = View.VISIBLE
            showAToast(requireActivity(), "No files found", Toast.LENGTH_SHORT, true)

        } else {
            binding.noMedia.visibility = View.GONE
            binding.noFileTextPlaceholder.visibility = View.GONE

            // Passing this fragment as the listener is what sends every row's menu action to the
            // overrides below.
            val adapter = VideoCompressorAdapter(filesList!!, { }, this)
            val recyclerView = binding.recyclerView
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
            checkFileListSizeAndShowAd(filesList!!.size)
        }
    }

    /**
     * With 3 or more files the show hook runs, and with 2 or fewer the hide hook runs. Both hooks
     * are nullable, so the call does nothing when no hook is set.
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
        // Re-applies the threshold each time the fragment comes back to the foreground, using the
        // size as last changed by a delete.
        checkFileListSizeAndShowAd(filesList!!.size)
    }

    override fun onPause() {
        super.onPause()
        mp?.release()
    }

    // Implement methods for video options

    override fun onSetAsRingtoneClick(videoFile: File) {

        FileUtils.setAsRingtone(requireActivity(), videoFile)
    }

    override fun onVideoConvertToAudioClick(videoFile: File) {
        val songFilePath = videoFile.absolutePath
        // Duration is in milliseconds, or 0 when it can't be read, and is sent as a Long extra.
        val songDuration = getVideoDuration(videoFile)
        val intent = Intent(requireActivity(), VideoToAudioActivity::class.java).apply {
            putExtra("Path", songFilePath)
            putExtra("Duration", songDuration)
        }
        startActivity(intent)
    }


    override fun onAudioCutClick(videoFile: File) {
        val audioMaker = Intent(requireActivity(), AudioCutterLarge::class.java).apply {
            putExtra("FILE_PATH", videoFile.absolutePath)
            // NEW_TASK is set because the launch goes through the activity's startActivity rather
            // than the fragment's.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        requireActivity().startActivity(audioMaker)
    }

    override fun onAudioFormatConverterClick(videoFile: File) {
        // Handle audio format converter click
        val intent = Intent(requireActivity(), AudioCutOptionActivity::class.java).apply {
            putExtra("File_path", videoFile.absolutePath)
            // Whole-file request: start and end are sent as the string "0" and isConverter is set,
            // keyed by "File_path" rather than the "FILE_PATH" key used for cutting.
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
        // Handle audio share click
        shareAudio(requireActivity(), videoFile, requireActivity())
    }

    override fun onAudioRenameClick(videoFile: File, position: Int) {
        // The callback gets null when renaming was canceled or failed, so only a non-null file
        // updates the list.
        FileUtils.showBottomSheetRename(requireActivity(), videoFile) { renamedFile ->
            if (renamedFile != null) {
                Toast.makeText(context, "File renamed to ${renamedFile.name}", Toast.LENGTH_SHORT).show()
                // The list must be edited before updateList below, otherwise the adapter would
                // receive the old file at this position.
                renameFileInList(position, renamedFile)  // Rename file in list
                // The renamed file is passed as a change payload, and then the full list is pushed
                // anyway.
                binding.recyclerView.adapter?.notifyItemChanged(position, renamedFile)  // Update UI
                val adapter = binding.recyclerView.adapter as VideoCompressorAdapter
                adapter.updateList(filesList!!)  // Update the adapter with the new list
            } else {
                Toast.makeText(context, "File renaming canceled or failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onAudioInfoClick(videoFile: File) {
        FileUtils.showFileInfo(context = requireActivity(), videoFile)
    }

    override fun onAudioDeleteClick(videoFile: File, position: Int) {
        // The callback runs only after the user's confirmation; isDeleted false leaves the list
        // and UI untouched.
        FileUtils.deleteFileWithConfirmation(requireActivity(), videoFile) { isDeleted ->
            if (isDeleted) {
                // Remove item from RecyclerView
                binding.recyclerView.adapter?.notifyItemRemoved(position)
                // An out-of-range position is ignored, so the list keeps its size and the adapter
                // gets it unchanged.
                deleteFileFromListAt(position)
                // The ad threshold is rechecked only when files remain; when the last one is
                // deleted, the ad state from before is kept.
                if (!filesList.isNullOrEmpty()) {
                    checkFileListSizeAndShowAd(filesList!!.size)
                    val adapter = binding.recyclerView.adapter as VideoCompressorAdapter
                    adapter.updateList(filesList!!)  // Update the adapter with the new list
                } else {
                    val adapter = binding.recyclerView.adapter as VideoCompressorAdapter
                    adapter.clearAdaptorList()
                    // Unlike the empty start-up path, the list view itself is hidden here because
                    // it already has an adapter with rows.
                    binding.recyclerView.visibility = View.GONE
                    binding.noMedia.visibility = View.VISIBLE
                    binding.noFileTextPlaceholder.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onVideoFormatConverterClick(videoFile: File) {
        val videoPaths = ArrayList<String>()
        val cleanPath = videoFile.absolutePath
        videoPaths.add(cleanPath)
        val intent = Intent(requireActivity(), VideoConverterActivity::class.java)
        // The converter takes a list of paths, so the single file is wrapped in a one-element
        // ArrayList.
        intent.putStringArrayListExtra("SELECTED_VIDEO_PATHS", videoPaths)
        startActivity(intent)
    }

    override fun onVideoCutClick(videoFile: File) {
        // Handle video cut click
        val songFilePath = videoFile.absolutePath
        val songName = videoFile.nameWithoutExtension
        // Read synchronously on the main thread before launching; a file without duration metadata
        // sends 0.
        val songDuration = getVideoDuration(videoFile)
        val videoTrimActivity = Intent(requireActivity(), TrimVideoActivity::class.java).apply {
            putExtra("Path", songFilePath)
            putExtra("name", songName)
            putExtra("Duration", songDuration)
        }
        startActivity(videoTrimActivity)
    }

    override fun onVideoOpenWithClick(videoFile: File) {
        // Handle video open with click
        FileUtils.openWith(requireActivity(), videoFile)
    }

    override fun onVideoShareClick(videoFile: File) {
        // Handle video share click
        FileUtils.share(requireActivity(), videoFile)
    }

    override fun onVideoRenameClick(videoFile: File, position: Int) {
        FileUtils.showBottomSheetRename(requireActivity(), videoFile) { renamedFile ->
            if (renamedFile != null) {
                Toast.makeText(context, "File renamed to ${renamedFile.name}", Toast.LENGTH_SHORT).show()
                renameFileInList(position, renamedFile)  // Rename file in list
                binding.recyclerView.adapter?.notifyItemChanged(position, renamedFile)  // Update UI
                val adapter = binding.recyclerView.adapter as VideoCompressorAdapter
                adapter.updateList(filesList!!)  // Update the adapter with the new list
            } else {
                Toast.makeText(context, "File renaming canceled or failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onVideoInfoClick(videoFile: File) {
        FileUtils.showFileInfo(context = requireActivity(), videoFile)
    }

    override fun onVideoDeleteClick(videoFile: File, position: Int) {
        // Same flow as onAudioDeleteClick, kept separate for the video menu.
        FileUtils.deleteFileWithConfirmation(requireActivity(), videoFile) { isDeleted ->
            if (isDeleted) {
                // Remove item from RecyclerView
                binding.recyclerView.adapter?.notifyItemRemoved(position)
                deleteFileFromListAt(position)
                // When files remain, the ad threshold is checked again and the adapter receives
                // the shortened list. When none remain, the adapter is cleared, the list view is
                // hidden and the empty placeholders are shown.
                if (!filesList.isNullOrEmpty()) {
                    checkFileListSizeAndShowAd(filesList!!.size)
                    val adapter = binding.recyclerView.adapter as VideoCompressorAdapter
                    adapter.updateList(filesList!!)  // Update the adapter with the new list
                } else {
                    val adapter = binding.recyclerView.adapter as VideoCompressorAdapter
                    adapter.clearAdaptorList()
                    binding.recyclerView.visibility = View.GONE
                    binding.noMedia.visibility = View.VISIBLE
                    binding.noFileTextPlaceholder.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Copy, edit, reassign: for a 4-file list and position 1, the copy drops the second file and
     * filesList becomes 3 files. Position 4 or -1 leaves filesList as it was.
     */
    fun deleteFileFromListAt(position: Int) {
        filesList?.let { list ->
            val mutableList = list.toMutableList()
            if (position >= 0 && position < mutableList.size) {
                mutableList.removeAt(position)
                filesList = mutableList  // Assign back the modified list
            }
        }
    }

    /**
     * Same copy-and-reassign pattern: the file at the position is swapped for the renamed one, so
     * size and order stay the same, and an invalid position changes nothing.
     */
    fun renameFileInList(position: Int, renamedFile: File) {
        filesList?.let { list ->
            val mutableList = list.toMutableList()
            if (position >= 0 && position < mutableList.size) {
                mutableList[position] = renamedFile
                filesList = mutableList  // Assign the modified list
            }
        }
    }

    /**
     * Shared by the convert-to-audio and trim launches to fill their "Duration" extra.
     */
    fun getVideoDuration(videoFile: File): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoFile.absolutePath)
            val durationMillis =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

            // "185000" becomes 185000L. A non-numeric string throws NumberFormatException, which
            // the catch below turns into 0.
            durationMillis?.toLong() ?: 0L  // Return duration or 0 if null
        } catch (e: Exception) {
            e.printStackTrace()
            0L  // Return 0 if there's an exception
        } finally {
            // Runs on success and on failure, so the retriever is released whichever value is
            // returned.
            retriever.release()  // Always release the retriever
        }
    }
}
