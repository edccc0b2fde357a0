/*
 * Shows the second on-boarding page; the fragment has no logic beyond inflating its layout.
 */
package com.cyrovia.mp3cutter.mp3merger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Page 2 of the on-boarding pager and graph.
 */
class onBoarding2 : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here, because the fragment manager adds the returned view to the container.
        return inflater.inflate(R.layout.fragment_on_boarding2, container, false)
    }
}
