/*
 * Shows a swipeable pager of twelve tool pages under a tab strip, plus a bottom sheet that lists
 * every page by name. fragmentList and fragmentTitles are parallel by index: the adapter takes
 * page classes and the page count from the first, while the tab mediator, the bottom sheet and
 * both select methods use the second. Tab highlighting works by swapping background drawables in a
 * tab listener. A "selectedTab" argument can open a named page once the view is built.
 */
package com.cyrovia.mp3cutter.mp3merger.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.realpacific.clickshrinkeffect.ClickShrinkUtils
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.databinding.FragmentFolderBinding

class FolderFragment : Fragment() {

    /**
     * These instances are used only as class templates and for the page count; each listed class
     * needs a no-argument constructor, or createFragment throws when building it.
     */
    private val fragmentList = listOf<Fragment>(
        AllDataFragment(),
        VideoToMpFragment(),
        AudioCutterFragment(),
        VideoCutterFragment(),
        VideoMergerFragment(),
        VideoConverterFragment(),
        VideoSpeedFragment(),
        VideoCompressFragment(),
        AudioMergerFragment(),
        AudioConverterFragment(),
        AudioSpeedFragment(),
        VoiceChangerFragment()
    )

    /**
     * Must match fragmentList in length and order, since title i labels page i; the titles are
     * also the keys that selectTab and selectTabByName look up, so renaming one breaks callers
     * that pass the old text.
     */
    private val fragmentTitles = listOf(
        "All",
        "Video to Mp3",
        "Audio Cutter",
        "Video Cutter",
        "Video Merger",
        "Video Converter",
        "Video Speed",
        "Video Compress",
        "Audio Merger",
        "Audio Converter",
        "Audio Speed",
        "Voice Changer"
    )
    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: FragmentFolderBinding
    
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFolderBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("folderNative", "onViewCreated ")
        setupViewPager()

        binding.viewPager.setCurrentItem(0, false) // Directly go to page 0
        val tabCount = binding.tabs.tabCount

        for (i in 0 until tabCount) {
            // The TabLayout's first child is the strip holding the tab views, so its i-th child is
            // tab i; on a density of 2.0, each 10 dp margin and padding becomes 20 px.
            val tabView = (binding.tabs.getChildAt(0) as ViewGroup).getChildAt(i)
            val layoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                dpToPx(10),  // Left margin
                dpToPx(10),  // Top margin
                dpToPx(10),  // Right margin
                dpToPx(10)   // Bottom margin
            )
            tabView.layoutParams = layoutParams

            tabView.setPadding(
                dpToPx(10),  // Left padding
                dpToPx(10),  // Top padding
                dpToPx(10),  // Right padding
                dpToPx(10)  // Bottom padding
            )
        }

        val tabLayout = binding.tabs
        val selectedTab = tabLayout.getTabAt(0)
        // The listener only repaints tabs when the selection changes, so the starting tab gets its
        // highlight here.
        selectedTab?.view?.setBackgroundResource(R.drawable.ic_converter_types_bg_selected)

        // Runs after the default jump to page 0, so a named page from the arguments replaces it.
        arguments?.getString("selectedTab")?.let { selectTab(it) }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })

        ClickShrinkUtils.applyClickShrink(binding.hamBurger)
        binding.hamBurger.setOnClickListener {
            showBottomSheetMenu()
        }

    }
    private fun setupViewPager() {
        val adapter = object : FragmentStateAdapter(this@FolderFragment) {
            override fun getItemCount(): Int {
                return fragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                // A new page of the listed class each time, as the pager owns and drops its pages.
                return fragmentList[position].javaClass.getDeclaredConstructor().newInstance()
            }
        }
        binding.viewPager.adapter = adapter

        // Builds one tab per adapter page and labels it with the title at the same position.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = fragmentTitles[position]
        }.attach()
        // Added after the mediator is attached, so selections made during attach are not painted
        // by it.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.view?.setBackgroundResource(R.drawable.ic_converter_types_bg_selected)
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.view?.setBackgroundResource(R.drawable.ic_converter_types_bg_unselected)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        binding.tabs.selectTab(binding.tabs.getTabAt(0))
    }

    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        // Truncates rather than rounds: at a density of 2.75, 10 dp gives 27.5 and returns 27.
        return (dp * density).toInt()
    }
    /**
     * Lays out one grid cell per title in three columns, so twelve titles make four rows; tapping
     * a cell moves the pager and closes the sheet.
     */
    private fun showBottomSheetMenu() {
        val bottomSheetDialog = BottomSheetDialog(requireActivity())
        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.tabs_bottom_sheet, null)
        bottomSheetDialog.setContentView(view)
        val gridLayoutTabs = view.findViewById<GridLayout>(R.id.gridLayoutTabs)

        val columnCount = 3
        gridLayoutTabs.columnCount = columnCount

        fragmentTitles.forEach { title ->
            val tabView = LayoutInflater.from(requireActivity()).inflate(R.layout.custom_tab_view, gridLayoutTabs, false)
            val tabTextView = tabView.findViewById<TextView>(R.id.tabTextView)
            tabTextView.text = title
            tabView.setOnClickListener {
                selectTabByName(title)
                bottomSheetDialog.dismiss()
            }
            gridLayoutTabs.addView(tabView)
        }
        bottomSheetDialog.show()
    }

    fun selectTabByName(tabName: String) {
        val index = fragmentTitles.indexOf(tabName)
        // indexOf returns -1 for an unknown name, which shows a toast instead of moving the pager.
        if (index != -1) {
            binding.viewPager.setCurrentItem(index, true)
        } else {
            Toast.makeText(requireContext(), "Tab not found: $tabName", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Posts to the view's queue, so the action runs after the current layout pass; if the view is
     * null, the action never runs.
     */
    fun onFragmentLoaded(action: () -> Unit) {
        view?.post {
            action()
        }
    }

    fun selectTab(tabName: String?) {
        val index = fragmentTitles.indexOf(tabName)

        if (index != -1) {
            // "f" plus the position is the tag FragmentStateAdapter gives its pages, so this finds
            // out whether the page already exists.
            val fragment = childFragmentManager.findFragmentByTag("f$index")

            // Both branches move to the same page; only the timing differs, and posting waits
            // until the pager has been laid out before it switches.
            if (fragment != null && fragment.isAdded) {
                binding.viewPager.setCurrentItem(index, true)
            } else {
                binding.viewPager.post {
                    binding.viewPager.setCurrentItem(index, true)  // Delay navigation
                }
            }
        } else {
            // A null name also reaches this branch, because indexOf returns -1 for it.
            Toast.makeText(requireContext(), "Tab not found: $tabName", Toast.LENGTH_SHORT).show()
        }
    }



}
