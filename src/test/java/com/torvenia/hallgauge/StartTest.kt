package com.torvenia.hallgauge

import android.os.Looper
import android.widget.Button
import com.torvenia.hallgauge.app.Nav
import com.torvenia.hallgauge.views.DisclaimerView2State
import com.torvenia.hallgauge.views.DisclaimerViewState
import com.torvenia.hallgauge.views.SetupViewState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun firstStartAcceptsBothDisclaimersThenShowsSetup() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Nav.core.currentState.findVisibleView() is DisclaimerViewState)

        activity.findViewById<Button>(R.id.accept_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Nav.core.currentState.findVisibleView() is DisclaimerView2State)

        activity.findViewById<Button>(R.id.accept_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Nav.core.currentState.findVisibleView() is SetupViewState)
    }
}
