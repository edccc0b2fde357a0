/*
 * Lists the files stored under the "Video to Mp3" feature and sends each per-row menu action
 * either to another activity or to a FileUtils helper. onViewCreated loads the files once into
 * filesList, which the fragment then keeps as its own copy. The rename and delete callbacks each
 * build an edited copy of that list, replace filesList with it and hand it to the
 * VideoCompressorAdapter. A native folder ad is shown when three or more files are listed and
 * hidden otherwise; this is checked on load, on resume and after each deletion. onResume reads
 * filesList with !!, so it relies on onViewCreated having set it first, as the fragment lifecycle
 * orders.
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
import com.cyrovia.mp3cutter.mp3merger.databinding.FragmentVideoToMpBinding
import com.cyrovia.mp3cutter.mp3merger.interfaces.VideoOptionsClickListener
import com.cyrovia.mp3cutter.mp3merger.utils.FileUtils
import com.cyrovia.mp3cutter.mp3merger.utils.getFilesByFeature
import java.io.File

class VideoToMpFragment : Fragment(), VideoOptionsClickListener {
    private lateinit var binding: FragmentVideoToMpBinding
    /**
     * Null until onViewCreated fills it. Edits never change it in place: each one assigns a new
     * list, which is then passed to the adapter through updateList.
     */
    private var filesList: List<File>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        // The binding is a lateinit field, so any access to it before this line runs throws.
        binding = FragmentVideoToMpBinding.inflate(layoutInflater, container, false)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same activity is passed as both of the first two arguments. The string selects which
        // feature's files are returned.
        filesList = getFilesByFeature(requireActivity(),requireActivity(),"Video to Mp3")
        // When the list is empty, the RecyclerView is given no adapter or layout manager at all,
        // and only the placeholder views and a toast appear.
        if (filesList!!.isEmpty()){
            hideNativeAdOnFolder?.invoke()
            binding.noMedia.visibility = View.VISIBLE
            binding.noFileTextPlaceholder.visibility = View.VISIBLE
            showAToast(requireActivity(),"No files found",Toast.LENGTH_SHORT, true)
        }else{
            binding.noMedia.visibility = View.GONE
            binding.noFileTextPlaceholder.visibility = View.GONE
            // The item-click lambda only toasts the file name. The menu actions arrive through
            // this fragment, which is passed as the VideoOptionsClickListener.
            val audioFileAdapter = VideoCompressorAdapter(filesList!!,
                { selectedFile ->
                    Toast.makeText(requireContext(), "Clicked: ${selectedFile.name}", Toast.LENGTH_SHORT).show()
                },this
            )
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerView.adapter = audioFileAdapter

            // For example, two files hide the ad and three files show it.
            checkFileListSizeAndShowAd(filesList!!.size)
        }
    }

    /**
     * Sizes 0 to 2 hide the ad and sizes 3 and up show it. Both hooks are nullable function
     * references called with ?., so nothing happens when a hook is unset.
     */
    private fun checkFileListSizeAndShowAd(fileListSize: Int) {
        if (fileListSize>= 3) {
            showNativeAdOnFolder?.invoke()
        }else{
            hideNativeAdOnFolder?.invoke()
        }
    }
    override fun onResume() {
        super.onResume()
        // This reapplies the ad state from the in-memory count each time the fragment returns to
        // the foreground. Files are not reloaded from storage here.
        checkFileListSizeAndShowAd(filesList!!.size)
    }

    override fun onSetAsRingtoneClick(videoFile: File) {
        FileUtils.setAsRingtone(requireActivity(),videoFile)
    }

    /**
     * "Duration" is the length in milliseconds as an Int, or 0 when getVideoDuration cannot read
     * it.
     */
    override fun onVideoConvertToAudioClick(videoFile: File) {
        val toVideoToAudio = Intent(requireActivity(), VideoToAudioActivity::class.java)
        toVideoToAudio.putExtra("Path",videoFile.absolutePath)
        toVideoToAudio.putExtra("Duration",getVideoDuration(videoFile))
        startActivity(toVideoToAudio)
    }

    /**
     * This screen takes the path under "FILE_PATH", not the "Path" key used by the other screens.
     * It is started from the activity with FLAG_ACTIVITY_NEW_TASK.
     */
    override fun onAudioCutClick(videoFile: File) {
        val audioCutterIntent = Intent(requireActivity(), AudioCutterLarge::class.java)
        audioCutterIntent.putExtra("FILE_PATH", videoFile.absolutePath)
        audioCutterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        requireActivity().startActivity(audioCutterIntent)
    }

    /**
     * The whole file is passed with start_time and end_time both set to the string "0", not a
     * number, and with isConverter set to true.
     */
    override fun onAudioFormatConverterClick(videoFile: File) {
        val audioFormatIntent = Intent(requireActivity(), AudioCutOptionActivity::class.java)
        audioFormatIntent.putExtra("File_path", videoFile.absolutePath)
        audioFormatIntent.putExtra("start_time", "0")
        audioFormatIntent.putExtra("end_time", "0")
        audioFormatIntent.putExtra("isConverter", true)
        audioFormatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        requireActivity().startActivity(audioFormatIntent)
    }

    override fun onAudioOpenWithClick(videoFile: File) {
        FileUtils.openAudioFileWith(videoFile, requireActivity())
    }

    override fun onAudioShareClick(videoFile: File) {
        shareAudio(requireActivity(),videoFile,requireActivity())
    }
    /**
     * A null renamedFile means the rename was canceled or failed. On success, the entry at
     * position is replaced, the row is notified with the new File as its payload, and then the
     * whole list is pushed to the adapter.
     */
    override fun onAudioRenameClick(videoFile: File,position: Int) {
        FileUtils.showBottomSheetRename(requireActivity(), videoFile, onRenameComplete = { renamedFile ->
            if (renamedFile != null) {
                Toast.makeText(context, "File renamed to ${renamedFile.name}", Toast.LENGTH_SHORT).show()

                // Update the list
                renameFileInList(position, renamedFile)

                // Notify the adapter of the change
                binding.recyclerView.adapter?.notifyItemChanged(position, renamedFile)
                // Update the entire adapter list
                (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
            } else {
                Toast.makeText(context, "File renaming canceled or failed", Toast.LENGTH_SHORT).show()
            }
        })
    }


    override fun onAudioInfoClick(videoFile: File) {
        FileUtils.showFileInfo(requireActivity(), videoFile)
    }

    /**
     * The adapter is told about the removal before filesList changes. After that, an empty list
     * clears the adapter, hides the RecyclerView and shows the placeholder. Otherwise the ad is
     * rechecked: deleting one of three files leaves two, so the ad is hidden.
     */
    override fun onAudioDeleteClick(videoFile: File, position: Int) {
        // Delete the file
        FileUtils.deleteFileWithConfirmation(requireActivity(), videoFile, callback = { isDeleted ->
            if (isDeleted) {
                // Update the adapter and remove the file from the list
                binding.recyclerView.adapter?.notifyItemRemoved(position)
                deleteFileFromListAt(position)

                // Check if the list is now empty and update visibility
                if (filesList.isNullOrEmpty()) {
                    // If the list is empty after deletion, clear the adapter and show the placeholder
                    (binding.recyclerView.adapter as VideoCompressorAdapter).clearAdaptorList()
                    binding.recyclerView.visibility = View.GONE
                    binding.noMedia.visibility = View.VISIBLE
                    binding.noFileTextPlaceholder.visibility = View.VISIBLE
                } else {
                    checkFileListSizeAndShowAd(filesList!!.size)
                    (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
                }
            }
        })
    }

    /**
     * The converter reads a list of paths under SELECTED_VIDEO_PATHS. Here the list holds only
     * this one file.
     */
    override fun onVideoFormatConverterClick(videoFile: File) {

        val selectedVideo = ArrayList<String>()
        selectedVideo.add(videoFile.absolutePath)
        val toConverter = Intent(requireActivity(), VideoConverterActivity::class.java).apply {
            putStringArrayListExtra("SELECTED_VIDEO_PATHS", selectedVideo)
        }
        startActivity(toConverter)
    }

    /**
     * The trim screen gets the full path, the name without its extension, and the duration in
     * milliseconds. The duration is 0 if it could not be read.
     */
    override fun onVideoCutClick(videoFile: File) {
        val trimVideoIntent = Intent(requireActivity(), TrimVideoActivity::class.java)
        trimVideoIntent.apply {
            putExtra("Path",videoFile.absolutePath)
            putExtra("name",videoFile.nameWithoutExtension)
            putExtra("Duration",getVideoDuration(videoFile))
        }
        startActivity(trimVideoIntent)
    }
    override fun onVideoOpenWithClick(videoFile: File) {
        FileUtils.openWith(requireActivity(),videoFile)}

    override fun onVideoShareClick(videoFile: File) {
        FileUtils.share(requireActivity(),videoFile)
    }

    /**
     * This follows the same steps as onAudioRenameClick: replace the list entry, notify the row,
     * then push the full list to the adapter.
     */
    override fun onVideoRenameClick(videoFile: File,position: Int) {
        FileUtils.showBottomSheetRename(requireActivity(), videoFile, onRenameComplete = { renamedFile ->
            if (renamedFile != null) {
                Toast.makeText(context, "File renamed to ${renamedFile.name}", Toast.LENGTH_SHORT).show()

                // Update the list
                renameFileInList(position, renamedFile)

                // Notify the adapter of the change
                binding.recyclerView.adapter?.notifyItemChanged(position, renamedFile)
                // Update the entire adapter list
                (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
            } else {
                Toast.makeText(context, "File renaming canceled or failed", Toast.LENGTH_SHORT).show()
            }
        })
    }


    override fun onVideoInfoClick(videoFile: File) {
        FileUtils.showFileInfo(requireActivity(), videoFile)
    }

    /**
     * This follows the same steps as onAudioDeleteClick: the placeholder appears when the last
     * file goes, and otherwise the ad threshold is checked again.
     */
    override fun onVideoDeleteClick(videoFile: File, position: Int) {
        // Delete the file
        FileUtils.deleteFileWithConfirmation(requireActivity(), videoFile, callback = { isDeleted ->
            if (isDeleted) {
                // Update the adapter and remove the file from the list
                binding.recyclerView.adapter?.notifyItemRemoved(position)
                deleteFileFromListAt(position)

                // Check if the list is now empty and update visibility
                if (filesList.isNullOrEmpty()) {
                    // If the list is empty after deletion, clear the adapter and show the placeholder
                    (binding.recyclerView.adapter as VideoCompressorAdapter).clearAdaptorList()
                    binding.recyclerView.visibility = View.GONE
                    binding.noMedia.visibility = View.VISIBLE
                    binding.noFileTextPlaceholder.visibility = View.VISIBLE
                } else {
                    checkFileListSizeAndShowAd(filesList!!.size)
                    (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
                }
            }
        })
    }

    /**
     * Works on a mutable copy and assigns it back only when position is a valid index. For
     * example, [a, b, c] with position 1 becomes [a, c], while position 5 or a null list leaves
     * filesList unchanged.
     */
    fun deleteFileFromListAt(position: Int) {
        filesList?.let { currentList ->
            val updatedList = currentList.toMutableList()
            if (position in updatedList.indices) {
                updatedList.removeAt(position)
                filesList = updatedList
            }
        }
    }
    /**
     * Replaces the entry on a copy, with the same bounds rule as deleteFileFromListAt. For
     * example, [a, b] with position 0 and file x becomes [x, b], and an out-of-range position
     * changes nothing.
     */
    fun renameFileInList(position: Int, renamedFile: File) {
        filesList?.let { currentList ->
            val updatedList = currentList.toMutableList()
            if (position in updatedList.indices) {
                updatedList[position] = renamedFile
                filesList = updatedList
            }
        }
    }

    /**
     * Returns the duration in milliseconds, parsed from the metadata string, as an Int.
     */
    fun getVideoDuration(videoFile: File): Int {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoFile.absolutePath)
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // A missing key gives 0 through the elvis operator. A value that is not an integer
            // makes toInt throw NumberFormatException, which the catch below also turns into 0.
            duration?.toInt() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0 // Return 0 if duration cannot be retrieved
        } finally {
            // The retriever is released in every case, whether the read succeeded, returned null
            // or threw.
            retriever.release()
        }
    }

}
