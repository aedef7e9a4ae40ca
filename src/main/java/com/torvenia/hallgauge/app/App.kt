/*
 * Holds the app's shared state and sends every input either into that state or into navigation.
 * Each public method wraps its arguments in an event and fires it into a reactor core. handleEvent
 * turns the current AppState and that event into a new AppState, and registered listeners are fed
 * from the core's stateChanged router. The push and unwind methods skip that core and fire
 * navigation events into Nav.core under MAIN_NAV_TAG, so they change the view stack but no
 * AppState field. Every branch of handleEvent returns a plain state update, so this core never
 * issues commands.
 */
package com.torvenia.hallgauge.app

import com.torvenia.hallgauge.models.CalPrepWeight
import com.torvenia.hallgauge.models.Vehicle
import com.torvenia.hallgauge.models.Vin
import com.torvenia.hallgauge.networking.NetworkingManager
import com.torvenia.hallgauge.views.AboutViewState
import com.torvenia.hallgauge.views.BarcodeScannerViewState
import com.torvenia.hallgauge.views.CalibrationSettingsViewState
import com.torvenia.hallgauge.views.ChooseMapReactorViewState
import com.torvenia.hallgauge.views.ConnectToVehicleViewState
import com.torvenia.hallgauge.views.DisclaimerView2State
import com.torvenia.hallgauge.views.DisclaimerViewState
import com.torvenia.hallgauge.views.ExtraWeightViewState
import com.torvenia.hallgauge.views.GVWRViewState
import com.torvenia.hallgauge.views.ManualVinEntryViewState
import com.torvenia.hallgauge.views.PayloadScaleViewState
import com.torvenia.hallgauge.views.PayloadViewState
import com.torvenia.hallgauge.views.PinWeightInstructionViewState
import com.torvenia.hallgauge.views.PinWeightViewState
import com.torvenia.hallgauge.views.ReSetLevelViewState
import com.torvenia.hallgauge.views.SelectOrientationReactorViewState
import com.torvenia.hallgauge.views.SetLevelReactorViewState
import com.torvenia.hallgauge.views.SettingsHelpViewState
import com.torvenia.hallgauge.views.SettingsPayloadGaugeViewState
import com.torvenia.hallgauge.views.SettingsPinWeightViewState
import com.torvenia.hallgauge.views.SettingsTongueWeightGaugeViewState
import com.torvenia.hallgauge.views.SettingsUnitsViewState
import com.torvenia.hallgauge.views.SettingsUserGuideViewState
import com.torvenia.hallgauge.views.SettingsViewState
import com.torvenia.hallgauge.views.SettingsWeighGaugeViewState
import com.torvenia.hallgauge.views.SettingsWeightDistributionViewState
import com.torvenia.hallgauge.views.SetupViewState
import com.torvenia.hallgauge.views.SuspensionCalibrationSecondViewState
import com.torvenia.hallgauge.views.SuspensionCalibrationWeightViewState
import com.torvenia.hallgauge.views.TirePressureViewState
import com.torvenia.hallgauge.views.TongueWeightDisplayViewState
import com.torvenia.hallgauge.views.TongueWeightViewState
import com.torvenia.hallgauge.views.Tool
import com.torvenia.hallgauge.views.TrailerBrakeGainDriveViewState
import com.torvenia.hallgauge.views.TrailerBrakeGainEnterNewWeightViewState
import com.torvenia.hallgauge.views.TrailerBrakeGainEnterWeightViewState
import com.torvenia.hallgauge.views.TrailerBrakeGainMainViewState
import com.torvenia.hallgauge.views.TrailerBrakeGainPrepareCalibrateViewState
import com.torvenia.hallgauge.views.TrailerBrakeGainSelectTrailerTypeViewState
import com.torvenia.hallgauge.views.WDDownViewState
import com.torvenia.hallgauge.views.WDLevelViewState
import com.torvenia.hallgauge.views.WDUncoupledViewState
import com.torvenia.hallgauge.views.WeighLoadViewState
import com.torvenia.hallgauge.views.WeighSelfCalAdjustViewState
import com.torvenia.hallgauge.views.WeighSelfCalConfigViewState
import com.torvenia.hallgauge.views.WeighSelfCalViewState

import io.evlaza.bluetoothlibrary.ConnectionException
import io.evlaza.bluetoothlibrary.SixByteValue
import io.evlaza.messagerouter.MessageRouterEntry
import io.evlaza.purestatemachine.StateUpdate
import io.evlaza.reactor.Core
import io.evlaza.reactornavigation.NavigationEvent
import io.evlaza.reactornavigation.ReactorViewState

/**
 * Because App is an object, it holds one core that every caller shares. Kotlin creates that core
 * the first time App is accessed.
 */
object App {
    /**
     * Starts from a default AppState with no initial commands. handleEvent is the reducer, so
     * every core.fire in this object is resolved by it.
     */
    private val core = Core<AppState, Event, AppCommand>(
        initialState = AppState(),
        initialCommands = emptyList(),
        ::handleEvent
    )

    /**
     * Reads the core on every access, so it reflects all events fired before the read. A copy kept
     * and read later can be stale.
     */
    val state get() = core.currentState

    /**
     * The listener object is the key under which updateFunction is stored, and the returned entry
     * comes from the core's stateChanged router. To stop the updates, pass the same object to
     * unregisterUpdateListener.
     */
    fun registerUpdateListener(listener: Any, updateFunction: (AppState) -> Unit): MessageRouterEntry<AppState, Any> =
        core.stateChanged.add(listener, updateFunction)

    /**
     * Removes by the listener key only, so the object must be the one given at registration.
     */
    fun unregisterUpdateListener(listener: Any) =
        core.stateChanged.remove(listener)

    /**
     * Stores the tool as pendingTool, and passing null clears it.
     */
    fun navigatingToUpdated(navigatingTo: Tool?) =
        core.fire(Event.UI.NavigatingToUpdated(navigatingTo))

    /**
     * Sets didShowDisclaimer to true. No event handled here ever sets it back to false.
     */
    fun disclaimerAccepted() =
        core.fire(Event.UI.DisclaimerAccepted)

    //region "Main Menu Container" Navigation

    fun popView() =
        Nav.core.fire(NavigationEvent.PopNavView(MAIN_NAV_TAG))

    /**
     * Passes null instead of a target view state, under the same MAIN_NAV_TAG as every other
     * navigation call here.
     */
    fun unwindToMainMenu() =
        Nav.core.fire(NavigationEvent.UnwindToView(null, MAIN_NAV_TAG))

    /**
     * Builds a new ConnectToVehicleViewState as the unwind target. Like every unwind and push
     * here, it leaves AppState untouched.
     */
    fun unwindToConnectToVehicle() =
        Nav.core.fire(NavigationEvent.UnwindToView(ConnectToVehicleViewState(), MAIN_NAV_TAG))

    /**
     * Reads selectedVehicle at call time, so the entry view opens for the vehicle that is selected
     * now, or with an all-zero address when none is.
     */
    fun unwindToManualVinEntryView() =
        Nav.core.fire(NavigationEvent.UnwindToView(
            ManualVinEntryViewState(state.selectedVehicle?.macAddress ?: SixByteValue(ByteArray(SixByteValue.byteLength))), MAIN_NAV_TAG)
        )

    /**
     * Unwinds to the uncoupled-tongue view, the first step that pushWDUncoupledTongue opens.
     */
    fun unwindToWDUncoupledView() =
        Nav.core.fire(NavigationEvent.UnwindToView(WDUncoupledViewState(), MAIN_NAV_TAG))

    /**
     * Uses a fresh CalibrationSettingsViewState as the target, the same type that
     * pushCalibrationSettings pushes.
     */
    fun unwindToCalibrationSettingsView() =
        Nav.core.fire(NavigationEvent.UnwindToView(CalibrationSettingsViewState(), MAIN_NAV_TAG))

    /**
     * Every push method goes through here, so all pushes land on the stack tagged MAIN_NAV_TAG. A
     * push to another stack would need its own NavigationEvent.
     */
    private fun pushMainNavView(viewState: ReactorViewState) =
        Nav.core.fire(NavigationEvent.PushNavView(viewState, MAIN_NAV_TAG))

    fun pushDisclaimer() =
        pushMainNavView(DisclaimerViewState())

    fun pushDisclaimer2() =
        pushMainNavView(DisclaimerView2State())

    fun pushSetup() =
        pushMainNavView(SetupViewState())

    /**
     * Opens the manual VIN entry view for the given address, not the barcode scanner.
     * pushBarcodeScanner opens the scanner.
     */
    fun pushScanVin(macAddress: SixByteValue) =
        pushMainNavView(ManualVinEntryViewState(macAddress))

    fun pushConnectToVehicle() =
        pushMainNavView(ConnectToVehicleViewState())

    /**
     * pushedFromManual is passed unchanged to the level view state, which receives it as its only
     * argument.
     */
    fun pushSetLevel(pushedFromManual: Boolean) =
        pushMainNavView(SetLevelReactorViewState(pushedFromManual))

    fun pushReSetLevel() =
        pushMainNavView(ReSetLevelViewState())

    fun pushChooseMap() =
        pushMainNavView(ChooseMapReactorViewState())

    fun pushWeighLoad() =
        pushMainNavView(WeighLoadViewState())

    fun pushSelectOrientation() =
        pushMainNavView(SelectOrientationReactorViewState())

    fun pushPayload() =
        pushMainNavView(PayloadViewState())

    fun pushPayloadScale() =
        pushMainNavView(PayloadScaleViewState())

    fun pushBarcodeScanner(macAddress: SixByteValue) =
        pushMainNavView(BarcodeScannerViewState(macAddress))

    fun pushSettings() =
        pushMainNavView(SettingsViewState())

    fun pushCalibrationSettings() =
        pushMainNavView(CalibrationSettingsViewState())

    fun pushAbout() =
        pushMainNavView(AboutViewState())

    fun pushUnitsSettings() =
        pushMainNavView(SettingsUnitsViewState())

    fun pushHelpSettings() =
        pushMainNavView(SettingsHelpViewState())

    fun pushWeighGaugeSettings() =
        pushMainNavView(SettingsWeighGaugeViewState())

    fun pushTongueWeightGaugeSettings() =
        pushMainNavView(SettingsTongueWeightGaugeViewState())

    fun pushPayloadGaugeSettings() =
        pushMainNavView(SettingsPayloadGaugeViewState())

    fun pushPinWeightGaugeSettings() =
        pushMainNavView(SettingsPinWeightViewState())

    fun pushWeightDistributionGaugeSettings() =
        pushMainNavView(SettingsWeightDistributionViewState())

    fun pushUserGuideSettings() =
        pushMainNavView(SettingsUserGuideViewState())

    /**
     * knowWeight is handed to the config view by parameter name, so a reordering of that
     * constructor's parameters cannot swap it.
     */
    fun pushSelfCalibrationConfig(knowWeight: Boolean) =
        pushMainNavView(WeighSelfCalConfigViewState(knowWeight = knowWeight))

    /**
     * Opens GVWRViewState, the first step of the self-calibration chain. The next four methods
     * each take the same CalPrepWeight and open, in order, the tire pressure, extra weight, weigh
     * and adjust views. Nothing here enforces that order.
     */
    fun pushSelfCalibration() =
        pushMainNavView(GVWRViewState())

    /**
     * The caller must pass along the CalPrepWeight it was given, because each later step receives
     * it only through this argument.
     */
    fun pushSelfCalibrationSecond(calPrepWeight: CalPrepWeight) =
        pushMainNavView(TirePressureViewState(calPrepWeight))

    fun pushSelfCalibrationThird(calPrepWeight: CalPrepWeight) =
        pushMainNavView(ExtraWeightViewState(calPrepWeight))

    fun pushSelfCalibrationForth(calPrepWeight: CalPrepWeight) =
        pushMainNavView(WeighSelfCalViewState(calPrepWeight))

    fun pushSelfCalibrationFifth(calPrepWeight: CalPrepWeight) =
        pushMainNavView(WeighSelfCalAdjustViewState(calPrepWeight))

    fun pushSuspensionCalibrationSecond() =
        pushMainNavView(SuspensionCalibrationSecondViewState())

    /**
     * Opens the suspension calibration weight view, which is the third step after
     * pushSuspensionCalibrationSecond.
     */
    fun pushSuspensionCalibrationThird() =
        pushMainNavView(SuspensionCalibrationWeightViewState())

    fun pushTongueWeight() =
        pushMainNavView(TongueWeightViewState())

    fun pushTongueWeightDisplay() =
        pushMainNavView(TongueWeightDisplayViewState())

    fun pushWDUncoupledTongue() =
        pushMainNavView(WDUncoupledViewState())

    fun pushWDLoweredTongue() =
        pushMainNavView(WDDownViewState())

    fun pushWDLevel() =
        pushMainNavView(WDLevelViewState())

    /**
     * Opens the PIN weight instruction view. pushPINWeightScale opens the scale view itself.
     */
    fun pushPINWeight() =
        pushMainNavView(PinWeightInstructionViewState())

    fun pushPINWeightScale() =
        pushMainNavView(PinWeightViewState())

    fun pushTrailerBrakeGainDrive() =
        pushMainNavView(TrailerBrakeGainDriveViewState())

    fun pushTrailerBrakeGainEnterNewWeight() =
        pushMainNavView(TrailerBrakeGainEnterNewWeightViewState())

    fun pushTrailerBrakeGainEnterWeight() =
        pushMainNavView(TrailerBrakeGainEnterWeightViewState())

    fun pushTrailerBrakeGainMain() =
        pushMainNavView(TrailerBrakeGainMainViewState())

    fun pushTrailerBrakegainPrepareCalibrate() =
        pushMainNavView(TrailerBrakeGainPrepareCalibrateViewState())

    fun pushTrailerBrakeGainSelectTrailerType() =
        pushMainNavView(TrailerBrakeGainSelectTrailerTypeViewState())

    //endregion

    fun vehicleMapUploaded(success: Boolean) =
        core.fire(Event.Networking.VehicleMapUploaded(success))

    /**
     * Writes the same uploadVehicleMapSuccessAlert flag as vehicleMapUploaded, so listeners see
     * whichever of the two results was fired last.
     */
    fun possibleMatchMapUploaded(success: Boolean) =
        core.fire(Event.Networking.PossibleMatchMapUploaded(success))

    /**
     * Uses its own flag, uploadVehicleSuspensionSelfCalibrationSuccessAlert, so it does not
     * overwrite the map upload result.
     */
    fun vehicleSuspensionSelfCalibrationUploaded(success: Boolean) =
        core.fire(Event.Networking.VehicleSuspensionSelfCalibrationUploaded(success))

    /**
     * Fires the decode result as GetVehicleMapRemoteDataUpdated. handleEvent then decides from its
     * type whether vehicleMap changes too.
     */
    fun getVINDecodeRemoteDataUpdated(remoteData: NetworkingManager.VINDecodeRemoteData) =
        core.fire(Event.Networking.GetVehicleMapRemoteDataUpdated(remoteData))

    /**
     * The message overwrites networkError. No event handled here clears it.
     */
    fun networkingError(message: String) =
        core.fire(Event.Networking.Error(message))

    /**
     * Must come before the other device events. It is the only one that creates vehicleState,
     * replacing any earlier one with this address, the VIN and Connecting.
     */
    fun deviceConnecting(macAddress: SixByteValue, vin: Vin) =
        core.fire(Device.Connecting(macAddress, vin))

    /**
     * Changes only the connection state of an existing vehicleState through a safe call. If no
     * Connecting event came first, vehicleState stays null.
     */
    fun deviceConnected() =
        core.fire(Device.Connected)

    fun deviceDisconnecting() =
        core.fire(Device.Disconnecting)

    /**
     * handleEvent records only the Disconnected state. The reason travels in the event but is not
     * stored in AppState.
     */
    fun deviceDisconnected(reason: ConnectionException) =
        core.fire(Device.Disconnected(reason))

    /**
     * Maps to SCANNING in bluetoothScannerState.
     */
    fun bluetoothScanStarted() =
        core.fire(BluetoothScan.StateChanged(BluetoothScannerState.SCANNING))

    /**
     * Maps to IDLE, the counterpart of bluetoothScanStarted.
     */
    fun bluetoothScanStopped() =
        core.fire(BluetoothScan.StateChanged(BluetoothScannerState.IDLE))

    /**
     * Replaces the stored lostPacketCount rather than adding to it.
     */
    fun updateLostPacketCount(lostPacketCount: Int) =
        core.fire(Bluetooth.LostPacketCountUpdated(lostPacketCount))

    /**
     * The list replaces scannedVehicles entirely, so devices missing from it disappear. Entries
     * are keyed by address with associate, so a duplicate address keeps only its last pair: [(A,
     * v1), (A, null)] becomes {A -> ScannedDeviceState(A, null)}.
     */
    fun scannedDevicesUpdated(scannedDevices: List<Pair<SixByteValue, Vin?>>) =
        core.fire(BluetoothScan.ScannedDevicesUpdated(scannedDevices))

    fun bluetoothScanPermissionGranted(granted: Boolean) =
        core.fire(Event.UI.BluetoothScanPermissionGranted(granted))

    fun bluetoothConnectPermissionGranted(granted: Boolean) =
        core.fire(Event.UI.BluetoothConnectPermissionGranted(granted))

    fun externalStoragePermissionGranted(granted: Boolean) =
        core.fire(Event.UI.ExternalStoragePermissionGranted(granted))

    fun manageExternalStoragePermissionGranted(granted: Boolean) =
        core.fire(Event.UI.ManageExternalStoragePermissionGranted(granted))

    fun callPermissionGranted(granted: Boolean) =
        core.fire(Event.UI.CallPermissionGranted(granted))

    fun fineLocationPermissionGranted(granted: Boolean) =
        core.fire(Event.UI.FineLocationPermissionGranted(granted))

    fun cameraPermissionGranted(granted: Boolean) =
        core.fire(Event.UI.CameraPermissionGranted(granted))

    /**
     * Stores the flag as requestingPermission. The flag is separate from the per-permission
     * granted fields.
     */
    fun requestingPermission(currently: Boolean) =
        core.fire(Event.UI.RequestingPermission(currently))

    fun suppressAlerts(currently: Boolean) =
        core.fire(Event.UI.SuppressAlerts(currently))

    /**
     * Sets vehicle. selectedVehicle is a separate field set by selectedVehicleUpdated, and
     * unwindToManualVinEntryView reads selectedVehicle only.
     */
    fun vehicleUpdated(vehicle: Vehicle?) =
        core.fire(VehicleData.Updated(vehicle))

    fun vinValidUpdated(vinValid: Boolean) =
        core.fire(Event.UI.VinValid(vinValid))

    fun selectedVehicleUpdated(vehicle: Vehicle?) =
        core.fire(VehicleData.SelectedUpdated(vehicle))

    fun accelLevelCaptured(levelCaptured: Boolean) =
        core.fire(Event.UI.AccelLevelCaptured(levelCaptured))

    /**
     * Acts as the reducer. For each event it returns a copy of the given state with the fields
     * that event carries and keeps every other field. The outer when splits events by family, and
     * each inner when lists that family's cases without an else. Both are expressions, so a new
     * event subtype needs a branch here before the code compiles.
     */
    private fun handleEvent(state: AppState, event: Event): StateUpdate<AppState, AppCommand> = when (event) {
        is Event.UI -> when (event) {
            is Event.UI.DisclaimerAccepted -> StateUpdate.State(state.copy(didShowDisclaimer = true))
            is Event.UI.ExternalStoragePermissionGranted -> StateUpdate.State(state.copy(extStoragePermissionGranted = event.granted))
            is Event.UI.ManageExternalStoragePermissionGranted -> StateUpdate.State(state.copy(manageExtStoragePermissionGranted = event.granted))
            is Event.UI.CallPermissionGranted -> StateUpdate.State(state)
            is Event.UI.BluetoothScanPermissionGranted -> StateUpdate.State(state.copy(bluetoothScanPermissionGranted = event.granted))
            is Event.UI.BluetoothConnectPermissionGranted -> StateUpdate.State(state.copy(bluetoothConnectPermissionGranted = event.granted))
            is Event.UI.FineLocationPermissionGranted -> StateUpdate.State(state.copy(locationPermissionGranted = event.granted))
            is Event.UI.CameraPermissionGranted -> StateUpdate.State(state.copy(cameraPermissionGranted = event.granted))
            is Event.UI.AccelLevelCaptured -> StateUpdate.State(state.copy(accelLevelCaptured = event.levelCaptured))
            is Event.UI.RequestingPermission -> StateUpdate.State(state.copy(requestingPermission = event.currently))
            is Event.UI.SuppressAlerts -> StateUpdate.State(state.copy(suppressAlerts = event.currently))
            is Event.UI.VinValid -> StateUpdate.State(state.copy(vinValid = event.vinValid))
            is Event.UI.NavigatingToUpdated -> StateUpdate.State(state.copy(pendingTool = event.tool))
            is Event.UI.NameChanged -> StateUpdate.State(state.copy(name = event.name))
        }

        is VehicleData -> when (event) {
            is VehicleData.Updated -> StateUpdate.State(state.copy(vehicle = event.vehicle))
            is VehicleData.SelectedUpdated -> StateUpdate.State(state.copy(selectedVehicle = event.vehicle))
        }

        is Device -> when (event) {
            is Device.Connecting -> StateUpdate.State(state.copy(
                vehicleState = VehicleState(
                    macAddress = event.macAddress,
                    connectionState = DeviceConnectionState.Connecting,
                    vin = event.vin
                )
            ))
            is Device.Connected -> StateUpdate.State(state.copy(
                vehicleState = state.vehicleState?.copy(connectionState = DeviceConnectionState.Connected)
            ))
            is Device.Disconnecting -> StateUpdate.State(state.copy(
                vehicleState = state.vehicleState?.copy(connectionState = DeviceConnectionState.Disconnecting)
            ))
            is Device.Disconnected -> StateUpdate.State(state.copy(
                vehicleState = state.vehicleState?.copy(connectionState = DeviceConnectionState.Disconnected)
            ))
        }

        is BluetoothScan -> when (event) {
            is BluetoothScan.StateChanged -> StateUpdate.State(state.copy(bluetoothScannerState = event.state))
            is BluetoothScan.ScannedDevicesUpdated ->
                StateUpdate.State(state.copy(scannedVehicles = event.scannedDevices.associate { Pair(it.first, ScannedDeviceState(it.first, it.second)) }))
        }

        is Bluetooth -> when (event) {
            is Bluetooth.LostPacketCountUpdated -> StateUpdate.State(state.copy(lostPacketCount = event.packetsLost))
        }

        is Event.Networking -> when (event) {
            is Event.Networking.GetVehicleMapRemoteDataUpdated -> {
                // Only a Success result carries a vehicleMap. Any other result is stored as
                // vinDecodeRemoteData, and vehicleMap keeps its previous value.
                when (event.remoteData) {
                    is NetworkingManager.VINDecodeRemoteData.Success -> {
                        // The smart cast to Success makes vehicleMap readable here. Both fields
                        // change in one copy, so listeners never see one updated without the
                        // other.
                        StateUpdate.State(state.copy(vinDecodeRemoteData = event.remoteData, vehicleMap = event.remoteData.vehicleMap))
                    }
                    else -> StateUpdate.State(state.copy(vinDecodeRemoteData = event.remoteData))
                }
            }
            is Event.Networking.VehicleMapUploaded -> StateUpdate.State(state.copy(uploadVehicleMapSuccessAlert = event.success))
            is Event.Networking.PossibleMatchMapUploaded -> StateUpdate.State(state.copy(uploadVehicleMapSuccessAlert = event.success))
            is Event.Networking.VehicleSuspensionSelfCalibrationUploaded -> StateUpdate.State(state.copy(uploadVehicleSuspensionSelfCalibrationSuccessAlert = event.success))
            is Event.Networking.Error -> StateUpdate.State(state.copy(networkError = event.message))
        }
    }
}
