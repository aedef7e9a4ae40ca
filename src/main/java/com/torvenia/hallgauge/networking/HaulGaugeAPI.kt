/*
 * Declares the production Retrofit endpoints under /v1: one GET that fetches a VehicleMap for a
 * VIN and MAC address, and three POSTs that send calibration models as JSON and return the raw
 * response body. Each method returns an unexecuted Call, so the caller chooses to run it
 * synchronously or enqueue it.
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

interface HaulGaugeAPI {
    @GET("/v1/vin-decode")
    fun getVehicleMap(
        @Query("vin") vin: String,
        @Query("macAddress") macAddress: String
    ): Call<VehicleMap>

    /**
     * Uses the same /v1/vin-decode path as getVehicleMap; only the HTTP method differs.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/v1/vin-decode")
    fun uploadPossibleMatchMap(@Body requestBody: PossibleMatchCalibration): Call<ResponseBody>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/v1/suspension-self-calibration")
    fun uploadSuspensionSelfCalibration(@Body requestBody: SuspensionSelfCalibration): Call<ResponseBody>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/v1/weigh-self-calibration")
    fun uploadVehicleMap(@Body requestBody: WeighSelfCalibration): Call<ResponseBody>
}
