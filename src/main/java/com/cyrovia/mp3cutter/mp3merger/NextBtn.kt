package com.cyrovia.mp3cutter.mp3merger

/**
 * Called by the language list when a row is picked, so the screen can show its Next button.
 */
interface NextBtn {
    fun nextBtnVisibility()
}
