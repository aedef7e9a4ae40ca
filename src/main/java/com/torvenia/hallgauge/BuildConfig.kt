package com.torvenia.hallgauge

/**
 * The Android build generates this; here the app is built as its users get it.
 */
object BuildConfig {
    /**
     * NetworkingManager calls HaulGaugeAPI while this is false and HaulGaugeDebugAPI when true.
     */
    const val DEBUG = false
}
