/*
 * Replaces the camera preview, back camera and barcode decoder with stubs, then opens the scanner
 * from manual VIN entry and grants the camera permission. It feeds in a scanned VIN and expects to
 * land back on manual entry with that VIN in the field.
 */
package com.torvenia.hallgauge

import android.widget.EditText
import com.torvenia.hallgauge.views.BarcodeScannerViewState
import com.torvenia.hallgauge.views.ManualVinEntryViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.ShadowBackCamera
import stubs.ShadowBarcodeDecoder
import stubs.ShadowPreviewSurface
import stubs.StartApp

/**
 * The shadows stand in for the camera and the decoder, so the scan runs without hardware.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPreviewSurface::class, ShadowBackCamera::class, ShadowBarcodeDecoder::class])
class VinScanTest {
    private val phone = StartApp()

    @Test
    fun scannedVinFillsVinEntry() {
        phone.start()
        phone.act("gaugevin manual")
        phone.findGauges()
        listOf("tap VIN not found", "wait 2000",
            "tap scanButton", "tap Enable", "allow", "wait 1500").forEach(phone::act)
        assertTrue(visibleView() is BarcodeScannerViewState)
        phone.act("scan 7ZZTK2B30PA000202")
        phone.act("wait 500")
        assertTrue(visibleView() is ManualVinEntryViewState)
        assertEquals("7ZZTK2B30PA000202", phone.activity.findViewById<EditText>(R.id.editTextVIN).text.toString())
    }
}
