/*
 * Shows a settings screen where four buttons choose the pin weight gauge, with at most one button
 * check-marked. viewSetup collects the buttons and sets the toolbar title. It then makes each
 * button mark itself and pass its PinWeightGauge value to TorveNia.setPinWeightGauge. Last, it
 * marks the button that matches TorveNia.gauges.pinWeightGauge. Only setSetting moves the check
 * mark, and it relies on buttons having been assigned first.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.clearCheckMark
import com.torvenia.hallgauge.models.PinWeightGauge
import com.torvenia.hallgauge.setCheckMark

import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

class SettingsPinWeightView (context: Context, viewState: SettingsPinWeightViewState):
        ReactorView(context, R.layout.settings_pin_weight_view, viewState) {

    /**
     * Holds the four pin weight buttons for setSetting to clear. It is assigned at the top of
     * viewSetup, and reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var buttons: List<Button>

    /**
     * Returns a new default state, not the viewState given to the constructor. As a data class
     * with the same default description, it equals any other default instance.
     */
    fun state(): ReactorViewState {
        return SettingsPinWeightViewState()
    }

    override fun viewSetup(toolbar: Toolbar) {



        buttons = listOf<Button>(
            findViewById(R.id.PinWeightButton_400),
            findViewById(R.id.PinWeightButton_1500),
            findViewById(R.id.PinWeightButton_2500),
            findViewById(R.id.PinWeightButton_5000) )

        toolbar.findViewById<TextView>(R.id.customTitle).text = "Pin Weight"

        findViewById<Button>(R.id.PinWeightButton_400).setOnClickListener {
            setSetting(it as Button)
            TorveNia.setPinWeightGauge(PinWeightGauge.FOUR_HUNDRED)
        }

        findViewById<Button>(R.id.PinWeightButton_1500).setOnClickListener {
            setSetting(it as Button)
            TorveNia.setPinWeightGauge(PinWeightGauge.FIFTEEN_HUNDRED)
        }

        findViewById<Button>(R.id.PinWeightButton_2500). setOnClickListener {
            setSetting(it as Button)
            TorveNia.setPinWeightGauge(PinWeightGauge.TWENTY_FIVE_HUNDRED)
        }

        findViewById<Button>(R.id.PinWeightButton_5000).setOnClickListener {
            setSetting(it as Button)
            TorveNia.setPinWeightGauge(PinWeightGauge.FIVE_THOUSAND)
        }

        when (TorveNia.gauges.pinWeightGauge) {
            PinWeightGauge.FOUR_HUNDRED -> setSetting(findViewById<Button>(R.id.PinWeightButton_400))
            PinWeightGauge.FIFTEEN_HUNDRED -> setSetting(findViewById<Button>(R.id.PinWeightButton_1500))
            PinWeightGauge.TWENTY_FIVE_HUNDRED -> setSetting(findViewById<Button>(R.id.PinWeightButton_2500))
            PinWeightGauge.FIVE_THOUSAND -> setSetting(findViewById<Button>(R.id.PinWeightButton_5000))
        }

    }

    private fun setSetting(buttonItem: Button) {
        buttons.forEach {
            it.clearCheckMark()
        }

        buttonItem.setCheckMark()
    }
}
