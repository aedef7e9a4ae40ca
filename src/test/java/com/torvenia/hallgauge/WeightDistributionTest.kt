/*
 * Checks weight distribution. Ready fixes the level pitch, a 20° tilt with the tongue down sets
 * the hitch weight, and the fall to 12° after the bars go on is what the bars take back. The three
 * vertical gauges must show front, rear and trailer at the matching tick positions.
 */
package com.torvenia.hallgauge

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.viewcomponent.VerticalGauge
import com.torvenia.hallgauge.views.WDDownViewState
import com.torvenia.hallgauge.views.WDLevelViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StartApp

@RunWith(RobolectricTestRunner::class)
class WeightDistributionTest {
    private val phone = StartApp()

    @Test
    fun theThreeGaugesFollowWhatTheBarsTakeBack() {
        phone.start()
        phone.setUpVehicle()
        phone.act(samples(standing(120, 0.0)))
        phone.act("tap weightDistribution")
        phone.act("tap wdReadyButton")
        phone.act("wait 10500")
        assertTrue(visibleView() is WDDownViewState)
        // The tongue down tilts the vehicle 20°, the bars take 8° of it back
        phone.act(samples(standing(80, 20.0)))
        phone.act("wait 2500")
        phone.act("tap nextButton")
        phone.act("wait 8500")
        assertTrue(visibleView() is WDLevelViewState)
        phone.act(samples(standing(80, 12.0)))
        phone.act("wait 2500")

        val vehicle = App.state.vehicle!!
        // 1.0842 × 8 is about 8.67; front and trailer get half each, about 4.34, and rear keeps
        // the hitch's 21.68 minus it, about 13.01.
        val restored = 1.0842 * 8
        assertEquals(restored / 2, vehicle.wdFront, 0.2)
        assertEquals(1.0842 * 20 - restored, vehicle.wdRear, 0.4)
        val gauge = TorveNia.gauges.weightDistributionGauge
        for ((id, weight) in listOf(R.id.leftVerticalGauge to vehicle.wdFront, R.id.middleVerticalGauge to vehicle.wdRear, R.id.rightVerticalGauge to vehicle.wdTrailer)) {
            val tick = phone.activity.findViewById<VerticalGauge>(id).findViewById<Guideline>(R.id.tickGuide)
            // The tick position is a fraction of the layout: the weight's share of the gauge
            // range, scaled into the band from 0.14 to 0.784.
            val expected = (weight - gauge.rangeMin) / (gauge.rangeMax - gauge.rangeMin) * .644 + .14
            assertEquals(expected, (tick.layoutParams as ConstraintLayout.LayoutParams).guidePercent.toDouble(), 0.001)
        }
    }
}
