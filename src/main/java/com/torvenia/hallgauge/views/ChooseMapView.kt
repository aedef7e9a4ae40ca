/*
 * Lets the user pick one of the vehicle map's possible matches, then level the sensor before
 * moving on. Each match gets a button; clicking one stores its map number and coefficients in this
 * view's fields, uploads them, and swaps the transmission group for the set-level group. The
 * set-level button copies those fields onto the selected vehicle, loads the mass algorithm and,
 * three seconds later, moves the algorithm to accelerometer leveling. App state updates reach
 * update(), which reacts once to a captured level by saving the vehicle and navigating away.
 */
package com.torvenia.hallgauge.views

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.MassAlgorithmManager
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.models.PossibleMatch
import com.torvenia.hallgauge.models.Vin
import com.torvenia.hallgauge.networking.NetworkingManager
import com.torvenia.hallgauge.hud
import com.torvenia.hallgauge.runOnUiThread
import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState
import java.util.Timer
import kotlin.concurrent.timerTask
import timber.log.Timber

class ChooseMapView(context: Context,
                    viewState: ChooseMapReactorViewState)
    : ReactorView(context, R.layout.choose_map_view, viewState) {

    /**
     * These four fields and abcMapArr hold the chosen match until the set-level click copies them
     * onto the vehicle; until a match is chosen they keep their zero or empty defaults.
     */
    var currMapNumber = 0
    var selfCalibrationMapNumber = 0
    /**
     * Guards update() so a captured level is handled at most once per view instance; nothing here
     * resets it.
     */
    private var settingLevel = false
    var tongueWeightCoefficient = 0.0

    private val buttonArray = ArrayList<Button>()
    private var layout = ConstraintLayout(context)

    private var navigationTimer = Timer()

    private val initializingHud = context.hud(context.getString(R.string.initializing),
        context.getString(R.string.do_not_bump_vehicle), false)
    var abcMapArr = DoubleArray(0)

    // MARK: - View Lifecycle Methods
    fun state(): ReactorViewState {
        return ChooseMapReactorViewState()
    }

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgLightGray)

        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.set_level)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(ContextCompat.getColor(context, R.color.white))

        // Replaces the placeholder layout with the inflated root; addButton looks up its button
        // container through this field, so it relies on this assignment having run.
        layout = this.findViewById<ConstraintLayout>(R.id.choose_map_view)
    }

    override fun viewDidAppear() {
        super.viewDidAppear()

        // Applying the current state before registering catches a level that was already captured.
        update(App.state)
        App.registerUpdateListener(this) { update(it) }

        // Stays hidden until a map button click reveals it in saveLevelAndMap.
        findViewById<Group>(R.id.set_level_group).visibility = View.GONE

        findViewById<Button>(R.id.set_level_button).setOnClickListener {
            // Disabling on first click stops a second click from reloading the algorithm and
            // scheduling another timer.
            findViewById<Button>(R.id.set_level_button).isEnabled = false


            val vehicle = App.state.selectedVehicle
            vehicle?.let {
                it.vin = Vin.fromString(TorveNia.vin)
                it.currentMapNumber = currMapNumber.toLong()
                it.selfCalibrationMapNumber = selfCalibrationMapNumber.toLong()
                it.tongueWeightCoefficient = tongueWeightCoefficient
                it.abcMapArray = abcMapArr

                TorveNia.vehicle = vehicle
                MassAlgorithmManager.loadMassAlgorithm(vehicle)
            }

            initializingHud.show()

            // The task runs on the Timer's own thread after 3000 ms and only changes the
            // algorithm's next state.
            navigationTimer.schedule(timerTask {
                MassAlgorithmManager.nextState = MassAlgorithmManager.State.SET_ACCELEROMETER_LEVEL
            }, 3000)
        }

        App.state.vehicleMap?.let {
            for (match in it.possibleMatches) {
                addButton(match)
            }
        }
    }

    override fun viewDidDisappear() {
        // A cancelled Timer cannot schedule again, so a fresh one is created for the next
        // appearance.
        navigationTimer.cancel()
        navigationTimer = Timer()

        super.viewDidDisappear()

        App.unregisterUpdateListener(this)
    }

    // MARK: - Updating
    fun update(state: AppState) {
        // Clearing the app flag and setting settingLevel keep later state updates from repeating
        // the save and navigation. The hud and navigation run inside runOnUiThread so they happen
        // on the main thread whichever thread delivers the update.
        if (state.accelLevelCaptured && !settingLevel) {
            settingLevel = true
            App.accelLevelCaptured(false)
            App.vehicleUpdated(state.vehicle)  // save vehicle state

            runOnUiThread {
                initializingHud.dismiss()

                // only guide the user to orientation if the sensor is vertical.
                if (state.vehicle != null && state.vehicle.sensorIsVertical) {
                    App.pushSelectOrientation()
                } else {
                    App.unwindToMainMenu()
                }
            }
        }
    }

    // MARK: - Buttons
    // adds a button to the view.
    fun addButton(match: PossibleMatch) {
        val button = Button(ContextThemeWrapper(context, R.style.RedButton), null, 0)
        button.text = match.title
        button.setPadding(25, 25, 25, 25)
        button.setOnClickListener {
            // Coefficients [1, 2, 3] become [1.0, 2.0, 3.0]; an empty list becomes 102 zeros. The
            // match's mapTableNumber is passed as both the current and the self-calibration map
            // number.
            val coeff = if (match.weighCoefficients.isNotEmpty()) match.weighCoefficients
                .map { it.toDouble() }.toDoubleArray() else DoubleArray(102) { 0.0 }

            saveLevelAndMap(match.mapTableNumber, coeff, match.mapTableNumber, match.suspensionCoefficient)
        }
        buttonArray.add(button)
        layout.findViewById<LinearLayout>(R.id.choose_map_view_buttons).addView(button)

        // The cast holds because the button was just added to a LinearLayout, which gives it
        // LinearLayout params; the margins are set on those params and then assigned back to the
        // button.
        val params = button.layoutParams as LinearLayout.LayoutParams
        params.setMargins(20, 40, 20, 20)
        button.layoutParams = params
    }

    private fun saveLevelAndMap(currentMapNumber: Int,
                                abcMapArray: DoubleArray,
                                selfCalMapNumber: Int,
                                suspensionCoefficient: Double) {
        val vehicle = App.state.selectedVehicle
        if (vehicle != null) {
            currMapNumber = currentMapNumber
            selfCalibrationMapNumber = selfCalMapNumber
            tongueWeightCoefficient = suspensionCoefficient
            abcMapArr = abcMapArray

            Timber.e("\n\nCurrent Map Number: $currentMapNumber" +
                    "\n\nABC Map Array: ${abcMapArray.joinToString(", ")}" +
                    "\n\nSelf Cal Map Number: $selfCalMapNumber" +
                    "\n\nSuspension Coefficient: $suspensionCoefficient" +
                    "\n\nVehicle VIN: ${vehicle.vin}" +
                    "\n\nVehicle Mac: ${vehicle.macAddress.toString().replace(":", "")}\n\n")

            // The MAC address is sent without colons, so "AA:BB:CC" becomes "AABBCC".
            NetworkingManager.uploadPossibleMatchMap(currentMapNumber, TorveNia.vin,
                    suspensionCoefficient, vehicle.macAddress.toString().replace(":",""), abcMapArray)

            // Switching groups here is what exposes the set-level button, so a map must be chosen
            // before leveling.
            findViewById<Group>(R.id.set_transmission_group).visibility = View.GONE
            findViewById<Group>(R.id.set_level_group).visibility = View.VISIBLE
        } else {
            // TODO right now we are crashing the app. what is standard practice here?

            runOnUiThread {
                // Shown only when no vehicle is selected; pressing Ok throws a RuntimeException
                // from the click handler.
                val builder = AlertDialog.Builder(context)
                builder.setTitle("Something went wrong")
                builder.setMessage("Please restart the app and try again")
                builder.setPositiveButton("Ok") { _, _ ->
                    throw RuntimeException("Unrecoverable Error")
                }

                builder.show()
            }
        }
    }
}
