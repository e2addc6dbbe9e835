/*
 * Hosts a PPTOutlineAdapter list and connects it to the VideoPlayViewModel shared with the
 * activity. The tripartiteScreen LiveData supplies the list data. The playing-time LiveData moves
 * the highlighted entry. Tapping an entry asks the view model to seek. Both observers are bound to
 * the view lifecycle, and the binding is released in onDestroyView.
 */
package com.baijiayun.videoplayer.ui.playback.ppt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbFragmentPptOutlineBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager2
import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayViewModel

class PPTOutlineFragment : Fragment() {

    private var _binding: BjyPbFragmentPptOutlineBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    // Shared with the hosting activity
    private val viewModel: VideoPlayViewModel by lazy {
        // Scoping the provider to the activity gives the same instance the host uses; the fragment
        // must be attached when this is first read.
        ViewModelProvider(activity!!, BaseViewModelFactory<VideoPlayViewModel> { VideoPlayViewModel() })
            .get(VideoPlayViewModel::class.java)
    }

    private var adapter: PPTOutlineAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(R.layout.bjy_pb_fragment_ppt_outline, container, false)
            .also {
                _binding = BjyPbFragmentPptOutlineBinding.bind(it)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference once the view is gone, so binding is not used afterwards.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hasImg = arguments?.getBoolean(IS_OUTLINE, false) ?: false
        // The adapter's flag is the inverse of the argument: thumbnails appear only when
        // IS_OUTLINE is false or absent.
        adapter = PPTOutlineAdapter(!hasImg)
        adapter?.setListener {
            // The value passed here is the tapped entry's time, so the tap seeks playback to that
            // entry.
            viewModel.seek(it)
        }
        binding.recyclerView.layoutManager = LinearLayoutWrapManager2(view.context)
        binding.recyclerView.addItemDecoration(ListSpacingDecoration(12.dp))
        binding.recyclerView.adapter = adapter

        // Null values are skipped; each non-null screen replaces the adapter's data.
        viewModel.tripartiteScreenLiveData.observe(viewLifecycleOwner) { tripartiteScreen ->
            if (tripartiteScreen != null) {
                adapter?.setData(tripartiteScreen)
            }
        }
        // Changes in playing time move the highlight through setChecked, which does not seek
        // again.
        viewModel.playingTimeLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter?.setChecked(it)
            }
        }
    }

    companion object {
        const val IS_OUTLINE = "is_outline"
        /**
         * Stores the flag under IS_OUTLINE, which onViewCreated reads with a default of false.
         */
        fun newInstance(hasImg: Boolean): PPTOutlineFragment = PPTOutlineFragment().apply {
            val bundle = Bundle()
            bundle.putBoolean(IS_OUTLINE, hasImg)
            this.arguments = bundle
        }
    }
}
