/*
 * A request whose body and content type depend on kind, which is fixed at construction. getBody
 * casts source by kind and returns its stored text as bytes in the platform default charset. Kind
 * 0 reads a DataHolder's OSerDynamicDetail, 1 a BillPayClickListener's host, 2 and 3 a DthRequest
 * response, 4 an ApiTask requestBody, and any other a PaymentModeRequest. A source that does not
 * match its kind throws ClassCastException. getBodyContentType returns "application/soap+xml" for
 * every kind.
 */
package app.billpay;

import app.notify.ui.DataHolder;
import app.recharge.DthRequest;
import app.recharge.PaymentModeRequest;
import com.norvalia.OSerDynamicDetail;
import app.network.errors.ErrorListener;
import listener.ResponseListener;
import app.network.volley.VolleyRequest;
import api.ApiTask;

public  final class VolleyBillRequest extends VolleyRequest {

    public final Object source;
    public final int kind;
    public VolleyBillRequest(Object source, String url, ResponseListener onSuccess, ErrorListener onError, int kind) {
        super(1, onError, onSuccess, url);
        this.kind = kind;
        this.source = source;

    }
    @Override
    public final byte[] getBody() {
        switch (kind) {
            case 0:
                return ((OSerDynamicDetail) ((DataHolder) source).value).soapRequest.getBytes();
            case 1:
                return ((OSerDynamicDetail) ((BillPayClickListener) source).host.value).soapRequest.getBytes();
            case 2:
                return ((DthRequest) source).response.getBytes();
            case 3:
                return ((DthRequest) source).response.getBytes();
            case 4:
                // requestBody is cast to String, so it must hold one.
                return ((String) ((ApiTask) source).requestBody).getBytes();
            default:
                return ((PaymentModeRequest) source).response.getBytes();
        }
    }
    @Override
    public final String getBodyContentType() {
        String channel_id_news;
        switch (kind){
            case 4:
                channel_id_news = "application/soap+xml";
               return channel_id_news;
            case 3:
                channel_id_news = "application/soap+xml";
                return channel_id_news;
            case 2:
                channel_id_news = "application/soap+xml";
                return channel_id_news;
            case 1:
                channel_id_news = "application/soap+xml";
                return channel_id_news;
            case 0:
                channel_id_news = "application/soap+xml";
                return channel_id_news;
            default:
                channel_id_news = "application/soap+xml";
                return channel_id_news;
        }
    }

}
