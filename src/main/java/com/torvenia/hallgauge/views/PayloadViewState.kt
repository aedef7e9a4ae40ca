/*
 * Describes the payload screen as navigation state, building a PayloadView bound to itself when
 * asked.
 */
package com.torvenia.hallgauge.views

import android.content.Context

import io.evlaza.reactornavigation.ReactorViewState

data class PayloadViewState(val description: String = "PayloadView") : ReactorViewState {
    override fun view(context: Context): PayloadView = PayloadView(context, this)
}
