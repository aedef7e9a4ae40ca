@file:JvmName("BluetoothPeripheralKt")

package io.evlaza.bluetoothlibrary

import java.util.UUID

// Client characteristic configuration descriptor
internal val CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
