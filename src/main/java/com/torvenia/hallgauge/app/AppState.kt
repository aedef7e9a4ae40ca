package com.torvenia.hallgauge.app

import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.models.Vehicle
import com.torvenia.hallgauge.models.VehicleMap
import com.torvenia.hallgauge.networking.NetworkingManager
import com.torvenia.hallgauge.views.Tool
import io.evlaza.bluetoothlibrary.SixByteValue

/**
 * Main AppState (groups all app state)
 */
data class AppState(
    var selectedVehicle: Vehicle? = null,
    val vehicle: Vehicle? = TorveNia.vehicle,
    val vehicleState: VehicleState? = null,
    val bluetoothScannerState: BluetoothScannerState = BluetoothScannerState.IDLE,
    val scannedVehicles: Map<SixByteValue, ScannedDeviceState> = emptyMap(),
    val vehicleMap: VehicleMap? = null,
    val uploadVehicleMapSuccessAlert: Boolean = false,
    val uploadVehicleSuspensionSelfCalibrationSuccessAlert: Boolean = false,
    val name: String? = null,
    val vin: String? = null,
    val accelLevelCaptured: Boolean = false,
    val vinDecodeRemoteData: NetworkingManager.VINDecodeRemoteData = NetworkingManager.VINDecodeRemoteData.NotFetched,
    val weightSelfCalibrationProgress: Int = 0,
    val networkError: String? = null,
    val lostPacketCount: Int = 0,
    val didShowDisclaimer: Boolean = false,
    val locationPermissionGranted: Boolean = false,
    val extStoragePermissionGranted: Boolean = false,
    val manageExtStoragePermissionGranted: Boolean = false,
    val bluetoothScanPermissionGranted: Boolean = false,
    val bluetoothConnectPermissionGranted: Boolean = false,
    val cameraPermissionGranted: Boolean = false,
    val requestingPermission: Boolean = false,
    val suppressAlerts: Boolean = false,
    val vinScanned: Boolean = false,
    var vinValid: Boolean = false,
    val pendingTool: Tool? = null,
)
