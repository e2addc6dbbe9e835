/*
 * Shows a paged feed of picture-and-text posts, either as a list of posts with the host's avatar
 * and name or as a three-column grid of every post's images, in newest-first or oldest-first
 * order. Posts enter through requestData (initial fetch and load-more), through live add and
 * delete events, and through avatar and config refreshes, and each path ends in updateDataModel.
 * updateDataModel stores the shared model and hands it to updateOrderView or
 * updateReverseOrderView. Those sort by the parsed createTime and then either reuse the
 * RecyclerView's current adapter or build the one that matches isLinear. The toggles
 * isReverseOrder and isLinear and the model persist across these calls, and onDestroyView resets
 * the toggles.
 */
package com.baijiayun.liveuibase.graphiclive

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.baijiayun.livebase.widgets.dialog.preview.PictureWatcherFragment
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveContentModel
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveDataModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyBaseFragmentGraphicLiveBinding
import com.baijiayun.liveuibase.databinding.BjyBaseItemGridGraphicContentBinding
import com.baijiayun.liveuibase.databinding.BjyBaseItemLinearGraphicContentBinding
import com.google.android.flexbox.AlignSelf
import com.google.android.flexbox.FlexboxLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Locale

class GraphicLiveFragment : BasePadFragment() {
    /**
     * Both toggles start true, so a fresh view shows the list layout, newest first; onDestroyView
     * restores these defaults.
     */
    private var isReverseOrder = true
    private var isLinear = true
    private var maxPage = 0
    private var disposeOfRequestContentList: Disposable? = null
    /**
     * Holds the one model that every event and request edits in place; onDestroyView does not
     * clear it, so a recreated view can render old posts before the refetch.
     */
    private var lpDataModel: LPGraphicLiveDataModel? = null
    /**
     * Keys on object identity, so each content object has its HTML decoded exactly once, even when
     * updateDataModel sees it again, and distinct items that compare equal are still tracked
     * separately.
     */
    private val decodedContents: MutableSet<LPGraphicLiveContentModel> =
        Collections.newSetFromMap(IdentityHashMap<LPGraphicLiveContentModel, Boolean>())

    var binding: BjyBaseFragmentGraphicLiveBinding? = null
    /**
     * Starts as the bundled default avatar and is replaced by the host's bitmap once Glide loads
     * it; the list adapter draws it on every row.
     */
    lateinit var defaultDrawable: Drawable

    /**
     * Every sort in this class parses createTime with this pattern, so a createTime that does not
     * match makes parse throw inside the comparator.
     */
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    override fun getLayoutId(): Int =
        R.layout.bjy_base_fragment_graphic_live

    /**
     * Binds views, starts the avatar load, wires the two toggle buttons and load-more, renders
     * whatever model is already held, and then schedules the first fetch.
     */
    override fun init(view: View) {
        binding = BjyBaseFragmentGraphicLiveBinding.bind(view)

        // 初始化头像，未设置或加载失败则展示默认
        defaultDrawable =
            contextReference.getDrawable(R.drawable.bjy_base_ic_live_default_avatar)!!
        // This runs before the binding null check; when lpDataModel is still null, the avatar
        // callback has no data to refresh.
        updateAvatarDrawable()

        // The listeners below capture this non-null local binding rather than reading the nullable
        // field later.
        val binding = binding ?: return

        binding.sequenceIv.setOnClickListener {
            val list = if (isReverseOrder) {
                lpDataModel?.list
            } else {
                lpDataModel?.list
            }
            // The flag flips first, so the branch below renders in the newly chosen order, and its
            // label and icon change with it.
            isReverseOrder = !isReverseOrder
            if (isReverseOrder) {
                updateReverseOrderView(list)
            } else {
                updateOrderView(list)
            }
        }

        // Sorts by the current order (for example, 11:00 before 10:00 when reversed), builds the
        // other layout's adapter, and only then flips isLinear, so later refreshes reuse the
        // adapter that matches.
        binding.placeIv.setOnClickListener {
            val list = if (isReverseOrder) {
                lpDataModel?.list?.sortedWith { o1, o2 ->
                    simpleDateFormat.parse(o2.createTime)!!.time.compareTo(
                        simpleDateFormat.parse(o1.createTime)!!.time
                    )
                }
            } else {
                lpDataModel?.list?.sortedWith { o1, o2 ->
                    simpleDateFormat.parse(o1.createTime)!!.time.compareTo(
                        simpleDateFormat.parse(o2.createTime)!!.time
                    )
                }
            }
            if (isLinear) {
                updateGridImageView(list)
            } else {
                updateLinearGraphicView(list)
            }
            isLinear = !isLinear
        }

        // Renders the retained model right away; a null or empty list shows the empty placeholder.
        if (isReverseOrder) {
            updateReverseOrderView(lpDataModel?.list)
        } else {
            updateOrderView(lpDataModel?.list)
        }

        // Defers the first fetch through the RecyclerView's message queue, so it runs after init
        // returns.
        binding.graphicContentRecycler.post {
            requestData()
        }

        // Only load-more is used, and it walks backwards through pages; page 1 is the oldest, so
        // nothing lies before it.
        binding.smartRefreshLayout.setEnableRefresh(false)
        binding.smartRefreshLayout.setOnLoadMoreListener {
            lpDataModel?.let {
                if (it.page == 1) {
                    showToastMessage("无法加载更多")
                    binding.smartRefreshLayout.finishLoadMore(false)
                } else {
                    // With the held model on page 3, this requests page 2, and requestData appends
                    // the result to the same list.
                    requestData(it.page - 1)
                }
                // Load-more is switched off after every trigger; updateViewHasDataOrNot turns it
                // back on whenever a non-empty list is rendered.
                binding.smartRefreshLayout.setEnableLoadMore(false)
            }
        }
    }

    var disposableOfConfigChange: Disposable? = null
    var disposableOfNewMessage: Disposable? = null
    var disposableOfDeleteMessage: Disposable? = null

    /**
     * Subscribes to three live-room streams on the main thread; each handler updates the shared
     * model or config and re-renders, and errors are only printed.
     */
    override fun observeActions() {
        super.observeActions()
        // 图文配置更新
        disposableOfConfigChange = routerViewModel.liveRoom.liveEEVM.observableOfGraphicLiveConfigChange
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Stores the new config on the room first, so that updateAvatarDrawable reads the
                // new avatar URL and status.
                routerViewModel.liveRoom.roomInfo.graphicLiveConfig =
                    it
                updateAvatarDrawable()
            }) {
                it.printStackTrace()
            }
        // 图文消息更新，主要是新增一条
        disposableOfNewMessage = routerViewModel.liveRoom.liveEEVM.observableOfGraphicLiveNewMessage
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A new post can arrive before any fetch has finished, so an empty model is
                // created on page 1 to receive it.
                if (lpDataModel == null) {
                    lpDataModel = LPGraphicLiveDataModel()
                    lpDataModel!!.page = 1
                }

                if (lpDataModel!!.list == null) {
                    lpDataModel!!.list = ArrayList()
                }

                // Inserting at the head is enough, because every render re-sorts by createTime
                // anyway.
                lpDataModel!!.list.add(0, it)
                updateDataModel(lpDataModel!!)
            }) {
                it.printStackTrace()
            }

        // 图文消息更新，删除一条
        disposableOfDeleteMessage =
            routerViewModel.liveRoom.liveEEVM.observableOfGraphicLiveDeleteMessage
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ deleteMessageModel ->
                    lpDataModel?.let {
                        // An empty list returns without re-rendering; otherwise the first post
                        // with the same graphicId is removed, or nothing is removed if none
                        // matches.
                        if (it.list != null) {
                            if (it.list.isEmpty()) {
                                return@let
                            }
                            it.list.firstOrNull { contentModel ->
                                contentModel.graphicId == deleteMessageModel.graphicId
                            }?.let { contentModel ->
                                it.list.remove(contentModel)
                            }
                        }
                        updateDataModel(it)
                    }

                }) {
                    it.printStackTrace()
                }
    }

    /**
     * Cancels the fetch and all three subscriptions so no callback touches a dead view, resets the
     * view toggles, and drops the binding so later updates return early.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(disposeOfRequestContentList)
        RxUtils.dispose(disposableOfConfigChange)
        RxUtils.dispose(disposableOfNewMessage)
        RxUtils.dispose(disposableOfDeleteMessage)
        isLinear = true
        isReverseOrder = true
        maxPage = 0
        binding = null
    }

    /**
     * Flattens the image URLs of all posts in list order and skips posts without images; the grid
     * and its picture viewer index into this flat list.
     */
    private fun getImageUrls(list: List<LPGraphicLiveContentModel>): List<String> {
        val result = mutableListOf<String>()
        list.forEach { contentModel ->
            contentModel.imageUrls?.let { result.addAll(it) }
        }
        return result
    }

    /**
     * Loads the host avatar as a bitmap; both outcomes reach the same refresh, so posts are drawn
     * with whichever avatar is available.
     */
    private fun updateAvatarDrawable() {
        Glide.with(contextReference)
            .asBitmap()
            .load(routerViewModel.liveRoom.liveEEVM.graphicConfig.hostAvatarUrl)
            .into(object : SimpleTarget<Bitmap>() {
                // Only a null error drawable triggers the refresh; this request sets no error
                // drawable of its own.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (errorDrawable == null) {
                        updateDataWhetherLoadSuccessful()
                    }
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {
                    // Replaces the shared avatar; the refresh below rebuilds rows so that they
                    // pick it up.
                    defaultDrawable = BitmapDrawable(contextReference.resources, resource)
                    updateDataWhetherLoadSuccessful()
                }

                private fun updateDataWhetherLoadSuccessful() {
                    // Refreshes only when the config status is 1: with no posts held it fetches,
                    // otherwise it re-renders the held model.
                    if (routerViewModel.liveRoom.liveEEVM.graphicConfig.status == 1) {
                        lpDataModel?.let {
                            if (it.list.isNullOrEmpty()) {
                                requestData()
                                return@let
                            }
                            updateDataModel(it)
                        }
                    }
                }
            })
    }

    /**
     * Page 0 is the initial load: it replaces the model and records the returned page in maxPage.
     * Any other page appends its posts to the held model and moves model.page to that page, which
     * is the cursor load-more reads.
     */
    private fun requestData(page: Int = 0) {
        // Cancels any fetch still running so an older response cannot overwrite or duplicate the
        // newer one.
        disposeOfRequestContentList?.dispose()
        disposeOfRequestContentList =
            routerViewModel.liveRoom.liveEEVM.requestGraphicLiveData(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    binding?.smartRefreshLayout?.finishLoadMore(true)
                    if (page == 0) {
                        maxPage = it.page
                        updateDataModel(it)
                    } else {
                        // If no model exists yet, an appended page is dropped.
                        lpDataModel?.let {model ->
                            model.page = it.page
                            if (model.list == null) {
                                model.list = ArrayList()
                            }
                            model.list.addAll(it.list)
                            updateDataModel(model)
                        }
                    }
                }) {
                    it.printStackTrace()
                    // Failure only reports and ends the load-more animation; the held model is
                    // untouched.
                    showToastMessage("加载失败")
                    binding?.smartRefreshLayout?.finishLoadMore(false)
                }
    }

    /**
     * Single entry point for new data: it stores the model, decodes new posts, and re-renders in
     * the current order and layout.
     */
    private fun updateDataModel(lpDataModel: LPGraphicLiveDataModel) {
        this.lpDataModel = lpDataModel
        lpDataModel.list?.forEach {
            if (decodedContents.add(it)) {
                // Decodes HTML into plain text in place; decoding twice would turn text such as
                // "&lt;b&gt;" into "<b>" and then strip it as a tag, which is why the identity set
                // guards this.
                it.content = Html.fromHtml(it.content).toString()
            }
        }

        if (isReverseOrder) {
            updateReverseOrderView(this.lpDataModel?.list)
        } else {
            updateOrderView(this.lpDataModel?.list)
        }

    }

    /**
     * Grid cells show one image each from the flattened URL list; tapping opens the viewer over
     * that whole list, starting at the tapped position.
     */
    inner class GraphicLiveGridAdapter(
        private val context: Context,
        private var list: List<String>,
    ) : RecyclerView.Adapter<GraphicLiveGridAdapter.GridViewHolder>() {

        inner class GridViewHolder(val binding: BjyBaseItemGridGraphicContentBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
            holder.itemView.setOnClickListener {
                showDialogFragment(PictureWatcherFragment.newInstance(list, position, false))
            }
            Glide.with(context)
                .load(list[position])
                .into(holder.binding.itemGraphicIv)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): GridViewHolder {
            val binding = BjyBaseItemGridGraphicContentBinding.bind(
                LayoutInflater.from(context)
                    .inflate(R.layout.bjy_base_item_grid_graphic_content, parent, false)
            )
            return GridViewHolder(binding)
        }

        /**
         * Swaps the URLs and redraws every cell, which is how the order views reuse this adapter
         * instead of recreating it.
         */
        fun setUrls(list: List<String>) {
            this.list = list
            notifyDataSetChanged()
        }
    }

    /**
     * Switches the layout button to the grid state and installs a new grid adapter in three
     * columns; it does not read isLinear, so the caller keeps that flag in step.
     */
    private fun updateGridImageView(list: List<LPGraphicLiveContentModel>?) {
        val binding = binding ?: return
        binding.placeIv.setImageDrawable(
            contextReference.getDrawable(R.drawable.bjy_base_ic_nine_grid)
        )
        binding.placeTv.text = getString(R.string.bjy_base_graphic_live_grid_layout)
        val isListEmpty = list.isNullOrEmpty()
        updateViewHasDataOrNot(isListEmpty) {
            // 设置各种信息
            val imageUrls = getImageUrls(list!!)
            binding.graphicContentRecycler.adapter =
                GraphicLiveGridAdapter(contextReference, imageUrls)
            binding.graphicContentRecycler.layoutManager = GridLayoutManager(contextReference, 3)
        }
    }

    /**
     * Each row shows one post with the host's name and avatar, its time and decoded text, plus a
     * wrapping grid of its images.
     */
    inner class GraphicLiveLinearAdapter(
        private val context: Context,
        private var hostNickname: String,
        private var hostAvatar: Drawable,
        private var list: List<LPGraphicLiveContentModel>,
    ) : RecyclerView.Adapter<GraphicLiveLinearAdapter.GraphicViewHolder>() {

        /**
         * Used as both the loading and the error image for every thumbnail in the rows.
         */
        private val placeHolderDrawable =
            context.getDrawable(R.drawable.common_crop_image_placeholder)

        inner class GraphicViewHolder(val binding: BjyBaseItemLinearGraphicContentBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: GraphicViewHolder, position: Int) {
            val model = list[position]
            holder.binding.itemPublisherAvatar.setImageDrawable(hostAvatar)
            holder.binding.itemPublisherName.text = hostNickname
            holder.binding.itemPublishTime.text = model.createTime
            holder.binding.itemPublishContent.text = model.content

            // Rows are recycled, so the previous post's thumbnails are cleared before the current
            // one's are added, and a post without images stops here.
            holder.binding.flexboxLayout.removeAllViews()
            if (model.imageUrls.isNullOrEmpty()) {
                return
            }

            for (index in model.imageUrls.indices) {
                val item = LayoutInflater.from(context)
                    .inflate(R.layout.bjy_base_item_grid_graphic_content, null) as ImageFilterView
                Glide.with(context)
                    .load(model.imageUrls[index])
                    .apply(RequestOptions().placeholder(placeHolderDrawable).error(placeHolderDrawable)).into(item)
                item.setOnClickListener {
                    val imageUrls = model.imageUrls
                    // Opens the viewer over this post's own images only, at the tapped index,
                    // unlike the grid, which spans all posts.
                    showDialogFragment(PictureWatcherFragment.newInstance(imageUrls, index, false))
                }

                val side =
                    context.resources.getDimension(R.dimen.bjy_base_graphic_pic_side).toInt()
                val itemParam = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams(side, side))
                itemParam.flexGrow = 0F
                itemParam.flexShrink = 1F
                itemParam.alignSelf = AlignSelf.AUTO
                itemParam.flexBasisPercent = -1F
                itemParam.minWidth = -1
                itemParam.minHeight = -1
                itemParam.maxWidth = 16777215
                itemParam.maxHeight = 16777215
                // 每三张图片一组
                itemParam.order = index / 3 + 1
                holder.binding.flexboxLayout.addView(item, itemParam)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): GraphicViewHolder {
            val binding = BjyBaseItemLinearGraphicContentBinding.bind(
                LayoutInflater.from(context)
                    .inflate(R.layout.bjy_base_item_linear_graphic_content, parent, false)
            )
            return GraphicViewHolder(binding)
        }

        /**
         * Replaces the posts, name and avatar together and redraws all rows, so an avatar change
         * reaches rows already on screen.
         */
        fun setContentModels(
            list: List<LPGraphicLiveContentModel>,
            hostNickname: String,
            hostAvatar: Drawable,
        ) {
            this.list = list
            this.hostNickname = hostNickname
            this.hostAvatar = hostAvatar
            this.notifyDataSetChanged()
        }
    }

    /**
     * Switches the layout button to the list state and installs a new list adapter with the
     * configured host name, or the default publisher string when that name is empty.
     */
    private fun updateLinearGraphicView(list: List<LPGraphicLiveContentModel>?) {
        val binding = binding ?: return
        binding.placeIv.setImageDrawable(
            contextReference.getDrawable(R.drawable.bjy_base_ic_linear_layout)
        )
        binding.placeTv.text = getString(R.string.bjy_base_graphic_live_linear_layout)
        val isListEmpty = list.isNullOrEmpty()
        updateViewHasDataOrNot(isListEmpty) {
            val nickname =
                if (routerViewModel.liveRoom.liveEEVM.graphicConfig.hostNickname.isNullOrEmpty()) {
                    getString(R.string.bjy_base_graphic_live_item_publisher)
                } else {
                    routerViewModel.liveRoom.liveEEVM.graphicConfig.hostNickname
                }
            // 设置各种信息
            binding.graphicContentRecycler.adapter =
                GraphicLiveLinearAdapter(contextReference, nickname, defaultDrawable, list!!)

            binding.graphicContentRecycler.layoutManager = LinearLayoutManager(contextReference)
        }
    }

    /**
     * Sorts the posts oldest first by parsed createTime, so 10:00 comes before 11:00, and pushes
     * them into the current adapter when it matches isLinear.
     */
    private fun updateOrderView(list: List<LPGraphicLiveContentModel>?) {
        val binding = binding ?: return
        binding.sequenceIv.setImageDrawable(
            contextReference.getDrawable(R.drawable.bjy_base_ic_order)
        )
        binding.sequenceTv.text = getString(R.string.bjy_base_graphic_live_order)

        val isListEmpty = list.isNullOrEmpty()
        updateViewHasDataOrNot(isListEmpty) {
            val newList = list!!.sortedWith { o1, o2 ->
                simpleDateFormat.parse(o1.createTime)!!.time.compareTo(
                    simpleDateFormat.parse(o2.createTime)!!.time
                )
            }
            if (isLinear) {
                // With no adapter, or an adapter of the other type, it builds a fresh one and
                // leaves the block, because the cast below needs the matching type.
                if (binding.graphicContentRecycler.adapter == null ||
                    binding.graphicContentRecycler.adapter is GraphicLiveGridAdapter
                ) {
                    updateLinearGraphicView(newList)
                    return@updateViewHasDataOrNot
                }
                // Reusing the adapter keeps the RecyclerView and its layout manager in place and
                // only swaps the data.
                val adapter = binding.graphicContentRecycler.adapter as GraphicLiveLinearAdapter
                val nickname = routerViewModel.liveRoom.liveEEVM.graphicConfig.hostNickname
                    .takeUnless { it.isNullOrEmpty() }
                    ?: getString(R.string.bjy_base_graphic_live_item_publisher)
                adapter.setContentModels(
                    newList, nickname, defaultDrawable
                )
            } else {
                if (binding.graphicContentRecycler.adapter == null ||
                    binding.graphicContentRecycler.adapter is GraphicLiveLinearAdapter
                ) {
                    updateGridImageView(newList)
                    return@updateViewHasDataOrNot
                }
                val imageUrls = getImageUrls(newList)
                (binding.graphicContentRecycler.adapter as GraphicLiveGridAdapter).setUrls(
                    imageUrls
                )
            }
        }
    }

    /**
     * Mirrors updateOrderView with the comparator reversed, so 11:00 comes before 10:00, and it
     * switches the order button to the reverse state.
     */
    private fun updateReverseOrderView(
        list: List<LPGraphicLiveContentModel>?,
    ) {
        val binding = binding ?: return
        binding.sequenceIv.setImageDrawable(
            contextReference.getDrawable(R.drawable.bjy_base_ic_reverse_order)
        )
        binding.sequenceTv.text = getString(R.string.bjy_base_graphic_live_reverse_order)

        val isListEmpty = list.isNullOrEmpty()
        updateViewHasDataOrNot(isListEmpty) {
            val newList = list!!.sortedWith { o1, o2 ->
                simpleDateFormat.parse(o2.createTime)!!.time.compareTo(
                    simpleDateFormat.parse(o1.createTime)!!.time
                )
            }
            if (isLinear) {
                // Same adapter check as in updateOrderView: a missing or mismatched adapter is
                // rebuilt rather than cast.
                if (binding.graphicContentRecycler.adapter == null ||
                    binding.graphicContentRecycler.adapter is GraphicLiveGridAdapter
                ) {
                    updateLinearGraphicView(newList)
                    return@updateViewHasDataOrNot
                }
                val adapter = binding.graphicContentRecycler.adapter as GraphicLiveLinearAdapter
                val nickname = routerViewModel.liveRoom.liveEEVM.graphicConfig.hostNickname
                    .takeUnless { it.isNullOrEmpty() }
                    ?: getString(R.string.bjy_base_graphic_live_item_publisher)
                adapter.setContentModels(
                    newList, nickname, defaultDrawable
                )
            } else {
                if (binding.graphicContentRecycler.adapter == null ||
                    binding.graphicContentRecycler.adapter is GraphicLiveLinearAdapter
                ) {
                    updateGridImageView(newList)
                    return@updateViewHasDataOrNot
                }
                val imageUrls = getImageUrls(newList)
                (binding.graphicContentRecycler.adapter as GraphicLiveGridAdapter).setUrls(
                    imageUrls
                )
            }
        }
    }

    /**
     * Shows either the list or the empty placeholder; the callback runs only for non-empty data,
     * which is what lets callers unwrap the list.
     */
    private fun updateViewHasDataOrNot(isEmpty: Boolean, onDataShown: () -> Unit = {}) {
        binding?.apply {
            if (isEmpty) {
                graphicContentRecycler.visibility = View.GONE
                graphicNoContentIv.visibility = View.VISIBLE
                graphicNoContentTv.visibility = View.VISIBLE
                // Load-more stays off while nothing is shown, so an empty feed cannot request
                // earlier pages.
                smartRefreshLayout.setEnableLoadMore(false)
            } else {
                graphicContentRecycler.visibility = View.VISIBLE
                graphicNoContentIv.visibility = View.GONE
                graphicNoContentTv.visibility = View.GONE
                onDataShown.invoke()
                // Re-enabled after the content is installed, which undoes the switch-off done
                // after each load-more trigger.
                smartRefreshLayout.setEnableLoadMore(true)
            }
        }
    }
}
