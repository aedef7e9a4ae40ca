package com.torvenia.hallgauge

import android.widget.ImageView
import com.torvenia.hallgauge.views.WeighLoadViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StartApp

/**
 * Robolectric runs the app's activity on the JVM; StartApp drives it through text commands.
 */
@RunWith(RobolectricTestRunner::class)
class WeighTest {
    private val phone = StartApp()

    @Test
    fun aShortLaunchAsksToTryAgainThenALaunchAndAStopLockTheWeight() {
        phone.start()
        phone.setUpVehicle()
        phone.act("tap weighButton")
        assertTrue(visibleView() is WeighLoadViewState)
        phone.act("tap weighReadyButton")
        // 20 launch samples (too little confidence), a stop, then 40 more at 2000 rpm and 0.25 g
        phone.act(samples(standing(120, 0.0), listOf(20, 2000, 10, 0.25), standing(10, 0.0),
            listOf(40, 2000, 10, 0.25), standing(10, 0.0)))
        phone.act("wait 4800")
        assertEquals("Come to a complete stop", dialogTitle())
        phone.act("wait 1500")
        assertEquals("Weigh Complete", dialogTitle())
        phone.act("tap OK")
        phone.act("wait 1100")

        // The map's force at 2000 rpm over the forward acceleration
        val weight = 0.9554 * 1000 / 0.25
        // Both launches share 2000 rpm and 0.25 g, so the estimate over all 60 launch samples
        // keeps one ratio: 955.4 / 0.25 = 3821.6 lb.
        assertEquals(weight, TorveNia.weightMeasure, 5.0)
        val needle = phone.activity.findViewById<ImageView>(R.id.weighGaugeNeedleImageView)
        // The needle turns 267° over the gauge's range, so 3821.6 lb rotates it by 3821.6 × 267 /
        // rangeMax degrees.
        assertEquals(weight * 267 / TorveNia.gauges.weighGauge.rangeMax, needle.rotation.toDouble(), 0.1)

        // Back on the screen later the stored weight is still shown
        phone.acts("back", "tap weighButton", "wait 1100")
        assertEquals(weight, TorveNia.weightMeasure, 5.0)
        val shown = phone.activity.findViewById<ImageView>(R.id.weighGaugeNeedleImageView)
        assertEquals(weight * 267 / TorveNia.gauges.weighGauge.rangeMax, shown.rotation.toDouble(), 0.1)

        // Weighing again in the same screen locks the new weight
        phone.act("tap weighReadyButton")
        phone.act(samples(standing(120, 0.0), listOf(40, 2000, 10, 0.5), standing(10, 0.0)))
        phone.act("wait 5500")
        assertEquals("Weigh Complete", dialogTitle())
        phone.act("tap OK")
        // Only the 0.5 g launch counts here, giving 955.4 / 0.5 = 1910.8 lb rather than a mix with
        // the earlier 0.25 g samples.
        assertEquals(0.9554 * 1000 / 0.5, TorveNia.weightMeasure, 5.0)
    }
}
