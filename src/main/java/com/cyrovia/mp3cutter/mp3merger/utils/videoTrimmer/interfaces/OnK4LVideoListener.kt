package com.cyrovia.mp3cutter.mp3merger.utils.videoTrimmer.interfaces

/** Told when the trimmer's video player has prepared the video. */
interface OnK4LVideoListener {
    fun onVideoPrepared()
}
