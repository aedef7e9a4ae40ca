package com.torvenia.hallgauge.app

/**
 * State definition for the device connection
 */
sealed class DeviceConnectionState {
    /**
     * Objects with no data, so identity compares with `is` or `==` match.
     */
    object Disconnected : DeviceConnectionState()

    object Connecting : DeviceConnectionState()

    object Connected : DeviceConnectionState()

    object Disconnecting : DeviceConnectionState()
}
