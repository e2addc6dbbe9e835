package com.baijiayun.liveuibase.panel

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.baijiayun.livebase.base.getViewModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.chat.ChatPadFragment
import com.baijiayun.liveuibase.graphiclive.GraphicLiveFragment
import com.baijiayun.liveuibase.user.OnlineUserFragment
import com.baijiayun.liveuibase.user.OnlineUserViewModel
import com.baijiayun.liveuibase.widgets.ScrollableViewPager
import android.widget.TextView
import com.baijiayun.livebase.context.LPConstants
import com.google.android.material.tabs.TabLayout

/**
 * The room's interaction panel: a tab for each of the room's live features (the partner config's
 * live feature tabs: the chat, the online users, the graphic live feed), the users tab titled
 * with how many are online. The tabs are made once the room is entered.
 */
open class InteractiveFragment : BasePadFragment() {
    lateinit var viewPager: ScrollableViewPager
    lateinit var tabLayout: TabLayout
    /** The tabs' tags in order; a subclass edits them in initView before the pages are made. */
    val liveFeatureTabs: MutableList<String> by lazy {
        routerViewModel.liveRoom.partnerConfig.liveFeatureTabs.split(",").filterNot(InteractiveFragmentLiveFeatureTabs).toMutableList()
    }
    private val navigateToMainObserver: Observer<Boolean> by lazy(InteractiveFragmentNavigateToMainObserver(this))
    val onlineUserViewModel: OnlineUserViewModel by lazy { requireActivity().getViewModel<OnlineUserViewModel>(InteractiveFragmentOnlineUserViewModel(this)) }

    override fun getLayoutId() = R.layout.bjy_base_fragment_interactive

    override fun init(view: View) {
        viewPager = view.findViewById<ScrollableViewPager>(R.id.interactive_view_pager)!!
        tabLayout = view.findViewById<TabLayout>(R.id.interactive_tab_layout)!!
    }

    override fun observeActions() {
        routerViewModel.actionNavigateToMain.observe(viewLifecycleOwner, navigateToMainObserver)
    }

    /** The room is entered: the tabs are made, and the users tab counts who is online. */
    open fun initSuccess() {
        if (viewPager.adapter != null) {
            return
        }
        initView()
        onlineUserViewModel.subscribe()
        onlineUserViewModel.onlineUserList.observe(viewLifecycleOwner) {
            tabLayout.getTabAt(liveFeatureTabs.indexOf("user"))?.text = getStringByTag("user")
        }
    }

    /** Makes a page for each tab, in the order of liveFeatureTabs. */
    open fun initView() {
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = liveFeatureTabs.size

            override fun getItem(position: Int) = getFragmentByTag(liveFeatureTabs[position]) ?: Fragment()

            override fun getPageTitle(position: Int) = getStringByTag(liveFeatureTabs[position])
        }
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.getTabAt(liveFeatureTabs.indexOf("ppt"))?.customView = TextView(context).apply { text = getStringByTag("ppt") }
    }

    /** The courseware tab's title, which names what the pane holds. */
    val pptOrVideoTv: TextView? get() = tabLayout.getTabAt(liveFeatureTabs.indexOf("ppt"))?.customView as? TextView

    /** A student or a visitor. */
    val isCurrentStudentOrVisitor: Boolean
        get() = routerViewModel.liveRoom.currentUser.type.let { it == LPConstants.LPUserType.Student || it == LPConstants.LPUserType.Visitor }

    /** The page of a tab; null for a tag this panel has no page for. */
    open fun getFragmentByTag(tag: String): Fragment? {
        return when (tag) {
            "chat" -> ChatPadFragment()
            "user" -> OnlineUserFragment()
            "graphic_live" -> GraphicLiveFragment()
            else -> null
        }
    }

    /** The title of a tab: the chat's name from the partner config, the users with their count. */
    fun getStringByTag(tag: String): String {
        return when (tag) {
            "chat" -> routerViewModel.liveRoom.partnerConfig.messageTabTitle.takeUnless { it.isNullOrEmpty() }
                ?: getString(R.string.bjy_base_interactive_chat)
            "user" -> getString(R.string.bjy_base_interactive_user, onlineUserViewModel.onlineUserList.value?.size ?: 0)
            "graphic_live" -> getString(R.string.bjy_base_interactive_graphic_live)
            "ppt" -> getString(R.string.bjy_base_interactive_ppt)
            "answer" -> getString(R.string.bjy_base_interactive_answer)
            else -> tag
        }
    }
}
