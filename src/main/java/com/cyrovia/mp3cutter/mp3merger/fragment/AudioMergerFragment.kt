/*
 * Lists the files that getFilesByFeature returns for the "Audio Merger" feature in a RecyclerView
 * and turns each per-item menu action from VideoCompressorAdapter into a FileUtils call or an
 * Intent that opens another activity. filesList is the shared state. onViewCreated fills it, the
 * rename and delete callbacks replace it with an edited copy and push that copy back into the
 * adapter, and onResume reads its size again. checkFileListSizeAndShowAd ties the folder's native
 * ad to how many files are listed. Both onViewCreated and onResume dereference filesList with !!,
 * which relies on the view lifecycle running onViewCreated first.
 */
package com.cyrovia.mp3cutter.mp3merger.fragment

import android.content.Intent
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
import com.cyrovia.mp3cutter.mp3merger.databinding.FragmentAudioMergerBinding
import com.cyrovia.mp3cutter.mp3merger.interfaces.VideoOptionsClickListener
import com.cyrovia.mp3cutter.mp3merger.utils.FileUtils
import com.cyrovia.mp3cutter.mp3merger.utils.getFilesByFeature
import java.io.File

class AudioMergerFragment : Fragment(), VideoOptionsClickListener {
    private lateinit var binding: FragmentAudioMergerBinding
    /**
     * Null until onViewCreated runs. After that the list is never changed in place; each edit
     * assigns a new list.
     */
    private var filesList: List<File>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAudioMergerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filesList = getFilesByFeature(requireActivity(), requireActivity(), "Audio Merger")
        // When the list is empty, the code hides the ad, shows the two placeholders and shows a
        // toast. No adapter is attached in this case, so recyclerView.adapter stays unset.
        if (filesList!!.isEmpty()) {
            hideNativeAdOnFolder?.invoke()
            binding.noMedia.visibility = View.VISIBLE
            binding.noFileTextPlaceholder.visibility = View.VISIBLE
            showAToast(requireActivity(),"No files found",Toast.LENGTH_SHORT,cancelPrevious = true)

        } else {
            binding.noMedia.visibility = View.GONE
            binding.noFileTextPlaceholder.visibility = View.GONE
            val recyclerView = binding.recyclerView
            // The lambda only shows a toast for a plain row tap. Passing this as the listener
            // routes every option menu action back to the on...Click overrides below.
            val adapter = VideoCompressorAdapter(filesList!!, { selectedFile ->
                Toast.makeText(
                    requireContext(),
                    "Clicked: ${selectedFile.name}",
                    Toast.LENGTH_SHORT
                )
                    .show()
            },  this) // Handle item click

            recyclerView.layoutManager = LinearLayoutManager(requireContext())

            recyclerView.adapter = adapter
            // The ad decision is made once the list is showing and again in each onResume.
            checkFileListSizeAndShowAd(filesList!!.size)

        }
    }

    /**
     * The threshold is three files. For example, 3 or 5 files show the ad, while 2 files hide it.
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
        // This runs again each time the fragment resumes, so the ad state follows the list size
        // after any deletions.
        checkFileListSizeAndShowAd(filesList!!.size)
    }

    //option clicks from the list items
    override fun onSetAsRingtoneClick(videoFile: File) {
        FileUtils.setAsRingtone(requireActivity(), videoFile)
    }

    override fun onVideoConvertToAudioClick(videoFile: File) {
        val intent = Intent(requireActivity(), VideoToAudioActivity::class.java)
        intent.putExtra("Path", videoFile.absolutePath)
        // The duration is in milliseconds, read from the file's metadata. It is 0 when the
        // metadata cannot be read.
        intent.putExtra("Duration", getVideoDuration(videoFile))
        startActivity(intent)
    }

    override fun onAudioCutClick(videoFile: File) {
        val intent = Intent(requireActivity(), AudioCutterLarge::class.java).apply {
            putExtra("FILE_PATH", videoFile.absolutePath)
            // The Intent is started from the activity with FLAG_ACTIVITY_NEW_TASK set, unlike the
            // other Intents in this fragment.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        requireActivity().startActivity(intent)
    }

    override fun onAudioFormatConverterClick(videoFile: File) {
        val intent = Intent(requireActivity(), AudioCutOptionActivity::class.java).apply {
            putExtra("File_path", videoFile.absolutePath)
            // The start and end times are passed as the string "0", together with isConverter set
            // to true.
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
                // The list copy is updated first, so the updateList call below hands the adapter a
                // list that already holds the renamed File at position.
                renameFileInList(position, renamedFile)
                val adapter = binding.recyclerView.adapter
                adapter?.notifyItemChanged(position,renamedFile)
                (adapter as VideoCompressorAdapter).updateList(filesList!!)

            } else {
                Toast.makeText(context, "File renaming canceled or failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onAudioInfoClick(videoFile: File) {
        FileUtils.showFileInfo(requireActivity(), videoFile)
    }

    override fun onAudioDeleteClick(videoFile: File, position: Int) {
        FileUtils.deleteFileWithConfirmation(requireActivity(),videoFile) { isDeleted ->
            if (isDeleted) {
                val adapter = binding.recyclerView.adapter
                // position is the adapter index of the deleted row, and deleteFileFromListAt drops
                // that same index from the copy. For example, with 3 files, deleting position 1
                // leaves 2 files, so checkFileListSizeAndShowAd hides the ad.
                adapter?.notifyItemRemoved(position)
                deleteFileFromListAt(position)
                if (!filesList.isNullOrEmpty()) {
                // Check the remaining number of items
                checkFileListSizeAndShowAd(filesList!!.size)
                    (adapter as VideoCompressorAdapter).updateList(filesList!!)


            } else {
                (adapter as VideoCompressorAdapter).clearAdaptorList()
                // When the last file is deleted, the list is hidden and the placeholders are
                // shown. checkFileListSizeAndShowAd is not called on this path.
                binding.recyclerView.visibility = View.GONE
                binding.noMedia.visibility = View.VISIBLE
                binding.noFileTextPlaceholder.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onVideoFormatConverterClick(videoFile: File) {
        // VideoConverterActivity receives a list of paths, so the single file is wrapped in a
        // one-item ArrayList.
        val fileList = ArrayList<String>()
        fileList.add(videoFile.absolutePath)
        val intent = Intent(requireActivity(), VideoConverterActivity::class.java).apply {
            putStringArrayListExtra("SELECTED_VIDEO_PATHS", fileList)
        }
        startActivity(intent)

    }

    override fun onVideoCutClick(videoFile: File) {
        val intent = Intent(requireActivity(), TrimVideoActivity::class.java).apply {
            putExtra("Path", videoFile.absolutePath)
            // Besides the path and duration, the name without its extension is passed under
            // "name".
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
                Toast.makeText(context, "File renamed to ${renamedFile.name}", Toast.LENGTH_SHORT).show()
                // This follows the same order as onAudioRenameClick: update the list copy, notify
                // the row, then give the adapter the whole list.
                renameFileInList(position, renamedFile)
                val adapter = binding.recyclerView.adapter
                adapter?.notifyItemChanged(position,renamedFile)
                (adapter as VideoCompressorAdapter).updateList(filesList!!)

            } else {
                Toast.makeText(context, "File renaming canceled or failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onVideoInfoClick(videoFile: File) {
        FileUtils.showFileInfo(requireActivity(), videoFile)
    }

    override fun onVideoDeleteClick(videoFile: File, position: Int) {
        FileUtils.deleteFileWithConfirmation(requireActivity(),videoFile) { isDeleted ->
            if (isDeleted) {
                val adapter = binding.recyclerView.adapter
                adapter?.notifyItemRemoved(position)
                deleteFileFromListAt(position)
                if (!filesList.isNullOrEmpty()) {
                    // The ad is checked again against the shrunk list. For example, dropping from
                    // 3 files to 2 hides the ad.
                    checkFileListSizeAndShowAd(filesList!!.size)
                    (adapter as VideoCompressorAdapter).updateList(filesList!!)

                } else {
                    (adapter as VideoCompressorAdapter).clearAdaptorList()
                    // This is the same empty-state handling as in onAudioDeleteClick.
                    binding.recyclerView.visibility = View.GONE
                    binding.noMedia.visibility = View.VISIBLE
                    binding.noFileTextPlaceholder.visibility = View.VISIBLE

                }
            }
        }
    }


    /**
     * The method works copy-on-write: it copies the list, removes the item and assigns the copy
     * back. A null list or a position outside 0 until size leaves filesList unchanged.
     */
    fun deleteFileFromListAt(position: Int) {
        filesList?.let {
            val mutableList = it.toMutableList()
            if (position in mutableList.indices) {
                mutableList.removeAt(position)
                filesList = mutableList

            }
        }
    }

    /**
     * The method works copy-on-write, replacing the entry at position with renamedFile. A null
     * list or an out-of-range position changes nothing.
     */
    fun renameFileInList(position: Int, renamedFile: File) {
        filesList?.let {
            val mutableList = it.toMutableList()
            if (position in mutableList.indices) {
                mutableList[position] = renamedFile

                filesList = mutableList

            }
        }
    }

    /**
     * The method reads the duration in milliseconds that MediaMetadataRetriever reports for the
     * file. It returns 0 when the source cannot be set, the key is missing or the value does not
     * parse.
     */
    fun getVideoDuration(videoFile: File): Long {
        val retriever = android.media.MediaMetadataRetriever()
        var duration: Long = 0

        try {
            retriever.setDataSource(videoFile.absolutePath)
            val durationString =
                retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)
            // A missing duration key gives null, which becomes 0. A non-numeric string throws and
            // is caught below, which also leaves 0.
            duration = durationString?.toLong() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The retriever is released in finally, so it is freed on both the success and the
            // failure path.
            retriever.release()
        }

        return duration
    }

}
