@file:JvmName("NavigationStateKt")

package com.torvenia.hallgauge.app

// Navigation Tags
const val MAIN_NAV_TAG = "Main Menu Container"

/**
 * Tag used to identify the container for views shown modally.
 */
const val MODAL_TAG = "Modal View"
