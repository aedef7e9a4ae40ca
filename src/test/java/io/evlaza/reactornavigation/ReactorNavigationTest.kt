/*
 * Checks navigation events on a single container named "main" and rooted at A(). It covers push
 * and pop, pops that stop at the root, and a push to an unknown container that changes nothing
 * visible. It also covers unwinding to the first view of a type or to the root.
 */
package io.evlaza.reactornavigation

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test

class ReactorNavigationTest {
    data class A(val n: Int = 0) : ReactorViewState {
        /**
         * The views are never built; only the states are compared, so data class equality decides
         * every assertion.
         */
        override fun view(context: Context): ReactorView = throw UnsupportedOperationException()
    }
    data class B(val n: Int = 0) : ReactorViewState {
        override fun view(context: Context): ReactorView = throw UnsupportedOperationException()
    }

    private val core = ReactorNavigation.createNavigationCore(object : NavigationStateProtocol() {
        override val rootViewContainer: ViewContainerState = NavContainerState("main", listOf(A()))
    })

    private fun views() = (core.currentState.rootViewContainer as NavContainerState).views

    @Test
    fun pushAndPopStopAtRoot() {
        core.fire(NavigationEvent.PushNavView(B(), "main"))
        // No container is named "other", so B() stays visible.
        core.fire(NavigationEvent.PushNavView(A(1), "other"))
        assertEquals(B(), core.currentState.findVisibleView())
        core.fire(NavigationEvent.PopNavView("main"))
        core.fire(NavigationEvent.PopNavView("main"))
        assertEquals(listOf(A()), views())
    }

    @Test
    fun unwindToFirstViewOfTypeOrToRoot() {
        listOf(B(1), A(2), B(3)).forEach { core.fire(NavigationEvent.PushNavView(it, "main")) }
        // The unwind replaces the first B from the root with B(9) and drops everything after it; a
        // null target leaves the root alone.
        core.fire(NavigationEvent.UnwindToView(B(9), "main"))
        assertEquals(listOf(A(), B(9)), views())
        core.fire(NavigationEvent.PushNavView(A(4), "main"))
        core.fire(NavigationEvent.UnwindToView(null, "main"))
        assertEquals(listOf(A()), views())
    }
}
