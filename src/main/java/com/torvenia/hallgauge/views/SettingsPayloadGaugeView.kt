/*
 * Lets the user pick one of four payload gauge ranges and shows the choice as a check mark on one
 * of four buttons. viewSetup collects the buttons into a list and wires each one to save its
 * PayloadGauge through TorveNia. It then marks the button matching TorveNia.gauges.payloadGauge.
 * setSetting keeps exactly one button marked by clearing the whole list first.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.clearCheckMark
import com.torvenia.hallgauge.models.PayloadGauge
import com.torvenia.hallgauge.setCheckMark
import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

class SettingsPayloadGaugeView(context: Context, viewState: SettingsPayloadGaugeViewState)
    : ReactorView(context, R.layout.settings_payload_gauge_view, viewState) {

    /**
     * setSetting walks this list to clear every mark, so a button left out of it would keep its
     * mark after another is chosen.
     */
    private lateinit var buttons: List<Button>

    fun state(): ReactorViewState = SettingsPayloadGaugeViewState()

    override fun viewSetup(toolbar: Toolbar) {

        // Must be built before the when block at the end of viewSetup, which already calls
        // setSetting and so needs this list.
        buttons = listOf<Button>(
                findViewById<Button>(R.id.PayloadButton400),
                findViewById<Button>(R.id.PayloadButton2000),
                findViewById<Button>(R.id.PayloadButton3000),
                findViewById<Button>(R.id.PayloadButton6000)
        )

        toolbar.findViewById<TextView>(R.id.customTitle).text = "Payload"

        // Each tap updates the check marks first, then saves the matching PayloadGauge through
        // TorveNia.
        findViewById<Button>(R.id.PayloadButton400).setOnClickListener {
            setSetting(it as Button)
            TorveNia.setPayloadGauge(PayloadGauge.FOUR_HUNDRED)
        }
        findViewById<Button>(R.id.PayloadButton2000).setOnClickListener {
            setSetting(it as Button)
            TorveNia.setPayloadGauge(PayloadGauge.TWO_THOUSAND)
        }
        findViewById<Button>(R.id.PayloadButton3000).setOnClickListener {
            setSetting(it as Button)
            TorveNia.setPayloadGauge(PayloadGauge.THREE_THOUSAND)
        }
        findViewById<Button>(R.id.PayloadButton6000).setOnClickListener {
            setSetting(it as Button)
            TorveNia.setPayloadGauge(PayloadGauge.SIX_THOUSAND)
        }

        // Restores the saved choice when the screen opens; any other gauge value leaves all four
        // buttons unmarked.
        when (TorveNia.gauges.payloadGauge) {
            PayloadGauge.FOUR_HUNDRED -> setSetting(findViewById<Button>(R.id.PayloadButton400))
            PayloadGauge.TWO_THOUSAND -> setSetting(findViewById<Button>(R.id.PayloadButton2000))
            PayloadGauge.THREE_THOUSAND -> setSetting(findViewById<Button>(R.id.PayloadButton3000))
            PayloadGauge.SIX_THOUSAND -> setSetting(findViewById<Button>(R.id.PayloadButton6000))
            else -> {}
        }
    }

    private fun setSetting(button: Button) {
        buttons.forEach {
            it.clearCheckMark()
        }
        button.setCheckMark()
    }
}
