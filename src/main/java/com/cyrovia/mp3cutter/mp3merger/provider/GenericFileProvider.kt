package com.cyrovia.mp3cutter.mp3merger.provider

import androidx.core.content.FileProvider

/**
 * Empty subclass: inherits all FileProvider behaviour under its own class name.
 */
class GenericFileProvider : FileProvider()
