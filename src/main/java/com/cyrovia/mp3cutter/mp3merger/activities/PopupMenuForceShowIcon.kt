package com.cyrovia.mp3cutter.mp3merger.activities

import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu

/**
 * PopupMenu.setForceShowIcon came with appcompat 1.4, which this build cannot link (see the pom);
 * on 1.3.1 the menu's popup helper is told directly.
 */
fun PopupMenu.setForceShowIcon(forceShowIcon: Boolean) {
    val field = PopupMenu::class.java.getDeclaredField("mPopup")
    field.isAccessible = true
    (field.get(this) as MenuPopupHelper).setForceShowIcon(forceShowIcon)
}
