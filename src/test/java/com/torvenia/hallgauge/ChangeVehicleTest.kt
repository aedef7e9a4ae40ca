/*
 * Checks that confirming Change Vehicle in settings opens the setup screen and forgets the vehicle
 * in both the saved store and the app state.
 */
package com.torvenia.hallgauge

import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.Nav
import com.torvenia.hallgauge.views.SetupViewState
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StartApp

@RunWith(RobolectricTestRunner::class)
class ChangeVehicleTest {
    private val phone = StartApp()

    @Test
    fun changeVehicleForgetsItOnceConfirmedAndOpensSetup() {
        phone.start()
        phone.setUpVehicle()
        listOf("tap settingsButton", "tap ChangeVehicleButton", "tap OK").forEach(phone::act)
        assertTrue(Nav.core.currentState.findVisibleView() is SetupViewState)
        assertNull(TorveNia.vehicle)
        assertNull(App.state.vehicle)
    }
}
