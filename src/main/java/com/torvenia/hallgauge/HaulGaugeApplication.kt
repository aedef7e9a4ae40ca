/*
 * Application subclass that, on process start, publishes itself, restores any saved vehicle into
 * the mass algorithm and builds the shared gauge manager over a Bluetooth interface.
 */
package com.torvenia.hallgauge

import android.app.Application
import com.torvenia.hallgauge.halugaugeprotocol.HaulGaugeManager
import com.torvenia.hallgauge.halugaugeprotocol.haulGaugeUUIDs
import com.torvenia.hallgauge.halugaugeprotocol.serviceUUID
import io.evlaza.bluetoothlibrary.BluetoothInterface
import timber.log.Timber

class HaulGaugeApplication : Application() {

    companion object {
        lateinit var instance: HaulGaugeApplication
            private set
        /**
         * Assigned only at the end of onCreate; reading it before then throws.
         */
        lateinit var haulGaugeManager: HaulGaugeManager
    }

    override fun onCreate() {
        super.onCreate()

        // Must be assigned before anything touches TorveNia, whose preferences are read from this
        // instance when it first loads.
        instance = this

        Timber.plant(Timber.DebugTree())

        TorveNia.restoreVehicle()

        // Only one service key is registered, mapped to haulGaugeUUIDs.
        val uuidMap = mapOf(serviceUUID to haulGaugeUUIDs)
        val bluetoothInterface = BluetoothInterface(this, uuidMap)
        haulGaugeManager = HaulGaugeManager(bluetoothInterface, false, applicationContext)
    }
}
