/*
 * Replays rows of a bundled CSV test vector as if they came from a real gauge peripheral, feeding
 * each row to the mass algorithm. The constructor opens the raw resource once, so the single
 * reader advances one row per call to getMockData. startSendingMockData launches a main-thread
 * coroutine that reads a row every 30 ms and stops at the first missing, short or unparsable row,
 * then closes the reader.
 */
package com.torvenia.hallgauge.halugaugeprotocol

import android.util.Log
import com.torvenia.hallgauge.HaulGaugeApplication
import com.torvenia.hallgauge.MassAlgorithmManager
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.models.Vin
import com.opencsv.CSVReader
import io.evlaza.bluetoothlibrary.SixByteValue
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MockHaulGaugePeripheral(override val vin: Vin, override val macAddress: SixByteValue,
                              override var discoveredTime: Long = Long.MAX_VALUE) : HaulGaugePeripheralInterface {


    /**
     * The reader is opened in init and never rewound, so the rows it has already read are not
     * replayed.
     */
    private val reader : CSVReader

    init {
        val inputStream = HaulGaugeApplication.instance.resources.openRawResource(R.raw.testvector)
        reader = CSVReader(InputStreamReader(inputStream))
    }

    private fun getMockData() : MockData? {
        try {
            val nextLine = reader.readNext()
            // At end of file (null), on a row with fewer than five columns, or on a parse failure
            // caught below, this returns null, which ends playback.
            if (nextLine != null && nextLine.size >= 5) {
                return MockData(nextLine[0].toInt(),
                        nextLine[1].toInt(),
                        nextLine[2].toDouble(),
                        nextLine[3].toDouble(),
                        nextLine[4].toDouble()
                )
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }

        return null
    }

    override fun disconnect() {

    }

    fun startSendingMockData() {
        GlobalScope.launch(Dispatchers.Main) {

            var counter = 0
            while(isActive) {
                delay(30)

                val dataSample = getMockData() ?: break

                Log.d("DEBUG", "${dataSample}")

                // The counter is the zero-based index of the sample in this run, and nextState is
                // read from the manager for every sample.
                MassAlgorithmManager.feedDataSampleToMassAlg(MassAlgorithmManager.nextState, counter, dataSample.rpm, dataSample.speed, dataSample.xAcceleration, dataSample.yAcceleration, dataSample.zAcceleration)

                counter++
            }
            reader.close()
        }
    }

}
