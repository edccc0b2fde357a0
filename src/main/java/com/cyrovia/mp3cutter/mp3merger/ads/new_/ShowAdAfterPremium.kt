/*
 * On each process foreground return, starts a configured activity from the activity last seen,
 * with the extra isFromOutSideApp set to true. The single instance from getInstance only acts
 * after registerLifecycleObserver is given the Application and enableActivityAfterBackground has
 * set the target. Activity callbacks keep currentActivity up to date for the ON_START handler. No
 * activity is started when setPurchaseStatus(true) was called, when OpenApp reports an
 * interstitial on screen, or when the current activity's class is in the restricted list.
 */
package com.cyrovia.mp3cutter.mp3merger.ads.new_

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

class ShowAdAfterPremium() : Application.ActivityLifecycleCallbacks, LifecycleObserver,
    LifecycleEventObserver {

    /**
     * Set on start and resume and never cleared, so it holds the last activity started or resumed.
     */
    private var currentActivity: Activity? = null
    private var isAlreadyPurchase = false
    private var enableAdAfterActivity = false
    private var isInterstitialAlreadyShowing = false
    private var activityName: Class<*>? = null
    private var adRestrictedActivity = ArrayList<Class<out Activity>>()


    /** Registers activity callbacks and observes the process lifecycle. */
    fun registerLifecycleObserver(appClass: Application) {

        // Without this call neither currentActivity nor onStateChanged is updated, and no activity
        // is ever started.
        appClass.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    // On returning to the foreground, opens activityName unless purchased or the current activity is restricted
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            // Each condition must hold, for example enabled with no purchase recorded and
            // OpenApp.isInterstitialShown false.
            if (!isAlreadyPurchase && enableAdAfterActivity && !OpenApp.isInterstitialShown) {

                currentActivity?.let {
                    // Matches only the exact runtime class, so a subclass of a listed activity is
                    // not restricted.
                    if (adRestrictedActivity.contains(it::class.java))
                    {
                        return
                    }else{
                        // enableAdAfterActivity only becomes true through
                        // enableActivityAfterBackground, which also sets activityName, so the
                        // target is non-null here.
                        it.startActivity(
                            Intent(it, activityName).putExtra("isFromOutSideApp", true)
                        )
                    }
                }
            }


        }
    }

    fun checkInterAdShown(isInterAdShown: Boolean) {
        isInterstitialAlreadyShowing = isInterAdShown
    }


    /**
     * Replaces the whole restricted list on each call; with the default empty list, no activity
     * blocks the relaunch.
     */
    fun enableActivityAfterBackground(
        enableAdAfterActivity: Boolean,
        activityName: Class<*>,
        adRestrictedActivity: ArrayList<Class<out Activity>> = arrayListOf()
    ) {
        this.enableAdAfterActivity = enableAdAfterActivity
        this.activityName = activityName
        this.adRestrictedActivity = adRestrictedActivity
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity

    }

    override fun onActivityStopped(activity: Activity) {

    }

    /**
     * Passing true stops the relaunch on ON_START until false is passed again.
     */
    fun setPurchaseStatus(isAlreadyPurchase: Boolean) {
        this.isAlreadyPurchase = isAlreadyPurchase

    }

    companion object {
        @Volatile
        private var instance: ShowAdAfterPremium? = null

        /**
         * Double-checked locking with the volatile field creates at most one instance even when
         * first called from several threads.
         */
        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: ShowAdAfterPremium().also { instance = it }
            }
    }


}
