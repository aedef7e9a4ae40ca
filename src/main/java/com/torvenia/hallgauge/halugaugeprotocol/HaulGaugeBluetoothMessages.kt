package com.torvenia.hallgauge.halugaugeprotocol

// Common HaulGauge Bluetooth Commands
// Commands
val DATA_COMMAND_REVD: UShort = 0xDA00u

/**
 * Command codes are sent as the two-byte big-endian header of each application message.
 */
val DATA_COMMAND_CREACLE: UShort = 0x0100u

/**
 * haulGaugeUUIDs holds this command, sent with no payload, as its disconnectCommand bytes.
 */
val DISCONNECT_COMMAND: UShort = 0x0300u
