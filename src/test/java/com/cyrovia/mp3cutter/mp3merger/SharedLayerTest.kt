/*
 * Tests helpers that screens share, running on a plain Application instead of the app's own:
 * interstitial pacing through displayHighInterstitialAd, the remote config client's defaults, and
 * getFilesByFeature's listing of one feature's folder. It also checks that GalleryFileModel
 * survives Java serialization. JUnit makes a new instance for each test, so each test gets its own
 * plain Activity, built in the field below and used as the context.
 */
package com.cyrovia.mp3cutter.mp3merger

import android.app.Activity
import android.net.Uri
import com.cyrovia.mp3cutter.mp3merger.ads.new_.InterstitialMain
import com.cyrovia.mp3cutter.mp3merger.ads.new_.displayHighInterstitialAd
import com.cyrovia.mp3cutter.mp3merger.pojo.GalleryFileModel
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigModel
import com.cyrovia.mp3cutter.mp3merger.utils.Constants
import com.cyrovia.mp3cutter.mp3merger.utils.getFilesByFeature
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** The shared layer every screen calls: interstitial pacing, remote config, saved files. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SharedLayerTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun highInterstitialRunsEveryActionWhenNoAdIsServed() {
        // The load fails (the ads stand-in serves none), so each paced show falls through.
        InterstitialMain.getInstance().loadInterstitialAd(activity)
        TestSupport.waitFor { true }
        var runs = 0
        // Any remoteInterstitialCounter calls in a row include one that goes to the ad.
        repeat(Constants.remoteInterstitialCounter) { displayHighInterstitialAd(activity) { runs++ } }
        // runs must equal the number of calls, so no call's action is lost, not even the one
        // pacing picks for the ad.
        assertEquals(Constants.remoteInterstitialCounter, runs)
    }

    @Test
    fun remoteConfigHandsTheDefaultsToItsListener() {
        var received: RemoteConfigModel? = null
        RemoteConfigClient.getRemoteConfigSettings(activity) { received = it }
        TestSupport.waitFor { received != null }
        // A model equal to a fresh default shows that no remote values were applied.
        assertEquals(RemoteConfigModel(), received)
        // The shared remoteAdSettings must hold the default too, which is 1 for splashNative.
        assertEquals(1, RemoteConfigClient.remoteAdSettings.splashNative.value)
    }

    @Test
    fun filesByFeatureListsTheFeatureFolderNewestFirst() {
        val folder = File(activity.filesDir, "AppMedia/Audio cutter")
        // The times are ms since the epoch. The file with the later time must come first in the
        // result.
        val older = TestSupport.tone(File(folder, "older.mp3"), 1).apply { setLastModified(1_000_000_000_000) }
        val newer = TestSupport.tone(File(folder, "newer.mp3"), 1).apply { setLastModified(1_700_000_000_000) }
        // A file in another feature's folder must not be listed.
        TestSupport.tone(File(activity.filesDir, "AppMedia/Audio Speed/other.mp3"), 1)

        assertEquals(listOf(newer, older), getFilesByFeature(activity, activity, "Audio cutter"))
    }

    @Test
    fun galleryModelWithAUriSerializes() {
        // The model holds an android.net.Uri, and the round trip through ObjectOutputStream must
        // succeed with the path intact.
        val model = GalleryFileModel("song", Uri.parse("content://media/external/audio/media/7"), "/m/song.mp3", "1 KB", 1024, "mp3", "", 0)
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(model) } }.toByteArray()
        val copy = ObjectInputStream(bytes.inputStream()).readObject() as GalleryFileModel
        assertEquals("/m/song.mp3", copy.path)
    }
}
