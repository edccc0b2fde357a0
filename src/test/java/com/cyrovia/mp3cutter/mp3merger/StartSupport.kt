package com.cyrovia.mp3cutter.mp3merger

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts screens as the device would, and reads what a user sees on them. */
object StartSupport {
    /** The activity that the manifest's MAIN/LAUNCHER intent names, created and resumed. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * The next screen of this app that was asked to start (library screens such as the permission
     * helper's are passed over), or null.
     */
    fun nextStarted(): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedActivity ?: return null
            if (intent.component?.className?.startsWith("com.cyrovia.") == true) return intent
        }
    }

    /** The next screen of this app, started as the device would. */
    fun next(): Activity = start(nextStarted() ?: error("no screen was started"))

    /** The texts shown on screen, in layout order. */
    fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        if (view is TextView) return listOfNotNull(if (!view.getGlobalVisibleRect(android.graphics.Rect())) null else view.text?.toString()?.replace('\n', ' ')?.takeIf { it.isNotBlank() })
        if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        return emptyList()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /**
     * MainActivity opens on its Home tab, whose fragment comes into the build with the screens it
     * opens (audio, video and voice ones).
     */
    val homeInBuild: Boolean
        get() = runCatching { Class.forName("com.cyrovia.mp3cutter.mp3merger.fragment.HomeFragment") }.isSuccess
}
