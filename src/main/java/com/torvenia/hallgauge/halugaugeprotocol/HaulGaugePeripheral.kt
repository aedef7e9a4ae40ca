/*
 * Turns data frames from a connected gauge into samples for the mass algorithm and counts dropped
 * frames. At construction it subscribes to the middleware's response and error events. Each
 * ApplicationLayer frame with one of the two data command codes is split into six 16-bit fields,
 * checked for sequence gaps, then passed on with MassAlgorithmManager.nextState. The sequence
 * counter and first-frame flag are the state shared by the listener and checkForLostPackets.
 */
package com.torvenia.hallgauge.halugaugeprotocol

import android.os.Environment
import android.util.Log
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.MassAlgorithmManager
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.models.Vin
import com.torvenia.hallgauge.toDouble
import io.evlaza.bluetoothlibrary.BTLIB_COMMAND
import io.evlaza.bluetoothlibrary.BluetoothMessage
import io.evlaza.bluetoothlibrary.BluetoothMiddleware
import io.evlaza.bluetoothlibrary.SixByteValue
import io.evlaza.bluetoothlibrary.parse16BitInt
import io.evlaza.bluetoothlibrary.read
import timber.log.Timber
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException

/**
 * currentSequenceNumber holds the last sequence number seen and firstTime marks that none has
 * arrived yet; a caller can seed both, and discoveredTime defaults to the construction time.
 */
class HaulGaugePeripheral(
    override val macAddress: SixByteValue,
    override val vin: Vin,
    private val middleware: BluetoothMiddleware,
    override var discoveredTime: Long = System.currentTimeMillis(),
    private var currentSequenceNumber: Int = 0,
    private var firstTime: Boolean = true
): HaulGaugePeripheralInterface {

    /**
     * Both stay -1 until logDataPacket first runs, which then sets them to the current time in
     * milliseconds.
     */
    private var logDataStartTime: Long = -1
    private var logDataLastLogged: Long = -1


    init {

        // Message types other than ApplicationLayer match no branch and are ignored.
        this.middleware.responseReceived.add(this) { message: BluetoothMessage ->
            when (message) {
                is HGBluetoothMessage.ApplicationLayer -> when (message.commandCode) {
                    // The payload holds, in order, the sequence number, rpm, speed, and x, y and z
                    // acceleration; accelerations are divided by 1000, so a raw 981 becomes 0.981.
                    // The sequence number goes through toUShort so it lies in 0..65535, the range
                    // checkForLostPackets wraps over.
                    DATA_COMMAND_REVD,
                    DATA_COMMAND_CREACLE,
                    -> message.payload?.let { d ->
                        val sn = d.read(0, 2)?.parse16BitInt(true)?.toUShort()?.toInt()
                        val rpm = d.read(2, 2)?.parse16BitInt(true)?.toInt()
                        val speed = d.read(4, 2)?.parse16BitInt(true)?.toInt()
                        val xa = d.read(6, 2)?.parse16BitInt(true)?.toDouble()?.div(1000)
                        val ya = d.read(8, 2)?.parse16BitInt(true)?.toDouble()?.div(1000)
                        val za = d.read(10, 2)?.parse16BitInt(true)?.toDouble()?.div(1000)

                        // If any field is null, the whole sample is dropped with only a warning
                        // and the sequence counter is left unchanged.
                        if (sn != null && rpm != null && speed != null && xa != null && ya != null && za != null) {

                            // Runs before the algorithm call, so the counter advances for every
                            // well-formed sample.
                            checkForLostPackets(sn)
                            MassAlgorithmManager.feedDataSampleToMassAlg(
                                MassAlgorithmManager.nextState,
                                sn,
                                rpm,
                                speed,
                                xa,
                                ya,
                                za
                            )

                        } else Timber.w("Malformed Data!")

                    }
                    else -> Timber.w("Unknown Command: The Device type may be set incorrectly")
                }
            }
        }

        // Errors are only logged with this gauge's MAC address; nothing here retries or
        // disconnects.
        this.middleware.erred.add(this) { (_, error) ->
            Log.e(BTLIB_COMMAND, "$macAddress ERRED: $error")
        }

    }

    /**
     * Delegates to the middleware; the listeners added in init are not removed here.
     */
    override fun disconnect() {
        this.middleware.disconnect()
    }

    /**
     * On the first call the counter is set one below the incoming number, so no loss is counted
     * for the opening frame; for example, a first frame 500 sets it to 499. Storing -1 after 65535
     * makes 0 the next expected number.
     */
    private fun checkForLostPackets(sequenceNumber: Int){

        if (firstTime) {
            firstTime = false
            currentSequenceNumber = sequenceNumber - 1
        }

        // Add any lost packets
        if (currentSequenceNumber + 1 != sequenceNumber) {
            // Counts the skipped range, e.g. counter 10 and incoming 14 adds 3 lost packets; a
            // range across the wrap too, e.g. counter 65534 and incoming 1 adds 2.
            App.updateLostPacketCount((sequenceNumber - (currentSequenceNumber + 1)).mod(65536))
        }
        // The sequence number wraps around after 65535
        currentSequenceNumber = if (sequenceNumber == 65535) -1 else sequenceNumber

    }

    /**
     * Appends the text as one line, creating the file if needed; an IOException is printed, not
     * rethrown, so that line is lost.
     */
    private fun logSequenceNumber(sequenceNum: String){
        val textFile = File("/sdcard/sequence_numbers.txt")
        if (!textFile.exists()) {
            try {
                textFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        try {
            val writer = BufferedWriter(FileWriter(textFile, true))
            writer.append(sequenceNum)
            writer.newLine()
            writer.close()
        }catch (e: IOException){
            e.printStackTrace()
        }
    }

    /**
     * Builds one comma-separated row from the sample and the MassAlgorithmManager.cVars values and
     * appends it to hgcdebuglog.txt; creating or appending can throw IOException to the caller.
     */
    @Throws(IOException::class)
    private fun logDataPacket(sequenceNumber: Int,
                              engineRPM: Int,
                              vehicleSpeedKPH: Int,
                              xAcceleration: Double,
                              yAcceleration: Double,
                              zAcceleration: Double){

        Timber.e("starting to write data packet")
        val filename = "${Environment.getExternalStorageDirectory().path}/hgcdebuglog.txt"
        val textFile = File(filename)
        // The first call fixes the start time, so its row shows 0.0 for both elapsed time and
        // interval.
        if (logDataStartTime == (-1).toLong()) {
            logDataStartTime = System.currentTimeMillis()
            logDataLastLogged = logDataStartTime
        }

        if (!textFile.exists()) {
            textFile.createNewFile()
        }

        // For a call 4000 ms after the first and 1500 ms after the previous one, this gives
        // timeStart 4.0 and timeInterval 1.5.
        val now = System.currentTimeMillis()
        val timeStart = (now - logDataStartTime) / 1000.0
        val timeInterval = (now - logDataLastLogged) / 1000.0
        logDataLastLogged = now
        // The VIN is written as character codes, so 'A' becomes 65.0. The abcMapArray column falls
        // back to 102 zeros when the vehicle or its array is null.
        val globalVars = MassAlgorithmManager.cVars
        //Int to Double
        val vinDoubleArray: List<Double> = TorveNia.vin.toCharArray().map{ it.code }.map{it.toDouble()}
        //Fill up comhandler array
        var comHandlerArrayDoubles = DoubleArray(102)
        for (i in 0..101) {
            comHandlerArrayDoubles[i] = 0.0
        }

        // y comes before negated x and z, so x 0.2 and z -1.0 are logged as -0.2 and 1.0; each row
        // ends with a comma before the newline.
        val s = ("$sequenceNumber, $timeStart, $timeInterval, $engineRPM, $vehicleSpeedKPH, " +
                "$yAcceleration, ${-xAcceleration}, " +
                "${-zAcceleration}, ${globalVars.accelLevel.toDouble()}, " +
                "${globalVars.selfCalMode.toDouble()}, ${globalVars.massReset.toDouble()}, " +
                "${globalVars.userCALWeight}, ${globalVars.pitchReset.toDouble()}, ${globalVars.pitchReady0.toDouble()}, " +
                "${globalVars.pitchReady1.toDouble()}, ${globalVars.calTW}, " +
                "${globalVars.calTWComplete.toDouble()}, ${globalVars.orientation}, ${globalVars.selfCalReset.toDouble()}, " +
                "${globalVars.gainCalMode.toDouble()}, ${globalVars.fifthWheel.toDouble()}, " +
                "${globalVars.weight_GTW}, " +
                "${globalVars.calWeight_GTW}, " +
                "${globalVars.calWeight_GCW}, ${App.state.vehicle?.abcMapArray?.joinToString()
                        ?: comHandlerArrayDoubles.joinToString()}, ${vinDoubleArray.joinToString(",")}, " +
                "${globalVars.mass}, ${globalVars.mass_Confidence}, ${globalVars.long_AccelD}, " +
                "${globalVars.selfCalConf}, ${globalVars.checkSumArray.joinToString()}, " +
                "${globalVars.lockUpFlag.toDouble()}, ${globalVars.TWCoefficient},\n")

        Timber.e(s)
        textFile.appendText(s)

    }

}
