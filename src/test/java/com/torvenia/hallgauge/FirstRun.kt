package com.torvenia.hallgauge

import stubs.StartApp

/**
 * The first run as a user goes through it: disclaimers, permissions, the gauge found and
 * connected (its VIN comes with the advertisement), the map fetched, the level set, and the
 * main menu's welcome alert closed. The vehicle is then saved.
 */
fun StartApp.setUpVehicle(vin: String = "7ZZTK1A25NA000101") {
    findGauges()
    // Tapping the VIN connects. The waits let the map fetch and the level setting finish before
    // their next taps.
    listOf("tap $vin", "wait 6000", "tap setLevelButton", "wait 3000", "tap OK").forEach(::act)
}

/** The first run up to the list of the gauges found. */
fun StartApp.findGauges() = listOf(
    "tap Accept", "tap Accept", "tap Connect", "tap Ok", "allow", "tap Ok", "allow", "tap Ok", "allow",
    "tap Connect", "wait 2000",
).forEach(::act)
