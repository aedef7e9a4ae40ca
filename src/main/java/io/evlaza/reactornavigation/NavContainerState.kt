package io.evlaza.reactornavigation

/**
 * A stack of views; the last one is visible and the first is the root.
 */
data class NavContainerState(override val tag: String, val views: List<ReactorViewState>) : ViewContainerState() {
    /**
     * Null for an empty stack; the activity then shows nothing new.
     */
    override fun findVisibleView(): ReactorViewState? = views.lastOrNull()
}
