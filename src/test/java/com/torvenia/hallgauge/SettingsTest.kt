/*
 * Covers the settings screens: switching units to kilograms and opening Help, About, Calibration
 * and the user guide from their buttons. It also covers the discontinue-support screen, whose OK
 * button must show only before a fixed expiry time read from Robolectric's clock.
 */
package com.torvenia.hallgauge

import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.torvenia.hallgauge.views.AboutViewState
import com.torvenia.hallgauge.views.CalibrationSettingsViewState
import com.torvenia.hallgauge.views.DiscontinueSupportViewState
import com.torvenia.hallgauge.views.SettingsHelpViewState
import com.torvenia.hallgauge.views.SettingsUserGuideViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StartApp

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val phone = StartApp()

    @Test
    fun settingsButtonsOpenTheirScreens() {
        phone.start()
        phone.setUpVehicle()
        // Back leaves the units screen, so the loop below starts from the settings menu, and each
        // button there is checked by class and then followed by back.
        listOf("tap settingsButton", "tap unitsButton", "tap KilogramsButton", "back").forEach(phone::act)
        assertEquals(WeightUnit.KG, TorveNia.weightUnit)
        val screens = listOf("HelpButton" to SettingsHelpViewState::class, "AboutButton" to AboutViewState::class,
            "CaliButton" to CalibrationSettingsViewState::class)
        for ((button, screen) in screens) {
            phone.act("tap $button")
            // The button name is the assertion message, so a failure says which button opened the
            // wrong screen.
            assertTrue(button, screen.isInstance(visibleView()))
            phone.act("back")
        }
        phone.act("tap userGuideButton")
        assertTrue(visibleView() is SettingsUserGuideViewState)
        // The user guide loads its page into the layout's WebView, and the shadow records the last
        // URL loaded.
        assertEquals("https://www.productsite.example", shadowOf(phone.activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    // Instrumented, the view reads the time from Robolectric's clock.
    @Test
    @Config(instrumentedPackages = ["com.torvenia.hallgauge.views"])
    fun discontinueSupportHidesOkPastItsExpiry() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // A fixed instant in milliseconds; the loop tries one minute before it, expecting OK
        // visible, and one minute after it, expecting OK gone.
        val expiry = 1609459200_000L
        for ((now, ok) in listOf(expiry - 60_000 to View.VISIBLE, expiry + 60_000 to View.GONE)) {
            SystemClock.setCurrentTimeMillis(now)
            // A fresh view and viewSetup each round, so the button's visibility is decided at the
            // time just set on the clock.
            val view = DiscontinueSupportViewState().view(context)
            view.viewSetup(Toolbar(context))
            assertEquals(ok, view.findViewById<View>(R.id.okButton).visibility)
        }
    }
}
