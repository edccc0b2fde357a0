package com.cyrovia.mp3cutter.mp3merger

import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.cyrovia.mp3cutter.mp3merger.databinding.DialogNameBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class SmokeTest {
    @Test
    fun inflates() {
        val ctx = RuntimeEnvironment.getApplication()
        val b = DialogNameBinding.inflate(LayoutInflater.from(ctx))
        assertNotNull(b.etThoughts)
    }
}
