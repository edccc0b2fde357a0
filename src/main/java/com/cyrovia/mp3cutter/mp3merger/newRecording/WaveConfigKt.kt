/*
 * Maps an AudioFormat encoding constant to bits per sample; 8-bit gives 8, any other encoding
 * gives 16.
 */
@file:JvmName("WaveConfigKt")

package com.cyrovia.mp3cutter.mp3merger.newRecording

import android.media.AudioFormat

fun bitPerSample(audioEncoding: Int): Int {
    return when (audioEncoding) {
        AudioFormat.ENCODING_PCM_8BIT -> {
            8
        }
        AudioFormat.ENCODING_PCM_16BIT -> {
            16
        }
        else -> 16
    }
}
