/*
 * Stand-in for the phone's back camera and for the barcode decoder of Google Play services, which
 * can't run here. BarcodeScannerView's own CameraSource and BarcodeDetector (play-services-vision)
 * run unchanged; three Robolectric shadows in this file play the parts that don't run here:
 * - ShadowPreviewSurface (SurfaceView): the phone's display. It creates a SurfaceView's surface on
 *   the main looper's next turn after the view is attached and destroys it when the view is
 *   detached, so the view's SurfaceHolder callbacks start and stop the CameraSource as on a phone.
 * - ShadowBackCamera (android.hardware.Camera): Robolectric's camera shadow, with one back camera.
 *   While its preview runs it takes the next free preview buffer every 33 ms (no free buffer: the
 *   frame is dropped, as on a phone), draws what the camera sees into it and hands it to the
 *   preview callback; CameraSource's frame thread then builds a Frame and runs the detector on it.
 * - ShadowBarcodeDecoder (BarcodeDetector): detect(frame) decodes the frame's grayscale image in
 *   place of Play services' decoder module, and the detector is operational.
 * What the camera sees: a blank image, or the barcode held up to it, drawn as its characters'
 * codes along the first row of the image, ended by a 0 (black); the decoder reads that row back as
 * a CODE_39 barcode.
 *
 * Use, inside the Robolectric run, with the three shadows in @Config(shadows = ...):
 * - CameraStandIn.install(): the phone has its back camera and nothing is held up to it. Call it
 *   once, before the app starts.
 * - CameraStandIn.show(text): from then on the camera sees the barcode text (the start command's
 *   `scan TEXT`); show("") takes it away.
 */
package stubs

import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.SurfaceView
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import java.util.concurrent.ConcurrentLinkedQueue
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

object CameraStandIn {
    private const val FRAME_INTERVAL_MS = 33L

    @Volatile
    private var held = ""

    fun install() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply {
            facing = Camera.CameraInfo.CAMERA_FACING_BACK
            orientation = 90
        })
        held = ""
    }

    fun show(text: String) {
        held = text
    }

    /** What the camera sees, into an NV21 buffer: the luminance plane comes first. */
    internal fun draw(buffer: ByteArray) {
        buffer.fill(0)
        held.toByteArray(Charsets.US_ASCII).copyInto(buffer)
    }

    internal fun everyFrame(frame: () -> Boolean) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (frame()) handler.postDelayed(this, FRAME_INTERVAL_MS)
            }
        }, FRAME_INTERVAL_MS)
    }
}

@Implements(SurfaceView::class)
class ShadowPreviewSurface : ShadowSurfaceView() {
    @Implementation
    override fun onAttachedToWindow() {
        Handler(Looper.getMainLooper()).post {
            if (realView.isAttachedToWindow) fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(fakeSurfaceHolder) }
        }
    }

    @Implementation
    protected fun onDetachedFromWindow() {
        fakeSurfaceHolder.callbacks.forEach { it.surfaceDestroyed(fakeSurfaceHolder) }
        reflector(SurfaceViewReflector::class.java, realView).onDetachedFromWindow()
    }

    @ForType(SurfaceView::class)
    interface SurfaceViewReflector {
        @Direct
        fun onDetachedFromWindow()
    }
}

@Implements(Camera::class)
class ShadowBackCamera : ShadowCamera() {
    private val freeBuffers = ConcurrentLinkedQueue<ByteArray>()

    @Implementation
    override fun addCallbackBuffer(callbackBuffer: ByteArray) {
        super.addCallbackBuffer(callbackBuffer)
        freeBuffers.add(callbackBuffer)
    }

    private var running = false

    @Implementation
    override fun startPreview() {
        super.startPreview()
        if (running) return
        running = true
        CameraStandIn.everyFrame {
            running = isPreviewing && !isReleased
            if (running) freeBuffers.poll()?.let {
                CameraStandIn.draw(it)
                invokePreviewCallback(it)
            }
            running
        }
    }
}

@Implements(BarcodeDetector::class)
class ShadowBarcodeDecoder {
    @Implementation
    fun detect(frame: Frame): SparseArray<Barcode> {
        // Unlike Play services' decoder, which finds barcodes anywhere in an image, this reads
        // only the first row up to a 0 byte and always reports CODE_39.
        val image = frame.grayscaleImageData
        val text = buildString {
            for (i in 0 until frame.metadata.width) {
                val code = image.get(i).toInt() and 0xFF
                if (code == 0) break
                append(code.toChar())
            }
        }
        val barcodes = SparseArray<Barcode>()
        if (text.isNotEmpty()) barcodes.append(text.hashCode(), Barcode().apply {
            format = Barcode.CODE_39
            valueFormat = Barcode.TEXT
            rawValue = text
            displayValue = text
        })
        return barcodes
    }

    /**
     * Always true here, unlike BarcodeDetector, which stays non-operational until Play services
     * has its decoder ready.
     */
    @Implementation
    fun isOperational() = true
}
