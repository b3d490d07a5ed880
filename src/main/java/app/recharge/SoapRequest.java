/*
 * A request whose body and content type are picked by requestType, fixed at construction. getBody
 * returns the bytes of a static string held by one of several request classes, so the owning class
 * must fill that field before the queue asks for the body. PatternListRequest, for example, uses
 * type 11 and stores its envelope in patternResponse. The constructor hands VolleyRequest its
 * arguments in the order method, error listener, response listener, url, which differs from its
 * own parameter order.
 */
package app.recharge;

import app.callback.NewsState;

import data.AppData;

import group.GroupState;

import app.network.errors.ErrorListener;
import listener.ResponseListener;

import otp.OtpState;

import complaint.ComplaintRequest;
import requests.LedgerRequest;

import app.network.volley.VolleyRequest;

import tasks.Constants;

import api.ApiTask;

public final class SoapRequest extends VolleyRequest {
    /**
     * Values 0 to 19 each pick a named source. Any other value, including negatives, uses
     * ServiceRequest.METHOD_NAME.
     */
    public final int requestType;

    public SoapRequest(int method, String url, ResponseListener responseListener, ErrorListener errorListener, int requestType) {
        super(method, errorListener, responseListener, url);
        this.requestType = requestType;
    }

    @Override
    public final byte[] getBody() {
        // getBytes uses the platform default charset, which is UTF-8 on Android. If the chosen
        // static field is null, a NullPointerException is thrown when the body is requested.
        switch (requestType) {
            case 0:  return OtpState.METHOD_NAME.getBytes();
            case 1:  return AppData.METHOD_NAME_1.getBytes();
            case 2:  return ComplaintRequest.METHOD_NAME.getBytes();
            case 3:  return AppData.METHOD_NAME_2.getBytes();
            case 4:  return GroupState.METHOD_NAME.getBytes();
            case 5:  return Constants.METHOD_NAME_1.getBytes();
            case 6:  return LedgerRequest.METHOD_NAME_1.getBytes();
            case 7:  return Constants.METHOD_NAME_2.getBytes();
            case 8:  return LedgerRequest.METHOD_NAME_2.getBytes();
            case 9:  return NewsState.METHOD_NAME.getBytes();
            case 10: return ApiTask.METHOD_NAME_1.getBytes();
            case 11: return PatternListRequest.patternResponse.getBytes();
            case 12: return AppData.METHOD_NAME_3.getBytes();
            case 13: return AppData.METHOD_NAME_4.getBytes();
            case 14: return ReceiptRequest.METHOD_NAME.getBytes();
            case 15: return ApiTask.METHOD_NAME_2.getBytes();
            case 16: return Constants.METHOD_NAME_3.getBytes();
            case 17: return Constants.METHOD_NAME_4.getBytes();
            case 18: return AppData.METHOD_NAME_5.getBytes();
            case 19: return BalanceRequest.METHOD_NAME.getBytes();
            default: return ServiceRequest.METHOD_NAME.getBytes();
        }
    }

    @Override
    public final String getContentType() {
        // Every requestType, including the default, yields application/soap+xml, so the switch
        // never changes the result.
        switch (requestType) {
            case 0: return "application/soap+xml";
            case 1: return "application/soap+xml";
            case 2: return "application/soap+xml";
            case 3: return "application/soap+xml";
            case 4: return "application/soap+xml";
            case 5: return "application/soap+xml";
            case 6: return "application/soap+xml";
            case 7: return "application/soap+xml";
            case 8: return "application/soap+xml";
            case 9: return "application/soap+xml";
            case 10: return "application/soap+xml";
            case 11: return "application/soap+xml";
            case 12: return "application/soap+xml";
            case 13: return "application/soap+xml";
            case 14: return "application/soap+xml";
            case 15: return "application/soap+xml";
            case 16: return "application/soap+xml";
            case 17: return "application/soap+xml";
            case 18: return "application/soap+xml";
            case 19: return "application/soap+xml";
            default: return "application/soap+xml";
        }
    }
}
