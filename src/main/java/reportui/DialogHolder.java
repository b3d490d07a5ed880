package reportui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivavel.dashboard.BaseActivity;

import java.util.ArrayList;

import app.adapters.ActionClickListener;
import models.PaymentInfo;

/**
 * List of the pending offline transactions (OfflinTRN rows) of PendingTranscation. A row tap asks
 * for confirmation (ActionClickListener 3) and pays that one row through the activity.
 */
public final class DialogHolder extends RecyclerView.Adapter<DialogHolder.Row> {
    public final ArrayList items;
    public final BaseActivity activity;
    public final Context context;
    public AlertDialog.Builder alertBuilder;
    /** The payment method of the tapped row, handed to processPayment by the confirm button. */
    public String confirmValue = "";

    public DialogHolder(ArrayList items, BaseActivity activity) {
        this.items = items;
        this.activity = activity;
        this.context = activity;
    }

    /** The request method of a row's service type, as the "retry all" resend uses. */
    public static String methodFor(String serviceType) {
        if ("Dth".equals(serviceType)) return "DTHRecharge";
        if ("Postpaid".equals(serviceType)) return "PostPaidBillPay";
        return "MobileRecharge";
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Row(text);
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        PaymentInfo item = (PaymentInfo) items.get(position);
        row.text.setText("Operator : " + item.operatorName + "\nType : " + item.serviceType + "\nNumber : " + item.customerId
                + "\nAmount : " + item.amount + "\nDate : " + item.date);
        ActionClickListener confirm = new ActionClickListener(this, 3, item);
        row.text.setOnClickListener(v -> {
            confirmValue = methodFor(item.serviceType);
            confirm.onClick(v);
        });
    }

    @Override
    public int getItemCount() { return items == null ? 0 : items.size(); }

    public static final class Row extends RecyclerView.ViewHolder {
        public final TextView text;

        public Row(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
