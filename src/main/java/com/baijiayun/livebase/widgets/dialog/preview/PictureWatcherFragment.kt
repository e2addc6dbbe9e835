/*
 * Shows a full-screen dialog that cannot be cancelled and pages through a list of image URLs with
 * a ViewPager. newInstance stores the URLs, the start index, the page-counter flag, an optional
 * background image URL and a theme in the arguments. onCreate applies the theme, and onViewCreated
 * then calls init, which reads the other arguments, picks the background and sets up the pager.
 * PicturePagerAdapter inflates one page per URL and loads it with Glide, and a tap on a picture or
 * on the close button dismisses the dialog.
 */
package com.baijiayun.livebase.widgets.dialog.preview

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.baijiayun.livebase.R
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.utils.AliCloudImageUtil
import com.baijiayun.livebase.widgets.view.FullWidthImageView
import java.lang.ref.WeakReference

/**
 * 显示图片的 fragment。使用 viewpager 来进行滑看
 */
class PictureWatcherFragment : BaseDialogFragment() {

    /**
     * Assigned in init once the layout exists; onDestroy uses it to remove the page listeners.
     */
    var viewPager: PreviewViewpager? = null
    /**
     * Filled from the URLS argument in init and shared by the pager adapter and the page counter
     * text.
     */
    internal val pictureUrls = ArrayList<String>()
    private var position = 0
    private var isShowPage = false
    private var whiteboardUrl: String = ""
    /**
     * If it is assigned before the view is created, init uses it as the background directly;
     * otherwise it is filled in when the whiteboard bitmap finishes loading.
     */
    var defaultBackground: Drawable? = null

    override fun getLayoutId() = R.layout.layout_picture_watcher

    /**
     * Must run after the view exists, because it reads the arguments and looks up the page text,
     * the close button and the pager inside that view.
     */
    fun init(view: View) {
        arguments?.let {
            it.getStringArrayList(URLS)?.let { pictureUrls.addAll(it) }
            position = it.getInt(POSITION)
            isShowPage = it.getBoolean(IS_SHOW_PAGE)
            // getString with a default returns an empty string both when the key is missing and
            // when newInstance stored null, so whiteboardUrl is never null.
            whiteboardUrl = it.getString(WHITEBOARD_URL,"")
        }
        // Background priority is a preset drawable first, then the loaded whiteboard image, and
        // otherwise a transparent color.
        if(defaultBackground == null ) {
            if(whiteboardUrl.isNotEmpty()) {
                // The load is asynchronous, and the weak reference lets the callback skip the view
                // if it is gone.
                updateWhiteboardBg(WeakReference(view))
            }else{
                contentBackgroundColor(requireContext().getColor(R.color.base_transparent))
            }
        }else{
            view.background = defaultBackground
        }

        val pageTextView: TextView = view.findViewById(R.id.tv_page)!!
        val closeImageView: ImageView = view.findViewById(R.id.iv_close)!!
        viewPager = view.findViewById(R.id.picture_view_page)
        viewPager?.adapter = PicturePagerAdapter(pictureUrls)
        if (isShowPage) {
            closeImageView.visibility = View.VISIBLE
            closeImageView.setOnClickListener {
                dismissAllowingStateLoss()
            }
            pageTextView.visibility = View.VISIBLE
            // Shown one-based: position 2 with 5 URLs gives "3/5".
            pageTextView.text = "${position + 1}/${pictureUrls.size}"
            viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    pageTextView.text = "${position + 1}/${pictureUrls.size}"
                }
            })
        } else {
            pageTextView.visibility = View.GONE
            closeImageView.visibility = View.GONE
        }
        // Runs after the adapter is set, so the start index refers to pages that exist.
        viewPager?.setCurrentItem(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme comes from the arguments and falls back to DialogTheme when there are no
        // arguments or no key.
        setStyle(DialogFragment.STYLE_NO_TITLE, arguments?.getInt(STYLE_RES, R.style.DialogTheme)
                ?: R.style.DialogTheme)
        // Back presses and taps outside do not close the dialog, so the close button or a tap on a
        // picture is the way out.
        isCancelable = false
    }

    override fun onDestroy() {
        // Drops the counter listener, which holds a reference to the page text view.
        viewPager?.clearOnPageChangeListeners()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    override fun init(savedInstanceState: Bundle?, args: Bundle?) {
        hideTitleBar()
    }

    override fun setWindowParams(params: WindowManager.LayoutParams) {
        params.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            // Dims the content behind the dialog at 0.85 strength.
            dimAmount = 0.85f
            windowAnimations = R.style.BJYViewBigPicAnim
        }
    }

    companion object {
        private const val URLS = "urls"
        private const val POSITION = "position"
        private const val IS_SHOW_PAGE = "is_show_page"
        private const val WHITEBOARD_URL = "whiteboard_url"
        private const val STYLE_RES = "style_res"

        fun newInstance(pictureList:List<String>,
                        position:Int,
                        isShowPage:Boolean,
                        whiteboardUrl:String? = null,
                        @StyleRes styleRes: Int = R.style.DialogTheme
        ) = PictureWatcherFragment().apply {
            arguments = Bundle().apply {
                // Copied into an ArrayList because Bundle stores string lists only as ArrayList.
                putStringArrayList(URLS, ArrayList(pictureList))
                putInt(POSITION, position)
                putBoolean(IS_SHOW_PAGE, isShowPage)
                putString(WHITEBOARD_URL, whiteboardUrl)
                putInt(STYLE_RES, styleRes)
            }
        }
    }

    private fun updateWhiteboardBg(weakReference: WeakReference<View>){
        Glide.with(this)
                .asBitmap()
                .load(whiteboardUrl)
                .into(object : SimpleTarget<Bitmap?>(){
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if(errorDrawable == null){
                            // The URL is shown as a toast only when Glide supplies no error
                            // drawable.
                            showToast(whiteboardUrl)
                        }
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        // Stored in defaultBackground, so any later reader sees that a background
                        // has been set.
                        defaultBackground = BitmapDrawable(requireContext().resources,resource)
                        weakReference.get()?.let {
                            it.background = defaultBackground
                        }
                    }

                })
    }

    class ViewHolder(val rootView: View) {
        val photoView: FullWidthImageView = rootView.findViewById(R.id.item_photo_view)!!
    }

    inner class PicturePagerAdapter(private val urls: List<String>) : PagerAdapter() {
        override fun getCount() = urls.size

        /**
         * instantiateItem returns the ViewHolder as the page key, so the match is made on its root
         * view.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view == (`object` as ViewHolder).rootView

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val context = requireContext()
            val holder = ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_picture_watcher, container, false))
            // Requests a copy scaled to the screen size in pixels, with the m_mfit mode, rather
            // than the original image.
            Glide.with(context)
                    .load(AliCloudImageUtil.getScaledUrl(urls[position], "m_mfit",
                            DisplayUtils.getScreenWidthPixels(context),
                            DisplayUtils.getScreenHeightPixels(context)))
                    .into(holder.photoView)
            holder.photoView.setOnClickListener {
                // The guard skips dismissal when the fragment is no longer attached to a fragment
                // manager.
                if (fragmentManager != null) dismissAllowingStateLoss()
            }
            container.addView(holder.rootView)
            return holder
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val holder = `object` as ViewHolder
            // Cancels any pending Glide load into this view before the page is removed.
            Glide.with(requireContext()).clear(holder.photoView)
            container.removeView(holder.rootView)
        }
    }
}
