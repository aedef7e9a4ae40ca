/*
 * A vertical bar gauge that shows a tick for a reading and a green zone whose height and position
 * follow the weight distribution gauge's range in TorveNia. On first attach it inflates its
 * layout, reads rangeMin and rangeMax, sizes the green zone, picks a scale image by unit and
 * maximum, and places both guidelines at a reading of 0. Readings are mapped into the band from
 * percentStart to percentEnd of the layout, then clamped. GaugeChanger calls updateGaugeSettings
 * after the saved gauge changes.
 */
package com.torvenia.hallgauge.viewcomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.WeightUnit
import kotlin.math.roundToInt

class VerticalGauge(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs, 0, 0) {

    private var layoutRequested = false
    private var max : Double = 0.0
    private var min : Double = 0.0
    private var dpheight = 156.0
    /**
     * Recomputed in setGreenZoneHeight once the range has been read; the starting values of max
     * and min are not used for layout.
     */
    private var greenBarHeightPercent = 100 / (max - min)
    private var percentStart = .14
    private var percentEnd = .784
    /**
     * Fraction of the layout that the scale spans, 0.644, starting at 0.14.
     */
    private var graphPercent = percentEnd - percentStart
    //156dp is the height of the bar
    private var greenBarHeightDP = greenBarHeightPercent * dpheight

    private fun inflateLayout(){
        LayoutInflater.from(context).inflate(R.layout.vertical_gauge, this)
        rootView.requestLayout()
        init()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if(!layoutRequested){
            layoutRequested = true
            inflateLayout()
            // A reading of 0 with min 0 puts both guidelines at the bottom of the band, 0.14.
            setTickFromData(0.0)
            setGreenZoneFromData(0.0)
        }
    }

    private fun init(){
        // Reads the weight distribution gauge whatever type the paired GaugeChanger handles.
        val gaugeSettings = TorveNia.gauges.weightDistributionGauge
        min = gaugeSettings.rangeMin
        max = gaugeSettings.rangeMax
        setGreenZoneHeight()
        setImage()
    }

    fun updateGaugeSettings(){
        val gaugeSettings = TorveNia.gauges.weightDistributionGauge
        min = gaugeSettings.rangeMin
        max = gaugeSettings.rangeMax
        setGreenZoneHeight()
        setImage()
    }

    fun setImage(){
        // Truncates, so a max of 1500.7 still picks the 1500 image; any other maximum falls back
        // to the 1500 image of the current unit.
        val maxInt = max.toInt()
        val gaugeImage = findViewById<ImageView>(R.id.VerticalGauge)
        if(TorveNia.weightUnit == WeightUnit.KG) {
            when (maxInt) {
                1250 -> gaugeImage.setImageResource(R.drawable.vertical_gauge_kg_1250_transparent_background)
                1500 -> gaugeImage.setImageResource(R.drawable.vertical_gauge_kg_1500_transparent_background)
                2500 -> gaugeImage.setImageResource(R.drawable.vertical_gauge_kg_2500_transparent_background)
                5000 -> gaugeImage.setImageResource(R.drawable.vertical_gauge_kg_5000_transparent_background)
                else -> gaugeImage.setImageResource(R.drawable.vertical_gauge_kg_1500_transparent_background)
            }
        }else{
            when (maxInt) {
                1250 -> gaugeImage.setImageResource(R.drawable.vertical_gauge_lb_1250_transparent_background)
                1500 -> gaugeImage.setImageResource(R.drawable.vertical_gauge_lb_1500_transparent_background)
                2500 -> gaugeImage.setImageResource(R.drawable.vertical_gauge_lb_2500_transparent_background)
                5000 -> gaugeImage.setImageResource(R.drawable.vertical_gauge_lb_5000_transparent_background)
                else -> gaugeImage.setImageResource(R.drawable.vertical_gauge_lb_1500_transparent_background)
            }
        }
    }

    private fun setGreenZoneHeight(){
        // The zone covers 100 units of the range on the 156dp bar: for a range of 0 to 1500,
        // 100/1500 × 156 ≈ 10.4dp, which is 21px at density 2.
        greenBarHeightPercent = 100 / (max - min)
        greenBarHeightDP = greenBarHeightPercent * dpheight
        val d: Float = context.resources.displayMetrics.density
        val params = findViewById<ImageView>(R.id.GaugeGreenZone).layoutParams as ConstraintLayout.LayoutParams
        params.height = (greenBarHeightDP*d).roundToInt()
        findViewById<ImageView>(R.id.GaugeGreenZone).layoutParams = params
    }

    fun setTickFromData(data: Double){
        val gaugeSize = max - min
        // Position of the reading within the range as a fraction, which goes below 0 or above 1
        // for readings outside the range.
        val dataLocationPercent = (data - min) / gaugeSize
        // Example: range 0 to 1500 with a reading of 750 gives 0.5 × 0.644 + 0.14 ≈ 0.462.
        var pctCoord = (dataLocationPercent * graphPercent) + percentStart

        // Only readings well outside the range hit these limits, which keep the tick between 0.09
        // and 0.89 of the layout.
        if(pctCoord < .10) pctCoord = .09
        if(pctCoord > .90) pctCoord = .89

        val params = findViewById<Guideline>(R.id.tickGuide).layoutParams as ConstraintLayout.LayoutParams
        params.guidePercent = pctCoord.toFloat()
        findViewById<Guideline>(R.id.tickGuide).layoutParams = params
    }

    fun setGreenZoneFromData(data: Double){
        val gaugeSize = max - min
        val dataLocationPercent = (data - min) / gaugeSize
        var pctCoord = (dataLocationPercent * graphPercent) + percentStart

        // The green zone has wider limits than the tick, from 0.01 to 0.94.
        if(pctCoord < .01) pctCoord = .01
        if(pctCoord > .94) pctCoord = .94

        val params = findViewById<Guideline>(R.id.greenZoneGuide).layoutParams as ConstraintLayout.LayoutParams
        params.guidePercent = pctCoord.toFloat()
        findViewById<Guideline>(R.id.greenZoneGuide).layoutParams = params
    }
}
