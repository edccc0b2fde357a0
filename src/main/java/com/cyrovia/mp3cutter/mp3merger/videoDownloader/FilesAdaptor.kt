/*
 * Shows each downloaded file's name in a row with two tap targets. A tap passes the row's current
 * adapter position to OnFilesListener. The adapter keeps the list it was given as a mutable list,
 * so changes the caller makes show up once the caller sends notify calls.
 */
package com.cyrovia.mp3cutter.mp3merger.videoDownloader

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrovia.mp3cutter.mp3merger.databinding.ItemDownloadFileBinding
import com.cyrovia.mp3cutter.mp3merger.videoDownloader.model.DownloadFilesModel

class FilesAdaptor(
    private val context: Context,
    filesList: List<DownloadFilesModel>,
    private var listener: OnFilesListener
) : RecyclerView.Adapter<FilesAdaptor.MyViewHolder>() {
    /**
     * Each position refers to an index in the list that the adapter shares with its caller.
     */
    interface OnFilesListener{
        fun onFileOpen(position: Int)
        fun onCovertFile(position: Int)
    }

    private lateinit var binding: ItemDownloadFileBinding
    /**
     * The cast does not copy the list, so the list passed in must really be mutable, such as the
     * activity's ArrayList.
     */
    private    var filesList: MutableList<DownloadFilesModel>? = filesList as MutableList<DownloadFilesModel>


    override fun onCreateViewHolder(parent: ViewGroup , viewType: Int): MyViewHolder {
        binding = ItemDownloadFileBinding.inflate(LayoutInflater.from(parent.context))
        return MyViewHolder(binding.root)

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.bindData(filesList!![position],position)
    }

    override fun getItemCount(): Int = filesList?.size ?: 0

    inner class MyViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bindData(item: DownloadFilesModel,position: Int) {
            // Bind to this holder's own view, not the most recently inflated one
            val binding = ItemDownloadFileBinding.bind(view)

            binding.fileName.text = item.name
            binding.convertToMp3.setOnClickListener {
                // adapterPosition is read when the click happens, not when the row was bound, so
                // it still points at the right item after removals. NO_POSITION, during a pending
                // removal or layout, is ignored.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onCovertFile(adapterPosition)
                }
            }
            binding.image.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onFileOpen(adapterPosition)
                }
            }
        }
    }
}
