package com.torvenia.hallgauge

/**
 * Units for showing weight; TorveNia falls back to LBS.
 */
enum class WeightUnit {
    KG, LBS
}
