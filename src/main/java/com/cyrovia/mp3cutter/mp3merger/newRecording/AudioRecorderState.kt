package com.cyrovia.mp3cutter.mp3merger.newRecording

/**
 * The states of an AudioWaveRecorder, reported to its onStateChangeListener as they change.
 */
enum class AudioRecorderState {
    RECORDING,
    PAUSE,
    STOP
}
