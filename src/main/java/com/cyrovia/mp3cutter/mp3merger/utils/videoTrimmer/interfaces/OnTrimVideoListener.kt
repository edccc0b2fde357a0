package com.cyrovia.mp3cutter.mp3merger.utils.videoTrimmer.interfaces

import android.net.Uri

/** What the trimmer view reports about a cut: its start, its result file, a cancel, or an error. */
interface OnTrimVideoListener {
    fun onTrimStarted()

    fun getResult(uri: Uri?)

    fun cancelAction()

    fun onError(message: String?)
}
