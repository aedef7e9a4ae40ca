/*
 * Checks MessageRouter: handlers run in the order they were added, not grouped by owner, and are
 * removed either one at a time by the entry that add returns or all at once by owner.
 */
package io.evlaza.messagerouter

import org.junit.Assert.assertEquals
import org.junit.Test

class MessageRouterTest {
    private val router = MessageRouter<Int>()
    private val heard = mutableListOf<String>()
    private val a = Any()
    private val b = Any()

    @Test
    fun deliversInOrderOfRegistration() {
        router.add(b) { heard += "b$it" }
        router.add(a) { heard += "a$it" }
        router.send(1)
        assertEquals(listOf("b1", "a1"), heard)
    }

    @Test
    fun removesByOwnerAndByEntry() {
        router.add(a) { heard += "a1-$it" }
        val entry = router.add(a) { heard += "a2-$it" }
        router.add(b) { heard += "b-$it" }
        // Only a's second handler goes, so a's first still hears 1 until the removal by owner.
        router.remove(entry)
        router.send(1)
        router.remove(a)
        router.send(2)
        assertEquals(listOf("a1-1", "b-1", "b-2"), heard)
    }
}
