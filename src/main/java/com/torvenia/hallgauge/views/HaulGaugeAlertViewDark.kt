/*
 * Works like the light alert view, but fills itself from error_view_dark and paints its own
 * background light gray, so dark alert content sits on a fixed color.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.torvenia.hallgauge.R

class HaulGaugeAlertViewDark @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    init {
        LayoutInflater.from(context).inflate(R.layout.error_view_dark, this)
        orientation = LinearLayout.VERTICAL
        // Resources.getColor is called without a theme, so the color comes straight from the
        // resources and does not follow the current theme.
        setBackgroundColor(resources.getColor(R.color.hgLightGray))
    }
}
