package io.evlaza.purestatemachine

/**
 * SYNC applies the update before update() returns; ASYNC queues it and returns at once.
 */
enum class AgentConcurrencyType {
    /**
     * Use it when the caller reads the value right after updating.
     */
    SYNC,
    ASYNC
}
