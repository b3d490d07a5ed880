/*
 * Handles the two buttons of the TopupRequest screen, chosen by mode. Mode 0 starts a picture
 * chooser for an attachment. Any other mode checks the payment mode, the amount, the remarks and
 * the request person, plus a bank when the bank spinner is visible. It then fills requestTypeId,
 * topupReference and amountTypeId on the screen and calls openPage(1).
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.content.Intent;
import android.view.View;

import com.norvalia.BasePage;
import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.TopupRequest;

import b1.BankEntry;
import config.AppConfig;
import logging.ApiLogger;

/**
 * Click handler for {@link TopupRequest}.
 * <ul>
 *   <li>{@code case 0} — opens an image picker for the attachment</li>
 *   <li>{@code default} — validates the form and submits the topup request</li>
 * </ul>
 */
public final class TopupRequestClickListener implements View.OnClickListener {

    /** Discriminator selecting which merged body {@link #onClick} runs. */
    public final int mode;

    public final TopupRequest topupRequest;

    public TopupRequestClickListener(TopupRequest topupRequest, int mode) {
        this.mode = mode;
        this.topupRequest = topupRequest;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                // startActivityForResult returns the picked image to TopupRequest, with IMG_RESULT
                // as the request code that identifies it.
                topupRequest.startActivityForResult(Intent.createChooser(intent, "Select Picture"), topupRequest.IMG_RESULT);
                break;
            }
            default: {
                // submit topup request
                if (ApiLogger.validateLength(topupRequest.amountInput) != 0) {
                    // The amount is parsed only when the field has text. "10.5" is taken as it is;
                    // text that is not a number counts as 0, so the invalid-amount alert is shown.
                    try {
                        topupRequest.typedAmount = Double.parseDouble(topupRequest.amountInput.getText().toString());
                    } catch (NumberFormatException e) {
                        topupRequest.typedAmount = 0;
                    }
                }
                // Position 0 and -1 (nothing selected) both count as no payment mode chosen. The
                // checks run in order and stop at the first failure.
                if (topupRequest.paymentModeSpinner.getSelectedItemPosition() <= 0) {
                    BasePage.showAlertDialog(topupRequest, R.drawable.ic_alert, topupRequest.getResources().getString(R.string.val_payment_mode));
                    topupRequest.paymentModeSpinner.requestFocus();
                } else if (ApiLogger.validateLength(topupRequest.amountInput) == 0) {
                    BasePage.showAlertDialog(topupRequest, R.drawable.ic_alert, topupRequest.getResources().getString(R.string.val_amount));
                    topupRequest.amountInput.requestFocus();
                } else if (topupRequest.typedAmount <= 0) {
                    // Only a non-empty amount reaches this test, so typedAmount here is the value
                    // just parsed, never one left over from an earlier click.
                    BasePage.showAlertDialog(topupRequest, R.drawable.ic_alert, topupRequest.getResources().getString(R.string.val_amount_positive));
                    topupRequest.amountInput.requestFocus();
                } else if (ApiLogger.validateLength(topupRequest.referenceInput) != 0) {
                    // Remarks are required: with an empty referenceInput, the last else asks for
                    // them.
                    if (topupRequest.otherRadio.isChecked() || topupRequest.parentRadio.isChecked()) {
                        // A bank is needed only while walletSpinner is visible. When it is hidden,
                        // requestTypeId and topupReference keep their earlier values.
                        if (topupRequest.walletSpinner.getVisibility() == View.VISIBLE) {
                            if (topupRequest.walletSpinner.getSelectedItemPosition() > 0) {
                                // The spinner position indexes bankNames directly, so the list
                                // must line up with the spinner entries. bankId must be numeric
                                // text for parseInt, which runs outside the try below.
                                BankEntry entry = (BankEntry) topupRequest.bankNames.get(topupRequest.walletSpinner.getSelectedItemPosition());
                                topupRequest.requestTypeId = Integer.parseInt(entry.bankId);
                                topupRequest.topupReference = entry.accountNumber;
                            } else {
                                BasePage.showAlertDialog(topupRequest, R.drawable.ic_alert, "Please Select Bank");
                                topupRequest.walletSpinner.requestFocus();
                                return;
                            }
                        }
                        Object selectedRequestType = topupRequest.paymentModeSpinner.getSelectedItem().toString();
                        // receiverMap maps the payment-mode label shown in the spinner to its id.
                        topupRequest.amountTypeId = (Integer) BasePage.receiverMap.get(selectedRequestType);
                        try {
                            if (AppConfig.userType == 2) {
                                BaseActivity.selectedWallet = 1;
                            } else {
                                BaseActivity.selectedWallet = 1;
                            }
                            // Any exception from openPage is only printed.
                            topupRequest.openPage(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Reached when neither otherRadio nor parentRadio is checked.
                        BasePage.showAlertDialog(topupRequest, R.drawable.ic_alert, "Please Select Request Person");
                    }
                } else {
                    BasePage.showAlertDialog(topupRequest, R.drawable.ic_alert, "Please Enter Remarks");
                    topupRequest.referenceInput.requestFocus();
                }
                break;
            }
        }
    }
}
