/*
 * Groups a service's command and response UUIDs with an optional disconnect command payload.
 */
package io.evlaza.bluetoothlibrary

import java.util.UUID

data class CommandResponseUUIDs(val service : UUID, val command: UUID, val response: UUID, val disconnectCommand: ByteArray? = null)
