/*
 * Shows the user guide by loading a fixed web page into the layout's WebView, with zoom and
 * JavaScript turned off.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button

import androidx.appcompat.widget.Toolbar

import com.torvenia.hallgauge.R

import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

class SettingsUserGuideView(context: Context, viewState: SettingsUserGuideViewState):
    ReactorView(context, R.layout.settings_user_guide_view, viewState) {

    private lateinit var buttons: List<Button>

    /**
     * Returns a new default state, not the one passed to the constructor.
     */
    fun state(): ReactorViewState {
        return SettingsUserGuideViewState()
    }

    override fun viewSetup(toolbar: Toolbar) {
        // A plain WebViewClient makes the WebView load clicked links itself instead of handing
        // them to another app.
        findViewById<WebView>(R.id.webView).webViewClient = WebViewClient()
        findViewById<WebView>(R.id.webView).settings.setSupportZoom(false)
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = false
        findViewById<WebView>(R.id.webView).loadUrl("https://www.productsite.example")
    }
}
