/*
 * A scan is either idle or searching for a set of addresses, with a callback that receives the
 * result.
 */
package io.evlaza.bluetoothlibrary

import kotlin.Result

sealed class BluetoothScanState {
    object Idle : BluetoothScanState()
    data class Searching(
        val searchDevices: Set<SixByteValue>,
        val completion: (Result<BluetoothSearchResult>) -> Unit,
    ) : BluetoothScanState()
}
