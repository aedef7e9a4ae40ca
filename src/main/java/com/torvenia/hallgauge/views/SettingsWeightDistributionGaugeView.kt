/*
 * Shows four buttons for choosing a weight distribution value, with at most one of them
 * check-marked. viewSetup fills the button list and sets a fixed toolbar title. It then gives each
 * button a listener that marks it and assigns TorveNia.weightDistributionGauge. Last, it marks the
 * button that matches the current value. setSetting is the only place that changes marks, so the
 * single-mark rule lives there.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.clearCheckMark
import com.torvenia.hallgauge.models.WeightDistributionGauge
import com.torvenia.hallgauge.setCheckMark
import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

class SettingsWeightDistributionGaugeView(context: Context, viewState: SettingsWeightDistributionViewState):
        ReactorView(context, R.layout.settings_weight_distribution_gauge_view, viewState) {

    /**
     * Set in viewSetup before anything reads it; calling setSetting earlier throws an
     * uninitialized lateinit error.
     */
    private lateinit var buttons: List<Button>

    /**
     * Creates a fresh state with the default description, not the instance this view was built
     * with.
     */
    fun state(): ReactorViewState {
        return SettingsWeightDistributionViewState()
    }

    override fun viewSetup(toolbar: Toolbar) {
        buttons = listOf(findViewById(R.id.WeightDistributionButton_1250),
                findViewById(R.id.WeightDistributionButton_1500),
                findViewById(R.id.WeightDistributionButton_2500),
                findViewById(R.id.WeightDistributionButton_5000))

        // The title is a hard-coded string here, while the weigh screen loads its title from a
        // string resource.
        toolbar.findViewById<TextView>(R.id.customTitle).text = "Weight Distribution"

        findViewById<Button>(R.id.WeightDistributionButton_1250).setOnClickListener {
            // Marks the clicked button before the value is stored; each of the four listeners
            // follows this same order.
            setSetting(it as Button)
            TorveNia.weightDistributionGauge = WeightDistributionGauge.TWELVE_FIFTY
        }

        findViewById<Button>(R.id.WeightDistributionButton_1500).setOnClickListener {
            setSetting(it as Button)
            TorveNia.weightDistributionGauge = WeightDistributionGauge.FIFTEEN_HUNDRED
        }

        findViewById<Button>(R.id.WeightDistributionButton_2500).setOnClickListener {
            setSetting(it as Button)
            TorveNia.weightDistributionGauge = WeightDistributionGauge.TWENTY_FIVE_HUNDRED
        }

        findViewById<Button>(R.id.WeightDistributionButton_5000).setOnClickListener {
            setSetting(it as Button)
            TorveNia.weightDistributionGauge = WeightDistributionGauge.FIVE_THOUSAND
        }

        // The starting mark comes from TorveNia.gauges.weightDistributionGauge, while clicks
        // assign TorveNia.weightDistributionGauge. An unlisted value leaves all four buttons
        // unchecked, and nothing is written here.
        when (TorveNia.gauges.weightDistributionGauge) {
            WeightDistributionGauge.TWELVE_FIFTY -> setSetting(findViewById(R.id.WeightDistributionButton_1250))
            WeightDistributionGauge.FIFTEEN_HUNDRED -> setSetting(findViewById(R.id.WeightDistributionButton_1500))
            WeightDistributionGauge.TWENTY_FIVE_HUNDRED -> setSetting(findViewById(R.id.WeightDistributionButton_2500))
            WeightDistributionGauge.FIVE_THOUSAND -> setSetting(findViewById(R.id.WeightDistributionButton_5000))
            else -> {}
        }
    }

    /**
     * Clears all four listed buttons and then marks the given one; for example, clicking the 2500
     * button unmarks 1250, 1500 and 5000 along with 2500, then re-marks 2500.
     */
    private fun setSetting(button: Button){
        for (b in buttons) {
            b.clearCheckMark()
        }
        button.setCheckMark()
    }
}
