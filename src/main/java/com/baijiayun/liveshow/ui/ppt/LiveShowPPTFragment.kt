/*
 * Binds this fragment's whiteboard layout into the view fields that BasePPTFragment works with,
 * then lets the base class build the brush menu. init creates the view binding from the root view
 * and initView reads every view from it, so the binding must exist before initView runs. initView
 * also publishes the whiteboard view through routerViewModel and forwards double-tapped shape text
 * there. onDestroyView clears the binding.
 */
package com.baijiayun.liveshow.ui.ppt

import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.core.content.ContextCompat

import com.baijiayun.livecore.ppt.whiteboard.OnDoubleTapListener2
import com.baijiayun.livecore.ppt.whiteboard.shape.Shape
import com.baijiayun.livecore.ppt.whiteboard.shape.TextShape
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentPptBinding
import com.baijiayun.liveuibase.ppt.BasePPTFragment

class LiveShowPPTFragment : BasePPTFragment() {
    
    // region VB Property
    private var _binding: BjyShowFragmentPptBinding? = null
    /**
     * Non-null access to _binding, valid only between init and onDestroyView; outside that span it
     * throws NullPointerException.
     */
    private val binding
            inline get() = _binding!!
    // endregion
    
    override fun getLayoutId() = R.layout.bjy_show_fragment_ppt
    
    /**
     * Empty override, so this fragment sets nothing up for this hook.
     */
    override fun initZXYBSDK() {}
    
    override fun init(view: View) {
        super.init(view)
        // Binds the root view that is already inflated rather than inflating a second one.
        _binding = BjyShowFragmentPptBinding.bind(view)
    }
    
    override fun initView() {
        pptView = binding.bjyShowPptView;
        pptView.setPPTBackground(ColorDrawable(ContextCompat.getColor(contextReference, R.color.base_theme_room_bg_color_light)));
        
        pptView.setOnDoubleTapListener(object : OnDoubleTapListener2 {
            override fun onDoubleTapConfirmed() {}
            override fun onDoubleTapOnShape(shape: Shape?) {
                // A double-tapped shape's text goes into editTextShape, where observers of the
                // router view model receive it.
                routerViewModel.editTextShape.value = (shape as TextShape).text;
            }
        });
        // Exposes the whiteboard view to other components that share routerViewModel.
        routerViewModel.pptViewData.value = pptView
        pptMenuLayout = binding.bjyShowMenuContainer
        brushDragLayout = binding.llPenMenu
        laserViewGroup = binding.laserShapeContainer
        textEditViewGroup = binding.textEditContainer
        
        eraserCheckImageView = binding.ciPenClear
        doodleBrushCheckImageView = binding.ciPen
        markBrushCheckImageView = binding.ciMark
        graphBrushCheckImageView = binding.ciGraph
        selectBrushCheckImageView = binding.ciSelect
        wordBrushCheckImageView = binding.ciWord
        laserBrushCheckImageView = binding.ciLaser
        eraserAllImageView = binding.ciClearAll
        // Called last, after every menu, container and brush view field above has been assigned.
        initBrushMenu();
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so no destroyed views stay referenced; binding must not be read after
        // this.
        _binding = null
    }
    
    /**
     * Empty, so no speak-invite dialog is shown from this fragment.
     */
    override fun showSpeakInviteDlg(index: Int) {
    }
    
}
