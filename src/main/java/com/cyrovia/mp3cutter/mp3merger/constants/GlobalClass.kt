/*
 * Application subclass that stores itself in a companion field for global context access,
 * initializes shared preferences, starts Koin with the premium dependencies and keeps a flag for
 * whether any activity is in the foreground. onCreate runs these steps in order: it sets the
 * instance first, then initializes preferences, then starts Koin. Only after that does it register
 * itself for activity callbacks and hand itself to ShowAdAfterPremium. The resume and pause
 * callbacks are the only ones that act; the others are empty.
 */
package com.cyrovia.mp3cutter.mp3merger.constants

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import com.cyrovia.mp3cutter.mp3merger.ads.new_.OpenApp
import com.cyrovia.mp3cutter.mp3merger.ads.new_.ShowAdAfterPremium
import com.cyrovia.mp3cutter.mp3merger.subscription.RepositoryPremium
import com.cyrovia.mp3cutter.mp3merger.subscription.ViewModelPremium
import com.cyrovia.mp3cutter.mp3merger.utils.SharedPrefUtils
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.dsl.module

class GlobalClass : Application(), LifecycleObserver, Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * Assigned in onCreate; calling applicationContext() before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: GlobalClass
        /**
         * When switching activities, the old one pauses (false) before the new one resumes (true),
         * so the flag ends true.
         */
        var isActivityRunning = false
        var openApp: OpenApp? = null
        fun applicationContext(): Context {
            return instance.applicationContext
        }
    }


    
    /**
     * RepositoryPremium is one shared instance, while ViewModelPremium is rebuilt on every
     * request; Koin resolves each get() argument from its registered definitions.
     */
    private val diModule = module {
        single {
            RepositoryPremium(get())
        }
        factory {
            ViewModelPremium(get())
        }
    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

    }

    override fun onCreate() {
        super<Application>.onCreate()
        // Set before anything else so the companion's applicationContext() works for any code that
        // runs later in startup.
        instance = this
        SharedPrefUtils.initContext(this)
        load()

        
        registerActivityLifecycleCallbacks(this)
        ShowAdAfterPremium.getInstance().registerLifecycleObserver(this)
    }


    private fun load() {
        GlobalContext.startKoin {
            androidContext(this@GlobalClass)
            androidLogger()

            GlobalContext.loadKoinModules(listOf(diModule))

        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        isActivityRunning = true
    }

    override fun onActivityPaused(activity: Activity) {
        isActivityRunning = false
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }


}
