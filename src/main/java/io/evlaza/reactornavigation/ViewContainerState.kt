package io.evlaza.reactornavigation

/**
 * A container of views, known by its tag, as navigation events name it.
 */
sealed class ViewContainerState {
    /**
     * A navigation event applies only when its containerTag equals this.
     */
    abstract val tag: String
    abstract fun findVisibleView(): ReactorViewState?
}
