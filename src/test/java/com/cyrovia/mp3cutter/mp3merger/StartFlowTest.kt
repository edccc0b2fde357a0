/*
 * Checks the start flow one step at a time instead of in one long run. Each test creates a single
 * screen, either directly with Robolectric or through StartSupport.launch, and acts on it. It then
 * checks the intent that screen asks to start, or starts that intent with StartSupport.next to
 * check the following screen. State from earlier steps is seeded by hand: the first-run flag
 * through SharedPrefUtils, and the chosen language or a paid subscription through shared
 * preferences under the keys the screens read. tearDown stops Koin so each test's application can
 * start it again.
 */
package com.cyrovia.mp3cutter.mp3merger

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyrovia.mp3cutter.mp3merger.TestSupport.waitFor
import com.cyrovia.mp3cutter.mp3merger.activities.LanguageScreen
import com.cyrovia.mp3cutter.mp3merger.activities.MainActivity
import com.cyrovia.mp3cutter.mp3merger.activities.OnBoarding
import com.cyrovia.mp3cutter.mp3merger.activities.SplashActivity
import com.cyrovia.mp3cutter.mp3merger.activities.SubsciptionScreen
import com.cyrovia.mp3cutter.mp3merger.ads.new_.isPurchased
import com.cyrovia.mp3cutter.mp3merger.utils.SharedPrefUtils
import androidx.navigation.findNavController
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

/** As a user goes: from the launcher to Main, on a first and on a later run. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun pressStart(splash: SplashActivity) {
        val start = splash.findViewById<View>(R.id.btnStart)
        // Pumps the looper until Start is shown, so the click lands on a visible button; if Start
        // never appears, the test fails after 30 s.
        waitFor { start.isShown }
        start.performClick()
    }

    private fun laterRunToSubscription(): SubsciptionScreen {
        // A cleared first-run flag makes Start lead to the subscription screen instead of the
        // language list.
        SharedPrefUtils.setIsFirstTime(false)
        // The cast fails at once if the launcher activity is not the splash screen.
        pressStart(StartSupport.launch() as SplashActivity)
        return StartSupport.next() as SubsciptionScreen
    }

    @Test
    fun firstRunStartLeadsToLanguageScreen() {
        val splash = StartSupport.launch()
        assertTrue(splash is SplashActivity)
        pressStart(splash as SplashActivity)
        // Only the class of the started intent is compared; the language screen itself is never
        // created here.
        assertEquals(LanguageScreen::class.java.name, StartSupport.nextStarted()?.component?.className)
    }

    @Test
    fun frenchAndNextLeadToOnBoarding() {
        val screen = Robolectric.buildActivity(LanguageScreen::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.languagesRV)
        waitFor { list.findViewHolderForAdapterPosition(2) != null }
        val french = list.findViewHolderForAdapterPosition(2)!!.itemView
        // The label check ties row 2 to French, so a reordered list fails here instead of silently
        // picking another language.
        assertEquals("French", french.findViewById<TextView>(R.id.lang_name).text)
        french.performClick()
        screen.findViewById<View>(R.id.nextBtn).performClick()
        assertEquals(OnBoarding::class.java.name, StartSupport.nextStarted()?.component?.className)
        // The pick is stored as the language code "fr" in the "languagePosition" preferences under
        // the same key, which is how the onboarding test seeds it.
        assertEquals("fr", screen.getSharedPreferences("languagePosition", Context.MODE_PRIVATE).getString("languagePosition", null))
    }

    @Test
    fun onBoardingPagesLeadToMainOnHomeInFrench() {
        // French was picked on the language screen.
        app.getSharedPreferences("languagePosition", Context.MODE_PRIVATE).edit().putString("languagePosition", "fr").commit()
        val onBoarding = Robolectric.buildActivity(OnBoarding::class.java).setup().get()
        val pager = onBoarding.findViewById<ViewPager2>(R.id.viewPager)
        var started = StartSupport.nextStarted()
        // Five rounds bound the loop: each round taps Next or swipes once, and rounds stop acting
        // once Main is asked for; if onboarding needs more, started stays null and the !! below
        // throws.
        repeat(5) {
            if (started == null) {
                val next = onBoarding.findViewById<View>(R.id.nextBtn)
                // The ad page hides Next; the user swipes past it.
                if (next.isShown) next.performClick() else pager.currentItem = pager.currentItem + 1
                // Idles once so an intent started by the click or swipe is queued before
                // nextStarted reads it.
                waitFor { true }
                started = StartSupport.nextStarted()
            }
        }
        // Main is started from the intent onboarding built, so any extras it passes reach Main.
        val main = StartSupport.start(started!!) as MainActivity
        // The first locale of Main's configuration being "fr" shows that the seeded preference was
        // applied to its resources.
        assertEquals("fr", main.resources.configuration.locales[0].language)
        // The nav host's current destination confirms that Main opens on Home.
        assertEquals(R.id.homeFragment, main.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        // Finishing onboarding clears the first-run flag, which sends later launches to the
        // subscription screen.
        assertFalse(SharedPrefUtils.getIsFirstTime())
    }

    @Test
    fun laterRunStartLeadsToSubscriptionWithTheWeeklyPrice() {
        val screen = laterRunToSubscription()
        val price = screen.findViewById<TextView>(R.id.tv_price)
        // The price text is empty at first, so the test waits for any text before comparing the
        // full string.
        waitFor { price.text.isNotEmpty() }
        assertEquals("\$4.99/ week after FREE trial", price.text.toString())
    }

    @Test
    fun subscribeLeavesTheUserUnpaid() {
        val screen = laterRunToSubscription()
        waitFor { screen.findViewById<TextView>(R.id.tv_price).text.isNotEmpty() }
        // Subscribe is tapped without a completed purchase: the screen must stay open, start no
        // screen and leave the user unpaid.
        screen.findViewById<View>(R.id.conSubcribeBTn).performClick()
        waitFor { true }
        assertFalse(screen.isPurchased())
        assertNull(StartSupport.nextStarted())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun crossLeadsToMainWithThePremiumCrown() {
        val screen = laterRunToSubscription()
        screen.findViewById<View>(R.id.cross).performClick()
        val main = StartSupport.next() as MainActivity
        // An unpaid user who closes the subscription screen sees the premium crown on Main.
        assertTrue(main.findViewById<View>(R.id.imgPremium).isShown)
    }

    @Test
    fun paidUserGoesFromSplashToMainWithoutTheCrown() {
        SharedPrefUtils.setIsFirstTime(false)
        // Paid on an earlier run (set here by the test, as the store would have left it).
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putBoolean("key_subscription", true).commit()
        pressStart(StartSupport.launch() as SplashActivity)
        val main = StartSupport.next() as MainActivity
        assertFalse(main.findViewById<View>(R.id.imgPremium).isShown)
    }
}
