/*
 * Holds mutable recording settings, defaulting to 48000 Hz, mono input and 16-bit PCM.
 */
package com.cyrovia.mp3cutter.mp3merger.newRecording

import android.media.AudioFormat

data class WaveConfig(
    var sampleRate: Int = 48000,
    var channels: Int = AudioFormat.CHANNEL_IN_MONO,
    var audioEncoding: Int = AudioFormat.ENCODING_PCM_16BIT
)
