/*
 * Checks raw notifications from the Bluetooth peripheral and sends valid data frames as
 * ApplicationLayer messages on the responseReceived event that HaulGaugePeripheral listens to.
 */
package com.torvenia.hallgauge.halugaugeprotocol

import io.evlaza.bluetoothlibrary.BluetoothPeripheral
import io.evlaza.bluetoothlibrary.PeripheralAdapterMiddleware
import io.evlaza.bluetoothlibrary.SixByteValue
import io.evlaza.bluetoothlibrary.parse16BitInt
import io.evlaza.bluetoothlibrary.read

class HaulGaugePeripheralAdapter(peripheral: BluetoothPeripheral) :
    PeripheralAdapterMiddleware(peripheral) {

    override fun readResponseData(macAddress: SixByteValue, data: ByteArray) {
        data.read(0, 2)?.parse16BitInt()?.toUShort()?.let { command ->

            when (command) {
                DATA_COMMAND_REVD,
                DATA_COMMAND_CREACLE -> {
                    // A data frame must be exactly 14 bytes: a 2-byte command and six 16-bit
                    // payload fields. Any other size sends MalformedData with a null first
                    // element. Other command codes are dropped without any event.
                    if (data.size != 14)
                        this.erred.send(Pair(null, HaulGaugeBTError.MalformedData()))
                    else
                        this.responseReceived.send(
                            HGBluetoothMessage.ApplicationLayer(
                                command,
                                data.read(2, 12)
                            )
                        )
                }
            }
        }
    }
}
