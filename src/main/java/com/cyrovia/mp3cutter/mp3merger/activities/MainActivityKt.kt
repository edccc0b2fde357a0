/*
 * Top-level flags shared across screens, exposed to Java through MainActivityKt.
 */
@file:JvmName("MainActivityKt")

package com.cyrovia.mp3cutter.mp3merger.activities

var audioToVideoOpen: Boolean = false
var trimmerOpen: Boolean = false
var isMovedFromMenu: Boolean = false
var isNativeMainLoadedFolder: Boolean = false
var checkPermission: Boolean = false
