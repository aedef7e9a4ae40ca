/*
 * Declares a UUID-to-ParcelUuid extension and a set of fixed string constants, each equal to its
 * own name.
 */
package io.evlaza.bluetoothlibrary

import android.os.ParcelUuid

import java.util.UUID

fun UUID.parcelId(): ParcelUuid = ParcelUuid(this)

val BTLIB_CONNECT = "BTLIB_CONNECT"
val BTLIB_SCAN = "BTLIB_SCAN"
val BTLIB_STATE = "BTLIB_STATE"
val BTLIB_RX_TX = "BTLIB_RX_TX"
val BTLIB_COMMAND = "BTLIB_COMMAND"
val BTLIB_DEBUG = "BTLIB_DEBUG"
val BTLIB_MIDDLEWARE = "BTLIB_MIDDLEWARE"
