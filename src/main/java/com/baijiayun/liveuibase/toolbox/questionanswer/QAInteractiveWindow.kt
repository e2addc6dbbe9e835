/*
 * Builds the question-and-answer window: a tab strip over a pager of QADetailFragment pages, a
 * button that opens a question-sending dialog, and a close button. The view is inflated in
 * onCreateView, but nothing is wired until setViewMode stores the RouterViewModel and runs init on
 * that view. The tabs depend on isAdmin: teachers and assistants get three status tabs, and others
 * get two tabs with a new-answer dot on the second. LiveData observers bound to the given
 * lifecycle owner, plus one Rx subscription, keep the tabs and send button in step with the room.
 * onDestroy clears the QA-open flag, the pager listeners and that subscription.
 */
package com.baijiayun.liveuibase.toolbox.questionanswer

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseWindow
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.google.android.material.tabs.TabLayout

/**
 * 问答交互界面
 */
class QAInteractiveWindow(val context: Context, val fragmentManager: FragmentManager, private val lifecycleOwner: LifecycleOwner, private val showTopContainer : Boolean = true) : BaseWindow(context) {
    /**
     * Set only by setViewMode. While it is null, init skips the pager, the observers and the
     * forbid subscription, and isAdmin returns false.
     */
    private var routerViewModel: RouterViewModel? = null
    private lateinit var tablayout: TabLayout
    private lateinit var viewPager: ViewPager
    /**
     * Created on the first send click and reused afterwards, so every later click shows the same
     * dialog instance.
     */
    private var questionSendFragment: BaseDialogFragment? = null
    /**
     * Tab 1 of the non-admin layout, which holds the custom view with the new-answer dot; it stays
     * null for admins.
     */
    private var customTab: TabLayout.Tab? = null
    /**
     * Holds the forbid-status subscription made in init, which onDestroy disposes.
     */
    private var disposable: io.reactivex.disposables.Disposable? = null

    override fun onCreateView(context: Context): View {
        setNeedShowShadow(true)
        val view = View.inflate(context, R.layout.fragment_qa_interactive, null)
        // Portrait orientation gets the larger half-corner background; init may replace it for
        // LiveEE rooms.
        if (DisplayUtils.isPortrait(context)) {
            view.background = ThemeDataUtil.getBiggerHalfCornerWindowBg(context)
        } else {
            view.background = ThemeDataUtil.getCommonWindowBg(context)
        }
        allowTouch = true
        return view
    }

    override fun onDestroy() {
        // Clears the flag that setViewMode raised, so the view model no longer reports the window
        // as open.
        routerViewModel?.isQaOpen = false
        viewPager.clearOnPageChangeListeners()
        RxUtils.dispose(disposable)
        super.onDestroy()
    }

    /**
     * Background for the send button.
     */
    private fun getInputBG(): Drawable {
        val nomalDrawable = DrawableBuilder()
            .solidColor(ThemeDataUtil.getColorFromThemConfigByColorId(super.context,R.color.base_main_color_layer_10))
            .cornerRadius(super.context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
            .strokeColor(super.context.getColor(R.color.base_bg_stroke))
            .strokeWidth(1)
            .build()
        val stateListDrawable = StateListDrawable()
        // Only the enabled state has a drawable. When the forbid status disables the button, no
        // state matches and no background is drawn.
        stateListDrawable.addState(intArrayOf(android.R.attr.state_enabled), nomalDrawable)

        return stateListDrawable
    }

    private fun init(view: View) {
        LPLogger.d("问答页面")
        // Both lateinit views are assigned here, before initViewpager reads them.
        viewPager = view.findViewById<ViewPager>(R.id.qa_viewpager)!!
        tablayout = view.findViewById<TabLayout>(R.id.qa_tablayout)!!
        tablayout.setTabTextColors(ThemeDataUtil.getColorFromThemeConfigByAttrId(super.context, R.attr.base_theme_window_main_text_color), Color.WHITE)
        // The pager is filled only once a view model is present, because isAdmin reads the room
        // from it.
        routerViewModel?.let {
            initViewpager(isAdmin())
        }
        routerViewModel?.let {
            if (it.isLiveEE) {
                // For LiveEE rooms the background is rebuilt with a flag that says whether the
                // activity requests landscape; this requires the context to be an Activity.
                view.background = ThemeDataUtil.getBiggerHalfCornerWindowBg(super.context,
                    (super.context as Activity).requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            }
        }

        view.findViewById<View>(R.id.qa_top_container)!!.visibility = if (!showTopContainer) View.GONE else View.VISIBLE

        val sendQaBtn = view.findViewById<TextView>(R.id.send_qa_btn)!!.apply {
            this.background = getInputBG()
            setOnClickListener {
                if (questionSendFragment == null) {
                    questionSendFragment = QuestionSendFragment.newInstance("generateQuestion", "", RouterViewModel.QATabStatus.ToAnswer)
                }
                // Clicks are ignored while the dialog is still attached. After dismissal
                // showDialogFragment removes it, so isAdded turns false and the dialog can be
                // shown again.
                if (questionSendFragment!!.isAdded) {
                    return@setOnClickListener
                }
                showDialogFragment(questionSendFragment!!)
            }
        }
        view.findViewById<ImageView>(R.id.qa_exit_tv)!!.setOnClickListener {
            routerListener.onDismissQAInteractive()
        }
        // A request to jump to the user's own questions. For non-admins with both tabs, it selects
        // tab 0 unless that tab is already selected.
        routerViewModel?.action2MyQAList?.observe(lifecycleOwner, Observer {
            it?.let {
                if (!isAdmin() && tablayout.tabCount > 1) {
                    val customTab = tablayout.getTabAt(0)
                    if (customTab?.isSelected == true) return@Observer
                    customTab?.select()
                }
            }
        })
        // Emissions are moved to the main thread because the handler changes the button directly.
        routerViewModel?.let { routerVM ->
            routerVM.liveRoom.toolBoxVM.observableOfQuestionForbidStatus
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // only students and visitors follow the forbid status
                .filter {
                    routerVM.liveRoom.currentUser.type === LPConstants.LPUserType.Student || routerVM.liveRoom.currentUser.type === LPConstants.LPUserType.Visitor
                }
                .subscribe {
                    // A value of true means questions are forbidden, so the button shows the
                    // forbid tip and is disabled; false restores the normal tip and enables it.
                    sendQaBtn.text = getString(if(it) R.string.live_qa_forbid_tip else R.string.live_qa_tip)
                    sendQaBtn.isEnabled = !it
                }.let {
                    disposable = it
                }
        }
    }

    /**
     * Defaults to false; init passes the result of isAdmin().
     */
    private fun initViewpager(isAdmin: Boolean = false) {
        if (isAdmin) {
            val fragments = arrayListOf(
                    QADetailFragment.newInstance(RouterViewModel.QATabStatus.ToAnswer),
                    QADetailFragment.newInstance(RouterViewModel.QATabStatus.ToPublish),
                    QADetailFragment.newInstance(RouterViewModel.QATabStatus.Published)
            )
            viewPager.apply {
                // Keeps both neighbours of the current page alive, so none of the three pages is
                // destroyed while switching between tabs.
                offscreenPageLimit = 2
                // Behavior 0 is the legacy FragmentPagerAdapter mode. Pages come from the list
                // built above, in the same order as the titles.
                adapter = object : FragmentPagerAdapter(fragmentManager, 0) {
                    override fun getItem(position: Int): QADetailFragment {
                        return fragments[position]
                    }

                    override fun getCount(): Int {
                        return fragments.size
                    }

                    override fun getPageTitle(position: Int): CharSequence {
                        return when (position) {
                            0 -> {
                                // Each title falls back to an empty string if the window has no
                                // context.
                                super@QAInteractiveWindow.context?.resources?.getString(R.string.qa_to_answer) ?: ""
                            }
                            1 -> {
                                super@QAInteractiveWindow.context?.resources?.getString(R.string.qa_to_publish) ?: ""
                            }
                            2 -> {
                                super@QAInteractiveWindow.context?.resources?.getString(R.string.qa_published) ?: ""
                            }
                            else -> ""
                        }
                    }
                }
            }
            tablayout.setupWithViewPager(viewPager)
        } else {
            val fragments = arrayListOf(QADetailFragment.newInstance(RouterViewModel.QATabStatus.AllStatus),
                    QADetailFragment.newInstance(RouterViewModel.QATabStatus.Published))

            viewPager.adapter = object : FragmentPagerAdapter(fragmentManager, 0) {
                override fun getItem(position: Int): QADetailFragment {
                    return fragments[position]
                }

                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getPageTitle(position: Int): CharSequence {
                    return when (position) {
                        0 -> {
                            super@QAInteractiveWindow.context?.resources?.getString(R.string.live_qa_my_answer) ?: ""
                        }
                        1 -> {
                            super@QAInteractiveWindow.context?.resources?.getString(R.string.live_qa_student_published) ?: ""
                        }
                        else -> ""
                    }
                }
            }
            // setupWithViewPager builds one tab per page from getPageTitle, so it must run after
            // the adapter is set.
            tablayout.setupWithViewPager(viewPager)
            // Tab 1 exists only after setupWithViewPager. Its custom view replaces the default
            // title view and holds qa_tab_tv and the qa_tab_tip dot.
            customTab = tablayout.getTabAt(1)
            customTab?.setCustomView(R.layout.bjy_layout_tab_qa)
            customTab?.customView?.findViewById<TextView>(R.id.qa_tab_tv)?.setTextColor(ThemeDataUtil.getColorSelectWhite2MainText(super.context))

            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Opening the published tab counts as seeing the new answers, so the flag is
                // reset, and the observer below then hides the dot.
                override fun onPageSelected(position: Int) {
                    if (position == 1) {
                        routerViewModel?.hasNewQaPublished?.value = false
                    }
                }

            })
        }
        // For admins customTab is null, so this observer changes nothing visible.
        routerViewModel?.let {
            it.hasNewQaPublished?.observe(this.lifecycleOwner, Observer { b ->
                b?.let {
                    // the new-answer dot shows only while the published tab is not selected
                    customTab?.customView?.findViewById<View>(R.id.qa_tab_tip)?.visibility = if (b && customTab?.isSelected != true) View.VISIBLE else View.INVISIBLE
                }
            })
        }
    }

    /**
     * Shows a dialog fragment under a tag built from its class name and hash code, so the dismiss
     * handler can find the same instance again.
     */
    private fun showDialogFragment(fragment: BaseDialogFragment) {
        fragmentManager.beginTransaction().let {
            fragment.show(it, fragment.javaClass.simpleName+fragment.hashCode())
            // Runs the show transaction at once, so fragment.dialog exists when the dismiss
            // listener is attached below.
            fragmentManager.executePendingTransactions()
        }
        // Removing the fragment on dismiss lets a later click show it again.
        // commitAllowingStateLoss lets the removal go through even after the state has been saved.
        fragment.dialog?.setOnDismissListener {
            val shownFragment = fragmentManager.findFragmentByTag(fragment.javaClass.simpleName+fragment.hashCode())
            val transaction = fragmentManager.beginTransaction()
            shownFragment?.let {
                transaction.remove(it)
            }
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * True for a teacher or assistant of the room or of a group; false when no view model is set.
     */
    override fun isAdmin(): Boolean {
        if (routerViewModel?.liveRoom?.isTeacherOrAssistant == true) {
            return true
        }
        if (routerViewModel?.liveRoom?.isGroupTeacherOrAssistant == true) {
            return true
        }
        return false
    }

    /**
     * Must be called after the view exists. It stores the view model, marks QA as open and runs
     * init, which wires the tabs, buttons and observers.
     */
    fun setViewMode(routerViewModel: RouterViewModel) {
        this.routerViewModel = routerViewModel
        this.routerViewModel?.isQaOpen = true
        init(view)
    }

}
