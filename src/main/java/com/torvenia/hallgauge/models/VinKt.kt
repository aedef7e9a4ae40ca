@file:JvmName("VinKt")

package com.torvenia.hallgauge.models

/**
 * Both values are 17 characters, the length fromString requires.
 */
const val UNKNOWN_VIN = "00000000000000000"
const val ENTER_MANUALLY_VIN = "FFFFFFFFFFFFFFFFF"
