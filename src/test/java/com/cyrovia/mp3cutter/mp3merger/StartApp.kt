package com.cyrovia.mp3cutter.mp3merger

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyrovia.mp3cutter.mp3merger.TestSupport.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`; its name keeps it out of the plain
 * test run): the app from its launcher intent, gone through as a user would on a first run and
 * then on a later one, printing each screen it reaches.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun show(activity: Activity, what: String = "") {
        waitFor { true }
        println("== ${activity.javaClass.simpleName}$what: ${StartSupport.texts(activity)}")
    }

    private fun tap(activity: Activity, id: Int) {
        val view = activity.findViewById<View>(id)
        waitFor { view.isShown }
        println("   (tap \"${activity.resources.getResourceEntryName(id)}\")")
        view.performClick()
        waitFor { true }
    }

    /** Main, on its Home tab, once that tab's fragment is in the build. */
    private fun main(intent: android.content.Intent, about: String): Activity? {
        if (!StartSupport.homeInBuild) {
            println("== ${intent.component!!.shortClassName} started; not shown: its Home tab (fragment.HomeFragment) is not in the build yet")
            return null
        }
        val main = StartSupport.start(intent)
        val crown = if (about.isEmpty()) "" else ", crown shown: ${main.findViewById<View>(R.id.imgPremium).isShown}"
        show(main, " (locale ${main.resources.configuration.locales[0]}$crown)")
        return main
    }

    @Test
    fun start() {
        println("-- first run")
        val splash = StartSupport.launch()
        show(splash)
        tap(splash, R.id.btnStart)

        val language = StartSupport.next()
        show(language)
        val list = language.findViewById<RecyclerView>(R.id.languagesRV)
        waitFor { list.findViewHolderForAdapterPosition(2) != null }
        println("   (tap \"French\")")
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        tap(language, R.id.nextBtn)

        val onBoarding = StartSupport.next()
        var next = StartSupport.nextStarted()
        val pager = onBoarding.findViewById<ViewPager2>(R.id.viewPager)
        while (next == null) {
            show(onBoarding, " page ${pager.currentItem + 1}")
            if (onBoarding.findViewById<View>(R.id.nextBtn).isShown) {
                tap(onBoarding, R.id.nextBtn)
            } else {
                // The ad page has no Next button (its ad never loads here): swipe on.
                println("   (swipe)")
                pager.currentItem = pager.currentItem + 1
            }
            next = StartSupport.nextStarted()
        }

        val main = main(next, "")
        if (main != null) {
            println("   (tap the More tab)")
            main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.moreFragment
            show(main, " / More")
            tap(main, R.id.imgSettings)
            show(StartSupport.next())
        }

        println("-- later run")
        val again = StartSupport.launch()
        show(again)
        tap(again, R.id.btnStart)
        val subscription = StartSupport.next()
        show(subscription)
        tap(subscription, R.id.conSubcribeBTn)
        println("   (still on ${subscription.javaClass.simpleName}, unpaid; nothing else started: ${StartSupport.nextStarted() == null})")
        tap(subscription, R.id.cross)
        main(StartSupport.nextStarted()!!, "crown shown")
    }
}
