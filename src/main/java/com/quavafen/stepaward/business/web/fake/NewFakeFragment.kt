package com.quavafen.stepaward.business.web.fake

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import com.quavafen.stepaward.business.web.WebViewUtils

import wendu.dsbridge.DWebView

/**
 * 首页 H5 工具页签：加载 url，并向页面提供流量 / 测速桥 [NewFakeWebInterface]
 */
class NewFakeFragment : Fragment() {

    private var url: String? = null
    private var webView: DWebView? = null

    fun setUrl(url: String?) {
        this.url = url
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val view = DWebView(context)
        WebViewUtils.setupWebView(context, view, false)
        view.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return WebViewUtils.handleUrl(context, url)
            }
        }
        view.setJavascriptInterface(NewFakeWebInterface(context))
        webView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        url?.let { webView?.loadUrl(it) }
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
