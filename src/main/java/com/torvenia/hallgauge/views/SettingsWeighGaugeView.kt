/*
 * Shows three buttons for choosing a weigh gauge value, with at most one of them check-marked.
 * viewSetup first fills the button list and sets the toolbar title from a string resource. It then
 * gives each button a listener that marks it and assigns TorveNia.weighGauge. Finally it marks the
 * button that matches the current value.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.clearCheckMark
import com.torvenia.hallgauge.models.WeighGauge
import com.torvenia.hallgauge.setCheckMark
import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

class SettingsWeighGaugeView(context: Context, viewState: SettingsWeighGaugeViewState):
        ReactorView(context, R.layout.settings_weigh_gauge_view, viewState) {

    /**
     * Assigned in viewSetup and read by setSetting, so setSetting throws if it runs before
     * viewSetup has set this lateinit list.
     */
    private lateinit var buttons: List<Button>

    /**
     * Builds a new state with the default description; it does not return the viewState passed to
     * the constructor.
     */
    fun state(): ReactorViewState {
        return SettingsWeighGaugeViewState()
    }

    override fun viewSetup(toolbar: Toolbar) {
        // This must be assigned before the initial marking below, since that marking goes through
        // setSetting.
        buttons = listOf(findViewById(R.id.tenThousandButton),
                findViewById(R.id.twentyThousandButton),
                findViewById(R.id.fiftyThousandButton))

        context.getString(R.string.weigh_setting).also {
            toolbar.findViewById<TextView>(R.id.customTitle).text = it
        }

        findViewById<Button>(R.id.tenThousandButton).setOnClickListener {
            // The click marks the button first and then stores the matching enum value; the cast
            // holds because the listener is set on a Button.
            setSetting(it as Button)
            TorveNia.weighGauge = WeighGauge.TEN_THOUSAND
        }

        findViewById<Button>(R.id.twentyThousandButton).setOnClickListener {
            setSetting(it as Button)
            TorveNia.weighGauge = WeighGauge.TWENTY_THOUSAND
        }

        findViewById<Button>(R.id.fiftyThousandButton).setOnClickListener {
            setSetting(it as Button)
            TorveNia.weighGauge = WeighGauge.FIFTY_THOUSAND
        }

        // The initial check mark comes from TorveNia.gauges.weighGauge. Marking it here writes
        // nothing back. A value outside these three cases leaves every button unmarked.
        when (TorveNia.gauges.weighGauge) {
            WeighGauge.TEN_THOUSAND -> setSetting(findViewById(R.id.tenThousandButton))
            WeighGauge.TWENTY_THOUSAND -> setSetting(findViewById(R.id.twentyThousandButton))
            WeighGauge.FIFTY_THOUSAND -> setSetting(findViewById(R.id.fiftyThousandButton))
            else -> {}
        }
    }

    /**
     * Clears the mark on all three buttons, then marks the given one, so only one stays checked; a
     * button that is not in the list would be marked while all three are cleared.
     */
    private fun setSetting(button: Button){
        for (b in buttons) {
            b.clearCheckMark()
        }
        button.setCheckMark()
    }
}
