/*
 * Opens each of the five gauge range screens in turn through the app, without going through the
 * menus, and taps one range on each. It then checks that the saved gauge settings hold exactly
 * those five choices and nothing else.
 */
package com.torvenia.hallgauge

import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.models.GaugeSettings
import com.torvenia.hallgauge.models.PayloadGauge
import com.torvenia.hallgauge.models.PinWeightGauge
import com.torvenia.hallgauge.models.TongueWeightGauge
import com.torvenia.hallgauge.models.WeighGauge
import com.torvenia.hallgauge.models.WeightDistributionGauge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StartApp

@RunWith(RobolectricTestRunner::class)
class GaugeSettingsTest {
    private val phone = StartApp()

    @Test
    fun eachRangeScreenSavesTheRangeTapped() {
        phone.start()
        App.pushWeighGaugeSettings()
        phone.act("tap fiftyThousandButton")
        App.pushTongueWeightGaugeSettings()
        phone.act("tap TongueWeightButton_400")
        App.pushPayloadGaugeSettings()
        phone.act("tap PayloadButton6000")
        App.pushPinWeightGaugeSettings()
        phone.act("tap PinWeightButton_5000")
        App.pushWeightDistributionGaugeSettings()
        phone.act("tap WeightDistributionButton_1250")
        // The arguments follow the settings' order: weigh, tongue weight, payload, pin weight and
        // weight distribution.
        val expected = GaugeSettings(WeighGauge.FIFTY_THOUSAND, TongueWeightGauge.FOUR_HUNDRED, PayloadGauge.SIX_THOUSAND,
            PinWeightGauge.FIVE_THOUSAND, WeightDistributionGauge.TWELVE_FIFTY)
        assertEquals(expected, TorveNia.gauges)
    }
}
