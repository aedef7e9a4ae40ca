/*
 * Checks that PureStateMachine keeps the state from each update and returns its commands, or an
 * empty list when there are none. It also checks that Agent applies sync and plain updates, and
 * that fetchAndUpdate returns its value while storing the new state.
 */
package io.evlaza.purestatemachine

import org.junit.Assert.assertEquals
import org.junit.Test

class PureStateMachineTest {
    @Test
    fun handleEventKeepsNewStateAndReturnsCommands() {
        val machine = PureStateMachine<Int, Int, String>(0) { state, event ->
            when (event) {
                0 -> StateUpdate.NoUpdate()
                1 -> StateUpdate.State(state + 1)
                2 -> StateUpdate.Commands(listOf("c"))
                else -> StateUpdate.StateAndCommands(state + 10, listOf("d", "e"))
            }
        }
        assertEquals(emptyList<String>(), machine.handleEvent(1))
        assertEquals(listOf("c"), machine.handleEvent(2))
        assertEquals(emptyList<String>(), machine.handleEvent(0))
        assertEquals(1, machine.currentState)
        // Event 3 adds 10 to the state of 1 and returns both commands, leaving 11.
        assertEquals(listOf("d", "e"), machine.handleEvent(3))
        assertEquals(11, machine.currentState)
    }

    @Test
    fun agentUpdates() {
        val agent = Agent(1)
        agent.update(AgentConcurrencyType.SYNC) { it + 1 }
        assertEquals(2, agent.fetch { it })
        assertEquals("was 2", agent.fetchAndUpdate { FetchAndUpdateResult("was $it", it * 10) })
        agent.update { it + 1 }
        // The plain update may apply later, so the test polls for up to 5 s before asserting 2 ×
        // 10 + 1 = 21.
        val deadline = System.currentTimeMillis() + 5000
        while (agent.fetch { it } != 21 && System.currentTimeMillis() < deadline) Thread.sleep(5)
        assertEquals(21, agent.fetch { it })
    }
}
