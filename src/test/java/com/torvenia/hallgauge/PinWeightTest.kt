/*
 * Zeroes while standing, opens the pin weight tool, adds load, and checks the pin weight and the
 * needle angle. It then takes a screenshot and checks that it is written to the shared image store
 * as a JPEG.
 */
package com.torvenia.hallgauge

import android.provider.MediaStore
import android.widget.ImageView
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.views.PinWeightViewState
import com.torvenia.hallgauge.views.pinWeightGain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StartApp

@RunWith(RobolectricTestRunner::class)
class PinWeightTest {
    private val phone = StartApp()

    @Test
    fun theNeedleFollowsThePinWeightAndTheScreenshotGoesToTheGallery() {
        phone.start()
        phone.setUpVehicle()
        phone.act(samples(standing(120, 0.0)))
        phone.act("tap pinWeight")
        phone.act("tap pinWeightReadyButton")
        phone.act("wait 10500")
        assertTrue(visibleView() is PinWeightViewState)
        phone.act(samples(standing(80, 10.0)))
        phone.act("wait 3600")

        // The pin weight is the tongue weight scaled by the pin weight gain, with no unit
        // conversion.
        val pinWeight = App.state.vehicle!!.tongueWeight * pinWeightGain
        assertEquals(1.0842 * 10 * pinWeightGain, pinWeight, 0.4)
        val gauge = TorveNia.gauges.pinWeightGauge
        val needle = phone.activity.findViewById<ImageView>(R.id.pinWeightNeedleImageView)
        // The rotation is the pin weight mapped from the selected gauge's range onto the dial.
        assertEquals(pinWeight.normalizeValueFromRangeToRange(gauge.rangeMin, gauge.rangeMax), needle.rotation.toDouble(), 0.1)

        phone.act("tap screenshot")
        // single fails unless exactly one insert was made, so the screenshot must be saved exactly
        // once.
        val saved = shadowOf(RuntimeEnvironment.getApplication().contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals("image/jpeg", saved.contentValues.getAsString(MediaStore.Images.ImageColumns.MIME_TYPE))
    }
}
