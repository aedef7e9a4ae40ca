/*
 * Adapts a BluetoothPeripheral into a BluetoothMiddleware. Sending and disconnecting go straight
 * to the peripheral. Every characteristic write that the peripheral reports is handed to the
 * subclass's readResponseData, and subclasses publish results on responseReceived and failures on
 * erred. tearDown removes that subscription and clears the routers.
 */
package io.evlaza.bluetoothlibrary

import io.evlaza.messagerouter.MessageRouter

abstract class PeripheralAdapterMiddleware(protected val peripheral: BluetoothPeripheral) : BluetoothMiddleware {

    override val responseReceived: MessageRouter<BluetoothMessage> = MessageRouter()
    override val erred: MessageRouter<Pair<BluetoothMessage?, Exception>> = MessageRouter()

    /**
     * This is the same router object as peripheral.gattWrote, so tearDown's clear acts on the
     * peripheral's own router.
     */
    val gattWrote: MessageRouter<Int> = peripheral.gattWrote

    /**
     * The returned entry is kept so that tearDown can remove exactly this subscription.
     */
    private val characteristicWriteEntry = peripheral.onCharacteristicWrite.add(this.peripheral, { payload -> readResponseData(payload.macAddress, payload.message) })

    override fun disconnect() {
        peripheral.disconnect()
    }

    abstract fun readResponseData(macAddress: SixByteValue, data: ByteArray)

    override fun send(message: BluetoothMessage): Boolean {
        return peripheral.send(message)
    }

    override fun tearDown() {
        peripheral.onCharacteristicWrite.remove(characteristicWriteEntry)
        erred.clear()
        responseReceived.clear()
        gattWrote.clear()
    }
}
