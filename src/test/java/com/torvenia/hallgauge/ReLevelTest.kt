/*
 * Re-levels using 200 frames of nearly 1 g along x and little along z, which leads to the
 * orientation screen. Choosing an orientation returns to the main menu and stores both the
 * vertical flag and the chosen orientation on the vehicle.
 */
package com.torvenia.hallgauge

import com.torvenia.hallgauge.views.MainMenuViewState
import com.torvenia.hallgauge.views.SelectOrientationReactorViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StartApp

@RunWith(RobolectricTestRunner::class)
class ReLevelTest {
    private val phone = StartApp()

    @Test
    fun aVerticalSensorAsksForItsOrientationWhichIsSaved() {
        phone.start()
        phone.setUpStandingVehicle()
        phone.acts("tap settingsButton", "tap CaliButton", "tap relevelButton", "tap redButton",
            "gauge ${gaugeFile("750,0,0.98,0,0.05" to 200)}", "tap setLevelButton", "wait 4000")
        assertTrue(visibleView() is SelectOrientationReactorViewState)
        phone.act("tap orientation2")
        assertTrue(visibleView() is MainMenuViewState)
        assertTrue(TorveNia.vehicle!!.sensorIsVertical)
        assertEquals(2, TorveNia.vehicle!!.sensorOrientation)
    }
}
