/*
 * Selectable sort keys by name, size or date, plus NONE.
 */
package com.cyrovia.mp3cutter.mp3merger.pojo

enum class SortStatus {
    ByName, BySize, ByDate, NONE
}
