/*
 * Lists the files that getFilesByFeature returns for "Video Converter" in a RecyclerView through
 * VideoCompressorAdapter, and handles the per-file menu actions that the adapter sends back
 * through VideoOptionsClickListener. filesList is the shared state: onViewCreated fills it, and
 * the rename and delete callbacks replace it with edited copies and then push it back to the
 * adapter with updateList. Actions that open another screen pass the file's absolute path, and
 * some also pass a duration read by getVideoDuration. The folder native ad follows the list size
 * on the first load, on each onResume and after a delete that leaves files.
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
import com.cyrovia.mp3cutter.mp3merger.databinding.FragmentVideoConverterBinding
import com.cyrovia.mp3cutter.mp3merger.interfaces.VideoOptionsClickListener
import com.cyrovia.mp3cutter.mp3merger.utils.getFilesByFeature
import com.cyrovia.mp3cutter.mp3merger.utils.FileUtils

import java.io.File

class VideoConverterFragment : Fragment(), VideoOptionsClickListener {
    private lateinit var binding: FragmentVideoConverterBinding

    /**
     * Null until onViewCreated runs. Later reads use !!, so onResume and the callbacks rely on
     * onViewCreated having run first.
     */
    private var filesList: List<File>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVideoConverterBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The result is read with !! on the next line, so this call is expected to return a
        // non-null list.
        filesList = getFilesByFeature(requireActivity(), requireActivity(), "Video Converter")

        // An empty list shows the placeholders, hides the ad and sets no adapter or layout manager
        // on the RecyclerView.
        if (filesList!!.isEmpty()) {
            hideNativeAdOnFolder?.invoke()
            binding.noMedia.visibility = View.VISIBLE
            binding.noFileTextPlaceholder.visibility = View.VISIBLE
            showAToast(requireActivity(), "No files found", Toast.LENGTH_SHORT, true)
        } else {
            binding.noMedia.visibility = View.GONE
            binding.noFileTextPlaceholder.visibility = View.GONE

            // filesList is non-null here, so let always builds the adapter. The lambda handles a
            // plain item tap with a toast, and passing this routes every menu action back to the
            // overrides below.
            val adapter = filesList?.let {
                VideoCompressorAdapter(
                    it,
                    onVideoClick = { selectedFile ->
                        Toast.makeText(
                            requireContext(),
                            "Clicked: ${selectedFile.name}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }, this
                )
            }
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerView.adapter = adapter

            checkFileListSizeAndShowAd(filesList!!.size)
        }
    }

    // The folder native ad is shown only once the list holds at least three files.
    private fun checkFileListSizeAndShowAd(fileListSize: Int) {
        if (fileListSize >= 3) {
            showNativeAdOnFolder?.invoke()
        } else {
            hideNativeAdOnFolder?.invoke()
        }
    }

    /**
     * Re-applies the three-file ad rule whenever the fragment comes back to the foreground, for
     * example after one of the launched screens closes.
     */
    override fun onResume() {
        super.onResume()
        checkFileListSizeAndShowAd(filesList!!.size)
    }


    override fun onSetAsRingtoneClick(videoFile: File) {
        FileUtils.setAsRingtone(requireActivity(), videoFile)
    }

    override fun onVideoConvertToAudioClick(videoFile: File) {
        val intent = Intent(requireActivity(), VideoToAudioActivity::class.java).apply {
            putExtra("Path", videoFile.absolutePath)
            // Duration in milliseconds, or 0 when getVideoDuration cannot read it.
            putExtra("Duration", getVideoDuration(videoFile))
        }
        startActivity(intent)
    }

    override fun onAudioCutClick(videoFile: File) {
        val intent = Intent(requireActivity(), AudioCutterLarge::class.java).apply {
            putExtra("FILE_PATH", videoFile.absolutePath)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        requireActivity().startActivity(intent)
    }

    override fun onAudioFormatConverterClick(videoFile: File) {
        val intent = Intent(requireActivity(), AudioCutOptionActivity::class.java).apply {
            putExtra("File_path", videoFile.absolutePath)
            // The times are sent as the strings "0", not numbers, and isConverter is a Boolean, so
            // the receiving screen must read these extras with matching types.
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
        // The callback gets null when the rename is cancelled or fails, and the list is left
        // untouched in that case.
        FileUtils.showBottomSheetRename(requireActivity(), videoFile) { renamedFile ->
            if (renamedFile != null) {
                Toast.makeText(context, "File renamed to ${renamedFile.name}", Toast.LENGTH_SHORT)
                    .show()

                // The fragment's copy is updated first. notifyItemChanged then redraws the row
                // with the new File as payload, and updateList hands the adapter the whole edited
                // list so both hold the same data.
                renameFileInList(position, renamedFile)

                binding.recyclerView.adapter?.notifyItemChanged(position, renamedFile)

                (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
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
        // Only a true result changes the list. A declined or failed delete leaves the list and the
        // view as they are.
        FileUtils.deleteFileWithConfirmation(requireActivity(), videoFile) { deleted ->

            if (deleted) {
                // notifyItemRemoved runs before the fragment's list is edited, and updateList
                // below gives the adapter the shortened list. Example: deleting position 1 of [a,
                // b, c] leaves [a, c], and the size of 2 then hides the ad.
                binding.recyclerView.adapter?.notifyItemRemoved(position)
                deleteFileFromListAt(position)
                // When the last file goes, the adapter is cleared and the placeholders replace the
                // list. The ad check is not called on this path.
                if (filesList.isNullOrEmpty()) {
                    (binding.recyclerView.adapter as VideoCompressorAdapter).clearAdaptorList()
                    binding.recyclerView.visibility = View.GONE
                    binding.noMedia.visibility = View.VISIBLE
                    binding.noFileTextPlaceholder.visibility = View.VISIBLE
                } else {
                    checkFileListSizeAndShowAd(filesList?.size ?: 0)
                    (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
                }
            }
        }
    }

    override fun onVideoFormatConverterClick(videoFile: File) {
        // VideoConverterActivity reads a list of paths under SELECTED_VIDEO_PATHS, so the single
        // file is wrapped in a one-item ArrayList.
        val filePaths = ArrayList<String>().apply {
            add(videoFile.absolutePath)
        }
        val intent = Intent(requireActivity(), VideoConverterActivity::class.java).apply {
            putStringArrayListExtra("SELECTED_VIDEO_PATHS", filePaths)
        }
        startActivity(intent)
    }

    override fun onVideoCutClick(videoFile: File) {
        val intent = Intent(requireActivity(), TrimVideoActivity::class.java).apply {
            putExtra("Path", videoFile.absolutePath)
            putExtra("name", videoFile.nameWithoutExtension)
            // The trim screen gets the name without its extension together with the path and the
            // duration in milliseconds.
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
                // Same flow as onAudioRenameClick: the local list is updated, then the row is
                // redrawn, then the adapter list is replaced.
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
        FileUtils.deleteFileWithConfirmation(requireActivity(), videoFile) { deleted ->

            if (deleted) {
                // Same order as onAudioDeleteClick: notify the removal, shrink the local list,
                // then either show the empty state or update the adapter and the ad.
                binding.recyclerView.adapter?.notifyItemRemoved(position)

                deleteFileFromListAt(position)

                if (filesList.isNullOrEmpty()) {
                    (binding.recyclerView.adapter as VideoCompressorAdapter).clearAdaptorList()
                    binding.recyclerView.visibility = View.GONE
                    binding.noMedia.visibility = View.VISIBLE
                    binding.noFileTextPlaceholder.visibility = View.VISIBLE

                } else {
                    checkFileListSizeAndShowAd(filesList?.size ?: 0)
                    (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
                }
            }
        }
    }

    fun deleteFileFromListAt(position: Int) {
        // Edits a mutable copy and assigns it back, so filesList is replaced rather than changed
        // in place. A null list returns early. A position outside the indices, such as 5 in a
        // three-item list, leaves the list unchanged.
        val mutableList = filesList?.toMutableList() ?: return
        if (position in mutableList.indices) {
            mutableList.removeAt(position)
            filesList = mutableList
        }
    }

    fun renameFileInList(position: Int, renamedFile: File) {
        // Same copy-and-replace pattern as deleteFileFromListAt, swapping in the new File at the
        // same position. Null lists and out-of-range positions are ignored.
        val mutableList = filesList?.toMutableList() ?: return
        if (position in mutableList.indices) {
            mutableList[position] = renamedFile
            filesList = mutableList
        }
    }

    /**
     * Returns the container's duration in milliseconds, or 0 when the value cannot be read.
     */
    fun getVideoDuration(videoFile: File): Int {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoFile.absolutePath)
            // extractMetadata returns a string or null. Null gives 0, and a non-numeric string
            // throws NumberFormatException, which the catch below turns into 0.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        } finally {
            // Releasing in finally frees the retriever both after a successful read and after a
            // failed one.
            retriever.release()
        }
    }
}
