package com.baijiayun.liveuibase.toolbox.questionanswer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The Q&A as a tab of the interaction panel: the Q&A window's view without its top bar.
 */
class QAInteractiveFragment : Fragment() {
    private var window: QAInteractiveWindow? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val qaWindow = QAInteractiveWindow(requireContext(), childFragmentManager, viewLifecycleOwner, false)
        window = qaWindow
        return qaWindow.view
    }

    override fun onDestroyView() {
        window?.onDestroy()
        window = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance() = QAInteractiveFragment()
    }
}
