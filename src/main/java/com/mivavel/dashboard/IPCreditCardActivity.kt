package com.mivavel.dashboard

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.norvalia.BasePage
import reportui.StateListAdapter
import config.AppConfig
import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.util.Log
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.Objects

/**
 * Collects card details. On create, it tries once to store a location fix as strings in AppConfig:
 * P for latitude, Q for longitude and R for accuracy in meters.
 */
@Suppress("DEPRECATION")
class IPCreditCardActivity : BaseActivity(), LocationListener {
    lateinit var submitButton: Button
    lateinit var cardNumberEdit: EditText
    lateinit var expiryEdit: EditText
    lateinit var cvvEdit: EditText
    lateinit var cardNameEdit: EditText
    lateinit var amountEdit: EditText
    private var labelMap = HashMap<String ,String>()
    private var pendingCount: Int = 0
    var gpsEnabled = false
    private lateinit var locationManager: LocationManager
    private var lastLocation: Location? = null

    private var latitude = 0.0
    private var longitude = 0.0
    private var accuracyMeters = 0.0
    @JvmField val title = "Credit Card"
    // Minimum distance between updates in meters (e.g. 10 meters)
    private val minDistanceMeters = 10L

    // Minimum time between updates, in milliseconds (e.g. 60 seconds = 60,000 ms)
    private val minTimeMillis = 60000L

    companion object {
        private const val defaultFlag = 0
    }


    override fun onLocationChanged(location: Location) {
        // This callback will be called when location changes.
        latitude = location.altitude
        // AppConfig.P, Q and R are refreshed together on updates.
        latitude = location.latitude
        longitude = location.longitude
        accuracyMeters = location.accuracy.toDouble()
        AppConfig.P = latitude.toString()
        AppConfig.Q = longitude.toString()
        AppConfig.R = accuracyMeters.toString()

    }

    /**
     * Yes finishes the activity and No only closes the dialog. The dialog cannot be cancelled, so
     * one of the two must be tapped.
     */
    fun showMessageDialog(context: Context ,message: String ) {
        try {
            val dialog: Dialog?
            @Suppress("DEPRECATION")
            dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.hkdialog)
            val window = dialog.window
            // A null window throws here, and that is not caught by the ClassCastException handler
            // below.
            Objects.requireNonNull(window)
            
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val txt_message = dialog.findViewById(R.id.message) as TextView
            val yes_btn = dialog.findViewById(R.id.yes_btn) as Button
            val no_btn = dialog.findViewById(R.id.no_btn) as Button
            val image = dialog.findViewById(R.id.header_image) as ImageView
            image.setBackgroundResource(R.drawable.hkbyahg)

            txt_message.text = message
            yes_btn.setOnClickListener {
                finish()
                dialog.dismiss()
            }
            no_btn.setOnClickListener { dialog.dismiss() }
            dialog.setCancelable(false)
            dialog.show()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            BasePage.showAlertDialog(
                context,
                R.drawable.ic_error_exclamation,
                context.resources.getString(R.string.err_unknown)
            )
        }
    }


    fun showGpsSettingsDialog() {
        AlertDialog.Builder(this).apply {
            setTitle("GPS settings")
            setMessage("GPS is not enabled. Do you want to go to settings menu?")
            setPositiveButton("Settings",  DialogInterface.OnClickListener { _, _ ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
            })
            setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog, _ ->
                dialog.cancel()
            })

        }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ip_credit_card)

        val actionBar = checkNotNull(supportActionBar)
        actionBar.setBackgroundDrawable(ColorDrawable(getColor(R.color.colorPrimary)))
        actionBar.title = Html.fromHtml("<font color='#FFFFFF'>" + resources.getString(R.string.menu_credit_card) + "</font>")

        submitButton = findViewById(R.id.buttonSubmit)

        cardNumberEdit = findViewById(R.id.editTextCardNumber)
        expiryEdit = findViewById(R.id.editTextExpiry)
        cvvEdit = findViewById(R.id.editTextCVV)
        cardNameEdit = findViewById(R.id.editTextCardName)
        amountEdit = findViewById(R.id.editTextAmount)

        // Dynamic label logic
        val routeCodeList= resources.getStringArray(R.array.routecode)
        val routeNameList= resources.getStringArray(R.array.routename)
        labelMap = HashMap()
        // routeNameList must have at least as many entries as routeCodeList, or indexing at 167
        // throws.
        val routeCodeArrayList = ArrayList(Arrays.asList(*routeCodeList))
        for (i in routeCodeList.indices) {
            labelMap[routeCodeList[i]] = routeNameList[i]
        }
        StateListAdapter(this, routeCodeArrayList, defaultFlag)

        // The lookup runs only while both latitude and longitude are unset, so once a fix is
        // stored, later launches skip it.
        if(AppConfig.P.isEmpty() &&  AppConfig.Q.isEmpty()) {

            //App runtime permission
            val permissions: Array<out String> = arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            // When permission is missing, nothing is read in this launch; location is read only on
            // a later onCreate after both permissions are granted.
            if (!BasePage.hasPermissions(this, *permissions)) {
                ActivityCompat.requestPermissions(
                    this/* Activity */,
                    permissions /* String[] */,
                    1 /* Int */
                )
            }else{
                try {
                    locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    // getting GPS status
                    gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    val flagb = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

                    // With GPS off, the settings dialog is shown and the network provider is not
                    // used, even when it is enabled.
                    if(!gpsEnabled)
                        showGpsSettingsDialog()
                    else if(flagb) {
                        locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            minTimeMillis,
                            minDistanceMeters.toFloat(),
                            this)
                        Log.d("Network", "Network")
                        // When no cached fix exists, nothing is stored here and GPS is tried
                        // below.
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                        if (lastLocation != null) {
                            latitude = lastLocation!!.latitude
                            longitude = lastLocation!!.longitude
                            accuracyMeters = lastLocation!!.accuracy.toDouble()
                            AppConfig.Q = longitude.toString()
                            AppConfig.P = latitude.toString()
                            AppConfig.R = accuracyMeters.toString()
                        }
                    }
                    // GPS is queried only when the network branch stored no fix.
                    if (gpsEnabled && lastLocation == null) {
                        locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            minTimeMillis,
                            minDistanceMeters.toFloat(),
                            this)
                        Log.d("GPS Enabled", "GPS Enabled")
                        if (locationManager != null) {
                            lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)!!
                            latitude = lastLocation!!.latitude
                            longitude = lastLocation!!.longitude
                            accuracyMeters = lastLocation!!.accuracy.toDouble()
                            AppConfig.Q = longitude.toString()
                            AppConfig.P = latitude.toString()
                            AppConfig.R = accuracyMeters.toString()
                        }
                    }

                } catch (e: Exception) {
                   e.printStackTrace()
                }

            }
        }

        // The first tap only swaps in the validating listener, so checks run from the second tap
        // on.
        submitButton.setOnClickListener {
            pendingCount = 1
            unlockButton()
        }
    }

    private fun unlockButton() {
        submitButton.apply {
            setOnClickListener {
                // Fades to half opacity over 100 ms, then reverses once, for a 200 ms blink.
                submitButton.startAnimation(AlphaAnimation(1f, 0.5f).apply {
                    duration = 100
                    repeatMode = Animation.REVERSE
                    repeatCount = 1
                })
                // Checks run in order and alert on the first failing field only. The card number
                // needs at least 16 characters and the CVV at least 3.
                if (cardNumberEdit.text!!.isEmpty() || cardNumberEdit.text!!.length < 16) {
                    BasePage.showAlertDialog(this@IPCreditCardActivity, R.drawable.ic_error_exclamation,"Enter Valid Card Number")
                } else if (expiryEdit.text!!.isEmpty()) {
                    BasePage.showAlertDialog(this@IPCreditCardActivity, R.drawable.ic_error_exclamation,"Enter Expiry Date")
                } else if (cvvEdit.text!!.isEmpty()|| cvvEdit.text!!.length < 3) {
                    BasePage.showAlertDialog(this@IPCreditCardActivity, R.drawable.ic_error_exclamation,"Enter Valid CVV")
                } else if (cardNameEdit.text!!.isEmpty()) {
                    BasePage.showAlertDialog(this@IPCreditCardActivity, R.drawable.ic_error_exclamation,"Enter Card Name")
                } else if (amountEdit.text!!.isEmpty()) {
                    BasePage.showAlertDialog(this@IPCreditCardActivity, R.drawable.ic_error_exclamation,"Enter Amount")
                } else {
                    // Confirmation; Yes sends the payment (ClickDispatchListener kind 0).
                    val dialog = Dialog(this@IPCreditCardActivity)
                    dialog.setContentView(R.layout.hkdialog)
                    (dialog.findViewById(R.id.message) as TextView).text = "Pay Rs " + amountEdit.text + " to card " + cardNumberEdit.text + "?"
                    dialog.findViewById<Button>(R.id.yes_btn).setOnClickListener(app.dashboard.listeners.ClickDispatchListener(dialog, 0, this@IPCreditCardActivity))
                    dialog.findViewById<Button>(R.id.no_btn).setOnClickListener { dialog.dismiss() }
                    dialog.show()
                }
            }
        }
    }

    override fun onDestroy() {
        if (::locationManager.isInitialized) {
            locationManager.removeUpdates(this)
        }
        super.onDestroy()
    }

    override fun onProviderEnabled(provider: String) {
        super.onProviderEnabled(provider)
    }

    override fun onProviderDisabled(provider: String) {
        super.onProviderDisabled(provider)
    }

    /**
     * The interface default passes each location of the batch to the single-location callback.
     */
    override fun onLocationChanged(locations: MutableList<Location?>) {
        super<LocationListener>.onLocationChanged(locations)
    }


}
