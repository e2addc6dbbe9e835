/*
 * Shows the local camera preview before class, with buttons to start the class and to open the
 * beauty and camera setting dialogs. Whenever the speak queue's active-user stream emits, the
 * camera permission is requested. A grant sets shouldAttachVideo to true, whose observer reveals
 * the camera view, and the recorder then renders into that view. A refusal only shows a toast. The
 * click and permission subscriptions end on the fragment's destroy event, and the view binding
 * lives from onViewCreated to onDestroyView.
 */
package com.baijiayun.live.ui.preview

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.live.ui.R
import com.baijiayun.live.ui.databinding.BjyFragmentVideoPreviewBinding
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.utils.PermissionTipBuilderFactory
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class VideoPreviewFragment : BasePadFragment() {

    override fun getLayoutId(): Int = R.layout.bjy_fragment_video_preview

    private var _binding: BjyFragmentVideoPreviewBinding? = null
    /**
     * Throws if read before onViewCreated binds the view or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so every click on the button shows the same dialog instance.
     */
    private val settingBeautyDialogFragment by lazy {
        SettingBeautyDialogFragment.newInstance()
    }

    private val settingCameraDialogFragment by lazy {
        SettingCameraDialogFragment.newInstance()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view isn't held. Any later binding read throws.
        _binding = null
    }

    private fun startLocalPreView() {
        AppPermissions.newPermissions(activity)
            .request(PermissionTipBuilderFactory.createPermissionTipsView(context, Manifest.permission.CAMERA), Manifest.permission.CAMERA)
            .`as`(autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                if (it) {
                    // The flag is set before the preview starts, so the shouldAttachVideo observer
                    // in onViewCreated makes the camera view visible.
                    routerViewModel.shouldAttachVideo.value = true
                    routerViewModel.liveRoom.recorder.startLocalPreview(binding.cameraView)
                } else {
                    Toast.makeText(context, context?.resources?.getString(R.string.live_no_camera_mic_permission), Toast.LENGTH_LONG).show()
                }
            }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = BjyFragmentVideoPreviewBinding.bind(view)

        // Consume all touches so they don't reach views underneath
        view.setOnTouchListener { _, _ -> true }

        // throttleFirst passes only the first click in each one-second window, so a double tap
        // sends a single start request.
        RxUtils.clicks(binding.startClassBtn)
            .throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                routerViewModel.liveRoom.requestClassStart()
            }

        RxUtils.clicks(binding.beautyTv)
            .throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                showDialogFragment(settingBeautyDialogFragment)
            }

        RxUtils.clicks(binding.cameraSettingTv)
            .throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                showDialogFragment(settingCameraDialogFragment)
            }

        // Every emission repeats the permission request and restarts the local preview, not only
        // the first one.
        routerViewModel.liveRoom.speakQueueVM
            .getObservableOfActiveUsers()
            .`as`(autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                startLocalPreView()
            }

        routerViewModel.shouldAttachVideo
            .observe(this) {
                // A null value posted to shouldAttachVideo would throw here.
                binding.cameraView.visibility = if (it!!) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

        binding.beautyTv.visibility = View.VISIBLE
    }

    companion object {

        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): VideoPreviewFragment {
            val args = Bundle()
            val fragment = VideoPreviewFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
