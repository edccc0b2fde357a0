package com.cyrovia.mp3cutter.mp3merger.utils

import android.annotation.SuppressLint
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu

/**
 * PopupMenu.setForceShowIcon came with appcompat 1.4, which needs a newer core than the build
 * has; the menu's own flag shows the icons the same way.
 */
@SuppressLint("RestrictedApi")
fun PopupMenu.setForceShowIcon(forceShowIcon: Boolean) {
    (menu as? MenuBuilder)?.setOptionalIconsVisible(forceShowIcon)
}
