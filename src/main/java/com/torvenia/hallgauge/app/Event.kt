/*
 * Defines a closed set of event values in two sealed branches, one for UI changes and one for
 * networking results, so a `when` over an `Event` or over either branch can be checked for
 * exhaustiveness. Each event carries only the data its case needs.
 */
package com.torvenia.hallgauge.app

import com.torvenia.hallgauge.networking.NetworkingManager
import com.torvenia.hallgauge.views.Tool

sealed class Event {

    sealed class UI: Event() {
        data class RequestingPermission(val currently: Boolean): UI()

        /**
         * Each permission has its own case with a boolean result, so adding a permission means
         * adding a case.
         */
        data class CallPermissionGranted(val granted: Boolean): UI()
        data class FineLocationPermissionGranted(val granted: Boolean): UI()
        data class CameraPermissionGranted(val granted: Boolean): UI()
        data class ExternalStoragePermissionGranted(val granted: Boolean): UI()
        data class ManageExternalStoragePermissionGranted(val granted: Boolean): UI()
        data class BluetoothScanPermissionGranted(val granted: Boolean): UI()
        data class BluetoothConnectPermissionGranted(val granted: Boolean): UI()

        data class VinValid(val vinValid: Boolean): UI()
        /**
         * The name is nullable, so handlers must also cover null.
         */
        data class NameChanged(val name: String?): UI()

        data class SuppressAlerts(val currently: Boolean): UI()

        data class AccelLevelCaptured(val levelCaptured: Boolean): UI()

        data class NavigatingToUpdated(val tool: Tool?): UI()

        /**
         * An object because it carries no data, so there is one shared instance.
         */
        object DisclaimerAccepted: UI()
    }

    sealed class Networking: Event() {
        data class VehicleMapUploaded(val success: Boolean): Networking()
        data class PossibleMatchMapUploaded(val success: Boolean): Networking()
        data class GetVehicleMapRemoteDataUpdated(val remoteData: NetworkingManager.VINDecodeRemoteData): Networking()
        data class VehicleSuspensionSelfCalibrationUploaded(val success: Boolean): Networking()
        /**
         * Carries a message string instead of a success flag.
         */
        data class Error(val message: String): Networking()
    }
}
