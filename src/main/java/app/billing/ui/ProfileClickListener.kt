/*
 * Handles clicks on the profile edit screen, choosing one of several actions from the kind fixed
 * at construction and working through the NPEditeProfile activity's fields and methods. Kind 0
 * opens a KYC upload dialog whose four document images get listeners of kinds 1 to 4; each of
 * these sets the document type and opens the image picker. Kind 5 copies the form into the
 * activity, shows a colored summary in a detail dialog kept on the activity, and sets up its
 * spinners. Its Modify button uses kind 8, which falls to the else branch and dismisses that
 * dialog. Kind 6 opens a date picker, and kind 7 validates the form and sends the update request.
 */
package app.billing.ui

import android.Manifest
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.nornenix.MainActivity
import com.nornenix.NPEditeProfile
import com.nornenix.R
import com.nornenix.customEditTextView.NPCustomEditText
import config.AppConfig
import app.billpay.SpinnerSelectionListener
import app.dashboard.listeners.ClickDispatchListener
import app.dashboard.listeners.DialogDismissListener
import kotlin.jvm.internal.Ref
import reportui.StateListAdapter

// One listener class for several profile screen actions; kind selects the action.
public class ProfileClickListener(val profile: NPEditeProfile, val kind: Int) : View.OnClickListener
{
    // The clicked view is ignored; only kind, set when the listener is built, decides the branch.
    override fun onClick(v: View?)
    {
        val p = profile
        when (kind)
        {
            0 -> {
                // requestWindowFeature has to run before setContentView, or Android throws when
                // the feature is requested.
                val dialog = Dialog(p, R.style.TransparentDialog).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(R.layout.ol_kyc_dialog)
                    // The image views and labels are stored on the activity rather than kept
                    // local, so code on the activity can reach them after this listener returns.
                    p.pancardImage = findViewById<View>(R.id.pancardImage) as ImageView
                    p.aadharBackImage = findViewById<View>(R.id.aadharBackImage) as ImageView
                    p.aadharImage = findViewById<View>(R.id.aadharImage) as ImageView
                    p.shopImage = findViewById<View>(R.id.shopImage) as ImageView
                    p.pancardLabel = findViewById<View>(R.id.pancardLabel) as TextView
                    p.aadharLabel = findViewById<View>(R.id.aadharLabel) as TextView
                    p.aadharBackLabel = findViewById<View>(R.id.aadharBackLabel) as TextView
                    p.shopLabel = findViewById<View>(R.id.shopLabel) as TextView

                    val btnClose = findViewById<View>(R.id.btnClose) as Button
                    val permsPre13 = arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    )
                    val permsApi33 = arrayOf(Manifest.permission.CAMERA)
                    // From API 33 only CAMERA is requested; older versions also ask for both
                    // storage permissions.
                    val permsToRequest = if (Build.VERSION.SDK_INT >= 33) permsApi33 else permsPre13
                    val isAllGranted = p.hasPermissions(permsToRequest)
                    if (!isAllGranted)
                    {
                        // The request is asynchronous and the dialog is built and shown either
                        // way; the result arrives at the activity with request code 1.
                        ActivityCompat.requestPermissions(p, permsToRequest, 1)
                    }

                    // Inside apply, this is the dialog itself, so the close button's listener
                    // receives the dialog.
                    btnClose.setOnClickListener(DialogDismissListener(this, 2))
                    // Kinds 1 to 4 match the pancard, aadhar front, aadhar back and shop images,
                    // in that order.
                    p.pancardImage!!.setOnClickListener(ProfileClickListener(p, 1))
                    p.aadharImage!!.setOnClickListener(ProfileClickListener(p, 2))
                    p.aadharBackImage!!.setOnClickListener(ProfileClickListener(p, 3))
                    p.shopImage!!.setOnClickListener(ProfileClickListener(p, 4))
                }
                dialog.show()
            }
            1 -> {
                // In kinds 1 to 4, docType is set after clearSelection and before openImagePicker
                // runs; the branches differ only in the docType string.
                p.clearSelection()
                p.docType = "pancard"
                p.openImagePicker()
            }
            2 -> {
                p.clearSelection()
                p.docType = "aadhar"
                p.openImagePicker()
            }
            3 -> {
                p.clearSelection()
                p.docType = "aadharback"
                p.openImagePicker()
            }
            4 -> {
                p.clearSelection()
                p.docType = "shop"
                p.openImagePicker()
            }
            5 -> {
                // The dialog is kept in detailDialog so that the else branch, reached through the
                // Modify button, can dismiss it later.
                val dialog = Dialog(p).also { p.detailDialog = it }
                dialog.setContentView(R.layout.layout_detail_update_dialog)
                // Each !! here throws if layout_detail_update_dialog lacks that id.
                val kycTypeSpin = dialog.findViewById<Spinner>(R.id.kycTypeSpin)!!
                // Shared with the listeners below, which read the service type spinner through it
                val typeSpinRef = Ref.ObjectRef<Spinner>()
                typeSpinRef.element = dialog.findViewById(R.id.typeSpin)
                val btnConfirm = dialog.findViewById<Button>(R.id.btnConfirm)!!
                val btnModify = dialog.findViewById<Button>(R.id.btnModify)!!
                val confirmation = dialog.findViewById<TextView>(R.id.txtConfirmation)!!

                val keyColor = ContextCompat.getColor(p, R.color.colorPrimary)
                val valueColor = ContextCompat.getColor(p, R.color.skyblue)

                // The same ten form reads are repeated in kind 7; the values are taken from the
                // activity's layout, not from the dialog.
                p.apply {
                    firmName = findViewById<NPCustomEditText>(R.id.firmName).text.toString()
                    firstName = findViewById<NPCustomEditText>(R.id.agentName).text.toString()
                    lastName = findViewById<NPCustomEditText>(R.id.agent).text.toString()
                    firmAddress = findViewById<NPCustomEditText>(R.id.adress).text.toString()
                    aadhaarNo = findViewById<NPCustomEditText>(R.id.txtAdharNo).text.toString()

                    panNo = findViewById<NPCustomEditText>(R.id.txtPanNo).text.toString()
                    pinCode = findViewById<NPCustomEditText>(R.id.txtPinNo).text.toString()
                    emailId = findViewById<NPCustomEditText>(R.id.txtEmailId).text.toString()
                    panCardName = findViewById<NPCustomEditText>(R.id.txtPancardName).text.toString()
                    dob = findViewById<TextView>(R.id.txtDob).text.toString()
                }

                // mutableMapOf keeps insertion order, so the summary lists rows in the order they
                // are put here.
                val data = mutableMapOf<String, String?>().apply {
                    put("Firm", p.firmName)
                    put("First Name", p.firstName)
                    put("Last Name", p.lastName)
                    put("Email ID", p.emailId)
                    put("Aadhaar No.", p.aadhaarNo)
                    put("PAN No.", p.panNo)
                    put("PAN Card Name", p.panCardName)
                    put("DOB", p.dob)
                    put("Firm Add.", p.firmAddress)
                    put("Pin code", p.pinCode)
                    put("Latitude", AppConfig.latitude)
                    put("Longitude", AppConfig.longitude)
                }

                val maxLength = data.keys.maxOfOrNull { it.length } ?: 0
                val ssb = SpannableStringBuilder()

                data.forEach { (key, value) ->
                    val newKey = "$key:"
                    // A null value is rendered by the string template as the text "null".
                    val newValue = "$value"
                    val keySpan = SpannableString(newKey).apply {
                        // For ("Firm", "abc") the key span colors "Firm:" over 0 to 5, and the
                        // value span colors "abc" over 0 to 3, leaving the appended newline
                        // uncolored.
                        setSpan(ForegroundColorSpan(keyColor), 0, newKey.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    val valueSpan = SpannableString("$newValue\n").apply {
                        setSpan(ForegroundColorSpan(valueColor), 0, newValue.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    ssb.append(keySpan)
                    ssb.append(valueSpan)
                }
                confirmation.text = ssb

                btnModify.setOnClickListener(ProfileClickListener(p, 8))
                // Each service type is paired with the package at the same index; the package
                // array must be at least as long as the type array, and a repeated type keeps the
                // last package.
                val servicePackageByType = HashMap<String, String>()
                val serviceTypes = p.resources.getStringArray(R.array.NPRDserviceType)
                val servicePackages = p.resources.getStringArray(R.array.NPRDservicePackage)
                val serviceTypeList = ArrayList(serviceTypes.asList())
                val statusOptions = p.resources.getStringArray(R.array.np_statusttOption)
                ArrayList(statusOptions.asList()).remove("All Type")
                for (index in serviceTypes.indices) {
                    servicePackageByType[serviceTypes[index]] = servicePackages[index]
                }

                val kycTypeOptions = p.resources.getStringArray(R.array.npkyctypeoption)
                val kycTypeList = ArrayList(kycTypeOptions.asList())
                val kycTypeIds = p.resources.getStringArray(R.array.npkyctypeid)
                ArrayList(kycTypeIds.asList())

                kycTypeSpin.adapter = StateListAdapter(p, kycTypeList, 2)
                kycTypeSpin.onItemSelectedListener = SpinnerSelectionListener(14, typeSpinRef)

                // This !! throws if the dialog has no typeSpin view; the next line relies on the
                // element being set here.
                typeSpinRef.element!!.adapter = StateListAdapter(p, serviceTypeList, 2)
                typeSpinRef.element.onItemSelectedListener = StateSelectionListener(typeSpinRef, p, servicePackageByType)
                btnConfirm.setOnClickListener(ClickDispatchListener(typeSpinRef, 5, p))
                // The dialog is shown through detailDialog, the same object created above.
                p.detailDialog!!.show()
            }
            6 -> {
                p.apply {
                    DatePickerDialog(
                        p,
                        DateSetListener(p),
                        year,
                        month - 1,
                        day
                    ).show()
                }
            }
            7 -> {
                p.apply {
                    firmName = findViewById<NPCustomEditText>(R.id.firmName).text.toString()
                    firstName = findViewById<NPCustomEditText>(R.id.agentName).text.toString()
                    lastName = findViewById<NPCustomEditText>(R.id.agent).text.toString()
                    firmAddress = findViewById<NPCustomEditText>(R.id.adress).text.toString()
                    aadhaarNo = findViewById<NPCustomEditText>(R.id.txtAdharNo).text.toString()
                    panNo = findViewById<NPCustomEditText>(R.id.txtPanNo).text.toString()
                    pinCode = findViewById<NPCustomEditText>(R.id.txtPinNo).text.toString()
                    emailId = findViewById<NPCustomEditText>(R.id.txtEmailId).text.toString()
                    panCardName = findViewById<NPCustomEditText>(R.id.txtPancardName).text.toString()
                    dob = findViewById<TextView>(R.id.txtDob).text.toString()
                }

                // Checks run in this order, and only the first empty field among firm name, firm
                // address, email, PAN card name and DOB is reported and focused; nothing is sent
                // in that case.
                if (p.firmName.isEmpty()) {
                    MainActivity.showMessage(p, R.drawable.ic_exclamation, p.resources.getString(R.string.firm_name_required))
                    (p.findViewById<View>(R.id.firmName) as NPCustomEditText).requestFocus()
                } else if (p.firmAddress.isEmpty()) {
                    MainActivity.showMessage(p, R.drawable.ic_exclamation, p.resources.getString(R.string.your_firm_address_is_required))
                    (p.findViewById<View>(R.id.adress) as NPCustomEditText).requestFocus()
                } else if (p.emailId.isEmpty()) {
                    MainActivity.showMessage(p, R.drawable.ic_exclamation, p.resources.getString(R.string.email_id_is_required))
                    (p.findViewById<View>(R.id.txtEmailId) as NPCustomEditText).requestFocus()
                } else if (p.panCardName.isEmpty()) {
                    MainActivity.showMessage(p, R.drawable.ic_exclamation, p.resources.getString(R.string.pan_card_name_is_required))
                    (p.findViewById<View>(R.id.txtPancardName) as NPCustomEditText).requestFocus()
                } else if (p.dob.isEmpty()) {
                    MainActivity.showMessage(p, R.drawable.ic_exclamation, p.resources.getString(R.string.dob_is_required))
                    p.findViewById<View>(R.id.txtDob).requestFocus()
                } else {
                    // The state id is looked up by the spinner's displayed name; a name missing
                    // from stateIds gives null, which xmlText sends as "null".
                    val stateName = p.findViewById<Spinner>(R.id.stateSpin)!!.selectedItem.toString()
                    val stateId = p.stateIds!![stateName]

                    try {
                        // Every value is HTML-escaped before being placed in its tag; ADD and CITY
                        // come from p.address and p.city, which this branch does not read from the
                        // form.
                        p.sendRequest(
                            "<WAREQ><REQTYPE>NPWAUAI</REQTYPE>" + "<AGTNM>${xmlText(p.firstName)}</AGTNM><ADD>${xmlText(p.address)}</ADD>" + "<STTID>${xmlText(stateId)}</STTID><CITY>${xmlText(p.city)}</CITY>" + "<PINCD>${xmlText(p.pinCode)}</PINCD><PANNO>${xmlText(p.panNo)}</PANNO>" + "<ADRNO>${xmlText(p.aadhaarNo)}</ADRNO><PANIF>${xmlText(p.panImageData)}</PANIF>" + "<ADRFRTIF>${xmlText(p.aadharFrontImageData)}</ADRFRTIF><ADRBCKIF>${xmlText(p.aadharBackImageData)}</ADRBCKIF>" + "<SHPIF>${xmlText(p.shopImageData)}</SHPIF><EMLID>${xmlText(p.emailId)}</EMLID>" + "<PANNM>${xmlText(p.panCardName)}</PANNM><PANDOB>${xmlText(p.dob)}</PANDOB></WAREQ>",
                            "NPWA_UpdateAgentInfo",
                            p, DthOperatorDialogHolder(p, 1))
                    } catch (e: Exception) {
                        // A failure while building or sending is only printed, and the user sees
                        // no message.
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                // Reached by kind 8 from the Modify button; detailDialog must already have been
                // created by kind 5, or !! throws.
                p.detailDialog!!.dismiss()
            }
        }
    }

    // htmlEncode escapes &, <, > and quotes, for example "A&B" becomes "A&amp;B"; null is sent as
    // "null".
    private fun xmlText(value: Any?): String = TextUtils.htmlEncode(value.toString())
}
