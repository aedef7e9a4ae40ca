/*
 * Sealed command hierarchy whose single variant, None, is a data-free singleton.
 */
package com.torvenia.hallgauge.app

sealed class AppCommand {
    object None: AppCommand()
}
