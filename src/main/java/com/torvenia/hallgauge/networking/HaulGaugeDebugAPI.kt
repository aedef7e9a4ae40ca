/*
 * Mirrors HaulGaugeAPI method for method, with the same signatures, headers and return types, but
 * every path sits under /dev instead of /v1. Each method returns an unexecuted Call, so the caller
 * chooses when and how to run it.
 */
package com.torvenia.hallgauge.networking

import com.torvenia.hallgauge.models.PossibleMatchCalibration
import com.torvenia.hallgauge.models.SuspensionSelfCalibration
import com.torvenia.hallgauge.models.VehicleMap
import com.torvenia.hallgauge.models.WeighSelfCalibration
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface HaulGaugeDebugAPI {

    @GET("/dev/vin-decode")
    fun getVehicleMap(
        @Query("vin") vin: String,
        @Query("macAddress") macAddress: String
    ): Call<VehicleMap>

    /**
     * Uses the same /dev/vin-decode path as getVehicleMap; the POST method is what separates the
     * two.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/dev/vin-decode")
    fun uploadPossibleMatchMap(@Body requestBody: PossibleMatchCalibration): Call<ResponseBody>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/dev/suspension-self-calibration")
    fun uploadSuspensionSelfCalibration(@Body requestBody: SuspensionSelfCalibration): Call<ResponseBody>

    /**
     * Sends a WeighSelfCalibration body, not a VehicleMap, to the weigh-self-calibration path.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/dev/weigh-self-calibration")
    fun uploadVehicleMap(@Body requestBody: WeighSelfCalibration): Call<ResponseBody>
}
