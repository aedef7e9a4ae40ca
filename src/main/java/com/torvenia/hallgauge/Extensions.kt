/*
 * Shared Android helpers for the gauge app: checking that Bluetooth and location are usable,
 * showing alerts and progress dialogs, saving screenshots to the gallery, animating rotation and
 * mapping values between ranges. The service checks feed showServiceAlert, which picks one of the
 * alert helpers below. Every alert helper builds its content view with haulGaugeAlertView, wraps
 * it with haulGaugeAlert, wires the buttons and then shows the dialog. The alerts, the dialog
 * helpers and the disconnect path rely on the shared App.state flag and on App navigation calls.
 */
package com.torvenia.hallgauge

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.views.HaulGaugeAlertView
import com.torvenia.hallgauge.views.HaulGaugeAlertViewDark

import io.evlaza.reactornavigation.ReactorActivity
import io.evlaza.reactornavigation.ReactorView

import java.io.OutputStream
import java.util.Date

import timber.log.Timber

/**
 * Runs continuation synchronously, and only when both Bluetooth and location are available; the
 * return value tells the caller whether it ran, so the caller can fall back to showServiceAlert.
 */
fun Context.isServiceAvailable(continuation: () -> Unit) : Boolean {
    if (isBluetoothAvailable() && isLocationAvailable()) {
        continuation()
        return true
    } else {
        return false
    }
}

/**
 * Returns false when the device has no Bluetooth adapter at all, not just when the adapter is
 * switched off.
 */
fun isBluetoothAvailable() : Boolean {
    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    return bluetoothAdapter != null && bluetoothAdapter.isEnabled
}

/**
 * Shows at most one alert, checked in order: Bluetooth first, then location. For example, with
 * Bluetooth on, permission granted and only GPS enabled, it shows the accuracy alert. With
 * permission not granted, it shows the location alert whatever the provider state.
 */
fun Context.showServiceAlert() {
    //Bluetooth or location disabled
    //First check if bluetooth is disabled
    if (!isBluetoothAvailable()) {
        // Returning here keeps a Bluetooth alert and a location alert from stacking on top of each
        // other.
        showBluetoothAlert()
        return
    }

    //Now check location
    if (!isLocationAvailable() || !App.state.locationPermissionGranted) {
        //Fix location point in app first
        if (App.state.locationPermissionGranted && !isLocationAvailable()) {
            //Config wrong show config page
            showAccuracyAlert()
            return
        }

        showLocationAlert()
    }
}

/**
 * Both the network and the GPS provider must be enabled; with only one of them on, this returns
 * false.
 */
fun Context.isLocationAvailable() : Boolean {
    var networkEnabled = false
    var gpsEnabled = false
    val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager

    try {
        // A provider that throws when queried is treated as disabled, because the flag keeps its
        // false default.
        networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    } catch (ex: Exception) {}

    try {
        gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    } catch (ex: Exception) {}

    Timber.e("Debug Location: networkEnabled: $networkEnabled gpsEnabled: $gpsEnabled")

    return if (gpsEnabled && networkEnabled) true else false
}
/**
 * Pass in a view and take a screenshot and add it to phones gallery
 */
fun screenShot(view: View) {
    val date = Date()

    val now: CharSequence = DateFormat.format("yyyy-MM-dd_hh:mm:ss", date)
    Timber.e("Taking screenshot")

    try {
        //Save Pictures
        Environment.getExternalStorageDirectory().toString()
        date.toString()
        val rootView = view.rootView
        // The drawing cache is turned on only long enough to copy it into a new bitmap, so the
        // copy stays valid after the cache is switched off again.
        rootView.isDrawingCacheEnabled = true
        val bitmap = Bitmap.createBitmap(rootView.drawingCache)
        rootView.isDrawingCacheEnabled = false
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.TITLE, "HaulGaugeSS")
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "HaulGaugeSS")
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "Weigh image take from Haul Gauge app")
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis())
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis())

        val contentResolver = view.context.contentResolver
        var uri: Uri? = null
        try {
            // The gallery row is inserted before any bytes are written; the branches below delete
            // it again if there is nothing to write or writing fails, so no empty image entry is
            // left behind.
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (bitmap == null) {
                if (uri != null) {
                    contentResolver.delete(uri, null, null)
                }
            } else {
                val outputStream: OutputStream? = if (uri != null) contentResolver.openOutputStream(uri) else null
                try {
                    // Writes the image as JPEG at quality 50 out of 100; the finally block closes
                    // the stream even if compressing throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream)
                } finally {
                    if (outputStream != null) {
                        outputStream.close()
                    }
                }
                if (uri != null) {
                    ContentUris.parseId(uri)
                }
            }
        } catch (e: Exception) {
            if (uri != null) {
                contentResolver.delete(uri, null, null)
            }
        }

        val mPath = uri?.toString()

        Timber.e("Screenshot complete")
    } catch (t: Throwable) {
        t.printStackTrace()
        Timber.e("SS Error: " + t.toString())
    }
}

/**
 * Returns an unshown dialog with a spinning indeterminate progress bar; the caller must call
 * show(). Cancel is always present, and it unwinds to the main menu only when unwindOnCancel is
 * true.
 */
fun Context.hud(title: String, unwindOnCancel: Boolean = true): AlertDialog {
    val builder = AlertDialog.Builder(this)

    val progressBar = ProgressBar(this)
    progressBar.isIndeterminate = true

    builder.setView(progressBar)
    builder.setTitle(title)
    builder.setNegativeButton("Cancel") {_, _ -> if (unwindOnCancel) App.unwindToMainMenu() }

    return builder.create()
}

fun Context.hud(title: String, message: String, unwindOnCancel: Boolean = true): AlertDialog {
    val builder = AlertDialog.Builder(this)

    val progressBar = ProgressBar(this)
    progressBar.isIndeterminate = true

    builder.setView(progressBar)
    builder.setTitle(title)
    builder.setMessage(message)
    // Unlike the title-only overload, passing false here removes the Cancel button entirely, so
    // the dialog has no button.
    if (unwindOnCancel) {
        builder.setNegativeButton("Cancel") { _, _ ->
            if (unwindOnCancel) App.unwindToMainMenu()
        }
    }

    return builder.create()
}

/**
 * Builds the same spinner dialog as the other overloads, with no button added.
 */
fun Context.hud(title: String, unwindOnCancel: () -> Unit): AlertDialog {
    val builder = AlertDialog.Builder(this)

    val progressBar = ProgressBar(this)
    progressBar.isIndeterminate = true

    builder.setView(progressBar)
    builder.setTitle(title)

    return builder.create()
}

fun Context.hud(title: String, message: String, unwindOnCancel: () -> Unit): AlertDialog {
    val builder = AlertDialog.Builder(this)

    val progressBar = ProgressBar(this)
    progressBar.isIndeterminate = true

    builder.setView(progressBar)
    builder.setTitle(title)
    builder.setMessage(message)
    // The Cancel button runs the caller's lambda instead of the fixed unwind to the main menu.
    builder.setNegativeButton("Cancel") {_, _ -> unwindOnCancel() }

    return builder.create()
}

/**
 * Same field setup as haulGaugeAlertView but builds the dark variant; see that function for how
 * null and flag arguments change the layout.
 */
fun Context.haulGaugeAlertViewDark(title: String,
                                   message: String? = null,
                                   redButtonTitle: String = getString(R.string.ok),
                                   greyButtonTitle: String? = null,
                                   checkbox: Boolean = false,
                                   drawable: Drawable? = null) : HaulGaugeAlertViewDark  {
    val view = HaulGaugeAlertViewDark(this)

    view.findViewById<TextView>(R.id.titleTextView).text = title
    view.findViewById<TextView>(R.id.messageTextView).text = message
    view.findViewById<Button>(R.id.redButton).text = redButtonTitle
    view.findViewById<Button>(R.id.greyButton).text = greyButtonTitle
    // Without a checkbox, both the box and its label are removed from the layout; with one, the
    // message is aligned to the start edge instead of its default alignment.
    if (!checkbox) {
        view.findViewById<CheckBox>(R.id.checkboxView).visibility = View.GONE
        view.findViewById<TextView>(R.id.checkbox_label).visibility = View.GONE
    } else {
        view.findViewById<TextView>(R.id.messageTextView).textAlignment = View.TEXT_ALIGNMENT_TEXT_START
    }
    if (drawable != null) {
        view.findViewById<ImageView>(R.id.alertImage).visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.alertImage).visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.alertImage).setImageDrawable(drawable)
    }
    // A null message or grey button title collapses that view with GONE, so it takes no space in
    // the dialog.
    if (message == null) {
        view.findViewById<TextView>(R.id.messageTextView).visibility = View.GONE
    }
    if (greyButtonTitle == null) {
        view.findViewById<Button>(R.id.greyButton).visibility = View.GONE
    }

    return view
}

/*
Simple view to use in place of system dialogs
 */
fun Context.haulGaugeAlertView(title: String,
                               message: String? = null,
                               redButtonTitle: String = getString(R.string.ok),
                               greyButtonTitle: String? = null,
                               checkbox: Boolean = false,
                               drawable: Drawable? = null) : HaulGaugeAlertView  {
    // Fills in the light alert view; only title is required, and redButtonTitle defaults to the
    // localized OK string.
    val view = HaulGaugeAlertView(this)

    view.findViewById<TextView>(R.id.titleTextView).text = title
    view.findViewById<TextView>(R.id.messageTextView).text = message
    view.findViewById<Button>(R.id.redButton).text = redButtonTitle
    view.findViewById<Button>(R.id.greyButton).text = greyButtonTitle
    if (!checkbox) {
        view.findViewById<CheckBox>(R.id.checkboxView).visibility = View.GONE
        view.findViewById<TextView>(R.id.checkbox_label).visibility = View.GONE
    } else {
        view.findViewById<TextView>(R.id.messageTextView).textAlignment = View.TEXT_ALIGNMENT_TEXT_START
    }
    if (drawable != null) {
        view.findViewById<ImageView>(R.id.alertImage).visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.alertImage).visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.alertImage).setImageDrawable(drawable)
    }
    if (message == null) {
        view.findViewById<TextView>(R.id.messageTextView).visibility = View.GONE
    }
    if (greyButtonTitle == null) {
        view.findViewById<Button>(R.id.greyButton).visibility = View.GONE
    }

    return view
}

/**
 * Touches outside the dialog do not close it, so the user has to use one of the view's buttons.
 * The caller must attach the button listeners and call show().
 */
fun Context.haulGaugeAlert(view: HaulGaugeAlertView) : AlertDialog {
    val builder = AlertDialog.Builder(this)

    builder.setView(view)

    val dialog = builder.create()
    dialog.setCanceledOnTouchOutside(false)
    return dialog
}

fun Context.haulGaugeAlertDark(view: HaulGaugeAlertViewDark) : AlertDialog {
    val builder = AlertDialog.Builder(this)

    builder.setView(view)

    val dialog = builder.create()
    dialog.setCanceledOnTouchOutside(false)
    return dialog
}

//Show alerts if needing activation
fun Context.showBluetoothAlert() {
    val view = haulGaugeAlertView(getString(R.string.bluetooth_disabled), getString(R.string.enable_bluetooth))
    val dialog = haulGaugeAlert(view)
    // The view's own button is wired after the dialog exists, because the listener needs the
    // dialog to dismiss it.
    view.findViewById<Button>(R.id.redButton).setOnClickListener { dialog.dismiss() }
    dialog.show()
}

//Show alert if location access is disabled
fun Context.showLocationAlert() {
    val view = haulGaugeAlertView(getString(R.string.location_disabled), getString(R.string.enable_location))
    val dialog = haulGaugeAlert(view)
    view.findViewById<Button>(R.id.redButton).setOnClickListener { dialog.dismiss() }
    dialog.show()
}

//Show alert when high accuracy provider is missing
fun Context.showAccuracyAlert() {
    val view = haulGaugeAlertView(getString(R.string.location_disabled),
            "Location has appropriate in app permission, but needs high accuracy enabled.",
            "FIX", "DISMISS")

    val dialog = haulGaugeAlert(view)

    // FIX opens the system location settings but leaves the dialog open; only DISMISS closes it.
    view.findViewById<Button>(R.id.redButton).setOnClickListener {
        val intent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }
    view.findViewById<Button>(R.id.greyButton).setOnClickListener { dialog.dismiss() }

    dialog.show()
}

/**
 * The device is disconnected, the vehicle deleted and the selection cleared before the alert
 * appears, so app state is already reset while the alert is on screen. OK then dismisses the alert
 * and navigates to setup.
 */
fun Context.showDisconnectAlert() {
    HaulGaugeApplication.haulGaugeManager.disconnectDevice()
    TorveNia.deleteVehicle()
    App.selectedVehicleUpdated(null)

    val view = haulGaugeAlertView(getString(R.string.disconnected), getString(R.string.disconnected_message))
    val dialog = haulGaugeAlert(view)
    view.findViewById<Button>(R.id.redButton).setOnClickListener {
        dialog.dismiss()
        App.pushSetup()
    }
    dialog.show()
}

/**
 * Views are hidden only in release builds; debug builds leave them as they are.
 */
fun View.hideIfNotDebug() {
    if (!BuildConfig.DEBUG) {
        this.visibility = View.GONE
    }
}

fun ViewGroup.hideIfNotDebug() {
    if (!BuildConfig.DEBUG) {
        this.visibility = View.GONE
    }
}

/**
 * Rotates the image from fromAngle to toAngle, in degrees, linearly over 1000 ms. Equal angles
 * return early without creating an animator. The offset shifts both ends: from 10 to 40 with
 * offset 90, the rotation runs from 100 to 130.
 */
fun ImageView.animateAngle(fromAngle: Float, toAngle: Float, offsetAngle: Float = 0f) {
    if (fromAngle == toAngle) return
    val animator = ValueAnimator.ofFloat(fromAngle + offsetAngle, toAngle + offsetAngle)
    animator.addUpdateListener {
        rotation = it.animatedValue as Float
    }
    animator.interpolator = LinearInterpolator()
    animator.duration = 1000
    animator.start()
}

/**
 * Map a value from one range into another
 */
fun Double.normalizeValueFromRangeToRange(startingMin: Double = 0.0,
                                          startingMax: Double,
                                          endingMin: Double = 0.0,
                                          endingMax: Double = 267.0)
        : Double {
    // Linear interpolation: for example, 50 in the range 0 to 100 maps to 0 + 267 × 50 / 100 =
    // 133.5 with the default output range. Values outside the starting range map outside the
    // ending range, and equal startingMin and startingMax divide by zero, which gives Infinity or
    // NaN for Doubles.
    return endingMin + (endingMax - endingMin) * (this - startingMin) / (startingMax-startingMin)
}

fun Button.clearCheckMark() {
    this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null )
}

/**
 * Puts the white check icon in the end (right) compound drawable slot; clearCheckMark removes all
 * four slots.
 */
fun Button.setCheckMark() {
    this.setCompoundDrawablesWithIntrinsicBounds(null,
            null,
            this.resources.getDrawable(R.drawable.ic_check_white_24dp),
            null )
}

/**
 * The cast throws ClassCastException if the view's context is not a ReactorActivity.
 */
fun ReactorView.runOnUiThread(lambda: (() -> Unit)) {
    (context as ReactorActivity).runOnUiThread {
        lambda()
    }
}

/**
 * Maps true to 1.0 and false to 0.0.
 */
fun Boolean.toDouble() : Double {
    return if (this) 1.0 else 0.0
}
