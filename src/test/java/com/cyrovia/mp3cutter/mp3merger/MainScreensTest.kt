/*
 * Covers the main screen and its settings under Robolectric: the More tab's two entries, and the
 * settings screen's version, language and rate actions. It also covers the exit sheet opened by
 * back, and how permission results are handled on the language screen and on the video list. Most
 * tests build an activity, click a view, and then check either the next started activity through
 * StartSupport or the latest dialog through ShadowDialog. Koin is stopped after each test, so the
 * next activity setup can start it again.
 */
package com.cyrovia.mp3cutter.mp3merger

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.cyrovia.mp3cutter.mp3merger.TestSupport.waitFor
import com.cyrovia.mp3cutter.mp3merger.activities.LanguageScreen
import com.cyrovia.mp3cutter.mp3merger.activities.MainActivity
import com.cyrovia.mp3cutter.mp3merger.activities.SettingsActivity
import com.cyrovia.mp3cutter.mp3merger.activities.VideoListActivity
import com.cyrovia.mp3cutter.mp3merger.dialogs.ExitDialogBottomSheet
import com.cyrovia.mp3cutter.mp3merger.dialogs.RateUsDialog
import com.cyrovia.mp3cutter.mp3merger.utils.Constants
import com.cyrovia.mp3cutter.mp3merger.utils.SharedPrefUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** Main: the More tab, Settings and its entries, the exit sheet, and the shared permission result. */
@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Builds MainActivity through its full setup (create, start, resume) and returns it.
     */
    private fun main(): MainActivity {
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun settings() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    @Test
    fun moreTabShowsItsTwoEntries() {
        val main = main()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.moreFragment
        // The tab's content appears after a fragment switch, so the test waits until it is
        // visible.
        waitFor { main.findViewById<View>(R.id.record_and_change_view)?.isShown == true }
        assertTrue(main.findViewById<View>(R.id.local_files_view).isShown)
    }

    @Test
    fun settingsIconOpensSettingsWithTheVersion() {
        main().findViewById<View>(R.id.imgSettings).performClick()
        val settings = StartSupport.next() as SettingsActivity
        // The version text is matched exactly, with nothing added around it.
        assertEquals("1.0", settings.findViewById<TextView>(R.id.appVersion).text.toString())
    }

    @Test
    fun settingsLanguageOpensLanguageScreenWhereNextKeepsTheSavedLanguage() {
        // A later run, French saved before; the process is fresh, so the pick in memory is the default.
        SharedPrefUtils.setIsFirstTime(false)
        // The saved language code lives under the key languagePosition, in a preferences file of
        // the same name.
        val saved = RuntimeEnvironment.getApplication().getSharedPreferences("languagePosition", Context.MODE_PRIVATE)
        saved.edit().putString("languagePosition", "fr").commit()
        // Constants.new is set to en, so a screen that used the value in memory would check the
        // wrong row.
        Constants.new = "en"
        settings().findViewById<View>(R.id.languageBtn).performClick()
        val screen = StartSupport.next() as LanguageScreen
        val list = screen.findViewById<RecyclerView>(R.id.languagesRV)
        // Row 2 is expected to be French. The test waits until the adapter has bound that row.
        waitFor { list.findViewHolderForAdapterPosition(2) != null }
        assertTrue(list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<RadioButton>(R.id.selectLang).isChecked)
        screen.findViewById<View>(R.id.nextBtn).performClick()
        // Next must write back fr, not the en held in Constants.new.
        assertEquals("fr", saved.getString("languagePosition", null))
    }

    @Test
    fun rateOpensTheRatingDialog() {
        settings().findViewById<View>(R.id.rateusBtn).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog must be a RateUsDialog and must actually be showing, not just created.
        assertTrue(dialog is RateUsDialog && dialog.isShowing)
    }

    @Test
    fun backOnMainOpensTheExitSheet() {
        main().onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        // Back on the main screen must show the exit sheet rather than finish.
        assertTrue(dialog is ExitDialogBottomSheet && dialog.isShowing)
    }

    @Test
    fun storageGrantedInSettingsProceedsBelowApi33() {
        // The storage pair is denied for good, the user grants it in the app's settings and comes back.
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(LanguageScreen::class.java).setup().get()
        val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Both storage permissions come back denied under the screen's own request code. The
        // dialog is expected to appear, and its positive button leads to the app's settings.
        screen.onRequestPermissionsResult(screen.requestCode, storage, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { true }
        // The settings screen is started for a result, and its intent is kept so that result can
        // be answered.
        val settings = shadowOf(screen).nextStartedActivityForResult
        shadowOf(app).grantPermissions(*storage)
        // The device runs API 32 while the check is made on return.
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is changed by reflection only around receiveResult. The finally block restores
        // it, so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        try {
            // Returning from settings gives RESULT_CANCELED, so the screen has to check the grant
            // again by itself.
            shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // With storage granted on API 32, the screen goes on to MainActivity.
        assertEquals(MainActivity::class.java.name, StartSupport.nextStarted()?.component?.className)
    }

    @Test
    fun grantOnTheVideoListKeepsTheList() {
        val app = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(VideoListActivity::class.java).setup().get()
        // Grants exactly the permissions the list asked for at start, and answers with a result in
        // which every entry is granted.
        val asked = shadowOf(list).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        list.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        assertFalse(list.isFinishing)
        // A grant must neither finish the list nor start another screen.
        assertNull(StartSupport.nextStarted())
    }
}
