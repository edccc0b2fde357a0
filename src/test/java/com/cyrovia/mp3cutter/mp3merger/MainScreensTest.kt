package com.cyrovia.mp3cutter.mp3merger

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrovia.mp3cutter.mp3merger.TestSupport.waitFor
import com.cyrovia.mp3cutter.mp3merger.activities.LanguageScreen
import com.cyrovia.mp3cutter.mp3merger.activities.MainActivity
import com.cyrovia.mp3cutter.mp3merger.activities.SettingsActivity
import com.cyrovia.mp3cutter.mp3merger.dialogs.ExitDialogBottomSheet
import com.cyrovia.mp3cutter.mp3merger.dialogs.RateUsDialog
import com.cyrovia.mp3cutter.mp3merger.utils.Constants
import com.cyrovia.mp3cutter.mp3merger.utils.SharedPrefUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Issue 6 on Main: the More tab, Settings and its entries, and the exit sheet. */
@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun main(): MainActivity {
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun settings() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    @Test
    fun moreTabShowsItsTwoEntries() {
        val main = main()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.moreFragment
        waitFor { main.findViewById<View>(R.id.record_and_change_view)?.isShown == true }
        assertTrue(main.findViewById<View>(R.id.local_files_view).isShown)
    }

    @Test
    fun settingsIconOpensSettingsWithTheVersion() {
        main().findViewById<View>(R.id.imgSettings).performClick()
        val settings = StartSupport.next() as SettingsActivity
        assertEquals("1.0", settings.findViewById<TextView>(R.id.appVersion).text.toString())
    }

    @Test
    fun settingsLanguageOpensLanguageScreenWhereNextKeepsTheSavedLanguage() {
        // A later run, French saved before; the process is fresh, so the pick in memory is the default.
        SharedPrefUtils.setIsFirstTime(false)
        val saved = RuntimeEnvironment.getApplication().getSharedPreferences("languagePosition", Context.MODE_PRIVATE)
        saved.edit().putString("languagePosition", "fr").commit()
        Constants.new = "en"
        settings().findViewById<View>(R.id.languageBtn).performClick()
        val screen = StartSupport.next() as LanguageScreen
        val list = screen.findViewById<RecyclerView>(R.id.languagesRV)
        waitFor { list.findViewHolderForAdapterPosition(2) != null }
        assertTrue(list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<RadioButton>(R.id.selectLang).isChecked)
        screen.findViewById<View>(R.id.nextBtn).performClick()
        assertEquals("fr", saved.getString("languagePosition", null))
    }

    @Test
    fun rateOpensTheRatingDialog() {
        settings().findViewById<View>(R.id.rateusBtn).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is RateUsDialog && dialog.isShowing)
    }

    @Test
    fun backOnMainOpensTheExitSheet() {
        main().onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ExitDialogBottomSheet && dialog.isShowing)
    }
}
