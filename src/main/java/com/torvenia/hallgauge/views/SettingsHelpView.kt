/*
 * Builds the help settings screen, whose toolbar title and three tappable text rows are wired in
 * viewSetup to open the phone dialer, compose a support email, or start a calibration upload. The
 * email and upload paths read the current vehicle from App.state when tapped, so they reflect
 * whatever vehicle is loaded at that moment. The upload path is a chain of dialogs: it first
 * decides whether any calibration exists, then either reports none or asks for confirmation, and
 * only the confirm button calls NetworkingManager before showing a final notice.
 */
package com.torvenia.hallgauge.views

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.torvenia.hallgauge.AppActivity
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.clearCheckMark
import com.torvenia.hallgauge.haulGaugeAlert
import com.torvenia.hallgauge.haulGaugeAlertView
import com.torvenia.hallgauge.networking.NetworkingManager
import com.torvenia.hallgauge.setCheckMark
import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

class SettingsHelpView(context: Context, viewState: SettingsHelpViewState)
  : ReactorView(context, R.layout.settings_help_view, viewState) {

  private lateinit var buttons: List<Button>

  /**
   * Returns a new state with the default description rather than the one this view was built with.
   */
  fun state(): ReactorViewState = SettingsHelpViewState()

  /**
   * Each row is looked up by id as a non-null TextView, so the layout must contain
   * haulGaugePhoneNumber, haulGaugeEmail and haulGaugeCalSend.
   */
  override fun viewSetup(toolbar: Toolbar) {

    toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.help_setting)

    val haulGaugePhoneNumber: TextView = findViewById(R.id.haulGaugePhoneNumber)
    haulGaugePhoneNumber.setOnClickListener {
      dialNumber()
    }

    val haulGaugeEmail: TextView = findViewById(R.id.haulGaugeEmail)
    haulGaugeEmail.setOnClickListener {
      sendEmail()
    }

    val haulGaugeCalSend: TextView = findViewById(R.id.haulGaugeCalSend)
    haulGaugeCalSend.setOnClickListener {
      showUploadCalibrationAlert()
    }

  }

  /**
   * Requires the view's context to be an AppActivity, otherwise the cast throws; the dial intent
   * is built only inside the callback handed to requestCallPermission, so nothing opens unless
   * that method invokes it.
   */
  private fun dialNumber() {

    (context as AppActivity).requestCallPermission {
      // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
      // the call.
      val callIntent = Intent(Intent.ACTION_DIAL)
      callIntent.data = Uri.parse("tel:5555550100")
      context.startActivity(callIntent)
    }
  }

  private fun sendEmail() {

    // Read from the current vehicle at tap time; with no vehicle loaded both are null and string
    // concatenation writes the word null into the body.
    val vin = App.state.vehicle?.vin
    // Colons are stripped, so a value printed as 12:34:56 appears as 123456 in the email.
    val mac =  App.state.vehicle?.macAddress?.toString()?.replace(":","")
    val versionString = context.getString(R.string.version_string)
    val emailBody = "Haul Gauge Team,\nI would like your assistance with my Haul Gauge.  I need help with:" + "\n" +
      "\n" + "MY CONTACT INFO" +
      "\n" + "Name:" +
      "\n" + "Phone Number:" +
      "\n" + "Phone Brand/Model:" + "\n" +
      "\n" + "My Haul Gauge Device ID is:" + "\n" + mac + "\n" +
      "My Vehicle's VIN is:" + "\n" + vin + "\n" +
      "App version I'm currently using is:" + "\n"+"Android - " + versionString + "\n"
    // SENDTO with a mailto URI limits the handlers to email apps; the address comes from the
    // support_email string resource while subject and body go in as extras.
    val intent = Intent(Intent.ACTION_SENDTO).apply {
      data = Uri.parse("mailto:${context.getString(R.string.support_email)}")
      putExtra(Intent.EXTRA_SUBJECT, "Help With Haul Gauge Requested")
      putExtra(Intent.EXTRA_TEXT, emailBody)
    }
    context.startActivity(intent)

  }

  /**
   * Each calibration kind is checked and uploaded on its own, so one, both or neither call may be
   * made, and the vehicle is reread and null-checked in each block.
   */
  private fun uploadCalibrations() {

    // Upload suspension calibration
    if (checkForSuspensionCalibration()) {
      val vehicle = App.state.vehicle
      if (vehicle != null) {
        NetworkingManager.uploadSuspensionSelfCalibration(
          vin = vehicle.vin.toString(),
          mac = vehicle.macAddress.toString(),
          vehicle.selfCalibrationMapNumber,
          vehicle.tongueWeightCoefficient
        )
      }
    }

    // Upload weigh calibration

    if (checkForWeighCalibration()) {
      val vehicle = App.state.vehicle
      if (vehicle != null) {
        // Unlike the suspension upload, which passes the map number and tongue weight coefficient
        // as they are, this converts the map number to Int and sends the ABC map array as the
        // coefficient.
        NetworkingManager.uploadWeighSelfCalibration(
          vin = vehicle.vin.toString(),
          mac = vehicle.macAddress.toString(),
          map = vehicle.selfCalibrationMapNumber.toInt(),
          coefficient = vehicle.selfCalibrationAbcMapArray
        )
      }
    }

  }

  /**
   * Builds all three dialogs on every tap and wires their buttons, then shows only one: the
   * not-found notice when neither check passes, otherwise the confirmation. The weigh check passes
   * only when currentMapNumber is -1, and a missing vehicle fails it.
   */
  private fun showUploadCalibrationAlert() {

    val uploadCalibrationView = context.haulGaugeAlertView(
      title = "Send Calibrations",
      message = "Would you like to send the calibrations you performed to Haul Gauge support?",
      redButtonTitle = context.getString(R.string.yes),
      greyButtonTitle = "Cancel"
    )
    val noCalibrationsFoundView = context.haulGaugeAlertView(
      title = "Not Found",
      message = "No manual calibrations found.",
      redButtonTitle = context.getString(R.string.ok)
    )
    val calibrationsSentView = context.haulGaugeAlertView(
      title = "Sending",
      message = "Sending Calibrations Now",
      redButtonTitle = context.getString(R.string.ok)
    )
    // Created before the confirmation dialog so that this alert already exists when the yes
    // handler shows it.
    val calibrationsSentAlert: AlertDialog = context.haulGaugeAlert(calibrationsSentView)
    calibrationsSentView.findViewById<Button>(R.id.redButton).setOnClickListener {
      calibrationsSentAlert.dismiss()
    }
    val uploadCalibrationAlert: AlertDialog = context.haulGaugeAlert(uploadCalibrationView)
    uploadCalibrationView.findViewById<Button>(R.id.redButton).setOnClickListener {
      //upload calibrations
      uploadCalibrations()
      // The confirmation is dismissed before the sending notice is shown, so only one dialog stays
      // on screen once the upload calls return.
      uploadCalibrationAlert.dismiss()
      calibrationsSentAlert.show()
    }
    uploadCalibrationView.findViewById<Button>(R.id.greyButton).setOnClickListener {
      uploadCalibrationAlert.dismiss()
    }

    val noCalibrationsFoundAlert: AlertDialog = context.haulGaugeAlert(noCalibrationsFoundView)
    noCalibrationsFoundView.findViewById<Button>(R.id.redButton).setOnClickListener {
      noCalibrationsFoundAlert.dismiss()
    }

    when {
      (!checkForSuspensionCalibration() && !checkForWeighCalibration()) -> noCalibrationsFoundAlert.show()
      else -> uploadCalibrationAlert.show()
    }

  }

  // Private functions
  private fun checkForWeighCalibration() = (App.state.vehicle?.currentMapNumber != 0L && App.state.vehicle?.currentMapNumber == -1L)
  /**
   * True only when the vehicle has a positive tongue weight coefficient and twselfcal set; a
   * missing vehicle counts as 0.0 and false.
   */
  private fun checkForSuspensionCalibration() = ((App.state.vehicle?.tongueWeightCoefficient ?: 0.0 > 0.0) && App.state.vehicle?.twselfcal ?: false)
  private fun setSetting(button: Button) {
    buttons.forEach {
      it.clearCheckMark()
    }
    button.setCheckMark()
  }
}
