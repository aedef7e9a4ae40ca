/*
 * An exception whose message is a non-null String, so callers can print it without a null check.
 */
package io.evlaza.bluetoothlibrary

open class PrintableException(override val message: String) : Exception(message)
