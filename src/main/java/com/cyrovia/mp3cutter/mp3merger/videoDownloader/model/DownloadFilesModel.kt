package com.cyrovia.mp3cutter.mp3merger.videoDownloader.model

/** One downloaded video: its file name and absolute path. */
data class DownloadFilesModel(val name: String, val path: String)
