/*
 * Lists the .mp4 files in the app's external files directory in a RecyclerView, with a native ad
 * slot above it and swipe-to-delete on rows. onCreate starts the ad shimmer, requests the ad,
 * builds the recycler, and then scans the directory on a Default-dispatcher coroutine whose
 * results are appended on the UI thread. The activity and FilesAdaptor hold the same fileList
 * object, so every add or remove here must be followed by an adapter notify call. Row taps come
 * back through OnFilesListener with positions that index fileList directly: one opens the file in
 * another app through a FileProvider URI, the other confirms and starts VideoToAudioActivity.
 */
package com.cyrovia.mp3cutter.mp3merger.videoDownloader

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.activities.VideoToAudioActivity
import com.cyrovia.mp3cutter.mp3merger.ads.NativeAds
import com.cyrovia.mp3cutter.mp3merger.analytics.Analytics
import com.cyrovia.mp3cutter.mp3merger.constants.isNetworkConnected
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityDownloadedFilesBinding
import com.cyrovia.mp3cutter.mp3merger.dialogs.Convert2Mp3Dialog
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient
import com.cyrovia.mp3cutter.mp3merger.utils.showDownloadedFilesInterstitial
import com.cyrovia.mp3cutter.mp3merger.utils.showInterstitial
import com.cyrovia.mp3cutter.mp3merger.videoDownloader.model.DownloadFilesModel
import com.cyrovia.mp3cutter.mp3merger.videoDownloader.model.SwipeToDeleteCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList
import java.util.Locale

class DownloadedFilesActivity() : AppCompatActivity(), FilesAdaptor.OnFilesListener {
    private var shimmerFrameLayout: ShimmerFrameLayout? = null
    private lateinit var fileAdapter: FilesAdaptor
    private lateinit var binding: ActivityDownloadedFilesBinding
    /**
     * The same ArrayList instance is handed to FilesAdaptor, and it is only changed on the main
     * thread, each time followed by a notify call.
     */
    private var fileList = ArrayList<DownloadFilesModel>()
    /**
     * Set by the success callback passed in loadAds.
     */
    private var currentNativeAd:NativeAd? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadedFilesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be assigned before loadAds runs, because loadAds either hands this view to
        // NativeAds or hides it.
        shimmerFrameLayout = binding.downloadlistAdLayout.shimmerContainerBig // initialize it here
        shimmerFrameLayout?.visibility = View.VISIBLE
        shimmerFrameLayout?.startShimmer()

        loadAds()
        Analytics(this).sendEventAnalytics("Screen", "DownloadedFilesActivity")
        showDownloadedFilesInterstitial(this)
        binding.back.setOnClickListener {
            onBackPressed()
        }

        // Runs before the scan is launched, so the lateinit fileAdapter is set by the time the
        // scan's UI-thread block calls notifyDataSetChanged.
        initRecycler()

        CoroutineScope(Dispatchers.Default).launch {
            getAllFiles()
        }

    }

    private fun initRecycler() {
        binding.recyclerFiles.layoutManager = LinearLayoutManager(this)
        fileAdapter = FilesAdaptor(this, fileList,this)
        binding.recyclerFiles.adapter = fileAdapter
        val swipeHandler = object : SwipeToDeleteCallback() {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val pos = viewHolder.adapterPosition
                deleteFile(pos)
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(binding.recyclerFiles)
    }

    /**
     * The row leaves the list only when the file is really deleted from disk. In every other case
     * notifyItemChanged redraws the swiped-away row in place. When the last row goes, the
     * empty-state text is shown.
     */
    private fun deleteFile(position: Int) {
        val file = File(fileList[position].path)

        if (file.exists()) {
            if (file.delete()) {
                // Removing and notifying with the same index keeps adapter positions aligned:
                // deleting position 2 of 5 shifts the old rows 3 and 4 to 2 and 3.
                fileList.removeAt(position)
                fileAdapter.notifyItemRemoved(position)
               if (fileList.isEmpty()){
                   binding.text.visibility = View.VISIBLE
               }
                Toast.makeText(this, "Deleted Successfully", Toast.LENGTH_SHORT).show()
            }else{
               fileAdapter.notifyItemChanged(position)
               Toast.makeText(this, "Failed to delete", Toast.LENGTH_SHORT).show()
           }
        } else {
            // The swiped row is drawn again, since nothing was removed.
            fileAdapter.notifyItemChanged(position)
        }
        Log.d("POSITION_DELETE", position.toString())
    }

    /**
     * Both path strings come from getExternalFilesDir(null). listFiles returns null on an I/O
     * error, which is treated as an empty folder. A file is kept only when fileExtension gives
     * exactly "mp4", so "clip.MP4" passes and "clip.mp3" does not. Its stored path is rebuilt as
     * directory + "/" + name.
     */
    private fun getAllFiles() {


        val downloadsPath = "" + getExternalFilesDir(null)
        val downloadsDirectory = File(downloadsPath)
        val videosDirectory = "" + getExternalFilesDir(null)
        try {
            if (downloadsDirectory.isDirectory) {
                val listFiles = File(videosDirectory).listFiles()
                // Collected here and handed to the adapter's list on the main thread.
                val found = ArrayList<DownloadFilesModel>()
                for (file in listFiles ?: arrayOf()) {
                    if (fileExtension(file.path)!!.contentEquals("mp4")) {
                        val name = file.name
                        val videoUrl = "${getExternalFilesDir(null)}/" + file.name
                        found.add(
                            DownloadFilesModel(
                                name,videoUrl
                            )
                        )
                    }
                }
                // If nothing was found, neither the adapter nor the empty-state text is touched.
                runOnUiThread {
                    fileList.addAll(found)
                    if (fileList.size > 0) {
                        fileAdapter.notifyDataSetChanged()
                        binding.text.visibility = View.GONE

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Cuts at the first '?', takes the text after the last '.', then cuts at the first '%' and the
     * first '/'. The result is lowercased with Locale.ROOT so that device locale rules cannot
     * change the letters. It returns null when no '.' remains. Example: "dir/v.MP4%20?x=1" becomes
     * "dir/v.MP4%20", then "MP4%20", then "MP4", and finally "mp4".
     */
    private fun fileExtension(str: String): String? {
        var str = str
        if (str.contains("?")) {
            str = str.substring(0, str.indexOf("?"))
        }
        return if (str.lastIndexOf(".") == -1) {
            null
        } else {
            var substring = str.substring(str.lastIndexOf(".") + 1)
            if (substring.contains("%")) {
                substring = substring.substring(0, substring.indexOf("%"))
            }
            if (!substring.contains("/")) return substring.lowercase(Locale.ROOT)
            substring.substring(0, substring.indexOf("/")).lowercase(Locale.ROOT)
        }
    }

    /**
     * The MIME type is looked up from the lowercased extension and can be null for unknown types.
     * The FileProvider authority must match the one the provider is declared with, or
     * getUriForFile throws.
     */
    override fun onFileOpen(position: Int) {
        val singleton = MimeTypeMap.getSingleton()
        val intent = Intent(Intent.ACTION_VIEW)
        val mimeTypeFromExtension = singleton.getMimeTypeFromExtension(fileExtension(fileList[position].path))
        val contentUri = FileProvider.getUriForFile(this, packageName + ".fileprovider", File(fileList[position].path))
        // This query runs before setDataAndType, so activities are matched by ACTION_VIEW alone,
        // and each of them gets read and write access to contentUri.
        val queryIntentActivities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (it in queryIntentActivities) {
            grantUriPermission(it.activityInfo.packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        // The read and write grants give the app that handles the intent access to the content URI.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        intent.setDataAndType(contentUri, mimeTypeFromExtension)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "No application installed for this type of file.", Toast.LENGTH_LONG).show()

        }

    }



    /**
     * Nothing is started until the dialog's convert button is pressed. VideoToAudioActivity then
     * receives the path and the MediaPlayer duration in milliseconds as the "Path" and "Duration"
     * extras, and the interstitial is shown after that.
     */
    override fun onCovertFile(position: Int) {
        Convert2Mp3Dialog(this, object : Convert2Mp3Dialog.OnConvert {
            override fun onConvertClick() {
               val result = getMediaDuration(fileList[position].path)
                val intent = Intent(this@DownloadedFilesActivity, VideoToAudioActivity::class.java)
                intent.putExtra("Path", fileList[position].path)
                intent.putExtra("Duration", result)
                startActivity(intent)
                showInterstitial(this@DownloadedFilesActivity)
            }
        }
        ).show()

    }
    /**
     * The plain path is parsed as a Uri and prepared synchronously by MediaPlayer.create. The
     * player is released right after its duration is read.
     */
    private fun getMediaDuration(filePath: String): Int {
        val uri = Uri.parse(filePath)
        val mediaPlayer: MediaPlayer? = MediaPlayer.create(this, uri)

        // create returns null when the file cannot be prepared, and then 0 is passed on.
        val duration: Int = mediaPlayer?.duration ?: 0
        mediaPlayer?.release()
        Log.d("URL",uri.toString())
        return duration
    }


    /**
     * The ad is requested only when the network is connected and the remote flag downloadNative
     * equals 1. Otherwise the shimmer placeholder is hidden so no empty ad area remains. The
     * failure callback does nothing.
     */
    private fun loadAds(){
        if(isNetworkConnected(this) && RemoteConfigClient.remoteAdSettings.downloadNative.value==1){
            NativeAds.loadNativeAd(
                shimmerFrameLayout, this,
                { currentNativeAd = it },
                {}, R.string.admob_native_ad_id_video_download
            )
        }else{
            shimmerFrameLayout?.visibility = View.GONE
        }
    }

}
