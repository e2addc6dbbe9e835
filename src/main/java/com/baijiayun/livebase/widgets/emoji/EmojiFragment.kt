/*
 * Shows the emoji set as a ViewPager whose pages are each a seven-column RecyclerView grid, and
 * passes a tapped emoji to the callback. The presenter and the callback are set through setters,
 * and the presenter has to be in place before the view is created: onViewCreated calls subscribe,
 * and EmojiPresenter answers by calling showEmojiPages with the list cut into pages of PAGE_SIZE.
 * The binding exists only between onCreateView and onDestroyView. The presenter is unsubscribed
 * when the view goes and destroyed with the fragment.
 */
package com.baijiayun.livebase.widgets.emoji

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.baijiayun.livebase.databinding.BjyPbFragmentEmojiBinding
import com.baijiayun.livebase.databinding.BjyPbItemEmojiBinding
import com.bumptech.glide.Glide

/**
 * Emoji panel: pages of emoji images; a tap hands the emoji to the callback. The presenter gives
 * the pages once the view exists.
 */
class EmojiFragment : Fragment() {
    /**
     * With no presenter, no pages are ever shown.
     */
    private var presenter: EmojiPresenter? = null
    /**
     * Receives the tapped emoji, which can be null because list entries are nullable.
     */
    private var callBack: ((IExpressionModel?) -> Unit)? = null
    /**
     * Null outside the view's lifetime, so showEmojiPages called then does nothing.
     */
    private var binding: BjyPbFragmentEmojiBinding? = null

    fun setPresenter(presenter: EmojiPresenter) {
        this.presenter = presenter
    }

    fun setCallBack(callBack: (IExpressionModel?) -> Unit) {
        this.callBack = callBack
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is not attached here, because the fragment manager adds it.
        return BjyPbFragmentEmojiBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // subscribe runs after the binding exists so that showEmojiPages can reach the pager.
        presenter?.subscribe()
    }

    fun showEmojiPages(pages: List<List<IExpressionModel?>>) {
        // Each call replaces the adapter, so the pager rebuilds its pages from the new list.
        binding?.fragmentEmojiContainerViewpager?.adapter = EmojiPagerAdapter(pages)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.unSubscribe()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.destroy()
    }

    /** One grid of [SPAN_COUNT] columns per page. */
    inner class EmojiPagerAdapter(private val pages: List<List<IExpressionModel?>>) : PagerAdapter() {
        /**
         * One page per inner list. With EmojiPresenter's chunks, 45 emojis give 3 pages of 21, 21
         * and 3.
         */
        override fun getCount() = pages.size

        /**
         * The page view is itself the key returned by instantiateItem.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // A fresh grid is built each time the pager needs the page, and destroyItem removes it
            // again.
            val page = RecyclerView(container.context)
            page.layoutManager = GridLayoutManager(container.context, SPAN_COUNT)
            page.adapter = EmojiAdapter(pages[position])
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    inner class EmojiAdapter(private val emojis: List<IExpressionModel?>) : RecyclerView.Adapter<EmojiHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            EmojiHolder(BjyPbItemEmojiBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: EmojiHolder, position: Int) {
            val emoji = emojis[position]
            // Glide is bound to the item view, so binding a recycled holder replaces the earlier
            // load into that ImageView.
            Glide.with(holder.itemView).load(emoji?.url).into(holder.binding.itemEmojiIv)
            // callBack is read at tap time, so a callback set after binding still receives taps.
            holder.itemView.setOnClickListener { callBack?.invoke(emoji) }
        }

        override fun getItemCount() = emojis.size
    }

    class EmojiHolder(val binding: BjyPbItemEmojiBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /** Emojis on one page: three rows of [SPAN_COUNT]. */
        const val PAGE_SIZE = 21
        /**
         * With PAGE_SIZE = 21, each page has 21 / 7 = 3 full rows.
         */
        const val SPAN_COUNT = 7

        /**
         * The presenter and callback still have to be set through the setters.
         */
        @JvmStatic
        fun newInstance() = EmojiFragment()
    }
}
