package stubs

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.torvenia.hallgauge.AppActivity
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.app.Nav
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

/**
 * The start command, a phone stand-in: it replaces the phone the app runs on. Robolectric is the
 * phone; HaulGaugeApplication and AppActivity start from the manifest, with the stand-ins of
 * stubs/ in place (the gauge in range, the server on port 8089, the back camera). Bluetooth and
 * location are on and no permission is granted yet. It is no test: main() runs [run] through
 * JUnitCore, and its name keeps it out of the test command.
 *
 * It takes the user's actions one per line, from the file named by the system property
 * start.actions, or from standard input when that is empty, and after each one prints what the
 * screen shows, any intent the app started and any picture it handed to the gallery:
 *   tap ID|TEXT        tap a view by id or by its visible text (in the open dialog, if any)
 *   type ID TEXT       set the text of the field ID
 *   back               the back button
 *   wait N             N milliseconds go by: the clock and the main looper move on
 *   allow | deny       answer the latest permission request
 *   bluetooth on|off   turn Bluetooth on or off
 *   gauge FILE         the gauge streams the samples of FILE
 *   gaugevin VIN       the gauge advertises VIN, or off (engine off) or manual (enter it by hand)
 *   server off|on      stop or start the server stand-in
 *   pause | resume     the app goes to the background, and comes back
 *   restart            the app is closed and opened again (its process stays)
 *   scan TEXT          the barcode held up to the camera
 *   shot FILE.png      save a picture of the screen
 *   away N             the app is left for N milliseconds: paused, the clock moved on, resumed
 * Empty lines and lines starting with # are skipped.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ShadowPreviewSurface::class, ShadowBackCamera::class, ShadowBarcodeDecoder::class])
class StartApp {
    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore().run(Request.method(StartApp::class.java, "run"))
            result.failures.forEach { System.err.println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<AppActivity>
    val activity get() = controller.get()
    private var permissionRequest: Intent? = null // the permission screen's intent, until answered
    private var galleryRows = 0 // MediaStore rows already listed

    // One line per action; the stand-ins of later issues add theirs here.
    private val actions: Map<String, (String) -> Unit> = mapOf(
        "tap" to ::tap,
        "type" to ::type,
        "back" to { _: String -> back() },
        "wait" to ::wait,
        "allow" to { _: String -> answer(true) },
        "deny" to { _: String -> answer(false) },
        "bluetooth" to ::bluetooth,
        "gauge" to { file: String -> GaugeStandIn.play(File(file)) },
        "scan" to CameraStandIn::show,
        "shot" to ::shot,
        "gaugevin" to GaugeStandIn::advertise,
        "server" to { arg: String -> if (arg == "off") ServerStandIn.stop() else ServerStandIn.start(8089) },
        "pause" to { _: String -> controller.pause().stop() },
        "resume" to { _: String -> controller.restart().resume() },
        "restart" to { _: String -> controller.pause().stop().destroy(); controller = Robolectric.buildActivity(AppActivity::class.java).setup() },
        "away" to ::away,
    )

    @Test
    fun run() {
        start()
        val file = System.getProperty("start.actions").orEmpty()
        val input = if (file.isEmpty()) System.`in`.bufferedReader() else File(file).bufferedReader()
        for (line in input.lineSequence().map { it.trim() }) {
            if (line.isEmpty() || line.startsWith("#")) continue
            act(line)
            if (activity.isFinishing) break
        }
        ServerStandIn.stop()
    }

    /**
     * The phone is switched on and the app started; the tests start it the same way.
     */
    fun start() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        GaugeStandIn.install(app)
        CameraStandIn.install()
        ServerStandIn.start(8089)

        controller = Robolectric.buildActivity(AppActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        printScreen()
    }

    /**
     * One user action, such as "tap Accept"; then what the screen shows is printed.
     */
    fun act(line: String) {
        println("> $line")
        val action = actions[line.substringBefore(' ')]
        if (action == null) println("unknown action; one of: ${actions.keys.joinToString()}")
        else action(line.substringAfter(' ', "").trim())
        shadowOf(Looper.getMainLooper()).idle()
        printScreen()
    }

    private fun tap(target: String) {
        val root = screenRoot()
        var view = find(root) { idName(it) == target }
            ?: find(root) { it is TextView && it.text.toString().equals(target, ignoreCase = true) }
        // A text inside a clickable row is tapped through that row.
        while (view != null && !view.isClickable) view = view.parent as? View
        // The click is run directly, so touch listeners and pressed states never see it, unlike a
        // finger tap on a phone.
        when {
            view == null -> println("nothing to tap: $target")
            !view.isEnabled -> println("not enabled: $target")
            else -> view.performClick()
        }
    }

    private fun type(arg: String) {
        val id = arg.substringBefore(' ')
        // The text is set all at once, with no key events or keyboard, unlike typing on a phone.
        // Any text already in the field is replaced.
        val field = find(screenRoot()) { it is EditText && idName(it) == id } as EditText?
        if (field == null) println("no field $id") else field.setText(arg.substringAfter(' ', ""))
    }

    // A cancelable open dialog takes the back button first, as on a phone.
    private fun back() {
        val dialog = dialog()
        if (dialog != null) dialog.onBackPressed() else activity.onBackPressed()
    }

    private fun wait(arg: String) {
        var left = arg.toLongOrNull() ?: return println("wait N (milliseconds)")
        // Real time passes too, for the threads of the server and the network calls.
        while (left > 0) {
            val step = minOf(left, 10L)
            Thread.sleep(step)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            left -= step
        }
    }

    // The user leaves the app: it is paused while the clock (System.currentTimeMillis too) moves on.
    private fun away(arg: String) {
        val ms = arg.toLongOrNull() ?: return println("away N (milliseconds)")
        // Only pause and resume are run here. On a phone, leaving the app also stops it and coming
        // back restarts it, as the pause and resume actions do.
        controller.pause()
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms))
        controller.resume()
    }

    // The permission screen pauses the app while it shows and hands its answer back as a result
    // before the app resumes.
    private fun answer(granted: Boolean) {
        val request = permissionRequest ?: return println("no permission request")
        permissionRequest = null
        val permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        if (granted) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        val answer = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(permissions.size) { result })
        controller.pause()
        shadowOf(activity as Activity).receiveResult(request, Activity.RESULT_OK, answer)
        controller.resume()
    }

    private fun bluetooth(arg: String) {
        if (arg != "on" && arg != "off") return println("bluetooth on|off")
        val on = arg == "on"
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on)
        // The adapter goes straight between on and off with one broadcast. A phone also broadcasts
        // STATE_TURNING_ON or STATE_TURNING_OFF before that.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_STATE, if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF)
            .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, if (on) BluetoothAdapter.STATE_OFF else BluetoothAdapter.STATE_ON))
    }

    private fun shot(path: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // An open dialog is drawn dimmed over the screen, in its middle.
        dialog()?.window?.decorView?.let {
            canvas.drawColor(0x99000000.toInt())
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
        }
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved $path")
    }

    private fun printScreen() {
        if (activity.isFinishing) return println("the app closed")
        println("screen: ${Nav.core.currentState.findVisibleView()?.javaClass?.simpleName}")
        val toolbar = activity.findViewById<View>(R.id.appToolbar)
        if (toolbar != null && toolbar.isShown) println("title: ${toolbar.findViewById<TextView>(R.id.customTitle)?.text}")
        printViews(activity.window.decorView, toolbar)
        dialog()?.let {
            println("dialog:")
            printViews(it.window!!.decorView, null)
        }
        var intent = shadowOf(app).nextStartedActivity
        while (intent != null) {
            if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) permissionRequest = intent
            else println("intent: ${intent.toUri(0)}")
            intent = shadowOf(app).nextStartedActivity
        }
        // A picture handed to the gallery goes in as a MediaStore row; it is listed as the gallery would.
        val inserts = shadowOf(app.contentResolver).insertStatements
        while (galleryRows < inserts.size) println("gallery: ${inserts[galleryRows++].contentValues}")
        permissionRequest?.let {
            println("permission request: ${it.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)?.joinToString()}")
        }
    }

    private fun printViews(view: View, skip: View?) {
        if (view.visibility != View.VISIBLE || view === skip) return
        val id = (idName(view)?.let { " #$it" } ?: "") + if (view.isEnabled) "" else " disabled"
        when (view) {
            is EditText -> println("  field$id \"${view.text}\"")
            is CompoundButton -> println("  [${view.text}]$id ${if (view.isChecked) "checked" else "unchecked"}")
            is Button -> println("  [${view.text}]$id")
            is TextView -> if (view.text.isNotEmpty()) println("  ${view.text.toString().replace('\n', ' ')}$id")
            is ImageButton -> if (id.isNotEmpty()) println("  [image]$id")
            is ViewGroup -> for (i in 0 until view.childCount) printViews(view.getChildAt(i), skip)
        }
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (view.visibility != View.VISIBLE) return null
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun idName(view: View): String? {
        if (view.id == View.NO_ID) return null
        return try { view.resources.getResourceEntryName(view.id) } catch (e: Resources.NotFoundException) { null }
    }

    // On a phone an open dialog takes the touches; the latest one shown is on top.
    private fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    private fun screenRoot(): View = dialog()?.window?.decorView ?: activity.window.decorView
}
