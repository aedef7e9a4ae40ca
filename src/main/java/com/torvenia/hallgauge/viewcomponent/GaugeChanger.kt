/*
 * A compound view whose plus and minus buttons step through the preset gauges of one GaugeType and
 * save the chosen preset in TorveNia. A caller binds it with setGauge, giving a type, the image or
 * VerticalGauge to refresh, and a callback; setGauge seeds gaugeIndex from the stored gauge for
 * the current unit. gaugeIndex counts from 1 and, in KG, is shifted past the LB entries, so every
 * read subtracts 1 and getUnitOffset to get the enum position. Each click saves the new preset,
 * sets the image level, refreshes the vertical gauges and re-evaluates the buttons, which ends by
 * invoking the callback.
 */
package com.torvenia.hallgauge.viewcomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.torvenia.hallgauge.GaugeType
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.WeightUnit
import com.torvenia.hallgauge.models.PayloadGauge
import com.torvenia.hallgauge.models.PinWeightGauge
import com.torvenia.hallgauge.models.TongueWeightGauge
import com.torvenia.hallgauge.models.WeighGauge
import com.torvenia.hallgauge.models.WeightDistributionGauge

class GaugeChanger(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs, 0, 0) {

    /**
     * Stays null until setGauge runs; while null, the offset is 0, the plus button is left as it
     * is and nothing is saved.
     */
    private var gaugeType: GaugeType? = null
    private var gaugeIndex = 0
    /**
     * Invoked at the end of every updateButtonState, so it fires once on inflation and once after
     * each click.
     */
    var callback: (() -> Unit)? = null

    /**
     * Guards against inflating the layout a second time when the view is detached and attached
     * again.
     */
    private var layoutRequested = false
    private var gaugeView: ImageView? = null
    /**
     * Only the VerticalGauge overload of setGauge appends here, and it never removes, so each such
     * call adds one more view to refresh on every click.
     */
    private var gaugeViews = arrayListOf<VerticalGauge>()

    private fun inflateLayout(){
        LayoutInflater.from(context).inflate(R.layout.gauge_changer, this)
        rootView.requestLayout()
        // The buttons are looked up only after inflation has added them to this view.
        init()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if(!layoutRequested){
            layoutRequested = true
            inflateLayout()
        }
    }

    private fun init(){
        findViewById<ImageView>(R.id.plusicon).setOnClickListener {
            // Saving comes before the gauges are refreshed, because each VerticalGauge re-reads
            // its range from TorveNia in updateGaugeSettings.
            gaugeIndex++
            setSavedGaugeByIndex()
            // The full index, unit offset included, is used as the image level, so KG presets get
            // their own levels after the LB ones.
            gaugeView?.setImageLevel(gaugeIndex)
            gaugeViews.forEach {
                it.updateGaugeSettings()
            }
            updateButtonState()
        }
        findViewById<ImageView>(R.id.minusicon).setOnClickListener {
            gaugeIndex--
            setSavedGaugeByIndex()
            gaugeView?.setImageLevel(gaugeIndex)
            gaugeViews.forEach {
                it.updateGaugeSettings()
            }
            updateButtonState()
        }
        // Runs with whatever gaugeType is set at inflation; setGauge does not refresh the buttons
        // itself.
        updateButtonState()

    }

    //in KG the gauge indices follow the LB ones, shifted by the number of gauges
    fun getUnitOffset(): Int {
        try {
            return if(TorveNia.weightUnit == WeightUnit.KG) {
                when(gaugeType){
                    GaugeType.Weigh -> WeighGauge.values().size
                    GaugeType.Payload -> PayloadGauge.values().size
                    GaugeType.PinWeight -> PinWeightGauge.values().size
                    GaugeType.TongueWeight -> TongueWeightGauge.values().size
                    GaugeType.WeightDistribution -> WeightDistributionGauge.values().size
                    else -> 0
                }
            }else{
                0
            }
        }catch(e: NoClassDefFoundError) {
            return 0
        }
    }

    fun updateButtonState(){
        // Enum position of the current preset: with an offset of 4 in KG, gaugeIndex 5 gives start
        // 0.
        val start = gaugeIndex - 1 - getUnitOffset()
        val minusicon = findViewById<ImageView>(R.id.minusicon)
        val plusicon = findViewById<ImageView>(R.id.plusicon)
        //minus button state
        if(start == 0){
            minusicon.isEnabled = false
            minusicon.alpha = 0.5f
        }else{
            minusicon.isEnabled = true
            minusicon.alpha = 1f
        }
        //plus button state
        when(gaugeType){
            GaugeType.Weigh -> {
                // Plus is enabled only while a next entry exists: with 3 entries, start 2 disables
                // it.
                plusicon.isEnabled = start + 1 < WeighGauge.values().size
                if(!plusicon.isEnabled){
                    plusicon.alpha = 0.5f
                }
                else{
                    plusicon.alpha = 1f
                }
            }
            GaugeType.Payload -> {
                plusicon.isEnabled = start + 1 < PayloadGauge.values().size
                if(!plusicon.isEnabled){
                    plusicon.alpha = 0.5f
                }else{
                    plusicon.alpha = 1f
                }
            }
            GaugeType.PinWeight -> {
                plusicon.isEnabled = start + 1 < PinWeightGauge.values().size
                if(!plusicon.isEnabled){
                    plusicon.alpha = 0.5f
                }else{
                    plusicon.alpha = 1f
                }
            }
            GaugeType.TongueWeight -> {
                plusicon.isEnabled = start + 1 < TongueWeightGauge.values().size
                if(!plusicon.isEnabled){
                    plusicon.alpha = 0.5f
                }else{
                    plusicon.alpha = 1f
                }
            }
            GaugeType.WeightDistribution -> {
                plusicon.isEnabled = start + 1 < WeightDistributionGauge.values().size
                if(!plusicon.isEnabled){
                    plusicon.alpha = 0.5f
                }else{
                    plusicon.alpha = 1f
                }
            }
            null -> {}

        }
        callback?.invoke()
    }

    fun setSavedGaugeByIndex(){
        // Same position formula as updateButtonState; it is used directly as the index into the
        // values of the matching enum.
        val start = gaugeIndex - 1 - getUnitOffset()
        when(gaugeType){
            GaugeType.Weigh -> TorveNia.weighGauge = WeighGauge.values()[start]
            GaugeType.Payload -> TorveNia.setPayloadGauge(PayloadGauge.values()[start])
            GaugeType.PinWeight -> TorveNia.setPinWeightGauge(PinWeightGauge.values()[start])
            GaugeType.TongueWeight -> TorveNia.setTongueWeightGauge(TongueWeightGauge.values()[start])
            GaugeType.WeightDistribution -> TorveNia.weightDistributionGauge = WeightDistributionGauge.values()[start]
            null -> {}
        }
    }

    /**
     * Registers a VerticalGauge to be refreshed on each click and takes the starting index from
     * the stored gauge of that type for the current unit.
     */
    fun setGauge(gaugeImage: VerticalGauge, gaugeType: GaugeType, callback:() -> Unit){
        this.gaugeType = gaugeType
        this.gaugeViews.add(gaugeImage)
        this.callback = callback
        this.gaugeIndex = when(gaugeType){
            GaugeType.Weigh -> TorveNia.gauges.weighGauge.getIndex(TorveNia.weightUnit)
            GaugeType.Payload -> TorveNia.gauges.payloadGauge.getIndex(TorveNia.weightUnit)
            GaugeType.PinWeight -> TorveNia.gauges.pinWeightGauge.getIndex(TorveNia.weightUnit)
            GaugeType.TongueWeight -> TorveNia.gauges.tongueWeightGauge.getIndex(TorveNia.weightUnit)
            GaugeType.WeightDistribution -> TorveNia.gauges.weightDistributionGauge.getIndex(TorveNia.weightUnit)
        }
    }
    /**
     * Same as the other overload, but it binds the single ImageView whose level follows
     * gaugeIndex, replacing any earlier one.
     */
    fun setGauge(gaugeImage: ImageView, gaugeType: GaugeType, callback:() -> Unit){
        this.gaugeView = gaugeImage
        this.gaugeType = gaugeType
        this.callback = callback

        this.gaugeIndex = when(gaugeType){
            GaugeType.Weigh -> TorveNia.gauges.weighGauge.getIndex(TorveNia.weightUnit)
            GaugeType.Payload -> TorveNia.gauges.payloadGauge.getIndex(TorveNia.weightUnit)
            GaugeType.PinWeight -> TorveNia.gauges.pinWeightGauge.getIndex(TorveNia.weightUnit)
            GaugeType.TongueWeight -> TorveNia.gauges.tongueWeightGauge.getIndex(TorveNia.weightUnit)
            GaugeType.WeightDistribution -> TorveNia.gauges.weightDistributionGauge.getIndex(TorveNia.weightUnit)
        }
    }
}
