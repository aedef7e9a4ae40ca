/*
 * Shows scanned devices as RecyclerView rows, one VehicleItemViewModel per MAC address. An
 * ObservableArrayList holds the rows, and a change callback forwards every add or remove to the
 * matching RecyclerView notify call, so update only edits the list and never notifies directly.
 * Each bound row's text and color come from its VIN's state, and tapping the row passes its view
 * model to the click listener.
 */
package com.torvenia.hallgauge.viewAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.app.ScannedDeviceState
import com.torvenia.hallgauge.models.Vin
import com.torvenia.hallgauge.models.VinState
import com.torvenia.hallgauge.viewmodels.VehicleItemViewModel
import io.evlaza.bluetoothlibrary.SixByteValue

/**
 * The map passed in is read once to seed the rows; later changes arrive only through update.
 */
class VehiclesAdapter(
    vehicleMap: Map<SixByteValue, ScannedDeviceState>,
    private val context: Context,
    private val clickListener: (VehicleItemViewModel) -> Unit
) : RecyclerView.Adapter<VehiclesAdapter.ViewHolder>() {

    private val list =
        ObservableArrayList<VehicleItemViewModel>().apply {
            // Registered before addAll, so the initial items also go through the callback.
            addOnListChangedCallback(callback())
            addAll(vehicleMap.values.map {
                VehicleItemViewModel(
                    it.macAddress,
                    it.vin ?: Vin(byteArrayOf(0))
                )
            })
        }

    /**
     * Diffs the new map against the current rows by VehicleItemViewModel equality. Stale rows are
     * removed first, and rows that are new are then appended at the end. Example: rows [A, B] and
     * a new map giving [B, C] drop A and append C, leaving [B, C].
     */
    fun update(vehicleMap: Map<SixByteValue, ScannedDeviceState>) {
        // Update VINs
        vehicleMap.map {
            VehicleItemViewModel(
                it.key,
                it.value.vin ?: Vin(byteArrayOf(0))
            )
        }.run {
            // filterNot builds a separate list, so removing from list does not change the
            // collection being iterated.
            list.filterNot { this.contains(it) }.run {
                forEach { list.remove(it) }
            }

            // This runs after the removals, so it checks against the rows that remain.
            filterNot {
                list.contains(it)
            }.run {
                forEach { list.add(it) }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.vehicle_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list[position].apply {
            // Only the three VinState cases listed here set the text; any other state leaves
            // whatever the recycled holder last showed.
            when (val state = this.vin.state()) {
                is VinState.Entered -> {
                    holder.vinStateTextView?.text = this.vin.toString()
                    holder.vinMessageTextView?.text = ""
                    holder.vinMessageTextView?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                }
                is VinState.EnterManually -> {
                    holder.vinStateTextView?.text =
                        context.getString(R.string.vin_state_not_found)
                    holder.vinMessageTextView?.text =
                        context.getString(R.string.vin_message_enter_vin)
                    holder.vinMessageTextView?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.orange
                        )
                    )
                }
                is VinState.TurnOnEngine -> {
                    holder.vinStateTextView?.text = context.getString(R.string.unknown)
                    holder.vinMessageTextView?.text =
                        context.getString(R.string.vin_message_engine)
                    holder.vinMessageTextView?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.yellow
                        )
                    )
                }
            }
        }

        // Binding runs on every call, so a recycled holder always reports the item now at this
        // position.
        list[position].run { holder.bind(this, clickListener) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Nullable lookups mean a layout without these ids leaves the text unset instead of
         * throwing.
         */
        val vinStateTextView: TextView? = view.findViewById(R.id.vinStateTextView)
        val vinMessageTextView: TextView? = view.findViewById(R.id.vinMessageTextView)

        fun bind(vehicle: VehicleItemViewModel, clickListener: (VehicleItemViewModel) -> Unit) {
            // Setting the listener replaces the previous one, so a reused view never fires for its
            // old item.
            itemView.setOnClickListener {
                clickListener(vehicle)
            }
        }
    }

    /**
     * Turns ObservableList change events into RecyclerView notifications so the views follow the
     * list.
     */
    private fun callback():
            ObservableList.OnListChangedCallback<ObservableList<VehicleItemViewModel>> {
        return object : ObservableList.OnListChangedCallback<ObservableList<VehicleItemViewModel>>() {
            override fun onChanged(sender: ObservableList<VehicleItemViewModel>) {
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(
                sender: ObservableList<VehicleItemViewModel>,
                positionStart: Int,
                itemCount: Int
            ) {
                notifyItemRangeChanged(positionStart, itemCount)
            }

            override fun onItemRangeInserted(
                sender: ObservableList<VehicleItemViewModel>,
                positionStart: Int,
                itemCount: Int
            ) {
                notifyItemRangeInserted(positionStart, itemCount)
            }

            override fun onItemRangeMoved(
                sender: ObservableList<VehicleItemViewModel>,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
                // A move is reported as a removal at the old position followed by an insertion at
                // the new one.
                notifyItemRangeRemoved(fromPosition, itemCount)
                notifyItemRangeInserted(toPosition, itemCount)
            }

            override fun onItemRangeRemoved(
                sender: ObservableList<VehicleItemViewModel>,
                positionStart: Int,
                itemCount: Int
            ) {
                notifyItemRangeRemoved(positionStart, itemCount)
            }
        }
    }
}
