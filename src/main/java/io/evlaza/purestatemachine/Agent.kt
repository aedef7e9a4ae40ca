package io.evlaza.purestatemachine

import java.util.concurrent.Executors

/**
 * Holds one value that many threads read and replace. Each read or change runs alone; ASYNC
 * updates are applied later on the agents' own thread, in the order they were made.
 */
class Agent<T>(initialState: T) {
    private var state: T = initialState

    /**
     * The block runs under the lock, so a slow block holds up every other read and change of this
     * agent.
     */
    fun <R> fetch(block: (T) -> R): R = synchronized(this) { block(state) }

    fun update(concurrency: AgentConcurrencyType = AgentConcurrencyType.ASYNC, block: (T) -> T) {
        val change = Runnable { synchronized(this) { state = block(state) } }
        // SYNC runs on the caller's thread; ASYNC goes to one thread shared by every Agent.
        if (concurrency == AgentConcurrencyType.SYNC) change.run() else executor.execute(change)
    }

    /**
     * Reads and replaces the value in one step, so no other change can come between the two.
     */
    fun <R> fetchAndUpdate(block: (T) -> FetchAndUpdateResult<R, T>): R = synchronized(this) {
        val update = block(state)
        state = update.newState
        update.result
    }

    private companion object {
        /**
         * Shared by all agents, so ASYNC updates across them run one at a time in the order made;
         * as a daemon it never keeps the process alive.
         */
        val executor = Executors.newSingleThreadExecutor { Thread(it, "Agent").apply { isDaemon = true } }
    }
}
