/*
 * Checks the tongue weight screen. Ready takes the current pitch as zero, and a 20° tilt then
 * moves tongueWeight to the map's coefficient times 20. The needle's rotation must equal that
 * weight mapped from the gauge's range.
 */
package com.torvenia.hallgauge

import android.widget.ImageView
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.views.TongueWeightDisplayViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StartApp

@RunWith(RobolectricTestRunner::class)
class TongueWeightTest {
    private val phone = StartApp()

    @Test
    fun theNeedleFollowsThePitchChangeSinceReady() {
        phone.start()
        phone.setUpVehicle()
        phone.act(samples(standing(120, 0.0)))
        phone.act("tap tongueWeight")
        phone.act("tap twReadyButton")
        phone.act("wait 10500")
        assertTrue(visibleView() is TongueWeightDisplayViewState)
        phone.act(samples(standing(80, 20.0)))
        phone.act("wait 3600")

        // The map's suspension coefficient times the pitch change
        val tongueWeight = App.state.vehicle!!.tongueWeight
        // 1.0842 × 20 is about 21.68; the tolerance of 0.5 leaves room for the filtered pitch.
        assertEquals(1.0842 * 20, tongueWeight, 0.5)
        val gauge = TorveNia.gauges.tongueWeightGauge
        val needle = phone.activity.findViewById<ImageView>(R.id.twGaugeNeedleImage)
        // The needle must match what normalizeValueFromRangeToRange makes of the weight with this
        // gauge's bounds, to within 0.01.
        assertEquals(tongueWeight.normalizeValueFromRangeToRange(gauge.rangeMin, gauge.rangeMax), needle.rotation.toDouble(), 0.01)
    }
}
