/*
 * Shows a settings screen where four buttons choose the tongue weight gauge, with at most one
 * button check-marked. viewSetup collects the buttons and sets the toolbar title. It then makes
 * each button mark itself and store its TongueWeightGauge value through
 * TorveNia.setTongueWeightGauge. Last, it marks the button that matches
 * TorveNia.gauges.tongueWeightGauge. Only setSetting moves the check mark.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.clearCheckMark
import com.torvenia.hallgauge.models.TongueWeightGauge
import com.torvenia.hallgauge.setCheckMark

import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

class SettingsTongueWeightGaugeView(context: Context, viewState: SettingsTongueWeightGaugeViewState):
    ReactorView(context, R.layout.settings_tongue_weight_view, viewState) {
    /**
     * Holds the four tongue weight buttons, assigned first in viewSetup so that setSetting can
     * clear them all. Touching it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var buttons: List<Button>

    /**
     * Builds a fresh default state rather than returning the constructor's viewState.
     */
    fun state(): ReactorViewState {
        return SettingsTongueWeightGaugeViewState()
    }

    override fun viewSetup(toolbar: Toolbar) {

        buttons = listOf<Button>(
            findViewById(R.id.TongueWeightButton_400),
            findViewById(R.id.TongueWeightButton_1500),
            findViewById(R.id.TongueWeightButton_2500),
            findViewById(R.id.TongueWeightButton_5000) )

        toolbar.findViewById<TextView>(R.id.customTitle).text = "Tongue Weight"

        findViewById<Button>(R.id.TongueWeightButton_400).setOnClickListener {
            setSetting(it as Button)
            TorveNia.setTongueWeightGauge(TongueWeightGauge.FOUR_HUNDRED)
        }

        findViewById<Button>(R.id.TongueWeightButton_1500).setOnClickListener {
            setSetting(it as Button)
            TorveNia.setTongueWeightGauge(TongueWeightGauge.FIFTEEN_HUNDRED)
        }

        findViewById<Button>(R.id.TongueWeightButton_2500). setOnClickListener {
            setSetting(it as Button)
            TorveNia.setTongueWeightGauge(TongueWeightGauge.TWENTY_FIVE_HUNDRED)
        }

        findViewById<Button>(R.id.TongueWeightButton_5000).setOnClickListener {
            setSetting(it as Button)
            TorveNia.setTongueWeightGauge(TongueWeightGauge.FIVE_THOUSAND)
        }

        // Shows the stored choice without writing it back. For example, a stored FIFTEEN_HUNDRED
        // checks the 1500 button, and a value that matches no branch leaves all four unchecked.
        when (TorveNia.gauges.tongueWeightGauge) {
            TongueWeightGauge.FOUR_HUNDRED -> setSetting(findViewById<Button>(R.id.TongueWeightButton_400))
            TongueWeightGauge.FIFTEEN_HUNDRED -> setSetting(findViewById<Button>(R.id.TongueWeightButton_1500))
            TongueWeightGauge.TWENTY_FIVE_HUNDRED -> setSetting(findViewById<Button>(R.id.TongueWeightButton_2500))
            TongueWeightGauge.FIVE_THOUSAND -> setSetting(findViewById<Button>(R.id.TongueWeightButton_5000))
        }

    }

    private fun setSetting(buttonItem: Button) {
        buttons.forEach {
            it.clearCheckMark()
        }

        buttonItem.setCheckMark()
    }
}
