/*
 * Lists scanned vehicles, connects to the one the user taps, and moves on to the set-level screen
 * or the VIN scan screen once the connection is up. A tap stops the scan and starts a connection
 * under a connecting dialog. Then each App state update goes through update(), which refreshes the
 * list, reconnects after a drop, and navigates on Connected. The navigated flag, selectedItem and
 * the pending timer task are shared between these steps, so a Disconnected update arriving before
 * navigation can cancel the delayed push and reconnect.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.HaulGaugeApplication
import com.torvenia.hallgauge.MassAlgorithmManager
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.app.DeviceConnectionState
import com.torvenia.hallgauge.hud
import com.torvenia.hallgauge.isBluetoothAvailable
import com.torvenia.hallgauge.isLocationAvailable
import com.torvenia.hallgauge.models.VinState
import com.torvenia.hallgauge.runOnUiThread
import com.torvenia.hallgauge.showBluetoothAlert
import com.torvenia.hallgauge.showLocationAlert
import com.torvenia.hallgauge.showServiceAlert
import com.torvenia.hallgauge.viewAdapters.VehiclesAdapter
import com.torvenia.hallgauge.viewmodels.VehicleItemViewModel

import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

import java.util.Timer
import java.util.TimerTask

import timber.log.Timber

/**
 * navigated is true once a Connected state has been handled, which blocks repeat navigation, and
 * it is reset when a disconnect triggers a reconnect; selectedItem is the vehicle being connected.
 */
class ConnectToVehicleView(
    context: Context,
    viewState: ConnectToVehicleViewState,
    private var navigated: Boolean = false,
    private var selectedItem: VehicleItemViewModel? = null) : ReactorView(context, R.layout.connect_to_vehicle_view, viewState) {
    /**
     * Shown from a vehicle tap and dismissed on navigation or when the view disappears; cancelling
     * it runs the listener set in viewSetup.
     */
    private val connectingAlert = context.hud(context.getString(R.string.connecting_to_haulgauge), false)
    /**
     * Starts as Disconnected, so an initial Disconnected report is not seen as a change.
     */
    private var lastState: DeviceConnectionState = DeviceConnectionState.Disconnected
    /**
     * Holds the delayed set-level push so that a cancel or a reconnect can stop it before it
     * fires.
     */
    private var initializeTimerTask: TimerTask? = null

    /**
     * Returns a fresh default state, so pushedSetLevel is false.
     */
    fun state(): ReactorViewState {
        return ConnectToVehicleViewState()
    }

    override fun viewSetup(toolbar: androidx.appcompat.widget.Toolbar) {
        setupToolbar(toolbar)

        setupVehicleList()

        TorveNia.vin = ""

        // Cancelling the dialog drops the pending push, the device, the stored vehicle and the
        // selection, then scans again; when the scan fails, a Bluetooth alert takes priority over
        // a location alert.
        connectingAlert.setOnCancelListener {
            initializeTimerTask?.cancel()

            HaulGaugeApplication.haulGaugeManager.disconnectDevice()
            TorveNia.deleteVehicle()
            App.selectedVehicleUpdated(null)
            this.selectedItem = null

            if (!HaulGaugeApplication.haulGaugeManager.startScan()) {
                if (!isBluetoothAvailable()) {
                    context.showBluetoothAlert()
                } else if (!context.isLocationAvailable()) {
                    context.showLocationAlert()
                }
            }
        }
    }

    private fun setupToolbar(toolbar: androidx.appcompat.widget.Toolbar) {
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgLightGray)
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.connect_to_vehicle)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    private fun setupVehicleList() {
        findViewById<RecyclerView>(R.id.vehicleList).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.vehicleList).adapter = VehiclesAdapter(App.state.scannedVehicles, context) { vehicleItem ->
            vehicleItemClicked(vehicleItem)
        }

        val itemDecoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        val divider = ContextCompat.getDrawable(context, R.drawable.divider)

        if (divider != null) {
            itemDecoration.setDrawable(divider)
            findViewById<RecyclerView>(R.id.vehicleList).addItemDecoration(itemDecoration)
        }
    }

    override fun viewDidAppear() {
        super.viewDidAppear()

        // A failed scan only leads to a location alert when Bluetooth is available, because a
        // missing Bluetooth adapter gets no alert here.
        if (!HaulGaugeApplication.haulGaugeManager.startScan() && isBluetoothAvailable()) {
            if (!context.isLocationAvailable()) {
                context.showLocationAlert()
            }
        }

        App.selectedVehicleUpdated(null)

        // Renders the current state before listening, so the list does not wait for the next
        // change.
        update(App.state)
        App.registerUpdateListener(this) { this.update(it) }
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()

        App.unregisterUpdateListener(this)

        // Closes the dialog if it is still open, so it does not outlive the view.
        connectingAlert.dismiss()
    }

    private fun update(state: AppState) {
        // Acts only when the state changes to a new non-null value. For example, with an item
        // selected, a change from Connected to Disconnected sets navigated to true and then
        // retries, which resets navigated to false and reconnects.
        if (lastState != state.vehicleState?.connectionState) {
            state.vehicleState?.connectionState?.let {
                lastState = it
                Timber.e("Vehicle State Change: ${state.vehicleState?.connectionState}")
                if (selectedItem != null && state.vehicleState?.connectionState is DeviceConnectionState.Disconnected) {
                    navigated = true
                    retryIfDisconnectedDuringConnection(state)
                }
            }
        }

        updateVehicleList(state)
        // The order matters: a retry clears navigated before navigateOnConnection checks it.
        retryIfDisconnectedDuringConnection(state)
        navigateOnConnection(state)
    }

    private fun updateVehicleList(state: AppState) {
        this.runOnUiThread {
            val adapter = findViewById<RecyclerView>(R.id.vehicleList).adapter as VehiclesAdapter
            adapter.update(state.scannedVehicles)
        }
    }

    private fun navigateOnConnection(state: AppState) {
        val item = selectedItem

        // Each Connected update triggers this once per connection; navigated stays true until a
        // later disconnect resets it.
        if (state.vehicleState?.connectionState is DeviceConnectionState.Connected && navigated == false) {
            navigated = true

            // The flag is already set at this point, so a Connected state with no selection still
            // counts as handled.
            if (item == null) return

            // With an entered VIN, the push waits 3000 ms, and a drop within that time cancels it.
            // Without an entered VIN, the user goes to the VIN scan screen for this MAC address.
            if (item.vin.state() is VinState.Entered) {
                val timer = Timer()
                val task = object : TimerTask() {
                    override fun run() {
                        prepareThenPushSetLevel(item)
                    }
                }
                timer.schedule(task, 3000L)
                initializeTimerTask = task
            } else {
                this.runOnUiThread {
                    TorveNia.vin = ""
                    connectingAlert.dismiss()
                    App.pushScanVin(item.macAddress)
                }
            }
        }
    }

    private fun prepareThenPushSetLevel(vehicle: VehicleItemViewModel) {
        // The TimerTask runs on the Timer's own thread, so the view and navigation work is moved
        // to the UI thread.
        this.runOnUiThread {
            TorveNia.vin = vehicle.vin.toString()
            TorveNia.previousNav = "connectHG"
            MassAlgorithmManager.setChecksum(vehicle.vin.toString())
            MassAlgorithmManager.nextState = MassAlgorithmManager.State.SET_CHECKSUM

            val adapter = findViewById<RecyclerView>(R.id.vehicleList).adapter as VehiclesAdapter
            // Empties the list before leaving the screen.
            adapter.update(mapOf())

            App.pushSetLevel(false)
        }
    }

    private fun retryIfDisconnectedDuringConnection(state: AppState) {
        Timber.e("Retrying disconnect")

        // Only a disconnect after navigation counts. It cancels the pending push and reconnects
        // the same MAC address, and a failed connect call shows the service alert.
        if (state.vehicleState?.connectionState is DeviceConnectionState.Disconnected && navigated) {
            initializeTimerTask?.cancel()
            navigated = false
            selectedItem?.let {
                if (!HaulGaugeApplication.haulGaugeManager.connect(it.macAddress)) {
                    context.showServiceAlert()
                }
            }
        }
    }

    private fun vehicleItemClicked(item: VehicleItemViewModel) {
        // The connection is attempted only if the scan stopped. The selection is stored before
        // connecting, so update() can link later disconnects to it.
        if (HaulGaugeApplication.haulGaugeManager.stopScan()) {
            this.selectedItem = item
            connectingAlert.show()
            if (!HaulGaugeApplication.haulGaugeManager.connect(item.macAddress)) {
                context.showServiceAlert()
            }
        } else {
            context.showServiceAlert()
        }
    }
}
