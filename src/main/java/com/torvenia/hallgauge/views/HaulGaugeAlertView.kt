/*
 * Defines a vertical LinearLayout that fills itself from the error_view layout, so an alert body
 * can be made in code or declared in XML.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.torvenia.hallgauge.R

class HaulGaugeAlertView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    init {
        LayoutInflater.from(context).inflate(R.layout.error_view, this)
        // The orientation is set after inflating, and the inflated children are stacked top to
        // bottom.
        orientation = LinearLayout.VERTICAL

    }
}
