package io.evlaza.messagerouter

/**
 * One registration on a MessageRouter: the owner it is keyed by and the handler it calls.
 */
class MessageRouterEntry<T, L>(val owner: L, val handler: (T) -> Unit)
