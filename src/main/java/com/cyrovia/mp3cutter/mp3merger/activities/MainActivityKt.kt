@file:JvmName("MainActivityKt")

package com.cyrovia.mp3cutter.mp3merger.activities

var isAudioToVideoOpen: Boolean = false
var isTrimmerOpen: Boolean = false
var isMovedFromMenu: Boolean = false
/**
 * Process-wide; stays true after the first native load attempt.
 */
var isNativeMainLoadedFolder: Boolean = false
var checkPermission: Boolean = false
