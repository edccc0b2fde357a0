/*
 * Two-value tag separating ad entries from file entries.
 */
package com.cyrovia.mp3cutter.mp3merger.pojo

enum class TYPE {
    TypeAd, TypeFile
}
