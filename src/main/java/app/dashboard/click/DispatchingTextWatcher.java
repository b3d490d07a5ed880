/*
 * Routes the three TextWatcher callbacks to one of several screen behaviours, chosen by the kind
 * given at construction, with target cast to the type that kind expects. Kind 0 filters an
 * autocomplete view's suggestions with a Knuth-Morris-Pratt substring search and shows or hides
 * its dropdown. Kind 4 searches members in the local database as text is typed, and reloads child
 * users through BasePage.loadChildUsers when the search box is cleared. Other kinds flag invalid
 * login characters, start prepaid or DTH operator lookups at set lengths, reveal a scan label,
 * total two amount fields or store trimmed text. Any kind outside 0 to 7 falls back to
 * SearchView's own handling in onTextChanged.
 */
package app.dashboard.click;

import android.content.Context;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SearchViewAccess;
import androidx.recyclerview.widget.LinearLayoutManager;

import models.MListItem;

import cn.refactor.kmpautotextview.KMPAutoComplTextView;

import com.norvalia.BasePage;
import com.mivavel.dashboard.DMRUPIActivity;
import com.mivavel.dashboard.DTHOperatorCheck;
import com.mivavel.dashboard.LoginActivity;
import com.mivavel.dashboard.MemberList;
import com.mivavel.dashboard.PrepaidOperatorCheck;
import com.mivavel.dashboard.R;
import com.nornenix.NPUtilityDetails;
import com.nornenix.customEditTextView.NPCustomEditText;

import app.dashboard.listeners.MemberListAdapter;
import app.dashboard.listeners.OperatorCheckCallback;

import database.DatabaseHelper;
import logging.ErrorLogger;
import logging.ApiLogger;
import config.AppConfig;
import app.network.ServiceClient;
import app.network.soap.SoapRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.recyclerview.widget.DefaultItemAnimator;

public final class DispatchingTextWatcher implements TextWatcher {
    /**
     * Selects the branch in each callback. Values 0 to 7 have their own cases, and any other value
     * only reaches the SearchView fallback in onTextChanged.
     */
    public final int kind;
    /**
     * Cast in each branch to the type that kind expects, such as KMPAutoComplTextView for 0 or
     * MemberList for 4. A mismatched pair fails with ClassCastException on the first branch that
     * casts it.
     */
    public final KeyEvent.Callback target;

    public DispatchingTextWatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only kinds 0, 4 and 7 act after the edit; the rest return at once.
        switch (kind) {
            case 0:
                String text = editable.toString();
                KMPAutoComplTextView view = (KMPAutoComplTextView) target;
                ArrayList<SuggestionItem> suggestions = view.x;
                // With empty text or no suggestion source, the adapter's list is left as it was,
                // so the size check below acts on the previous result.
                if (!TextUtils.isEmpty(text) && suggestions != null && suggestions.size() != 0) {
                    // view.t is passed as the ignore-case flag for the search.
                    List<SuggestionItem> lookupSuggestionMatches = lookupSuggestionMatches(text, suggestions, view.t);
                    ArrayList<String> matchTexts = new ArrayList<>();
                    for (SuggestionItem match : lookupSuggestionMatches) {
                        matchTexts.add(match.text);
                    }
                    // view.y holds the matched items with their offsets, while the adapter list
                    // view.u.s holds just their text, in the same order.
                    view.y = new ArrayList<>();
                    view.y.clear();
                    view.y.addAll(lookupSuggestionMatches);
                    view.u.s.clear();
                    view.u.s.addAll(matchTexts);
                }
                // No match hides the dropdown. Otherwise the adapter is told its data changed
                // before the dropdown is shown.
                if (view.u.s.size() == 0) {
                    view.dismissDropDown();
                    return;
                }
                view.u.notifyDataSetChanged();
                if (!view.isPopupShowing() || view.u.s.size() > 0) {
                    view.showDropDown();
                    return;
                }
                return;
            case 1:
            case 2:
            case 3:
                return;
            case 4:
                MemberList memberList = (MemberList) this.target;
                // Clearing the search box restores the list from BasePage.loadChildUsers, because
                // onTextChanged only rebuilds the list for queries of three or more characters.
                if (memberList.search.getText().toString().equals("")) {
                    try {
                        memberList.memberRequests = BasePage.loadChildUsers(memberList);
                        MemberListAdapter memberListAdapter = new MemberListAdapter((Context) memberList, memberList.memberRequests);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager((Context) memberList);
                        memberList.memberList.setLayoutManager(linearLayoutManager);
                        memberList.memberList.setItemAnimator(new DefaultItemAnimator());
                        memberList.memberList.setAdapter(memberListAdapter);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(e);
                        return;
                    }
                }
                return;
            case 5:
                return;
            case 6:
                return;
            // Keeps the edit text's enteredText in step with the field, with leading and trailing
            // whitespace removed.
            case 7:
                ((NPCustomEditText) this.target).enteredText = editable.toString().trim();
                return;
            default:
                return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // No kind does any work before a change; every case returns.
        switch(kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 7:
                return;
            case 4:
                return;
            case 6:
                return;
            default:
                return;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequene, int start, int before, int count) {
        switch (kind) {
            case 0:
                return;
            case 1:
                DMRUPIActivity dmrupiActivity = (DMRUPIActivity) target;
                // Shows the scan label on the first change after it was hidden; later changes
                // leave it visible.
                if (dmrupiActivity.scanLabel.getVisibility() == View.GONE) {
                    dmrupiActivity.scanLabel.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 2:
                DTHOperatorCheck dTHOperatorCheck = (DTHOperatorCheck) target;
                // At three characters the prefix sets selectedIndex, which the check below
                // compares with ApiLogger.textLength of the field, so it acts as the length at
                // which a lookup runs. A prefix containing 30, 10, 11, 12 or 13 gives 10, so "301"
                // gives 10. Exactly 025 or 015 gives 11, and anything else gives 0.
                if (ApiLogger.textLength(dTHOperatorCheck.mobileNumberField) == 3) {
                    if (dTHOperatorCheck.mobileNumberField.getText().toString().contains("30") || dTHOperatorCheck.mobileNumberField.getText().toString().contains("11") || dTHOperatorCheck.mobileNumberField.getText().toString().contains("12") || dTHOperatorCheck.mobileNumberField.getText().toString().contains("13") || dTHOperatorCheck.mobileNumberField.getText().toString().contains("10")) {
                        dTHOperatorCheck.selectedIndex = 10;
                        return;
                    } else if (dTHOperatorCheck.mobileNumberField.getText().toString().equals("025") || dTHOperatorCheck.mobileNumberField.getText().toString().equals("015")) {
                        dTHOperatorCheck.selectedIndex = 11;
                        return;
                    } else {
                        dTHOperatorCheck.selectedIndex = 0;
                    }
                }
                // The lookup fires only when more than nine characters are present,
                // ApiLogger.textLength equals selectedIndex, and the number differs from
                // secondStoredValue. Retyping the same number therefore does not call
                // checkOperator again.
                if (dTHOperatorCheck.mobileNumberField.getText().length() > 9 && ApiLogger.textLength(dTHOperatorCheck.mobileNumberField) == dTHOperatorCheck.selectedIndex && !dTHOperatorCheck.secondStoredValue.equals(dTHOperatorCheck.mobileNumberField.getText().toString())) {
                    dTHOperatorCheck.secondStoredValue = dTHOperatorCheck.mobileNumberField.getText().toString();
                    dTHOperatorCheck.checkOperator(dTHOperatorCheck.mobileNumberField.getText().toString());
                    return;
                }
                return;
            case 3:
                Boolean bool = Boolean.FALSE;
                String text = charSequene.toString();
                LoginActivity loginActivity = (LoginActivity) target;
                // The loop checks every invalid character even after a hit. Any one present raises
                // a single alert with the unique-id error text.
                for (char c : loginActivity.invalidChars) {
                    if (text.contains(Character.toString(c))) {
                        bool = Boolean.TRUE;
                    }
                }
                if (bool.booleanValue()) {
                    BasePage.showAlertDialog(loginActivity, R.drawable.error, loginActivity.getResources().getString(R.string.stringErrorUniqueId));
                    return;
                }
                return;
            case 4:
                String query = charSequene.toString();
                Log.d("text", "" + query);
                int length = query.length();
                MemberList memberList = (MemberList) target;
                // Queries under three characters leave the list untouched; the emptied box is
                // handled in afterTextChanged.
                if (memberList.search != null && length >= 3) {
                    // A new DatabaseHelper is made on every qualifying keystroke and stored on the
                    // activity.
                    memberList.databaseHelper = new DatabaseHelper(memberList);
                    ArrayList<MListItem> list = null;
                    try {
                        list = new ArrayList<>();
                        Cursor cursor = memberList.databaseHelper.searchMembers(query);
                        // Each row is copied into an MListItem; MemberId is read but not kept.
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            do {
                                String memberName = cursor.getString(cursor.getColumnIndex("MemberName"));
                                String memberCode = cursor.getString(cursor.getColumnIndex("MemberCode"));
                                cursor.getString(cursor.getColumnIndex("MemberId"));
                                String firmName = cursor.getString(cursor.getColumnIndex("FirmName"));
                                String mobileNumber = cursor.getString(cursor.getColumnIndex("MobileNumber"));
                                String commission = cursor.getString(cursor.getColumnIndex("Commision"));
                                String balance = cursor.getString(cursor.getColumnIndex("Balance"));
                                String dmrBalance = cursor.getString(cursor.getColumnIndex("DMRBal"));
                                MListItem item = new MListItem();
                                item.memberName = memberName;
                                item.memberCode = memberCode;
                                item.firmName = firmName;
                                item.mobileNumber = mobileNumber;
                                item.commission = commission;
                                item.balance = balance;
                                item.dmrBalance = dmrBalance;
                                list.add(item);
                            } while (cursor.moveToNext());
                        }
                        // The cursor is closed only when copying finishes; an exception skips this
                        // close.
                        if (cursor != null) {
                            cursor.close();
                        }
                    } catch (Exception e) {
                        // On failure the items gathered so far, possibly none, still go to the
                        // adapter below.
                        Toast.makeText(memberList, "Bus_City_search - 3" + e.toString(), Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                    memberList.memberRequests = list;
                    // An empty result empties the list on screen too.
                    MemberListAdapter memberListAdapter2 = new MemberListAdapter((Context) memberList, memberList.memberRequests);
                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager((Context) memberList);
                    memberList.memberList.setLayoutManager(linearLayoutManager2);
                    memberList.memberList.setItemAnimator(new DefaultItemAnimator());
                    memberList.memberList.setAdapter(memberListAdapter2);
                    return;
                }
                return;
            case 5:
                PrepaidOperatorCheck prepaidOperatorCheck = (PrepaidOperatorCheck) target;
                // Runs once per distinct value whose ApiLogger.textLength is 10. lastOperatorCode
                // is updated before the request, so a number whose request fails is not sent again
                // until the text changes.
                if (ApiLogger.textLength(prepaidOperatorCheck.mobileField) == 10 && !prepaidOperatorCheck.lastOperatorCode.equals(prepaidOperatorCheck.mobileField.getText().toString())) {
                    prepaidOperatorCheck.lastOperatorCode = prepaidOperatorCheck.mobileField.getText().toString();
                    String mobileNumber = prepaidOperatorCheck.mobileField.getText().toString();
                    try {
                        BasePage.showProgressDialog(prepaidOperatorCheck);
                        // Builds the MOPRCH request XML from the configured login id, SMS password
                        // and typed number, then wraps it in a SOAP envelope for the
                        // MobileOperatorCheck action.
                        StringBuilder sb = new StringBuilder();
                        sb.append("<MRREQ><REQTYPE>MOPRCH</REQTYPE><MOBILENO>");
                        sb.append(AppConfig.loginId.trim());
                        sb.append("</MOBILENO><SMSPWD>");
                        sb.append(AppConfig.smsPassword.trim());
                        sb.append("</SMSPWD><MOBNO>");
                        sb.append(mobileNumber);
                        sb.append("</MOBNO></MRREQ>");
                        String envelope = BasePage.buildSoapEnvelope(sb.toString(), "MobileOperatorCheck");
                        SoapRequest request = ServiceClient.createRequest("https://www.rechargeportal.example/mRechargewsa/OtherService.asmx");
                        request.contentType = "application/soap+xml";
                        // getBytes without an argument encodes the envelope in the platform
                        // default charset.
                        request.body = envelope.getBytes();
                        request.soapAction = "MobileOperatorCheck";
                        request.retries = 3;
                        // The reply is handled asynchronously by OperatorCheckCallback, with the
                        // request set to three retries.
                        request.execute().enqueue(new OperatorCheckCallback(prepaidOperatorCheck));
                        return;
                    } catch (Exception e) {
                        // Any exception while building or enqueuing the request closes the
                        // progress dialog and shows the internet error alert.
                        BasePage.dismissProgressDialog();
                        e.printStackTrace();
                        BasePage.showAlertDialog(prepaidOperatorCheck, R.drawable.error, prepaidOperatorCheck.getResources().getString(R.string.stringInternetException));
                        return;
                    }
                }
                return;
            case 6:
                NPUtilityDetails nPUtilityDetails = (NPUtilityDetails) target;
                // The total is the surcharge alone when the base field is empty, else base plus
                // surcharge: base 100 and surcharge 2.5 give 102.5, and an empty base with
                // surcharge 5 gives 5.0. An empty or non-numeric surcharge, or a non-numeric base,
                // makes parseDouble throw NumberFormatException, which this method does not catch.
                double parseDouble = nPUtilityDetails.baseAmountField().getText().toString().length() == 0 ? Double.parseDouble(nPUtilityDetails.surchargeField().getText().toString()) : Double.parseDouble(nPUtilityDetails.baseAmountField().getText().toString()) + Double.parseDouble(nPUtilityDetails.surchargeField().getText().toString());
                nPUtilityDetails.totalField().setText(String.valueOf(parseDouble));
                return;
            case 7:
                return;
            default:
                // SearchView's own text-changed handling: buttons and the query text listener.
                SearchViewAccess.onTextChanged((SearchView) this.target, charSequene);
                return;
        }
    }

    // Knuth-Morris-Pratt search for the typed text inside each suggestion
    private static List<SuggestionItem> lookupSuggestionMatches(String text, ArrayList<SuggestionItem> list, boolean ignoreCase) {
        // Returns a new item for each candidate whose text contains the typed text, in list order,
        // and sets only text, start and end on it. The caller passes only non-empty text, which
        // the table below needs because it writes failure[0].
        ArrayList<SuggestionItem> matches = new ArrayList<>();
        Iterator<SuggestionItem> it = list.iterator();
        while (it.hasNext()) {
            SuggestionItem next = it.next();
            String candidate = next.text;
            char[] pattern = text.toString().toCharArray();
            char[] source = candidate.toString().toCharArray();
            int[] failure = new int[pattern.length];
            failure[0] = -1;
            int patternPos = 0;
            int prefixPos = -1;
            // Builds the failure table, with -1 meaning "restart before the pattern". For "abab"
            // it is [-1, 0, -1, 0]. The table compares the typed characters the same way as the
            // scan below, honouring ignoreCase.
            while (patternPos < pattern.length - 1) {
                // Shrinks the current prefix through earlier table entries until it can be
                // extended or reaches -1.
                if (prefixPos != -1 && !sameChar(pattern[patternPos], pattern[prefixPos], ignoreCase)) {
                    prefixPos = failure[prefixPos];
                    continue;
                }
                patternPos++;
                prefixPos++;
                // When the next characters are equal, storing failure[prefixPos] skips a
                // comparison that would fail the same way during the scan.
                if (!sameChar(pattern[patternPos], pattern[prefixPos], ignoreCase)) {
                    failure[patternPos] = prefixPos;
                } else {
                    failure[patternPos] = failure[prefixPos];
                }
            }
            int sourceIndex = 0;
            int patternIndex = 0;
            // A patternIndex of -1 means no pattern character is matched yet, so both indexes
            // advance. A mismatch falls back through the table without moving sourceIndex.
            while (sourceIndex <= source.length - 1 && patternIndex <= pattern.length - 1) {
                if (ignoreCase) {
                    if (patternIndex != -1) {
                        char c = source[sourceIndex];
                        // Exact equality is tried first, then a case-insensitive compare of
                        // one-character strings.
                        if (c != pattern[patternIndex] && !String.valueOf(c).equalsIgnoreCase(String.valueOf(pattern[patternIndex]))) {
                            patternIndex = failure[patternIndex];
                            continue;
                        }
                    }
                } else if (patternIndex != -1 && source[sourceIndex] != pattern[patternIndex]) {
                    patternIndex = failure[patternIndex];
                    continue;
                }
                sourceIndex++;
                patternIndex++;
            }
            int matchStart;
            // Ending with patternIndex equal to the pattern length means the first occurrence ends
            // just before sourceIndex. For the text ab in cab, the scan stops at sourceIndex 3,
            // giving start 1 and end 3, one past the last matched character.
            if (patternIndex < pattern.length) {
                matchStart = -1;
            } else {
                matchStart = sourceIndex - pattern.length;
            }
            if (-1 != matchStart) {
                int matchEnd = text.length() + matchStart;
                SuggestionItem suggestionItem = new SuggestionItem();
                suggestionItem.text = next.text;
                suggestionItem.start = matchStart;
                suggestionItem.end = matchEnd;
                matches.add(suggestionItem);
            }
        }
        return matches;
    }

    /**
     * Uses the same comparison as the scan: an exact match or, with ignoreCase,
     * String.equalsIgnoreCase on the two single characters.
     */
    private static boolean sameChar(char a, char b, boolean ignoreCase) {
        if (a == b) {
            return true;
        }
        return ignoreCase && String.valueOf(a).equalsIgnoreCase(String.valueOf(b));
    }
}
