package com.baijiayun.liveuibase.ppt

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import com.baijiayun.livebase.base.getViewModel
import com.baijiayun.livebase.context.LPConstants.PPTEditMode
import com.baijiayun.livebase.context.LPConstants.ShapeType
import com.baijiayun.livecore.ppt.PPTView
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.base.BaseUIConstant.SelectSrc
import com.baijiayun.liveuibase.ppt.popupwindow.DrawGraphPopupWindow
import com.baijiayun.liveuibase.ppt.popupwindow.DrawWidthPopupWindow
import com.baijiayun.liveuibase.ppt.popupwindow.DrawWordPopupWindow
import com.baijiayun.liveuibase.widgets.common.CheckImageView
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder
import com.baijiayun.liveuibase.widgets.toolbar.ShapeChangeData

/**
 * The courseware pane of a room: the PPT view and its brush menu. A subclass gives the layout,
 * sets the menu's views in initView and calls initBrushMenu. A tool's choice goes through the
 * PPTViewModel (which checks the drawing permission) to the router, and from there to the PPT
 * view; a second tap on a checked tool opens its colour, width, shape or text menu.
 */
abstract class BasePPTFragment : BasePadFragment() {
    val pptViewModel: PPTViewModel by lazy { getViewModel { PPTViewModel(routerViewModel) } }
    lateinit var pptView: PPTView
    lateinit var pptMenuLayout: ViewGroup
    lateinit var brushDragLayout: View
    lateinit var eraserCheckImageView: CheckImageView
    lateinit var doodleBrushCheckImageView: CheckImageView
    lateinit var markBrushCheckImageView: CheckImageView
    lateinit var graphBrushCheckImageView: CheckImageView
    lateinit var selectBrushCheckImageView: CheckImageView
    lateinit var wordBrushCheckImageView: CheckImageView
    lateinit var laserBrushCheckImageView: CheckImageView
    lateinit var eraserAllImageView: View
    var laserViewGroup: ViewGroup? = null
    var textEditViewGroup: ViewGroup? = null
    private var lastCheckedItem: CheckImageView? = null
    private var graphShape = ShapeType.Line
    private var popupWindow: PopupWindow? = null

    /** Sets pptView and the menu's views, and calls initBrushMenu. */
    abstract fun initView()

    /** The handwriting board's icon and progress, when the layout has them. */
    open fun getBleIcon(): ImageView? = null

    open fun getBleProgress(): View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initZXYBSDK()
        pptViewModel.subscribe()
    }

    override fun observeActions() {
        pptViewModel.showToastMessage.observe(viewLifecycleOwner) { showToastMessage(it.toIntOrNull()?.let(::getString) ?: it) }
        pptViewModel.showTeacherMenu.observe(viewLifecycleOwner) { enableAllToolbarItem(it == true) }
        pptViewModel.showStudentMenu.observe(viewLifecycleOwner) { enableAllToolbarItem(pptViewModel.isEnableDrawing) }
        pptViewModel.showPPTDrawBtn.observe(viewLifecycleOwner) { if (it == true) showPPTDrawBtn() else hidePPTDrawBtn() }
        pptViewModel.showH5PPTAuth.observe(viewLifecycleOwner) { showH5PPTAuth(it) }
        pptViewModel.showSpeakInviteDlg.observe(viewLifecycleOwner) { it?.let { index -> showSpeakInviteDlg(index) } }
        routerViewModel.actionNavigateToPPTDrawing.observe(viewLifecycleOwner) { data ->
            pptView.setPPTEditMode(data.pptEditMode)
            data.shapeType?.let { pptView.setShapeType(it) }
            if (data.pptEditMode == PPTEditMode.Normal && data.selectSrc == SelectSrc.Brush) {
                clearLastCheckDrawItem(false)
            }
        }
        routerViewModel.editTextShape.observe(viewLifecycleOwner) { pptView.editTextShape(it) }
        routerViewModel.drawColorChange.observe(viewLifecycleOwner) { pptView.setPenColor(it.color) }
        routerViewModel.drawWidthChange.observe(viewLifecycleOwner) { pptView.setPenWidth(it.width) }
        routerViewModel.drawTextSizeChange.observe(viewLifecycleOwner) { pptView.setTextSize(it) }
        routerViewModel.drawGraphChange.observe(viewLifecycleOwner) { model ->
            graphShape = model?.shapeType ?: return@observe
            if (lastCheckedItem == graphBrushCheckImageView) {
                pptViewModel.changeDrawing(ShapeChangeData(SelectSrc.Graph, PPTEditMode.ShapeMode, graphShape))
            }
        }
    }

    /** The brush menu's taps: each tool checks itself and sets its drawing mode. */
    fun initBrushMenu() {
        doodleBrushCheckImageView.setOnClickListener {
            checkDrawItem(doodleBrushCheckImageView, SelectSrc.Brush, ShapeType.Doodle) { DrawWidthPopupWindow(false, contextReference, routerViewModel) }
        }
        markBrushCheckImageView.setOnClickListener {
            checkDrawItem(markBrushCheckImageView, SelectSrc.Mark, ShapeType.Doodle) { DrawWidthPopupWindow(true, contextReference, routerViewModel) }
        }
        graphBrushCheckImageView.setOnClickListener {
            checkDrawItem(graphBrushCheckImageView, SelectSrc.Graph, graphShape) { DrawGraphPopupWindow(contextReference, routerViewModel) }
        }
        wordBrushCheckImageView.setOnClickListener {
            checkDrawItem(wordBrushCheckImageView, SelectSrc.Word, ShapeType.Text) { DrawWordPopupWindow(contextReference, routerViewModel) }
        }
        for ((item, src) in listOf(selectBrushCheckImageView to SelectSrc.Select, laserBrushCheckImageView to SelectSrc.Laser, eraserCheckImageView to SelectSrc.Eraser)) {
            item.setOnClickListener { checkDrawItem(item, src, ShapeType.valueOf(src.name), null) }
        }
        eraserAllImageView.setOnClickListener {
            if (pptViewModel.isEnableDrawing) {
                pptView.eraseAllShapes()
            } else {
                showToastMessage(getString(R.string.live_cant_draw))
            }
        }
    }

    /** A first tap checks the tool and draws with it; a tap on the checked tool opens its menu. */
    private fun checkDrawItem(item: CheckImageView, src: SelectSrc, shapeType: ShapeType, menu: (() -> PopupWindow)?) {
        if (item.isChecked) {
            menu?.let { popupWindow?.dismiss(); popupWindow = it().apply { showAsDropDown(item) } }
            return
        }
        val before = routerViewModel.actionNavigateToPPTDrawing.value
        pptViewModel.changeDrawing(ShapeChangeData(src, PPTEditMode.ShapeMode, shapeType))
        if (routerViewModel.actionNavigateToPPTDrawing.value === before) {
            // refused: the view model told why
            return
        }
        clearLastCheckDrawItem(false)
        item.isChecked = true
        lastCheckedItem = item
    }

    /** Unchecks the tool in use; with backToNormal the PPT view stops drawing too. */
    fun clearLastCheckDrawItem(backToNormal: Boolean) {
        lastCheckedItem?.isChecked = false
        lastCheckedItem = null
        popupWindow?.dismiss()
        if (backToNormal) {
            pptViewModel.changeDrawingStatus(ShapeChangeData(PPTEditMode.Normal))
        }
    }

    open fun showBottomMenu() {
        pptMenuLayout.visibility = View.VISIBLE
    }

    open fun hideBottomMenu() {
        pptMenuLayout.visibility = View.GONE
    }

    /** The brush menu's tools can be used (teachers, or students who may draw) or not. */
    open fun enableAllToolbarItem(enable: Boolean) {
        for (item in listOf(doodleBrushCheckImageView, markBrushCheckImageView, graphBrushCheckImageView, wordBrushCheckImageView,
                selectBrushCheckImageView, laserBrushCheckImageView, eraserCheckImageView, eraserAllImageView)) {
            item.isEnabled = enable
        }
    }

    /** A student got the drawing permission: the brush menu shows. */
    open fun showPPTDrawBtn() {
        enableAllToolbarItem(true)
        brushDragLayout.visibility = View.VISIBLE
    }

    /** A student lost the drawing permission: the tool in use goes and the brush menu hides. */
    open fun hidePPTDrawBtn() {
        clearLastCheckDrawItem(false)
        brushDragLayout.visibility = View.GONE
    }

    /** The H5 courseware's touch permission changed; no H5 courseware plays in this pane. */
    open fun showH5PPTAuth(hasAuth: Boolean?) {}

    /** A teacher invites this user to speak: the answer goes back to the room. */
    open fun showSpeakInviteDlg(index: Int) {
        ThemeMaterialDialogBuilder(contextReference)
            .content(getString(R.string.live_invite_speak_tip))
            .positiveText(R.string.live_agree)
            .negativeText(R.string.live_disagree)
            .onPositive { _, _ -> pptViewModel.onSpeakInvite(1) }
            .onNegative { _, _ -> pptViewModel.onSpeakInvite(0) }
            .show()
    }

    /** The handwriting board's icon shows only when the room allows the board. */
    open fun initZXYBSDK() {
        if (!routerViewModel.liveRoom.partnerConfig.liveEnableUseHandWritingBoard) {
            getBleIcon()?.visibility = View.GONE
            getBleProgress()?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        popupWindow?.dismiss()
        super.onDestroyView()
    }
}
