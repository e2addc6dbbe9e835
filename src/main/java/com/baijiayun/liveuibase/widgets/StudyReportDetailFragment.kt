/*
 * Shows a study report page in a web view inside a pad-style fragment. newInstance packs the
 * report address and number into arguments. init reads them back, sets up the toolbar from flags
 * given beforehand, wires a script bridge and a page client, then loads the address with fixed
 * query fields appended. The page can ask the host, through ShowBlackboardImageListener, to show a
 * blackboard image for the current report number. updateReportUrl swaps reports in the same view,
 * and goBack and canGoBack let the host route back presses through the page history.
 */
package com.baijiayun.liveuibase.widgets

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.baijiayun.livecore.utils.LPJsonUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.FragmentLayoutWhiteStudyReportDetailBinding
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class StudyReportDetailFragment : BasePadFragment() {

    private var reportUrl:String? =null
    private var reportNumber:String? =null

    private var binding:FragmentLayoutWhiteStudyReportDetailBinding? = null

    /**
     * Read only once, in init, so setIsShowToolbar takes effect only if called before the view is
     * created.
     */
    private var isShowToolBar = false//是否展示头部
    /**
     * Has the same timing rule as isShowToolBar. It only picks the title gravity: CENTER_VERTICAL
     * on pad, CENTER otherwise.
     */
    private var isPad = false
    private var showBlackboardImageListener:ShowBlackboardImageListener? = null
    /**
     * Set by updateReportUrl and reset by the next onPageFinished, so history is cleared once per
     * report switch.
     */
    private var clearHistoryOnLoad = false

    interface ShowBlackboardImageListener{
        fun requestImageAndShow(reportNumber: String?)
    }

    companion object{
        private val REPORT_URL = "report_url"
        private val REPORT_NO = "report_no"

        fun newInstance(reportUrl:String?,reportNumber:String?):StudyReportDetailFragment{
            val bundle = Bundle()
            bundle.putString(REPORT_URL,reportUrl)
            bundle.putString(REPORT_NO,reportNumber)
            val fragment = StudyReportDetailFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    /**bjlapp*/
    private val WINDOW_NAME = "bjlapp"

    /**报告详情的地址拼接**/
    private fun getAppendAppFieldUrl():String?{
        // Assumes the stored address already has a query string, so "r?id=5" becomes
        // "r?id=5&is_webview=1&argType=1". A null address gives null, and both callers then load
        // nothing.
        return reportUrl?.plus("&is_webview=1&argType=1")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_layout_white_study_report_detail
    }

    override fun init(view: View) {
        // Any values stored by updateReportUrl before this point are overwritten here by the
        // arguments.
        reportUrl = arguments?.getString(REPORT_URL)
        reportNumber = arguments?.getString(REPORT_NO)
        binding = FragmentLayoutWhiteStudyReportDetailBinding.bind(view)
        binding?.apply {
            if (isShowToolBar){
                this.toolbarBackIv.visibility = View.VISIBLE
                this.toolbarBackIv.setOnClickListener{
                    activity?.finish()
                }
                this.toolbarTitleTv.visibility = View.VISIBLE
                this.toolbarTitleTv.gravity = if (isPad) Gravity.CENTER_VERTICAL else Gravity.CENTER
            }else{
                this.toolbarBackIv.visibility = View.GONE
                this.toolbarTitleTv.visibility = View.GONE
            }

            this@StudyReportDetailFragment.binding?.detailWebView?.apply {
                enableJavaScript(JSObj { data->
                    if (data !=null){
                        val json = LPJsonUtils.toJsonObject(data).get("preview_blackboard_img")
                        // The listener fires only when the page sends preview_blackboard_img with
                        // the value 1. Other messages are ignored.
                        if ( json!=null && json.asInt==1){
                            showBlackboardImageListener?.requestImageAndShow(reportNumber)
                        }
                    }

                },WINDOW_NAME)
                this.enableCache()
                settings.setMixedContentMode(0)
                // The client keeps link navigation inside this view instead of handing it to
                // an external browser.
                setWebViewClient(object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        if (clearHistoryOnLoad) {
                            clearHistoryOnLoad = false
                            view?.clearHistory()
                        }
                    }
                })
                getAppendAppFieldUrl()?.let { loadUrl(it) }
            }
        }
    }

    override fun onDestroy() {
        // Destroys the web view before the superclass teardown runs.
        binding?.detailWebView?.destroy()
        super.onDestroy()
    }

    fun setIsPad(isPad:Boolean){
        this.isPad = isPad
    }

    fun setIsShowToolbar(isShow:Boolean){
        this.isShowToolBar = isShow
    }

    /**设置白板截图展示的监听*/
    fun setShowImageListener(listener: ShowBlackboardImageListener){
        this.showBlackboardImageListener = listener
    }

    fun updateReportUrl(reportUrl:String,reportNumber:String){
        this.reportUrl = reportUrl
        this.reportNumber = reportNumber
        // Before the view exists, nothing is loaded here, and the history flag stays unset.
        this.binding?.detailWebView?.apply {
            // Drops the earlier pages once the new report has loaded, so goBack does not return
            // into the previous report.
            clearHistoryOnLoad = true
            getAppendAppFieldUrl()?.let { loadUrl(it) }
        }
    }

    fun goBack(){
        binding?.detailWebView?.goBack()
    }

    fun canGoBack():Boolean{
        // Returns false before init has bound the view, so a host back handler falls through to
        // its default.
        return binding?.detailWebView?.canGoBack() ?: false
    }
}
