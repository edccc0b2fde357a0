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
import com.cyrovia.mp3cutter.mp3merger.databinding.FragmentAudioSpeedBinding
import com.cyrovia.mp3cutter.mp3merger.interfaces.VideoOptionsClickListener
import com.cyrovia.mp3cutter.mp3merger.utils.getFilesByFeature
import com.cyrovia.mp3cutter.mp3merger.utils.FileUtils

import java.io.File

/**
 * Lists the files saved under the "Audio Speed" feature and handles each file's menu actions,
 * since it is passed to the adapter as its VideoOptionsClickListener.
 */
class AudioSpeedFragment : Fragment() , VideoOptionsClickListener {
    private lateinit var binding: FragmentAudioSpeedBinding
    private var filesList: List<File>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = FragmentAudioSpeedBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fetch files with the feature "Audio Speed"
        filesList =
            getFilesByFeature(requireActivity(), requireActivity(), "Audio Speed")

        // The empty case hides the ad and shows the placeholders instead of building an adapter.
        // In that case the RecyclerView never gets an adapter.
        if (filesList!!.isEmpty()) {
            hideNativeAdOnFolder?.invoke()
            binding.noMedia.visibility = View.VISIBLE
            binding.noFileTextPlaceholder.visibility = View.VISIBLE
            // Show a Toast message when no files are found
            showAToast(requireActivity(), "No files found", Toast.LENGTH_SHORT, true)
        } else {
            // Hide the no media and placeholder text if there are files
            binding.noMedia.visibility = View.GONE
            binding.noFileTextPlaceholder.visibility = View.GONE

            // Pass the entire list of video files to the adapter
            val adapter = VideoCompressorAdapter(filesList!!, { videoFile ->
                // Handle individual file clicks if needed
                Toast.makeText(
                    requireContext(), "Clicked: ${videoFile.name}", Toast.LENGTH_SHORT
                ).show()
            }, this@AudioSpeedFragment)

            // Set up RecyclerView
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerView.adapter = adapter

            // Check the size of the file list and decide whether to show or hide the ad
            checkFileListSizeAndShowAd(filesList!!.size)
        }
    }

    /**
     * The native ad shows only when there are at least 3 files. For example, 2 files hides it and
     * 3 shows it. Either callback may be null, and then nothing is invoked.
     */
    private fun checkFileListSizeAndShowAd(fileListSize: Int) {
        // Show ad if list size is 3 or greater, otherwise hide it
        if (fileListSize >= 3) {
            showNativeAdOnFolder?.invoke()
        } else {
            hideNativeAdOnFolder?.invoke()
        }
    }

    /**
     * filesList is always set by onViewCreated, which runs before onResume, so the non-null
     * assertion holds here. The ad check runs again on every resume so the ad state follows the
     * current list size.
     */
    override fun onResume() {
        super.onResume()

        // Refresh ad visibility whenever the fragment resumes
        checkFileListSizeAndShowAd(filesList!!.size)
    }

    override fun onSetAsRingtoneClick(videoFile: File) {
        FileUtils.setAsRingtone(requireActivity(), videoFile)
    }

    override fun onVideoConvertToAudioClick(videoFile: File) {
        val intent = Intent(requireActivity(), VideoToAudioActivity::class.java)
        intent.putExtra("Path", videoFile.absolutePath)
        // The duration is 0 when it cannot be read.
        intent.putExtra("Duration", getVideoDuration(videoFile))
        startActivity(intent)
    }

    override fun onAudioCutClick(videoFile: File) {
        val intent = Intent(requireActivity(), AudioCutterLarge::class.java)
        intent.putExtra("FILE_PATH", videoFile.absolutePath)

        // The cutter is started from the host activity in a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        requireActivity().startActivity(intent)
    }

    override fun onAudioFormatConverterClick(videoFile: File) {
        val intent = Intent(requireActivity(), AudioCutOptionActivity::class.java)
        intent.apply {
            putExtra("File_path", videoFile.absolutePath)
            putExtra("start_time", "0")
            putExtra("end_time", "0")
            // Marks this launch as a format conversion rather than a cut, with both time extras
            // set to "0".
            putExtra("isConverter", true)

        }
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
        FileUtils.showBottomSheetRename(requireActivity(), videoFile) { renamedFile ->
            if (renamedFile != null) {
                Toast.makeText(context, "File renamed to ${renamedFile.name}", Toast.LENGTH_SHORT)
                    .show()
                renameFileInList(position, renamedFile)
                // Refreshes the single row with the new file as payload, then gives the adapter
                // the updated copy of the list.
                binding.recyclerView.adapter?.notifyItemChanged(position, renamedFile)
                (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(
                    this.filesList!!
                )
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
        // Show confirmation dialog before deleting the file
        FileUtils.deleteFileWithConfirmation(requireActivity(), videoFile) { deleted ->
            if (deleted) {
                // If the file is deleted, remove it from the adapter's list
                binding.recyclerView.adapter?.notifyItemRemoved(position)

                // Also ensure the local file list is updated
                deleteFileFromListAt(position)

                // Check if filesList is not null and is not empty
                if (this.filesList?.isNotEmpty() == true) {
                    // The ad threshold is checked again after a delete, so going from 3 files to 2
                    // hides the ad.
                    checkFileListSizeAndShowAd(this.filesList!!.size)
                    (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(this.filesList!!)

                } else {
                    // Handle case where filesList is null or empty
                    (binding.recyclerView.adapter as VideoCompressorAdapter).clearAdaptorList()
                    // Once the last file is deleted, the list is hidden and the empty-state views
                    // return, as on first load.
                    binding.recyclerView.visibility = View.GONE
                    binding.noMedia.visibility = View.VISIBLE
                    binding.noFileTextPlaceholder.visibility = View.VISIBLE

                }
            }
        }
    }


    override fun onVideoFormatConverterClick(videoFile: File) {
        val selectedVideos = ArrayList<String>()
        // Get the absolute path of the selected video file and add it to the list
        val videoPath = videoFile.absolutePath
        // The converter reads a list of paths, so the single file is sent as a one-element list.
        selectedVideos.add(videoPath)
        // Create an intent to start the VideoConverterActivity
        val intent = Intent(requireActivity(), VideoConverterActivity::class.java)
        // Put the list of selected video paths into the intent
        intent.putStringArrayListExtra("SELECTED_VIDEO_PATHS", selectedVideos)
        // Start the new activity
        startActivity(intent)
    }

    override fun onVideoCutClick(videoFile: File) {
        val intent = Intent(requireActivity(), TrimVideoActivity::class.java)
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
                Toast.makeText(context, "File renamed to ${renamedFile.name}", Toast.LENGTH_SHORT)
                    .show()
                renameFileInList(position, renamedFile)
                binding.recyclerView.adapter?.notifyItemChanged(position, renamedFile)
                (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(
                    this.filesList!!
                )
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
        FileUtils.deleteFileWithConfirmation(requireActivity(), videoFile) { deleted ->
            if (deleted) {
                // If the file is deleted, remove it from the adapter's list
                binding.recyclerView.adapter?.notifyItemRemoved(position)

                // Also ensure the local file list is updated
                deleteFileFromListAt(position)

                // Check if filesList is not null and is not empty
                if (this.filesList?.isNotEmpty() == true) {
                    checkFileListSizeAndShowAd(this.filesList!!.size)
                    (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(this.filesList!!)

                } else {
                    // Handle case where filesList is null or empty
                    (binding.recyclerView.adapter as VideoCompressorAdapter).clearAdaptorList()
                    binding.recyclerView.visibility = View.GONE
                    binding.noMedia.visibility = View.VISIBLE
                    binding.noFileTextPlaceholder.visibility = View.VISIBLE

                }
            }
        }
    }

    /**
     * Works on a copy and assigns it back, so any list the adapter already holds is never changed
     * in place. An out-of-range position, or a null list, leaves filesList unchanged. For example,
     * removing position 1 from [a, b, c] gives [a, c].
     */
    fun deleteFileFromListAt(position: Int) {
        // Copy the current list of files, doing nothing if it's null
        val filesList = filesList?.toMutableList() ?: return

        if (position in filesList.indices) {
            // Remove the file from the list at the given position
            filesList.removeAt(position)

            // Update the filesList with the modified list
            this.filesList = filesList
        }
    }


    /**
     * Same copy-and-replace rule as deleteFileFromListAt. The rename is ignored if position is
     * outside the current list.
     */
    fun renameFileInList(position: Int, renamedFile: File) {
        // Convert filesList to a MutableList for updating
        val filesList = filesList?.toMutableList() ?: return

        // Check if the position is valid within the list
        if (position in filesList.indices) {
            // Update the file at the specified position with the new file
            filesList[position] = renamedFile
            // Update the filesList with the modified list
            this.filesList = filesList
        }

    }

    // Get the duration of the video
    fun getVideoDuration(videoFile: File): Long {
        // Returns the duration in milliseconds as reported by the file's metadata. It returns 0
        // when the key is missing, the value is not a number, or the source cannot be opened.
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoFile.absolutePath)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        } finally {
            // Runs on both success and failure, so the retriever's native resources are always
            // released.
            retriever.release()
        }
    }
}
