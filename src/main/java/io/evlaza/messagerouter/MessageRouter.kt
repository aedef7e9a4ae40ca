package io.evlaza.messagerouter

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sends each message to every registered handler, on the sender's thread and in the order the
 * handlers were added. A handler may add or remove entries while a message is being sent; the
 * change applies from the next send.
 */
class MessageRouter<T> {
    private val entries = CopyOnWriteArrayList<MessageRouterEntry<T, Any>>()

    fun add(owner: Any, handler: (T) -> Unit): MessageRouterEntry<T, Any> =
        MessageRouterEntry(owner, handler).also { entries.add(it) }

    /**
     * Removes every entry that this owner added.
     */
    fun remove(owner: Any) {
        // Owners are compared by identity (===), not equals.
        entries.removeAll { it.owner === owner }
    }

    /**
     * Removes only this entry; other entries of the same owner stay.
     */
    fun remove(entry: MessageRouterEntry<T, Any>) {
        entries.removeAll { it === entry }
    }

    fun send(message: T) {
        // A handler that throws ends this send; the handlers after it miss the message.
        entries.forEach { it.handler(message) }
    }

    fun clear() {
        entries.clear()
    }
}
