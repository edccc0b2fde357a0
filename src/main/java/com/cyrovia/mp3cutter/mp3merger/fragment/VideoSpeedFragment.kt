/*
 * Lists the videos that getFilesByFeature returns for the "Video Speed" feature in a RecyclerView,
 * or shows a no-media placeholder when there are none, and handles every option tapped on a row.
 * The fragment keeps its own filesList. Each rename or delete swaps that list for an edited copy
 * and then hands the whole list to the VideoCompressorAdapter through updateList. Native ad
 * visibility follows the list size. Options either call FileUtils or start an editing activity
 * with the file path, and some of them also pass the duration read by MediaMetadataRetriever.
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
import com.cyrovia.mp3cutter.mp3merger.databinding.FragmentVideoSpeedBinding
import com.cyrovia.mp3cutter.mp3merger.interfaces.VideoOptionsClickListener
import com.cyrovia.mp3cutter.mp3merger.utils.FileUtils
import com.cyrovia.mp3cutter.mp3merger.utils.getFilesByFeature
import java.io.File

/**
 * Acts as the options listener for its own adapter, so every row callback below runs on this
 * fragment with the tapped file and, for rename and delete, its adapter position.
 */
class VideoSpeedFragment : Fragment(),VideoOptionsClickListener
{
    private lateinit var binding: FragmentVideoSpeedBinding
    // Stays null until onViewCreated loads it. onResume and the option callbacks read it with !!,
    // so they depend on that load having happened first.
    private var filesList: List<File>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState : Bundle?

    ): View? {
        binding = FragmentVideoSpeedBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reloads the list on every view creation, so a recreated view reflects the files
        // currently on disk.
        filesList = getFilesByFeature(requireActivity(), requireActivity(), "Video Speed")

        // For an empty result, hides the ad, shows both placeholders and shows a toast, and
        // attaches no adapter to the RecyclerView.
        if (filesList!!.isEmpty()) {
            hideNativeAdOnFolder?.invoke()
            binding.noMedia.visibility = View.VISIBLE
            binding.noFileTextPlaceholder.visibility = View.VISIBLE

            requireActivity().showAToast("No files found", Toast.LENGTH_SHORT, true)
        } else {
            binding.noMedia.visibility = View.GONE
            binding.noFileTextPlaceholder.visibility = View.GONE

            // The adapter gets the list, a row-click lambda that only toasts the file name, and
            // this fragment as the handler for row options.
            val adapter = VideoCompressorAdapter(
                filesList!!,
                { selectedFile ->
                    Toast.makeText(requireContext(), "Clicked: ${selectedFile.name}", Toast.LENGTH_SHORT).show()
                },
                this
            )
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerView.adapter = adapter
            // Checks the conditions and lastly shows the ad or hides
            checkFileListSizeAndShowAd(filesList!!.size)
        }
    }



    // Ads appear only from three files up. For example, 2 files hide the ad and 3 show it. The
    // safe-call invoke does nothing when a callback is not set.
    private fun checkFileListSizeAndShowAd(fileListSize: Int) {
        if (fileListSize >= 3) {
            showNativeAdOnFolder?.invoke()
        } else {
            hideNativeAdOnFolder?.invoke()
        }
    }
    // Re-applies the size rule whenever the fragment resumes, for example after coming back from
    // one of the editing activities started below.
    override fun onResume() {
        super.onResume()

        // Checks the conditions and lastly shows the ad or hides
        checkFileListSizeAndShowAd(filesList!!.size)
    }

    // region handle Options click

    override fun onSetAsRingtoneClick(videoFile: File) {
        FileUtils.setAsRingtone(requireActivity(), videoFile)
    }

    override fun onVideoConvertToAudioClick(videoFile: File) {
        val intent = Intent(requireActivity(), VideoToAudioActivity::class.java)
        intent.putExtra("Path", videoFile.absolutePath)
        // Passes the duration as an Int in milliseconds, or 0 when it cannot be read.
        intent.putExtra("Duration",getVideoDuration(videoFile))
        startActivity(intent)
    }

    override fun onAudioCutClick(videoFile: File) {
        val intent = Intent(requireActivity(), AudioCutterLarge::class.java)
        intent.putExtra("FILE_PATH", videoFile.absolutePath)
        // FLAG_ACTIVITY_NEW_TASK is set here even though the call goes through the host activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        requireActivity().startActivity(intent)
    }

    override fun onAudioFormatConverterClick(videoFile: File) {
        val intent = Intent(requireActivity(), AudioCutOptionActivity::class.java)
        intent.putExtra("File_path", videoFile.absolutePath)
        // Start and end times of "0", together with isConverter set to true, send the whole file
        // to format conversion rather than to a cut range.
        intent.putExtra("start_time","0")
        intent.putExtra("end_time","0")
        intent.putExtra("isConverter",true)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        requireActivity().startActivity(intent)
    }

    override fun onAudioOpenWithClick(videoFile: File) {
        FileUtils.openAudioFileWith(videoFile, requireActivity())
    }

    override fun onAudioShareClick(videoFile: File) {
        shareAudio(requireActivity(), videoFile, requireActivity())
    }

    // A non-null result replaces the entry at the given position. The adapter is then told about
    // that row, with the renamed file as payload, and finally receives the full updated list. A
    // null result only shows a toast.
    override fun onAudioRenameClick(videoFile: File,position : Int) {
        FileUtils.showBottomSheetRename(requireActivity(), videoFile) { renamedFile ->
            if (renamedFile != null) {
                Toast.makeText(context, "File renamed to " + renamedFile.name, Toast.LENGTH_SHORT).show()
                // Update the list
                renameFileInList(position,renamedFile)
                // Notify the adapter about the change
                binding.recyclerView.adapter?.notifyItemChanged(position, renamedFile)

                // Refresh the adapter with the full list
                (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
            } else {
                Toast.makeText(context, "File renaming canceled or failed", Toast.LENGTH_SHORT).show()
            }
        }
    }


    override fun onAudioInfoClick(videoFile: File) {
        FileUtils.showFileInfo(requireActivity(), videoFile)
    }

    // The adapter is notified of the removal before filesList drops the entry. If the list is then
    // empty, the adapter is cleared and the RecyclerView is hidden behind the placeholders.
    // Otherwise the ad rule is re-run and the shorter list is handed to the adapter.
    override fun onAudioDeleteClick(videoFile: File,position : Int) {
        FileUtils.deleteFileWithConfirmation(requireActivity(), videoFile) { isDeleted ->
            if (isDeleted) {
                // Notify the adapter about item removal
                binding.recyclerView.adapter?.notifyItemRemoved(position)
                deleteFileFromListAt(position)

                // Check if the list is empty or not
                if (filesList == null || filesList!!.isEmpty()) {
                    // Clear the adapter list if it's empty
                    (binding.recyclerView.adapter as VideoCompressorAdapter).clearAdaptorList()
                    binding.recyclerView.visibility= View.GONE
                    binding.noMedia.visibility = View.VISIBLE
                    binding.noFileTextPlaceholder.visibility = View.VISIBLE
                } else {
                    checkFileListSizeAndShowAd(filesList!!.size)
                    (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
                }
            }
        }
    }


    // The converter reads a list of paths, so the single tapped file is wrapped in a one-element
    // ArrayList.
    override fun onVideoFormatConverterClick(videoFile: File) {
        val selectedVideoPaths = ArrayList<String>()
        selectedVideoPaths.add(videoFile.absolutePath)
        val intent = Intent(requireActivity(), VideoConverterActivity::class.java)
        intent.putStringArrayListExtra("SELECTED_VIDEO_PATHS", selectedVideoPaths)
        startActivity(intent)
    }


    override fun onVideoCutClick(videoFile: File) {
        val intent = Intent(requireActivity(), TrimVideoActivity::class.java)
        intent.putExtra("Path", videoFile.absolutePath)
        intent.putExtra("name", videoFile.nameWithoutExtension)
        // Duration in milliseconds from getVideoDuration, with 0 when it cannot be read.
        intent.putExtra("Duration", getVideoDuration(videoFile))
        startActivity(intent)
    }

    override fun onVideoOpenWithClick(videoFile: File) {
        FileUtils.openWith(requireActivity(), videoFile)
    }

    override fun onVideoShareClick(videoFile: File) {
        FileUtils.share(requireActivity(), videoFile)
    }

    // Uses the same flow as the audio rename: replace the entry at the position, notify that row,
    // then refresh the adapter with the whole list.
    override fun onVideoRenameClick(videoFile: File,position : Int) {

        FileUtils.showBottomSheetRename(requireActivity(), videoFile) { renamedFile ->
            if (renamedFile != null) {
                Toast.makeText(context, "File renamed to " + renamedFile.name, Toast.LENGTH_SHORT).show()
                // Update the list
                renameFileInList(position,renamedFile)
                // Notify the adapter about the change
                binding.recyclerView.adapter?.notifyItemChanged(position, renamedFile)

                // Refresh the adapter with the full list
                (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
            } else {
                Toast.makeText(context, "File renaming canceled or failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onVideoInfoClick(videoFile: File) {
        FileUtils.showFileInfo(requireActivity(), videoFile)
    }

    // Uses the same flow as the audio delete, including switching to the placeholders once the
    // last file is gone.
    override fun onVideoDeleteClick(videoFile: File, position: Int) {
        FileUtils.deleteFileWithConfirmation(requireActivity(), videoFile) { isDeleted ->
            if (isDeleted) {
                // Notify the adapter about item removal
                binding.recyclerView.adapter?.notifyItemRemoved(position)
                deleteFileFromListAt(position)

                // Check if the list is empty or not
                if (filesList == null || filesList!!.isEmpty()) {
                    // Clear the adapter list if it's empty
                    (binding.recyclerView.adapter as VideoCompressorAdapter).clearAdaptorList()
                    binding.recyclerView.visibility= View.GONE
                    binding.noMedia.visibility = View.VISIBLE
                    binding.noFileTextPlaceholder.visibility = View.VISIBLE

                } else {
                    checkFileListSizeAndShowAd(filesList!!.size)
                    // Refresh the list if it still contains files
                    (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
                }
            }
        }
    }


    // Builds a mutable copy, removes the entry and assigns the copy back, so filesList is replaced
    // rather than edited in place. A position outside the indices leaves the list untouched. For
    // example, with 3 files, position 3 is ignored.
    fun deleteFileFromListAt(position: Int) {
        filesList?.let { files ->
            val mutableList = files.toMutableList()
            if (position in mutableList.indices) {
                mutableList.removeAt(position)

                // Update filesList with the new list after removing the item
                filesList = mutableList
            }
        }
    }

    // Replaces the entry at the position in a mutable copy and assigns the copy back. An
    // out-of-range position changes nothing, and so does a null filesList.
    fun renameFileInList(position: Int, renamedFile: File) {
        filesList?.let { files ->
            val mutableList = files.toMutableList()
            if (position in mutableList.indices) {
                // Replace the renamed file at the correct position
                mutableList[position] = renamedFile

                // Update filesList with the new list after renaming
                filesList = mutableList
            }
        }
    }

    // Reads the duration metadata, which is a millisecond string, and converts it with toInt. A
    // missing value gives 0. Any exception, such as an unreadable path or a non-numeric string, is
    // printed and also gives 0. The finally block releases the retriever on both paths.
    fun getVideoDuration(videoFile: File): Int {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoFile.absolutePath)
            val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            time?.toInt() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0 // Return 0 if there's an error
        } finally {
            retriever.release() // Always release resources
        }
    }
// endregion handle Options click



}
