package com.torvenia.hallgauge.views

/**
 * Lists the six measurement tools the app names.
 */
enum class Tool {
    WEIGH,
    TONGUE_WEIGHT,
    PAYLOAD,
    PIN_WEIGHT,
    WEIGHT_DISTRIBUTION,
    TRAILER_BRAKE_GAIN
}
