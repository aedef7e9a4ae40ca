/*
 * Walks the first start: two disclaimer screens, each left by accept_button, then the setup
 * screen, then a permission request that the system ends with empty results.
 */
package com.torvenia.hallgauge

import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.Nav
import com.torvenia.hallgauge.views.DisclaimerView2State
import com.torvenia.hallgauge.views.DisclaimerViewState
import com.torvenia.hallgauge.views.SetupViewState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StartApp

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val phone = StartApp()

    @Test
    fun firstStartAcceptsBothDisclaimersThenShowsSetup() {
        phone.start()
        assertTrue(Nav.core.currentState.findVisibleView() is DisclaimerViewState)
        phone.act("tap accept_button")
        assertTrue(Nav.core.currentState.findVisibleView() is DisclaimerView2State)
        phone.act("tap accept_button")
        assertTrue(Nav.core.currentState.findVisibleView() is SetupViewState)

        // A request that the system interrupts comes back with no results: taken as not granted
        App.requestingPermission(true)
        // Request code 2 with empty permission and result arrays is the interrupted case; it must
        // clear the requesting flag and leave Bluetooth scan permission not granted.
        phone.activity.onRequestPermissionsResult(2, emptyArray(), IntArray(0))
        assertFalse(App.state.bluetoothScanPermissionGranted)
        assertFalse(App.state.requestingPermission)
    }
}
