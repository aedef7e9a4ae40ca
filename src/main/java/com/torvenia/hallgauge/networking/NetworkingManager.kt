package com.torvenia.hallgauge.networking

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.torvenia.hallgauge.BuildConfig
import com.torvenia.hallgauge.HaulGaugeApplication
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.models.PossibleMatchCalibration
import com.torvenia.hallgauge.models.SuspensionSelfCalibration
import com.torvenia.hallgauge.models.VehicleMap
import com.torvenia.hallgauge.models.WeighSelfCalibration
import io.evlaza.bluetoothlibrary.SixByteValue
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.util.concurrent.Executor

/**
 * Talks to the calibration server over HaulGaugeAPI, or HaulGaugeDebugAPI when BuildConfig.DEBUG.
 * Every call is asynchronous; its result is fired into App on the main thread.
 */
object NetworkingManager {

    /**
     * getVINDecode only ever sends Success or Failure.
     */
    sealed class VINDecodeRemoteData {
        object NotFetched : VINDecodeRemoteData()
        data class Success(val vehicleMap: VehicleMap) : VINDecodeRemoteData()
        /**
         * errorMessage is the HTTP status code (e.g. "401", "402", "404") or the I/O error's
         * message.
         */
        data class Failure(val errorMessage: String?) : VINDecodeRemoteData()
    }

    /**
     * Built on first use, since the base URL is the string resource base_url.
     */
    private val retrofit: Retrofit by lazy {
        // The first use must come after HaulGaugeApplication.instance is set, since building reads
        // its string resource.
        Retrofit.Builder()
            .baseUrl(HaulGaugeApplication.instance.getString(R.string.base_url))
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            // Results are delivered on the main thread, as Retrofit does on a device.
            .callbackExecutor(Executor { Handler(Looper.getMainLooper()).post(it) })
            .build()
    }

    /**
     * Both APIs share one Retrofit, so they have the same base URL and main-thread callbacks.
     */
    private val api: HaulGaugeAPI by lazy { retrofit.create(HaulGaugeAPI::class.java) }

    private val debugApi: HaulGaugeDebugAPI by lazy { retrofit.create(HaulGaugeDebugAPI::class.java) }

    fun getVINDecode(vin: String, macAddress: SixByteValue) {
        val mac = macAddress.toPlainHexString()
        val call = if (BuildConfig.DEBUG) debugApi.getVehicleMap(vin, mac) else api.getVehicleMap(vin, mac)
        call.enqueue(object : Callback<VehicleMap> {
            override fun onResponse(call: Call<VehicleMap>, response: Response<VehicleMap>) {
                val vehicleMap = response.body()
                // A 2xx with no body also fails, and is reported with its status, e.g. "204".
                if (response.isSuccessful && vehicleMap != null) {
                    App.getVINDecodeRemoteDataUpdated(VINDecodeRemoteData.Success(vehicleMap))
                } else {
                    Timber.e("VIN decode failed: ${response.code()}")
                    App.getVINDecodeRemoteDataUpdated(VINDecodeRemoteData.Failure(response.code().toString()))
                }
            }

            override fun onFailure(call: Call<VehicleMap>, t: Throwable) {
                Timber.e(t, "VIN decode failed")
                // t.message may be null, so Failure can hold null.
                App.getVINDecodeRemoteDataUpdated(VINDecodeRemoteData.Failure(t.message))
            }
        })
    }

    fun uploadPossibleMatchMap(mapTableNumber: Int, vin: String, suspensionCoefficient: Double,
                               macAddress: String, weighCoefficients: DoubleArray) {
        val calibration = PossibleMatchCalibration(mapTableNumber, vin, suspensionCoefficient, macAddress, weighCoefficients)
        // Unlike the self-calibrations this is not cached, so a failed upload is only reported,
        // never retried.
        val call = if (BuildConfig.DEBUG) debugApi.uploadPossibleMatchMap(calibration) else api.uploadPossibleMatchMap(calibration)
        call.enqueue(uploadCallback { success ->
            App.possibleMatchMapUploaded(success)
        })
    }

    /**
     * The calibration is cached before it is sent and deleted once the server has it, so a failed
     * upload is sent again by AppActivity's retry on resume.
     */
    fun uploadSuspensionSelfCalibration(vin: String, mac: String, map: Long, coefficient: Double) {
        // map is narrowed with toInt, which keeps the low 32 bits: 4294967297 becomes 1.
        val calibration = SuspensionSelfCalibration(vin, mac, coefficient, map.toInt())
        TorveNia.cacheSuspensionSelfCalibration(calibration)
        val call = if (BuildConfig.DEBUG) debugApi.uploadSuspensionSelfCalibration(calibration) else api.uploadSuspensionSelfCalibration(calibration)
        call.enqueue(uploadCallback { success ->
            if (success) TorveNia.deleteSuspensionSelfCalibration()
            App.vehicleSuspensionSelfCalibrationUploaded(success)
        })
    }

    /**
     * Cached and deleted like uploadSuspensionSelfCalibration.
     */
    fun uploadWeighSelfCalibration(vin: String, mac: String, map: Int, coefficient: DoubleArray) {
        val calibration = WeighSelfCalibration(vin, mac, map, coefficient)
        TorveNia.cacheWeighSelfCalibration(calibration)
        // The weigh calibration goes through uploadVehicleMap, and App hears vehicleMapUploaded.
        val call = if (BuildConfig.DEBUG) debugApi.uploadVehicleMap(calibration) else api.uploadVehicleMap(calibration)
        call.enqueue(uploadCallback { success ->
            if (success) TorveNia.deleteWeighSelfCalibration()
            App.vehicleMapUploaded(success)
        })
    }

    /**
     * Success means a 2xx answer; any other status or an I/O error is a failure.
     */
    private fun uploadCallback(uploaded: (Boolean) -> Unit) = object : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            // Only a failed status is logged.
            if (!response.isSuccessful) Timber.e("Upload to ${call.request().url} failed: ${response.code()}")
            uploaded(response.isSuccessful)
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            Timber.e(t, "Upload to ${call.request().url} failed")
            uploaded(false)
        }
    }
}
