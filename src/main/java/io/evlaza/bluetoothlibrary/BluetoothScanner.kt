/*
 * Drives Android Bluetooth LE scanning and publishes what it finds. startScan starts an unfiltered
 * low-latency scan with this object as the callback, sets the scanning flag and sends true on
 * scanStateChanged, and stopScan reverses all of that and sends false. Each scan result that
 * carries service UUIDs is wrapped in a DiscoveredPeripheral and sent on peripheralDiscovered. A
 * failed scan, or the optional timeout coroutine armed by startScan, ends in stopScan.
 */
package io.evlaza.bluetoothlibrary

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanSettings

import io.evlaza.messagerouter.MessageRouter
import io.evlaza.purestatemachine.Agent
import io.evlaza.purestatemachine.AgentConcurrencyType

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import timber.log.Timber

class BluetoothScanner(private val bluetoothManager: BluetoothManager):  ScanCallback(), CoroutineScope {
    /**
     * Whether a scan is running; read through isScanning and written only by startScan and
     * stopScan.
     */
    private val isScanningAgent = Agent<Boolean>(false)
    val scanStateChanged = MessageRouter<Boolean>()
    val peripheralDiscovered = MessageRouter<DiscoveredPeripheral>()
    /**
     * Pending timeout coroutine, or null when no timeout is armed.
     */
    private var scanTimeoutJob: Job? = null
    override val coroutineContext: CoroutineContext
        get() =   Dispatchers.Main + Job()

    fun isScanning() = isScanningAgent.fetch{ it }

    /**
     * Returns false without scanning when the adapter is off or has no LE scanner, otherwise true.
     * A repeat call leaves the running scan and its state alone but re-arms the timeout:
     * startScan(5000) then startScan() keeps scanning with no timeout.
     */
    @Suppress("DEPRECATION")
    fun startScan(timeout: Long? = null): Boolean {
        val bluetoothAdapter = bluetoothManager.adapter
        if(!bluetoothAdapter.isEnabled){
            return false
        }

        val scanner = bluetoothAdapter.bluetoothLeScanner ?: return false
        val alreadyScanning = isScanning()
        if(alreadyScanning){
            Timber.tag(BTLIB_SCAN).d("Scan already started. (${Thread.currentThread().name})")
        } else {
            Timber.tag(BTLIB_SCAN).d("Scan started (${Thread.currentThread().name})")
            val scanSettings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
            scanner.startScan(null, scanSettings, this)
        }
        if(!alreadyScanning){
            isScanningAgent.update(AgentConcurrencyType.SYNC){true}
            scanStateChanged.send(true)
        }
        // Cancel first because startTimeoutJob does nothing while a job is still stored.
        stopTimeoutJob()
        timeout?.let { startTimeoutJob(it) }

        return true
    }

    /**
     * Clears the flag and sends false only if a scan was recorded, so repeated calls notify once.
     */
    @Suppress("DEPRECATION")
    fun stopScan(){
        stopTimeoutJob()
        val bluetoothAdapter = bluetoothManager.adapter
        if(!bluetoothAdapter.isEnabled){
            Timber.tag(BTLIB_SCAN).d("Bluetooth is off. Thread(${Thread.currentThread().name})")

        } else {
            Timber.tag(BTLIB_SCAN).d("Scan stopped Thread(${Thread.currentThread().name})")
            bluetoothAdapter.bluetoothLeScanner?.stopScan(this)
        }

        if(isScanning()){
            isScanningAgent.update(AgentConcurrencyType.SYNC){false}
            scanStateChanged.send(false)
        }
    }

    private fun startTimeoutJob(timeout: Long) {
        if(scanTimeoutJob == null){
            scanTimeoutJob = launch(coroutineContext) {
                delay(timeout)
                // Skip stopScan if the job was cancelled while waiting.
                if (isActive) {
                    stopScan()
                }
            }
        }
    }

    private fun stopTimeoutJob(){
        scanTimeoutJob?.cancel()
        scanTimeoutJob = null
    }

    override fun onScanResult(callbackType: Int, result: android.bluetooth.le.ScanResult) {
        // Results without a scan record or service UUIDs are dropped.
        val uuids = result.scanRecord?.serviceUuids ?: return
        peripheralDiscovered.send(DiscoveredPeripheral(result.device, uuids, result.rssi, result.scanRecord))
    }

    override fun onScanFailed(errorCode: Int) {
        when(errorCode){
            ScanCallback.SCAN_FAILED_ALREADY_STARTED -> Timber.tag(BTLIB_SCAN).e("Scan Failed: Scan already started!")
            ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> Timber.tag(BTLIB_SCAN).e("Scan Failed: App registration failed!")
            ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED -> Timber.tag(BTLIB_SCAN).e("Scan Failed: Power optimized scanForUnpaired not supported")
            ScanCallback.SCAN_FAILED_INTERNAL_ERROR -> Timber.tag(BTLIB_SCAN).e("Scan Failed: Internal error!")
            else -> Timber.tag(BTLIB_SCAN).e("Scan Failed: unknown code $errorCode")
        }
        // Resets the scanning flag and notifies listeners, since the scan did not start.
        stopScan()
    }
}
