/*
 * Covers the help screen. Tapping the e-mail line starts a send-to intent whose body carries the
 * gauge and vehicle details. Sending calibrations first reports that none were found. Once a weigh
 * self-calibration is stored, it confirms, uploads, reports success and clears the stored
 * calibration.
 */
package com.torvenia.hallgauge

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.torvenia.hallgauge.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.StartApp

@RunWith(RobolectricTestRunner::class)
class HelpTest {
    private val phone = StartApp()

    /**
     * Reads the title of the topmost showing dialog; last throws if no dialog is showing, which
     * fails the test.
     */
    private fun alertTitle() =
        ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<TextView>(R.id.titleTextView).text.toString()

    @Test
    fun helpEmailsSupportAndSendsStoredCalibrations() {
        phone.start()
        phone.setUpVehicle()
        listOf("tap settingsButton", "tap HelpButton").forEach(phone::act)
        // The start command takes the intents it prints, so the e-mail line is tapped here.
        phone.activity.findViewById<View>(R.id.haulGaugeEmail).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("mailto:support@example.com", intent.dataString)
        val body = intent.getStringExtra(Intent.EXTRA_TEXT)!!
        // Each fragment is passed as the assertion message, so a failure names the one that is
        // missing.
        for (part in listOf("C39D4E001001", "7ZPNT3S10KV267357", "Version 1.0")) assertTrue(part, part in body)

        phone.act("tap haulGaugeCalSend")
        // With no weigh self-calibration stored, the send reports nothing found, and redButton
        // dismisses that alert.
        assertEquals("Not Found", alertTitle())
        phone.act("tap redButton")
        // A weigh self-calibration of the vehicle is stored.
        App.vehicleUpdated(App.state.vehicle!!.copy(currentMapNumber = -1))
        phone.act("tap haulGaugeCalSend")
        assertEquals("Send Calibrations", alertTitle())
        phone.act("tap redButton")
        assertEquals("Sending", alertTitle())
        phone.act("wait 1000")
        assertEquals(true, App.state.uploadVehicleMapSuccessAlert)
        assertNull(TorveNia.getWeighSelfCalibration())
    }
}
