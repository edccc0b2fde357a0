package com.cyrovia.mp3cutter.mp3merger

/**
 * One row of the language list: its flag drawable, the shown name, the code saved under
 * "languagePosition" and given to Locale, and whether it is the chosen one.
 */
data class LanguageModel(
    val countryFlag: Int,
    val languageName: String,
    val languageCode: String,
    var isSelected: Boolean
)
