/*
 * Hosts the app's navigation screens and ties the Bluetooth gauge link, permission prompts and
 * back navigation to whichever screen is visible. onResume registers a Bluetooth state receiver
 * and an App state listener, then calls update. update compares the connection state and visible
 * view with the last pair it saw and, on any change, connects, disconnects or asks for permissions
 * depending on the screen. Permission requests show an explanation dialog first and use request
 * codes 1 to 4 and 7, which onRequestPermissionsResult maps back to the matching App flags.
 * onBackPressed chooses, per screen, between the base class's back, a targeted unwind, a
 * confirmation dialog or ignoring the press.
 */
package com.torvenia.hallgauge

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.widget.Button
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.app.DeviceConnectionState
import com.torvenia.hallgauge.app.Nav
import com.torvenia.hallgauge.networking.NetworkingManager
import com.torvenia.hallgauge.views.AboutViewState
import com.torvenia.hallgauge.views.BarcodeScannerViewState
import com.torvenia.hallgauge.views.CalibrationSettingsViewState
import com.torvenia.hallgauge.views.ChooseMapReactorViewState
import com.torvenia.hallgauge.views.ConnectToVehicleViewState
import com.torvenia.hallgauge.views.DisclaimerViewState
import com.torvenia.hallgauge.views.ExtraWeightViewState
import com.torvenia.hallgauge.views.GVWRViewState
import com.torvenia.hallgauge.views.MainMenuViewState
import com.torvenia.hallgauge.views.ManualVinEntryViewState
import com.torvenia.hallgauge.views.PayloadScaleViewState
import com.torvenia.hallgauge.views.PinWeightInstructionViewState
import com.torvenia.hallgauge.views.PinWeightViewState
import com.torvenia.hallgauge.views.SetLevelReactorViewState
import com.torvenia.hallgauge.views.SettingsHelpViewState
import com.torvenia.hallgauge.views.SettingsPayloadGaugeViewState
import com.torvenia.hallgauge.views.SettingsPinWeightViewState
import com.torvenia.hallgauge.views.SettingsTongueWeightGaugeViewState
import com.torvenia.hallgauge.views.SettingsUnitsViewState
import com.torvenia.hallgauge.views.SettingsWeighGaugeViewState
import com.torvenia.hallgauge.views.SettingsWeightDistributionViewState
import com.torvenia.hallgauge.views.SetupViewState
import com.torvenia.hallgauge.views.SuspensionCalibrationSecondViewState
import com.torvenia.hallgauge.views.SuspensionCalibrationWeightViewState
import com.torvenia.hallgauge.views.TirePressureViewState
import com.torvenia.hallgauge.views.TongueWeightDisplayViewState
import com.torvenia.hallgauge.views.TrailerBrakeGainDriveViewState
import com.torvenia.hallgauge.views.TrailerBrakeGainEnterNewWeightViewState
import com.torvenia.hallgauge.views.TrailerBrakeGainEnterWeightViewState
import com.torvenia.hallgauge.views.TrailerBrakeGainMainViewState
import com.torvenia.hallgauge.views.TrailerBrakeGainPrepareCalibrateViewState
import com.torvenia.hallgauge.views.TrailerBrakeGainSelectTrailerTypeViewState
import com.torvenia.hallgauge.views.WDDownViewState
import com.torvenia.hallgauge.views.WDLevelViewState
import com.torvenia.hallgauge.views.WDUncoupledViewState
import com.torvenia.hallgauge.views.WeighSelfCalAdjustViewState
import com.torvenia.hallgauge.views.WeighSelfCalConfigViewState
import com.torvenia.hallgauge.views.WeighSelfCalViewState
import io.evlaza.reactornavigation.ReactorActivity
import io.evlaza.reactornavigation.ReactorViewState
import timber.log.Timber

/**
 * The base class receives the main layout plus the ids of its toolbar and its screen container.
 */
class AppActivity : ReactorActivity(R.layout.main_activity, R.id.appToolbar, R.id.container_reactor) {
    /**
     * Resolved on first access, so Nav.core is not read until the base class asks for the
     * navigation core.
     */
    override val navigationCore by lazy { Nav.core }
    /**
     * Wall clock time in milliseconds of the last onPause. 0 means no pause has been recorded yet,
     * or the one hour reset in onResume has already consumed it.
     */
    private var lastClosedAppTimestamp = 0L

    /**
     * This field and lastView hold the connection state and visible view that update last acted
     * on; update only does work when the new pair differs from them.
     */
    private var lastConnectionState: DeviceConnectionState? = null
    private var lastView: ReactorViewState? = null

    /**
     * Seeds the baseline from the state present at construction, so the first update after launch
     * does nothing unless the connection state or visible view has changed since then.
     */
    init {
        lastConnectionState = App.state.vehicleState?.connectionState
        lastView = Nav.core.currentState.findVisibleView()
    }

    /**
     * Pausing hands the current vehicle back to TorveNia, stops listening for app state, and
     * drops scanning, the device link and the Bluetooth state receiver; onResume registers all of
     * these again, so the two must stay paired.
     */
    override fun onPause() {
        super.onPause()
        App.state.vehicle?.let {
            TorveNia.vehicle = it
        }
        App.unregisterUpdateListener(this)
        HaulGaugeApplication.haulGaugeManager.stopScan()
        HaulGaugeApplication.haulGaugeManager.disconnectDevice()
        unregisterReceiver(HaulGaugeApplication.haulGaugeManager.mReceiver)

        // Read by onResume to decide whether the activity stayed paused for more than an hour.
        lastClosedAppTimestamp = System.currentTimeMillis()
    }

    private fun killMusic(){
        // Requests transient audio focus on the music stream with no focus listener, which tells
        // other apps playing music to pause or lower their audio while the app is in front.
        var am = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
    }

    override fun onResume() {
        super.onResume()

        // Below Android M there are no runtime permissions, so on those versions no location flag
        // is reported from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (checkSelfPermission( Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
                App.fineLocationPermissionGranted(false)
            }else{
                App.fineLocationPermissionGranted(true)
            }
        }

        // unregisterReceiver throws if the receiver is not registered, so this registration on
        // every resume is what keeps the unregister in onPause valid.
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(HaulGaugeApplication.haulGaugeManager.mReceiver, filter)

        killMusic()

        // The listener is keyed by this activity, the same key onPause passes to
        // unregisterUpdateListener, and it forwards every later App state to update.
        App.registerUpdateListener(this){ appState ->
            this.update(appState)
        }

        // Evaluates the current state right away instead of waiting for the next state change.
        update( App.state )

        // Any self calibration result still held by TorveNia is sent again on every resume;
        // nothing is sent when none is stored.
        retrySuspensionSelfCalibrationUpload()
        retryWeighSelfCalibrationUpload()

        // 1000 * 60 * 60 is 3,600,000 ms, one hour. Example: paused at t and resumed at t +
        // 3,601,000 ms, so the timestamp is cleared, the mass algorithm is told to reset self
        // calibration and navigation unwinds to the main menu; a resume after 59 minutes keeps the
        // current screen. The 0 check stops a resume with no recorded pause from triggering this.
        if(lastClosedAppTimestamp != 0L && System.currentTimeMillis() - lastClosedAppTimestamp > 1000 * 60 * 60){
            lastClosedAppTimestamp = 0L
            MassAlgorithmManager.nextState = MassAlgorithmManager.State.SELF_CALIBRATE_RESET
            App.unwindToMainMenu()
        }
    }

    /**
     * Runs for every App state change and once from onResume. It reacts only to transitions: when
     * either the vehicle connection state or the visible view differs from the stored pair, it
     * stores the new pair and dispatches on the view. Example: two state updates in a row on the
     * same screen with the same connection state cause at most one reaction.
     */
    fun update(state: AppState){
        //BLE: check for connection updates
        if((lastConnectionState != state.vehicleState?.connectionState) || (lastView != (Nav.core.currentState.findVisibleView()))) {
            lastConnectionState = state.vehicleState?.connectionState
            lastView = Nav.core.currentState.findVisibleView()
            Timber.w("Connection state changed to $lastConnectionState in ${Nav.core.currentState.findVisibleView()}")

            // Main menu asks for all three permissions and connects to the saved vehicle. Setup
            // drops the link. VIN entry, barcode and set level connect to the selected vehicle
            // instead. Disclaimer and connect to vehicle make no connection, and any other non
            // null view connects to the saved vehicle.
            when(val view = lastView){
                is MainMenuViewState -> {
                    // The continuations are empty and connectToVehicle runs straight after,
                    // without waiting for any dialog or system prompt to be answered.
                    requestBluetoothScanPermission { }
                    requestBluetoothConnectPermission { }
                    requestFineLocationPermission { }
                    connectToVehicle()
                }
                is DisclaimerViewState->{

                }
                is SetupViewState -> {
                    HaulGaugeApplication.haulGaugeManager.disconnectDevice()
                }
                is ConnectToVehicleViewState -> {
                    Timber.d("Vehicle is ${state.vehicleState?.connectionState}")
                }
                is ManualVinEntryViewState -> {
                    connectToSelectedVehicle()
                }
                is BarcodeScannerViewState -> {
                    connectToSelectedVehicle()
                }
                is SetLevelReactorViewState -> {
                    connectToSelectedVehicle()
                }
                else -> {
                    // A null view, with no screen visible, makes no connection.
                    if (view != null){
                        connectToVehicle()
                    }
                }
            }
        }
    }

    /**
     * Connects to the MAC address of App.state.selectedVehicle and ignores the connect result;
     * nothing happens when no vehicle is selected.
     */
    private fun connectToSelectedVehicle(){
        App.state.selectedVehicle?.let {
            HaulGaugeApplication.haulGaugeManager.connect(it.macAddress)
        }
    }

    /**
     * Uses App.state.vehicle rather than the selected vehicle, and shows the Bluetooth alert only
     * when connect returns false; with no vehicle nothing is attempted.
     */
    private fun connectToVehicle(){
        App.state.vehicle?.let {
            if (!HaulGaugeApplication.haulGaugeManager.connect(it.macAddress)){
                this.showBluetoothAlert()
            }
        }
    }

    /**
     * The suspension result's map table number is converted to Long for the upload call, while the
     * weigh variant below passes its number and coefficients unchanged.
     */
    private fun retrySuspensionSelfCalibrationUpload() {
        TorveNia.getSuspensionSelfCalibration()?.let{
            NetworkingManager.uploadSuspensionSelfCalibration(
                it.vin,
                it.macAddress,
                it.mapTableNumber.toLong(),
                it.coefficient
            )
        }
    }

    private fun retryWeighSelfCalibrationUpload(){
        TorveNia.getWeighSelfCalibration()?.let{
            NetworkingManager.uploadWeighSelfCalibration(
                it.vin,
                it.macAddress,
                it.mapTableNumber,
                it.coefficients
            )
        }
    }

    /**
     * When the permission is missing, shows an explanation whose Ok button starts the system
     * request with code 1, reports false right away and skips the continuation; a grant arrives
     * later through onRequestPermissionsResult. When already granted it reports true and runs the
     * continuation. Below Android M neither branch runs, so the continuation is not called.
     */
    fun requestFineLocationPermission(continuation: () -> Unit){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (checkSelfPermission( Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
                val alertD = AlertDialog.Builder(this)
                alertD.setTitle(R.string.location_request)
                alertD.setMessage(R.string.location_request_reason)
                alertD.setPositiveButton("Ok") { _, _ ->
                    requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        1
                    )
                }
                alertD.show()
                App.fineLocationPermissionGranted(false)
            }else{
                App.fineLocationPermissionGranted(true)
                continuation()
            }
        }
    }

    /**
     * BLUETOOTH_SCAN is a runtime permission only from Android S on, so earlier versions count as
     * granted and run the continuation at once. From S on it follows the dialog then request
     * pattern with code 2.
     */
    fun requestBluetoothScanPermission(continuation: () -> Unit){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            if (checkSelfPermission( Manifest.permission.BLUETOOTH_SCAN)
                != PackageManager.PERMISSION_GRANTED) {
                val alertD = AlertDialog.Builder(this)
                alertD.setTitle("Bluetooth Scanning Permission")
                alertD.setMessage("This app needs bluetooth scanning permission in order to scan for nearby bluetooth devices.")
                alertD.setPositiveButton("Ok") { _, _ ->
                    requestPermissions(
                        arrayOf(Manifest.permission.BLUETOOTH_SCAN),
                        2
                    )
                }
                alertD.show()
                App.bluetoothScanPermissionGranted(false)
            }else{
                App.bluetoothScanPermissionGranted(true)
                continuation()
            }
        }else{
            App.bluetoothScanPermissionGranted(true)
            continuation()
        }
    }

    /**
     * Same pattern as the scan request, for BLUETOOTH_CONNECT with code 3; before Android S it is
     * treated as granted.
     */
    fun requestBluetoothConnectPermission(continuation: () -> Unit){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            if (checkSelfPermission( Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED) {
                val alertD = AlertDialog.Builder(this)
                alertD.setTitle("Bluetooth Connection Permission")
                alertD.setMessage("This app needs permission to connect to devices through Bluetooth.")
                alertD.setPositiveButton("Ok") { _, _ ->
                    requestPermissions(
                        arrayOf(Manifest.permission.BLUETOOTH_CONNECT),
                        3
                    )
                }
                alertD.show()
                App.bluetoothConnectPermissionGranted(false)
            }else{
                App.bluetoothConnectPermissionGranted(true)
                continuation()
            }
        }else{
            App.bluetoothConnectPermissionGranted(true)
            continuation()
        }
    }

    /**
     * Takes no continuation; App only learns the outcome through cameraPermissionGranted,
     * immediately when already granted or from the code 4 result. Cancel closes the dialog without
     * a request and reports nothing.
     */
    fun requestCameraPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
                val alertD = AlertDialog.Builder(this)
                alertD.setTitle(R.string.camera_request_title)
                alertD.setMessage(R.string.camera_request_message)
                alertD.setPositiveButton("Enable") { _, _ ->
                    requestPermissions(
                        arrayOf(Manifest.permission.CAMERA),
                        4
                    )
                }
                alertD.setNegativeButton("Cancel", null)
                alertD.show()
            }else{
                App.cameraPermissionGranted(true)
            }
        }
    }

    /**
     * Uses code 7. The continuation runs only when the permission is already held, not after a
     * later grant.
     */
    fun requestCallPermission( continuation: () -> Unit){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
                val alertD = AlertDialog.Builder(this)
                alertD.setTitle(R.string.call_request_title)
                alertD.setMessage(R.string.call_request_message)
                alertD.setPositiveButton("Enable") { _, _ ->
                    requestPermissions(
                        arrayOf(Manifest.permission.CALL_PHONE),
                        7
                    )
                }
                alertD.setNegativeButton("Cancel", null)
                alertD.show()
            }else{
                App.callPermissionGranted(true)
                continuation()
            }
        }
    }

    /**
     * Maps each request code back to its App flag. grantResults can be empty when a request is
     * interrupted, and firstOrNull turns that case into a denial instead of an index error.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode){
            // A location denial also shows a dialog explaining the refusal; its Ok button only
            // closes it.
            1 -> {
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED){
                    App.fineLocationPermissionGranted(true)
                }else{
                    App.fineLocationPermissionGranted(false)
                    val alertD = AlertDialog.Builder(this)
                    alertD.setTitle(R.string.location_denied_title)
                    alertD.setMessage(R.string.location_denied_message)
                    alertD.setPositiveButton("Ok") { _, _ ->
                    }
                    alertD.show()
                }
            }
            // Codes 2 to 7 each record the grant result and clear the requesting flag on both
            // outcomes.
            2 -> {
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED){
                    App.bluetoothScanPermissionGranted(true)
                    App.requestingPermission(false)
                }else{
                    App.bluetoothScanPermissionGranted(false)
                    App.requestingPermission(false)
                }
            }
            3 -> {
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED){
                    App.bluetoothConnectPermissionGranted(true)
                    App.requestingPermission(false)
                }else{
                    App.bluetoothConnectPermissionGranted(false)
                    App.requestingPermission(false)
                }
            }
            4 -> {
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED){
                    App.cameraPermissionGranted(true)
                    App.requestingPermission(false)
                }else{
                    App.cameraPermissionGranted(false)
                    App.requestingPermission(false)
                }
            }
            5 -> {
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED){
                    App.externalStoragePermissionGranted(true)
                    App.requestingPermission(false)
                }else{
                    App.externalStoragePermissionGranted(false)
                    App.requestingPermission(false)
                }
            }
            6 -> {
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED){
                    App.manageExternalStoragePermissionGranted(true)
                    App.requestingPermission(false)
                }else{
                    App.manageExternalStoragePermissionGranted(false)
                    App.requestingPermission(false)
                }
            }
            7 -> {
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED){
                    App.callPermissionGranted(true)
                    App.requestingPermission(false)
                }else{
                    App.callPermissionGranted(false)
                    App.requestingPermission(false)
                }
            }
            else -> {
                // Any code outside 1 to 7 is only logged.
                Timber.e("Unknown Permission Request Code!")
            }
        }
    }


    /**
     * Clears the navigating-to target before any screen decides what back does. Screens either
     * pass the press to the base class, unwind to a fixed screen, ask for confirmation or ignore
     * it; screens without a case fall through to the main menu.
     */
    override fun onBackPressed() {
        App.navigatingToUpdated(null)

        val view = Nav.core.currentState.findVisibleView()

        when(view){
            is DisclaimerViewState,
            is SetupViewState->{
                //do nothing
            }
            is ConnectToVehicleViewState -> {
                super.onBackPressed()
            }
            is ChooseMapReactorViewState ->{
                // Both branches reset the VIN decode data to NotFetched and delete the stored
                // vehicle. A non empty TorveNia.vin returns to manual VIN entry; an empty one also
                // drops the device link and clears the selected vehicle before returning to the
                // connect screen.
                Timber.e("Choose map back pressed ${TorveNia.vin.length}")

                App.getVINDecodeRemoteDataUpdated(NetworkingManager.VINDecodeRemoteData.NotFetched)
                if(TorveNia.vin.length > 0) {
                    TorveNia.deleteVehicle()
                    App.unwindToManualVinEntryView()
                }else{
                    HaulGaugeApplication.haulGaugeManager.disconnectDevice()
                    TorveNia.deleteVehicle()
                    App.selectedVehicleUpdated(null)
                    App.unwindToConnectToVehicle()
                }
            }
            is SetLevelReactorViewState -> {
                Timber.e("set level back pressed ${TorveNia.vin.length}")
                App.getVINDecodeRemoteDataUpdated(NetworkingManager.VINDecodeRemoteData.NotFetched)

                // Only a previousNav of exactly "connectHG" leads back to the connect screen, and
                // that path resets previousNav to an empty string; any other value, including
                // empty, returns to manual VIN entry.
                if(TorveNia.previousNav != "connectHG") {
                    TorveNia.deleteVehicle()
                    App.unwindToManualVinEntryView()
                }else{
                    HaulGaugeApplication.haulGaugeManager.disconnectDevice()
                    TorveNia.previousNav = ""
                    TorveNia.deleteVehicle()
                    App.selectedVehicleUpdated(null)
                    App.unwindToConnectToVehicle()
                }
            }
            is ManualVinEntryViewState -> {
                // Drops the device link, deletes the stored vehicle and clears the selection
                // before returning to the connect screen.
                HaulGaugeApplication.haulGaugeManager.disconnectDevice()
                TorveNia.deleteVehicle()
                App.selectedVehicleUpdated(null)
                App.unwindToConnectToVehicle()
            }
            is BarcodeScannerViewState -> {
                super.onBackPressed()
            }
            is AboutViewState -> {
                super.onBackPressed()
            }
            is MainMenuViewState -> {
                super.onBackPressed()
            }
            is GVWRViewState-> {
                super.onBackPressed()
            }
            is TirePressureViewState -> {
                super.onBackPressed()
            }
            is ExtraWeightViewState -> {
                super.onBackPressed()
            }
            is SuspensionCalibrationWeightViewState -> {
                super.onBackPressed()
            }
            is SuspensionCalibrationSecondViewState -> {
                super.onBackPressed()
            }
            is WeighSelfCalViewState -> {
                // Leaving during self calibration asks first. The red button tells the mass
                // algorithm to reset self calibration, saves the vehicle, dismisses and unwinds to
                // calibration settings; the grey button only dismisses, so the screen stays.
                val alertView = haulGaugeAlertView(
                    getString(R.string.calibration_in_progress),
                    getString(R.string.leave_restart),
                    getString(R.string.leave),
                    getString(R.string.cancel)
                )
                val alert = haulGaugeAlert(alertView)
                alertView.findViewById<Button>(R.id.redButton)
                    .setOnClickListener {
                        //reset vehicle
                        MassAlgorithmManager.nextState = MassAlgorithmManager.State.SELF_CALIBRATE_RESET

                        App.state.vehicle?.let{
                            // The map number is set to 0 and the vehicle is saved to both
                            // TorveNia and App so both hold the reset value.
                            it.currentMapNumber = 0
                            TorveNia.vehicle = it
                            App.vehicleUpdated(it)
                        }

                        alert.dismiss()
                        App.unwindToCalibrationSettingsView()
                    }
                alertView.findViewById<Button>(R.id.greyButton)
                    .setOnClickListener {
                        alert.dismiss()
                    }
                alert.show()
            }
            is WeighSelfCalAdjustViewState -> {
                // Same confirmation for calibration adjustment; here the red button saves the
                // current vehicle to TorveNia and App without changing its map number before
                // unwinding.
                val alertView = haulGaugeAlertView(
                    getString(R.string.calibration_adjustment_in_progress),
                    getString(R.string.cal_adjust_leave_restart),
                    getString(R.string.leave),
                    getString(R.string.cancel)
                )
                val alert = haulGaugeAlert(alertView)
                alertView.findViewById<Button>(R.id.redButton)
                    .setOnClickListener {
                        //reset vehicle
                        MassAlgorithmManager.nextState = MassAlgorithmManager.State.CALIBRATE_ADJUST_RESET
                        MassAlgorithmManager.nextState = MassAlgorithmManager.State.CHANGE_LOAD

                        App.state.vehicle?.let {
                            TorveNia.vehicle = it
                            App.vehicleUpdated(it)
                        }

                        alert.dismiss()
                        App.unwindToCalibrationSettingsView()
                    }
                alertView.findViewById<Button>(R.id.greyButton)
                    .setOnClickListener {
                        alert.dismiss()
                    }
                alert.show()
            }
            is WeighSelfCalConfigViewState ->{
                super.onBackPressed()
            }
            is PinWeightViewState -> {
                super.onBackPressed()
            }
            is PinWeightInstructionViewState -> {
                super.onBackPressed()
            }
            is PayloadScaleViewState -> {
                super.onBackPressed()
            }
            is TongueWeightDisplayViewState -> {
                Timber.e("Tongue weight back pressed")
                super.onBackPressed()
            }
            is CalibrationSettingsViewState -> {
                super.onBackPressed()
            }
            is SettingsWeightDistributionViewState -> {
                super.onBackPressed()
            }
            is SettingsHelpViewState -> {
                super.onBackPressed()
            }
            is SettingsUnitsViewState -> {
                super.onBackPressed()
            }
            is SettingsWeighGaugeViewState -> {
                super.onBackPressed()
            }
            is SettingsTongueWeightGaugeViewState -> {
                super.onBackPressed()
            }
            is SettingsPayloadGaugeViewState -> {
                super.onBackPressed()
            }
            is SettingsPinWeightViewState -> {
                super.onBackPressed()
            }
            is WDDownViewState -> {
                super.onBackPressed()
            }
            is WDUncoupledViewState -> {
                super.onBackPressed()
            }
            is WDLevelViewState -> {
                // Back from the level step goes straight to the uncoupled step rather than through
                // the base class.
                App.unwindToWDUncoupledView()
            }

            is TrailerBrakeGainMainViewState -> {
                super.onBackPressed()
            }

            is TrailerBrakeGainEnterWeightViewState -> {
                // A gain_Optimum of exactly 0.0 sends the user to the main menu; any other value
                // uses the base class's back.
                if(MassAlgorithmManager.cVars.gain_Optimum == 0.0) {
                    App.unwindToMainMenu()
                }
                else{
                    super.onBackPressed()
                }
            }

            is TrailerBrakeGainEnterNewWeightViewState -> {
                super.onBackPressed()
            }

            is TrailerBrakeGainPrepareCalibrateViewState  -> {
                super.onBackPressed()
            }
            is TrailerBrakeGainSelectTrailerTypeViewState  -> {
                super.onBackPressed()
            }
            is TrailerBrakeGainDriveViewState  -> {
                super.onBackPressed()
            }
            else -> {
                // Screens without their own case end at the main menu.
                App.unwindToMainMenu()
            }
        }
    }
}
