/*
 * Shows a two-tab pager whose pages are both PPTOutlineFragment instances: position 0 is created
 * with true and position 1 with false. Tab titles come from string resources and the tab strip is
 * styled and linked to the pager once the view exists. The view binding lives only from
 * onCreateView to onDestroyView.
 */
package com.baijiayun.videoplayer.ui.playback.ppt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbFragmentPptTripleBinding

/**
 *  PPT 大纲
 */
class PPTTripleFragment : Fragment() {
    /**
     * Nulled in onDestroyView, so the binding getter throws if it is used before onCreateView or
     * after the view is destroyed.
     */
    private var _binding: BjyPbFragmentPptTripleBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.bjy_pb_fragment_ppt_triple, container, false)
        _binding = BjyPbFragmentPptTripleBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; this fragment instance may outlive
        // its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses childFragmentManager because the page fragments are nested inside this fragment.
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            override fun getItem(position: Int): Fragment {
                // getCount returns 2, so only positions 0 and 1 occur here and in getPageTitle.
                if (position == 0) return PPTOutlineFragment.newInstance(true)
                return PPTOutlineFragment.newInstance(false)
            }

            override fun getPageTitle(position: Int): CharSequence {
                return if (position == 0) getString(R.string.bjy_player_video_ppt_outline) else getString(R.string.bjy_player_video_ppt_preview)
            }

            override fun getCount(): Int {
                return 2
            }
        }
        binding.tab.setTabTextColors(view.context.getColor(R.color.pb_main_color), view.context.getColor(R.color.pb_product_color))
        binding.tab.setSelectedTabIndicatorColor(view.context.getColor(R.color.pb_product_color))
        // Creates one tab per adapter page using getPageTitle, so the adapter is set above before
        // this call.
        binding.tab.setupWithViewPager(binding.viewPager)
    }

    companion object {
        fun newInstance(): PPTTripleFragment {
            val args = Bundle()
            val fragment = PPTTripleFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
