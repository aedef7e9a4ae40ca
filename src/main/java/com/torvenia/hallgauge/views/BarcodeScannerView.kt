/*
 * Reads a VIN barcode with the camera for the vehicle at a given MAC address. viewSetup clears the
 * shared VIN, attaches a processor to a QR and Code 39 detector, and registers this view as the
 * preview surface's callback. The camera starts when that surface is created, if camera permission
 * is granted, and stops when it is destroyed. The first nonempty detection stores the cleaned VIN,
 * or "error", in TorveNia.vin and calls App.pushScanVin with the MAC address.
 */
package com.torvenia.hallgauge.views

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.HaulGaugeApplication
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import io.evlaza.bluetoothlibrary.SixByteValue
import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState
import java.io.IOException
import java.util.Locale
import timber.log.Timber

class BarcodeScannerView(context: Context, viewState: BarcodeScannerViewState, private val macAddress: SixByteValue,
                         private var vinScanned: Boolean = false) : ReactorView(context, R.layout.barcode_scanner_view, viewState),
        SurfaceHolder.Callback {
    /**
     * Assigned in viewSetup, so the surface callbacks rely on viewSetup having run first.
     */
    private lateinit var cameraSource: CameraSource
    private val barcodeDetector = BarcodeDetector.Builder(HaulGaugeApplication.instance).setBarcodeFormats(Barcode.QR_CODE or Barcode.CODE_39).build()

    fun state(): ReactorViewState = BarcodeScannerViewState(macAddress, vinScanned)

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.scan_vin)
        // Clearing it first means an earlier scan's VIN does not stay in place while this scan
        // runs.
        TorveNia.vin = ""
        barcodeDetector.setProcessor(object: Detector.Processor<Barcode> {
            override fun release() {

            }

            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                // The detector calls this again and again. The flag lets only the first nonempty
                // batch through, and this view never resets it.
                if (detections.detectedItems.size() > 0 && !vinScanned) {
                    vinScanned = true
                    Timber.e("Detection: ${detections.detectedItems.valueAt(0).displayValue}")
                    // Only the first detected barcode is used, even when a batch holds several.
                    TorveNia.vin = correctedVin(detections.detectedItems.valueAt(0).displayValue)
                    App.pushScanVin(macAddress)
                }
            }
        })
        cameraSource = CameraSource.Builder(context, barcodeDetector).setAutoFocusEnabled(true).build()
        // Without this registration, surfaceCreated and surfaceDestroyed would never run, so the
        // camera would not start or stop.
        findViewById<SurfaceView>(R.id.barcodeScanSurfaceView).holder.addCallback(this)
    }

    // Strips extra leading/trailing scanner characters; returns "error" unless a 17-character VIN remains.
    fun correctedVin(vinString: String): String {
        // Trims by raw length. An 18-character read drops its first character, a 19-character read
        // drops one from each end, and a 20-character read drops two from the front and one from
        // the end; each of these leaves 17.
        var correctedVin: String = when (vinString.length) {
            18 -> {
                vinString.drop(1)
            }
            19 -> {
                vinString.drop(1).dropLast(1)
            }
            20 -> {
                vinString.drop(2).dropLast(1)
            }
            else -> {
                vinString
            }
        }

        if (correctedVin.length > 17 && correctedVin[0].lowercaseChar() == 'i') {
            correctedVin = correctedVin.drop(1).substring(0, 17)
        }

        if (correctedVin.length > 17) {
            correctedVin = correctedVin.substring(0, 17)
        }

        // Filtering after truncation can shorten the result. For example, a dash within the first
        // 17 characters leaves 16, which then fails the length check.
        val vin = correctedVin.uppercase(Locale.ROOT)
                .toCharArray()
                .filter { it.isLetterOrDigit() }
                .joinToString("")

        // Any result other than 17 characters, including input that was shorter from the start,
        // comes back as the literal "error".
        return if (vin.length != 17) { "error" } else { vin }

    }

    override fun viewDidAppear() {
        super.viewDidAppear()
        update(App.state)
        App.registerUpdateListener(this, this::update)
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()
        App.unregisterUpdateListener(this)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            // Without camera permission, start is skipped and no error is raised.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                cameraSource.start(holder)
            }
        } catch (e: IOException) {
            // A failed start is only logged, and the view stays open with no preview.
            Timber.e(e)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        cameraSource.stop()
    }

    private fun update(state: AppState) {

    }
}
