/*
 * Shows one web page full-screen in a WebView created in code, with JavaScript on and an up arrow
 * that acts as back. The URL and title come from intent extras, and a missing URL leaves the
 * WebView blank. Console output from the page goes to handleJavascriptConsoleMessage, which
 * subclasses can override; by default it is logged at debug level.
 */
package com.calnovo.baseapplication.common.presentation.common.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.activity.base.BaseActivity

/**
 * A web page (EXTRA_URL) under its title (EXTRA_TITLE), kept inside the app.
 */
open class WebViewActivity : BaseActivity() {

    /** The page's title; the screen is tracked under it. */
    protected val screenTrackerName: String?
        get() = intent.getStringExtra("EXTRA_TITLE")

    /**
     * Suppresses the lint warning for turning JavaScript on below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = screenTrackerName
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                handleJavascriptConsoleMessage(consoleMessage)
                // Returning true marks the message as handled, so the WebView does not log it
                // again.
                return true
            }
        }
        intent.getStringExtra("EXTRA_URL")?.let { webView.loadUrl(it) }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up does exactly what back does; returning true reports the navigation as handled.
        onBackPressed()
        return true
    }

    /** What the page writes to its console. */
    open fun handleJavascriptConsoleMessage(consoleMessage: ConsoleMessage) {
        Log.d("WebViewActivity", consoleMessage.message())
    }
}
