/*
 * Shows a settings screen where two buttons choose pounds or kilograms as the weight unit, with at
 * most one of them check-marked. viewSetup collects both buttons, takes the toolbar title from the
 * units_setting string resource and wires the buttons. It then marks the button that matches the
 * current TorveNia.weightUnit. setSetting clears both marks before setting one, so a second tap on
 * the same button leaves it marked.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.WeightUnit
import com.torvenia.hallgauge.clearCheckMark
import com.torvenia.hallgauge.setCheckMark

import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

class SettingsUnitsView(context: Context, viewState: SettingsUnitsViewState):
        ReactorView(context, R.layout.settings_units_view, viewState) {
        /**
         * Filled at the top of viewSetup. setSetting reads it, so it must be assigned before any
         * button is marked.
         */
        private lateinit var buttons: List<Button>

        fun state(): ReactorViewState {
                return SettingsUnitsViewState()
        }

        override fun viewSetup(toolbar: Toolbar) {

                buttons = listOf<Button>(
                        findViewById(R.id.poundsButton),
                        findViewById(R.id.KilogramsButton)
                )

                toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.units_setting)
                // Tapping updates the check mark and writes TorveNia.weightUnit directly, so the
                // unit change takes effect at once.
                findViewById<Button>(R.id.poundsButton).setOnClickListener {
                        setSetting(it as Button)
                        TorveNia.weightUnit = WeightUnit.LBS
                }

                findViewById<Button>(R.id.KilogramsButton).setOnClickListener {
                        setSetting(it as Button)
                        TorveNia.weightUnit = WeightUnit.KG
                }

                // Reflects the current unit without changing it: KG marks the kilograms button and
                // LBS marks the pounds button.
                when (TorveNia.weightUnit) {
                        WeightUnit.KG -> setSetting(findViewById<Button>(R.id.KilogramsButton))
                        WeightUnit.LBS -> setSetting(findViewById<Button>(R.id.poundsButton))
                }

        }

        private fun setSetting(buttonItem: Button) {
                buttons.forEach {
                        it.clearCheckMark()
                }

                buttonItem.setCheckMark()
        }
}
