/*
 * Groups the chosen range option for each of the five gauge types.
 */
package com.torvenia.hallgauge.models

/**
 * Each default names one constant of the matching gauge enum.
 */
data class GaugeSettings(val weighGauge : WeighGauge = WeighGauge.TEN_THOUSAND,
                         val tongueWeightGauge: TongueWeightGauge = TongueWeightGauge.FIFTEEN_HUNDRED,
                         val payloadGauge: PayloadGauge = PayloadGauge.TWO_THOUSAND,
                         val pinWeightGauge: PinWeightGauge = PinWeightGauge.FIFTEEN_HUNDRED,
                         val weightDistributionGauge: WeightDistributionGauge = WeightDistributionGauge.TWELVE_FIFTY)
