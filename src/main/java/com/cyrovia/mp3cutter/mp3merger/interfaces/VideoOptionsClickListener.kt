package com.cyrovia.mp3cutter.mp3merger.interfaces

import java.io.File

/**
 * The row menu actions of the saved-files lists (VideoCompressorAdapter), one method an item: the
 * audio menu's for audio rows, the video menu's for video rows.
 */
interface VideoOptionsClickListener {
    fun onSetAsRingtoneClick(videoFile: File)
    fun onVideoConvertToAudioClick(videoFile: File)
    fun onAudioCutClick(videoFile: File)
    fun onAudioFormatConverterClick(videoFile: File)
    fun onAudioOpenWithClick(videoFile: File)
    fun onAudioShareClick(videoFile: File)
    fun onAudioRenameClick(videoFile: File, position: Int)
    fun onAudioInfoClick(videoFile: File)
    fun onAudioDeleteClick(videoFile: File, position: Int)
    fun onVideoFormatConverterClick(videoFile: File)
    fun onVideoCutClick(videoFile: File)
    fun onVideoOpenWithClick(videoFile: File)
    fun onVideoShareClick(videoFile: File)
    fun onVideoRenameClick(videoFile: File, position: Int)
    fun onVideoInfoClick(videoFile: File)
    fun onVideoDeleteClick(videoFile: File, position: Int)
}
