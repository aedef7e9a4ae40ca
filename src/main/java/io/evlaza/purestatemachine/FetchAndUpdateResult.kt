package io.evlaza.purestatemachine

/**
 * What Agent.fetchAndUpdate returns to its caller, and the state the agent keeps.
 */
class FetchAndUpdateResult<R, T>(val result: R, val newState: T)
