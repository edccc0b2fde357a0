/*
 * Shows the video files returned by getFilesByFeature for "Video cutter" in a RecyclerView and
 * handles each item-menu action the adapter reports through VideoOptionsClickListener.
 * onViewCreated loads the files into filesList and either shows the empty placeholders or builds
 * the adapter. Each action then goes to a FileUtils helper or starts an activity with the file's
 * absolute path as an extra. Rename and delete swap filesList for an edited copy and pass it to
 * the adapter, which keeps the fragment's list and the adapter's rows in step.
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
import com.cyrovia.mp3cutter.mp3merger.databinding.FragmentVideoCutterBinding
import com.cyrovia.mp3cutter.mp3merger.interfaces.VideoOptionsClickListener
import com.cyrovia.mp3cutter.mp3merger.utils.FileUtils
import com.cyrovia.mp3cutter.mp3merger.utils.getFilesByFeature
import java.io.File

class VideoCutterFragment : Fragment(),VideoOptionsClickListener {
    /**
     * Stays null until onViewCreated runs. It is never edited in place; rename and delete assign a
     * new list to it instead.
     */
    private var filesList: List<File>? = null
    /**
     * Assigned in onCreateView, so every other use of the views must come after that call.
     */
    private lateinit var binding: FragmentVideoCutterBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager attaches the returned root view to
        // the container.
        binding= FragmentVideoCutterBinding.inflate(layoutInflater,container,false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listOfVideos= getFilesByFeature(requireActivity(), requireActivity(),"Video cutter")

        this.filesList=listOfVideos




        // With no files the adapter is never set, so the RecyclerView stays empty and only the
        // placeholders and the toast appear.
        if (listOfVideos.isEmpty()){
            hideNativeAdOnFolder?.invoke()
            binding.noMedia.visibility=View.VISIBLE
            binding.noFileTextPlaceholder.visibility=View.VISIBLE
            showAToast(requireActivity(),"No files found",Toast.LENGTH_SHORT,true)

        }else{
            binding.noMedia.visibility=View.GONE
            binding.noFileTextPlaceholder.visibility=View.GONE

            // Tapping a row only shows a toast with the file name. The per-file actions arrive
            // through the listener callbacks, because this fragment is passed as
            // videoOptionsClickListener.
            val videoCutterAdapter= VideoCompressorAdapter(
                videoFiles = filesList!!,
                onVideoClick = { videoFile ->
                    Toast.makeText(requireContext(), "Clicked: ${videoFile.name}", Toast.LENGTH_SHORT).show()
                },
                videoOptionsClickListener = this
            )
            binding.recyclerView.apply {
                layoutManager=LinearLayoutManager(requireContext())
                adapter=videoCutterAdapter
            }

            // The same ad rule runs again in onResume and after each deletion, so the ad follows
            // the current list size.
            checkFileListSizeAndShowAd(filesList!!.size)


        }
    }
    // The folder native ad is shown only once the list has at least three files
    private fun checkFileListSizeAndShowAd(fileListSize: Int) {
        if (fileListSize>=3){
            showNativeAdOnFolder?.invoke()
        }else{
            hideNativeAdOnFolder?.invoke()
        }
    }

    override fun onResume() {
        super.onResume()
        // The lifecycle calls onViewCreated before onResume, so filesList is already set here.
        // Running the rule again restores the ad state when the user returns from another screen.
        checkFileListSizeAndShowAd(filesList!!.size)
    }


    override fun onSetAsRingtoneClick(videoFile: File) {
        FileUtils.setAsRingtone(requireActivity(),videoFile)
    }


    override fun onVideoConvertToAudioClick(videoFile: File) {
        val intent= Intent(requireActivity(), VideoToAudioActivity::class.java)
        intent.putExtra("Path",videoFile.absolutePath)
        // Duration is given in milliseconds as an Int. It is 0 when the metadata cannot be read.
        intent.putExtra("Duration",getVideoDuration(videoFile))
        startActivity(intent)
    }


    override fun onAudioCutClick(videoFile: File) {
        val intent= Intent(requireActivity(), AudioCutterLarge::class.java).apply {
            putExtra("FILE_PATH",videoFile.absolutePath)
            // FLAG_ACTIVITY_NEW_TASK starts the activity in a new task rather than stacking it on
            // the current one.
            flags=Intent.FLAG_ACTIVITY_NEW_TASK
        }
        requireActivity().startActivity(intent)
    }


    override fun onAudioFormatConverterClick(videoFile: File) {
        val intent= Intent(requireActivity(), AudioCutOptionActivity::class.java).apply {
            putExtra("File_path",videoFile.absolutePath)
            // The start and end times are passed as the string "0", not as numbers. Together with
            // isConverter = true they mark this as a format conversion rather than a cut.
            putExtra("start_time", "0")
            putExtra("end_time", "0")
            putExtra("isConverter",true)
            flags=Intent.FLAG_ACTIVITY_NEW_TASK

        }
        requireActivity().startActivity(intent)
    }


    override fun onAudioOpenWithClick(videoFile: File) {
        FileUtils.openAudioFileWith(videoFile,requireActivity())
    }

    override fun onAudioShareClick(videoFile: File) {
        shareAudio(requireActivity(),videoFile,requireActivity())
    }


    override fun onAudioRenameClick(videoFile: File, position: Int) {
        // The callback gets null when the rename was cancelled or failed. In that case filesList
        // and the adapter are left as they were.
        FileUtils.showBottomSheetRename(requireActivity(), videoFile) { renamedFile ->
            if (renamedFile != null) {
                // File was successfully renamed
                Toast.makeText(context, "File renamed to ${renamedFile.name}", Toast.LENGTH_SHORT).show()
                // filesList is updated first so that the updateList call two lines below passes
                // the renamed entry. notifyItemChanged gets the new File as its payload.
                renameFileInList(position, renamedFile)
                binding.recyclerView.adapter?.notifyItemChanged(position, renamedFile)
                (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
            } else {
                // Renaming failed or was canceled
                Toast.makeText(context, "File renaming canceled or failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onAudioInfoClick(videoFile: File) {
        FileUtils.showFileInfo(requireActivity(), videoFile)
    }


    override fun onAudioDeleteClick(videoFile: File, position: Int) {
        FileUtils.deleteFileWithConfirmation(requireActivity(), videoFile){isFileDeleted->
            if (isFileDeleted){
                // The removal is reported before filesList is shortened. The adapter then gets the
                // shortened list through updateList, or is cleared if the list is now empty.
                binding.recyclerView.adapter?.notifyItemRemoved(position)
                deleteFileFromListAt(position)

                // After the last file is deleted, the adapter list is cleared and the RecyclerView
                // is hidden, so the placeholders shown on load reappear.
                if (filesList==null||filesList!!.isEmpty()){
                    (binding.recyclerView.adapter as VideoCompressorAdapter).clearAdaptorList()
                    binding.recyclerView.visibility=View.GONE
                    binding.noMedia.visibility=View.VISIBLE
                    binding.noFileTextPlaceholder.visibility=View.VISIBLE

                }else{
                    checkFileListSizeAndShowAd(filesList!!.size)
                    (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
                }

            }
        }
    }



    override fun onVideoFormatConverterClick(videoFile: File) {
        val listOfVideosPaths = mutableListOf<String>()
        listOfVideosPaths.add(videoFile.absolutePath)
        val intent = Intent(requireActivity(), VideoConverterActivity::class.java)
        // The target activity reads a list of paths, so the single path is wrapped in an ArrayList
        // of one element.
        intent.putStringArrayListExtra("SELECTED_VIDEO_PATHS", ArrayList(listOfVideosPaths))
        startActivity(intent)
    }

    override fun onVideoCutClick(videoFile: File) {
        val intent= Intent(requireActivity(), TrimVideoActivity::class.java)
        intent.putExtra("Path",videoFile.absolutePath)
        // The name is passed without its extension, so "clip.mp4" is sent as "clip".
        intent.putExtra("name",videoFile.nameWithoutExtension)
        intent.putExtra("Duration",getVideoDuration(videoFile))
        startActivity(intent)
    }

    override fun onVideoOpenWithClick(videoFile: File) {
        FileUtils.openWith(requireActivity(),videoFile)
    }

    override fun onVideoShareClick(videoFile: File) {
        FileUtils.share(requireActivity(),videoFile)
    }

    override fun onVideoRenameClick(videoFile: File, position: Int) {
        FileUtils.showBottomSheetRename(requireActivity(), videoFile) { renamedFile ->
            if (renamedFile != null) {
                // File was successfully renamed
                Toast.makeText(context, "File renamed to ${renamedFile.name}", Toast.LENGTH_SHORT).show()
                renameFileInList(position, renamedFile)
                binding.recyclerView.adapter?.notifyItemChanged(position, renamedFile)
                (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
            } else {
                // Renaming failed or was canceled
                Toast.makeText(context, "File renaming canceled or failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onVideoInfoClick(videoFile: File) {
        FileUtils.showFileInfo(requireActivity(), videoFile)
    }

    override fun onVideoDeleteClick(videoFile: File,position: Int) {
        FileUtils.deleteFileWithConfirmation(requireActivity(), videoFile){isFileDeleted->
            if (isFileDeleted){
                // On the last deletion the list view is hidden and the placeholders return.
                // Otherwise the ad rule is applied again and the adapter gets the trimmed copy.
                binding.recyclerView.adapter?.notifyItemRemoved(position)
                deleteFileFromListAt(position)

                if (filesList==null||filesList!!.isEmpty()){
                    (binding.recyclerView.adapter as VideoCompressorAdapter).clearAdaptorList()
                    binding.recyclerView.visibility=View.GONE
                    binding.noMedia.visibility=View.VISIBLE
                    binding.noFileTextPlaceholder.visibility=View.VISIBLE

                }else{
                    checkFileListSizeAndShowAd(filesList!!.size)
                    (binding.recyclerView.adapter as VideoCompressorAdapter).updateList(filesList!!)
                }

            }
        }
    }



    /**
     * Removes the entry from a copy and assigns the copy back. A position outside the list leaves
     * filesList unchanged. For example, with three files, position 1 gives a list of two and
     * position 3 is ignored. A null filesList is also left as it is.
     */
    fun deleteFileFromListAt(position: Int) {
        filesList?.let { files ->
            val updatedList = files.toMutableList()
            if (position in updatedList.indices) {
                updatedList.removeAt(position)
                this.filesList = updatedList // Update the class-level list
            }
        }
    }

    /**
     * Replaces the entry at that position in a copy and assigns the copy back. An out-of-range
     * position or a null filesList changes nothing.
     */
    fun renameFileInList(position: Int, renamedFile: File) {
        filesList?.let { files ->
            val updatedList = files.toMutableList()
            if (position in updatedList.indices) {
                updatedList[position] = renamedFile
                filesList = updatedList // Update the class-level list
            }
        }
    }


    /**
     * Reads METADATA_KEY_DURATION, which is a millisecond string, and converts it, so "125000"
     * becomes 125000. A missing value is replaced with "0" and gives 0. Any exception returns 0,
     * for example an unreadable file or a number too large for Int. The retriever is released in
     * finally on every path. The call runs synchronously on the caller's thread.
     */
    fun getVideoDuration(videoFile: File): Int {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoFile.absolutePath)
            val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0"
            durationMs.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        } finally {
            retriever.release()
        }
    }


}
