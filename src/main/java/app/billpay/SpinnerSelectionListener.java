/*
 * Routes item selections from many screens' spinners and drop-downs to one private handler per
 * mode. Each handler casts target to that screen's type, so mode and target must be paired
 * correctly at construction. Most operator handlers copy fields of the chosen OperatorInfo into
 * the screen and set the shared static BaseActivity.walletType. They then show or hide an info
 * panel depending on whether infoText is present. Other modes toggle views, store a chosen bank,
 * record or remark, load a list, or hand the position to a SearchView. Clearing the selection does
 * nothing in any mode.
 */
package app.billpay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SearchViewAccess;

import com.mivavel.dashboard.AEPSSettlement;
import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.DTH;
import com.mivavel.dashboard.DTHOperatorCheck;
import com.mivavel.dashboard.DiscountMatrix;
import com.mivavel.dashboard.OServicesInput;
import com.mivavel.dashboard.OfflineTranscation;
import com.mivavel.dashboard.Postpaid;
import com.mivavel.dashboard.Prepaid;
import com.mivavel.dashboard.PrepaidOperatorCheck;
import com.mivavel.dashboard.TopupRequest;
import com.nornenix.NPAdharpay;
import com.nornenix.NPAepsFAAuthentication;
import com.nornenix.NPAepsFundsettlemnt;

import java.util.ArrayList;
import java.util.Arrays;

import app.adapters.ImageListAdapter;
import config.AppConfig;
import app.model.OperatorEntry;
import models.OperatorInfo;
import models.PatternItem;
import model.RawRecord;
import kotlin.jvm.internal.Ref;
import app.widget.DropDownList;
import widget.PopupHolder;

// Reusable AdapterView.OnItemSelectedListener used across screens; the mode selects which screen's spinner it serves
public final class SpinnerSelectionListener
        implements AdapterView.OnItemSelectedListener {

    /**
     * Values 0 to 15 each select one handler in onItemSelected.
     */
    public final int mode;
    /**
     * Declared as Object because its class depends on mode. A mismatched pair fails with
     * ClassCastException on the first selection.
     */
    public final Object target;

    @Override
    public final void onItemSelected(
            AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                onRemarkSelected(parent);
                return;
            case 1:
                onSettlementBankSelected(position);
                return;
            case 2:
                onDthOperatorSelected(position);
                return;
            case 3:
                onDthCheckOperatorSelected(position);
                return;
            case 4:
                onDiscountPatternSelected(position);
                return;
            case 5:
                onServiceSelected(position);
                return;
            case 6:
                onOfflineTypeSelected();
                return;
            case 7:
                onPostpaidOperatorSelected(position);
                return;
            case 8:
                onPrepaidOperatorSelected(position);
                return;
            case 9:
                onPrepaidCheckOperatorSelected(position);
                return;
            case 10:
                onTopupModeSelected(position);
                return;
            case 11:
                onAadhaarPayTypeSelected(position);
                return;
            case 12:
                onAuthenticationTypeSelected(position);
                return;
            case 13:
                onFundSettlementSelected(position);
                return;
            case 14:
                onToggleSpinnerSelected(position);
                return;
            case 15:
                onDropDownItemSelected(position);
                return;
            default:
                // Every mode not listed above, including negative values, reaches this SearchView
                // case.
                onSuggestionSelected(position);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        switch (mode) {
            default:
                return;
        }
    }

    /**
     * The position is passed to the SearchView's onItemSelected handler unchanged.
     */
    private void onSuggestionSelected(int position) {
        SearchViewAccess.onItemSelected((SearchView) target, position);
    }

    private void onDropDownItemSelected(int position) {
        // -1 is AdapterView.INVALID_POSITION, which leaves the drop-down unchanged. The list
        // itself may still be null, so it is checked before use.
        if (position != -1) {
            DropDownList dropDownList = ((PopupHolder) target).listView;
            if (dropDownList != null) {
                dropDownList.setListSelectionHidden(false);
            }
        }
    }

    private void onToggleSpinnerSelected(int position) {
        // element is read at selection time rather than at construction, so the spinner may be
        // placed in the Ref after this listener is built. Position 0 shows the spinner, and any
        // other position hides it.
        Ref.ObjectRef binder = (Ref.ObjectRef) target;
        Spinner spinner = (Spinner) binder.element;
        spinner.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    private void onFundSettlementSelected(int position) {
        NPAepsFundsettlemnt settlement = (NPAepsFundsettlemnt) target;
        ArrayAdapter<?> arrayAdapter = settlement.bankAdapter;
        // The position indexes bankAdapter directly, so the adapter must hold RawRecord items in
        // spinner order. The chosen record's code and name are copied onto the screen.
        Object selected = arrayAdapter.getItem(position);
        RawRecord rawRecord = (RawRecord) selected;
        settlement.selectedCode = rawRecord.code;
        settlement.selectedName = rawRecord.name;
    }

    private void onAuthenticationTypeSelected(int position) {
        View spinner;
        // Position 0 shows optionalView, and every other position hides it.
        if (position == 0) {
            spinner = ((NPAepsFAAuthentication) target).optionalView;
            spinner.setVisibility(View.VISIBLE);
            return;
        }
        spinner = ((NPAepsFAAuthentication) target).optionalView;
        spinner.setVisibility(View.GONE);
    }

    private void onAadhaarPayTypeSelected(int position) {
        NPAdharpay screen = (NPAdharpay) target;
        Spinner spinner = (Spinner) screen.findView(R.id.v_379);
        TextView labelView;
        // Position 0 shows the device spinner with the select-device label. Any other position
        // hides the spinner and switches the label to the face-capture text.
        if (position == 0) {
            spinner.setVisibility(View.VISIBLE);
            labelView = (TextView) screen.findView(R.id.labelView);
            labelView.setText(screen.getResources().getString(R.string.lbl_select_device));
        } else {
            spinner.setVisibility(View.GONE);
            labelView = (TextView) screen.findView(R.id.labelView);
            labelView.setText(screen.getResources().getString(R.string.lbl_face_capture));
        }
    }

    private void onTopupModeSelected(int position) {
        TopupRequest screen = (TopupRequest) target;
        // Positions 0 and 1 hide the wallet and bank fields, clear the static image name, data and
        // type, and empty bankNames. Position 2 and above take the path below.
        if (position <= 1) {
            screen.hiddenLabel.setVisibility(View.GONE);
            screen.walletSpinner.setVisibility(View.GONE);
            screen.bankLayout.setVisibility(View.GONE);
            TopupRequest.imageName = "";
            TopupRequest.imageBase64 = "";
            TopupRequest.imageType = "";
            screen.bankNames.clear();
            return;
        }
        // The parent radio is first made visible and checked. Position 9 then reverses that state.
        screen.parentRadio.setVisibility(View.VISIBLE);
        screen.otherRadio.setChecked(false);
        screen.parentRadio.setChecked(true);
        screen.hiddenLabel.setVisibility(View.VISIBLE);
        screen.walletSpinner.setVisibility(View.VISIBLE);
        screen.bankLayout.setVisibility(View.VISIBLE);
        // Position 9 checks otherRadio, hides parentRadio and loads bank list 3. Positions 2 to 8,
        // and any above 9, keep parentRadio checked and load list 2.
        if (position == 9) {
            screen.otherRadio.setChecked(true);
            screen.parentRadio.setChecked(false);
            screen.parentRadio.setVisibility(View.GONE);
            TopupRequest.loadBankList(screen, 3);
            return;
        }
        screen.parentRadio.setVisibility(View.VISIBLE);
        screen.otherRadio.setChecked(false);
        screen.parentRadio.setChecked(true);
        TopupRequest.loadBankList(screen, 2);
    }

    private void onPrepaidCheckOperatorSelected(int position) {
        PrepaidOperatorCheck target = (PrepaidOperatorCheck) this.target;
        // getEntry maps the spinner position to the adapter's OperatorInfo.
        OperatorInfo info = target.operatorAdapter.getEntry(position);
        // walletType is static on BaseActivity, so the most recent operator selection on any of
        // these screens decides its value.
        BaseActivity.walletType = info.walletType;
        target.serviceId = info.serviceCode;
        // This screen takes lastInput from sortIndex and lastMobile from operatorCode, unlike
        // Prepaid.
        target.lastInput = info.sortIndex;
        target.lastMobile = info.operatorCode;
        // With offers disabled, flagEnabled and the offer panel keep whatever state they had.
        if (AppConfig.offersEnabled) {
            // A typeKey found in allowedCodes sets flagEnabled and hides the offer panel. Any
            // other key clears the flag and shows the panel.
            if (Arrays.asList(PrepaidOperatorCheck.allowedCodes).contains(info.typeKey)) {
                target.flagEnabled = true;
                target.offerLayout.setVisibility(View.GONE);
            } else {
                target.flagEnabled = false;
                target.offerLayout.setVisibility(View.VISIBLE);
            }
        }
        // A null or empty infoText hides the panel, so an earlier operator's text is not left
        // visible. Otherwise the panel shows the text.
        if (info.infoText == null || info.infoText.equals("")) {
            target.rootLayout.setVisibility(View.GONE);
            return;
        }
        target.rootLayout.setVisibility(View.VISIBLE);
        target.statusText.setText(info.infoText);
    }

    private void onPrepaidOperatorSelected(int position) {
        Prepaid target = (Prepaid) this.target;
        // These are the same steps as the check screen, except that lastInput takes operatorCode
        // and sortIndex is not stored.
        OperatorInfo info = target.operatorAdapter.getEntry(position);
        BaseActivity.walletType = info.walletType;
        target.serviceId = info.serviceCode;
        target.lastInput = info.operatorCode;
        if (AppConfig.offersEnabled) {
            if (Arrays.asList(Prepaid.allowedCodes).contains(info.typeKey)) {
                target.flagEnabled = true;
                target.offerLayout.setVisibility(View.GONE);
            } else {
                target.flagEnabled = false;
                target.offerLayout.setVisibility(View.VISIBLE);
            }
        }
        if (info.infoText == null || info.infoText.equals("")) {
            target.rootLayout.setVisibility(View.GONE);
            return;
        }
        target.rootLayout.setVisibility(View.VISIBLE);
        target.statusText.setText(info.infoText);
    }

    private void onRemarkSelected(AdapterView<?> parent) {
        // The selected item is compared with the placeholder that ComplaintDialog adds first, so
        // choosing the placeholder stores nothing.
        if (!parent.getSelectedItem().equals("--- Select Remark ---")) {
            String str = parent.getSelectedItem().toString();
            ((ComplaintDialog) target).selectedRemark = str;
        }
    }

    private void onPostpaidOperatorSelected(int position) {
        Postpaid screen = (Postpaid) target;
        // Here serviceName takes serviceCode and serviceId takes operatorCode, and there is no
        // offer check.
        OperatorInfo info = screen.spinnerAdapter.getEntry(position);
        BaseActivity.walletType = info.walletType;
        screen.serviceName = info.serviceCode;
        screen.serviceId = info.operatorCode;
        if (info.infoText == null || info.infoText.equals("")) {
            screen.rootLayout.setVisibility(View.GONE);
            return;
        }
        screen.rootLayout.setVisibility(View.VISIBLE);
        screen.balanceText.setText(info.infoText);
    }

    private void onOfflineTypeSelected() {
        OfflineTranscation target = (OfflineTranscation) this.target;
        // The item's text, not its position, is looked up in kindMap to get the kind. Every name
        // the spinner shows must therefore be a key there, since selectedKind is used immediately.
        String str = target.selectorSpinner.getSelectedItem().toString();
        target.selectedName = str;
        target.selectedKind = target.kindMap.get(str);
        // Kinds "0", "1" and "2" load pendingRecords, debitRecords or poRecords with adapter tags
        // pr, d and po. Any other kind leaves modeSpinner as it was.
        if (target.selectedKind.equals("0")) {
            target.recordItems = target.obj_Action.loadServiceList(target, target.pendingRecords);
            ImageListAdapter modeAdapter = new ImageListAdapter(target, target.recordItems, "pr");
            target.modeSpinner.setAdapter(modeAdapter);
        }
        if (target.selectedKind.equals("1")) {
            target.recordItems = target.obj_Action.loadServiceList(target, target.debitRecords);
            ImageListAdapter modeAdapter2 = new ImageListAdapter(target, target.recordItems, "d");
            target.modeSpinner.setAdapter(modeAdapter2);
        }
        if (target.selectedKind.equals("2")) {
            target.recordItems = target.obj_Action.loadServiceList(target, target.poRecords);
            ImageListAdapter modeAdapter3 = new ImageListAdapter(target, target.recordItems, "po");
            target.modeSpinner.setAdapter(modeAdapter3);
        }
    }

    private void onServiceSelected(int position) {
        // Position 0 clears walletType to an empty string and is treated as a placeholder. A later
        // position reads walletType from the OperatorInfo at that index of sType.items.
        BaseActivity.walletType = position > 0
                ? ((OperatorInfo) ((ArrayList) ((OServicesInput) target).sType.items).get(position)).walletType
                : "";
    }

    private void onDiscountPatternSelected(int position) {
        DiscountMatrix binder = (DiscountMatrix) target;
        ArrayList<PatternItem> discountList = binder.discountList;
        // Nothing loads when the list is null or empty. Otherwise the item's value string is
        // parsed as an int, so value "12" loads the matrix for 12.
        if (discountList != null && discountList.size() > 0) {
            int userId = Integer.parseInt(((PatternItem) binder.discountList.get(position)).value);
            binder.loadDiscountMatrix(userId);
        }
    }

    private void onDthCheckOperatorSelected(int position) {
        DTHOperatorCheck screen = (DTHOperatorCheck) target;
        OperatorInfo info = screen.operatorAdapter.getEntry(position);
        BaseActivity.walletType = info.walletType;
        // This screen stores serviceCode in firstText and operatorCode in firstStoredValue.
        screen.firstText = info.serviceCode;
        screen.firstStoredValue = info.operatorCode;
        if (info.infoText == null || info.infoText.equals("")) {
            screen.progressLayout.setVisibility(View.GONE);
            return;
        }
        screen.progressLayout.setVisibility(View.VISIBLE);
        screen.infoText.setText(info.infoText);
    }

    private void onSettlementBankSelected(int position) {
        // Positions 0 and -1 are ignored, so the first bankList entry acts as a placeholder.
        if (position <= 0) {
            return;
        }
        AEPSSettlement screen = (AEPSSettlement) target;
        OperatorEntry entry = (OperatorEntry) screen.bankList.get(position);
        // The entry's id is parsed as an int. Its name is written into referenceInput, and the
        // field is disabled so the text keeps matching the chosen bank.
        screen.selectedBankIndex = Integer.parseInt(entry.id);
        screen.referenceInput.setText(entry.name);
        screen.referenceInput.setEnabled(false);
    }

    private void onDthOperatorSelected(int position) {
        DTH screen = (DTH) target;
        OperatorInfo info = screen.lbAdapter.getEntry(position);
        BaseActivity.walletType = info.walletType;
        // The DTH screen stores serviceCode in customerId and operatorCode in lambdaMsg.
        screen.customerId = info.serviceCode;
        screen.lambdaMsg = info.operatorCode;
        if (info.infoText == null || info.infoText.equals("")) {
            screen.llProgressBar.setVisibility(View.GONE);
            return;
        }
        screen.llProgressBar.setVisibility(View.VISIBLE);
        screen.tvBalance.setText(info.infoText);
    }

    public SpinnerSelectionListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }
}
