/*
 * Checks Core: stateChanged listeners hear only changes made after they register, and a NoUpdate
 * fires nothing. A fire made from inside a listener is applied before the outer fire returns.
 */
package io.evlaza.reactor

import io.evlaza.purestatemachine.StateUpdate
import org.junit.Assert.assertEquals
import org.junit.Test

class CoreTest {
    private val core = Core<Int, Int, Unit>(0, emptyList()) { state, event ->
        if (event == 0) StateUpdate.NoUpdate() else StateUpdate.State(state + event)
    }

    @Test
    fun listenersHearOnlyLaterChanges() {
        core.fire(1)
        val heard = mutableListOf<Int>()
        core.stateChanged.add(this) { heard += it }
        core.fire(0)
        core.fire(2)
        // Event 1 came before the listener and event 0 changes nothing, so only the sum 1 + 2 = 3
        // is heard.
        assertEquals(listOf(3), heard)
        assertEquals(3, core.currentState)
    }

    @Test
    fun fireFromListenerIsAppliedAtOnce() {
        core.stateChanged.add(this) { if (it == 1) core.fire(5) }
        core.fire(1)
        assertEquals(6, core.currentState)
    }
}
