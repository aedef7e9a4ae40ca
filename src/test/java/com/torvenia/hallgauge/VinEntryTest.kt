/*
 * Covers manual VIN entry. A typed VIN the app rejects raises an Invalid VIN alert, and one that
 * differs from it only in its last character opens Set Level. Back returns to entry even after the
 * selected vehicle is cleared. The second test checks how correctedVin trims stray characters
 * around a 17-character VIN.
 */
package com.torvenia.hallgauge

import android.view.ContextThemeWrapper
import android.widget.TextView
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.views.BarcodeScannerView
import com.torvenia.hallgauge.views.BarcodeScannerViewState
import com.torvenia.hallgauge.views.ManualVinEntryViewState
import com.torvenia.hallgauge.views.SetLevelReactorViewState
import io.evlaza.bluetoothlibrary.SixByteValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.StartApp

@RunWith(RobolectricTestRunner::class)
class VinEntryTest {
    private val phone = StartApp()

    @Test
    fun typedVinOpensSetLevelWhenValidAndAlertsWhenNot() {
        phone.start()
        phone.act("gaugevin manual")
        phone.findGauges()
        listOf("tap VIN not found", "wait 2000").forEach(phone::act)
        assertTrue(visibleView() is ManualVinEntryViewState)
        phone.act("type editTextVIN 7ZZTK1A25NA000102")
        phone.act("tap goButton")
        val alert = ShadowDialog.getShownDialogs().last { it.isShowing }
        assertEquals("Invalid VIN", alert.findViewById<TextView>(R.id.titleTextView).text.toString())
        // redButton dismisses the alert, and the same field is typed over with the accepted VIN.
        phone.act("tap redButton")
        phone.act("type editTextVIN 7ZZTK1A25NA000101")
        phone.act("tap goButton")
        assertTrue(visibleView() is SetLevelReactorViewState)

        // Back returns to the entry, also when no vehicle is selected any more
        phone.act("wait 3000")
        // Clearing the selected vehicle before back checks that returning to entry does not depend
        // on a vehicle being selected.
        App.selectedVehicleUpdated(null)
        phone.act("back")
        assertTrue(visibleView() is ManualVinEntryViewState)
    }

    @Test
    fun correctedVinDropsScannerCharactersDownToSeventeen() {
        // The scanner view is built outside the app's navigation, only so that correctedVin can be
        // called.
        val mac = SixByteValue(ByteArray(6))
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val scanner = BarcodeScannerView(context, BarcodeScannerViewState(mac), mac)
        val vin = "7ZZTK1A25NA000101"
        // Extra characters before and after are dropped down to the 17; a string with a dash in it
        // that yields no 17-character VIN comes back as "error".
        assertEquals(vin, scanner.correctedVin("X$vin"))
        assertEquals(vin, scanner.correctedVin("X${vin}Y"))
        assertEquals(vin, scanner.correctedVin("XY${vin}Z"))
        assertEquals(vin, scanner.correctedVin("i${vin}WXYZ"))
        assertEquals("error", scanner.correctedVin("7ZZTK1A25-NA00010"))
    }
}
