package com.nornenix.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import java.util.ArrayList;

import app.dashboard.listeners.ClickDispatchListener;
import app.models.AepsTransaction;
import app.models.UtilityEntry;
import com.nornenix.MainActivity;
import com.nornenix.NPAeps;
import com.nornenix.NPAdharpay;
import com.nornenix.NPAepsFAAuthentication;
import com.nornenix.R;
import model.BillRecord;

/**
 * One list adapter for three NP lists, told apart by the row class: menu tiles (UtilityEntry, payload
 * = the hosting MainActivity, click kind 8), service types (BillRecord, payload = page name, kind 10)
 * and AEPS / Aadhaar Pay transactions (AepsTransaction, payload = "aeps" or "matm", kind 7 prints
 * the receipt).
 */
public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.Holder> {
    public final Context context;
    public final ArrayList items;
    public final Object payload;

    public TransactionAdapter(Context context, ArrayList items, Object payload) {
        this.context = context;
        this.items = items;
        this.payload = payload;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView image;

        public Holder(View v) {
            super(v);
            title = v.findViewById(R.id.menu_txt);
            image = v.findViewById(R.id.menu_image);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.menu_layout_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder h, int position) {
        Object item = items.get(position);
        if (item instanceof UtilityEntry) {
            UtilityEntry e = (UtilityEntry) item;
            h.title.setText(e.title);
            h.image.setImageResource(e.imageRes);
            h.image.setVisibility(View.VISIBLE);
            h.itemView.setOnClickListener(new ClickDispatchListener(e, 8, this));
        } else if (item instanceof BillRecord) {
            BillRecord b = (BillRecord) item;
                        h.title.setText(b.getName());
            h.image.setVisibility(View.GONE);
            h.itemView.setOnClickListener(new ClickDispatchListener(this, 10, b));
        } else {
            AepsTransaction t = (AepsTransaction) item;
            h.title.setText(t.trnDate + "  " + t.trnType + "\nTxn " + t.trnId + "  " + t.status + "\nAadhaar " + t.uidVid + "  Mobile "
                    + t.customerMobile + "\n" + t.bankName + "  Rs " + t.amount + "  Ref " + t.bankRef);
            h.image.setVisibility(View.GONE);
            h.itemView.setOnClickListener(new ClickDispatchListener(t, 7, this));
        }
    }

    @Override
    public int getItemCount() { return items.size(); }

    /**
     * Reply of NPWA_AEPSAgent2FAStatus for a menu tile titled title: an agent whose 2FA is done
     * (A2FAS 1) opens the service (AEPS or Aadhaar Pay); otherwise the daily agent authentication
     * screen opens first.
     */
    public static void showResult(TransactionAdapter adapter, JSONObject reply, String title) {
        Context c = adapter.context;
        if (reply.optInt("STCODE", 1) != 0) {
            MainActivity.showMessage(c, R.drawable.ic_np_error, reply.optString("STMSG"));
            return;
        }
        boolean aadhaarPay = title.equals(c.getString(R.string.np_aadhaar_pay));
        Class<?> next = reply.optInt("A2FAS") == 1 ? (aadhaarPay ? NPAdharpay.class : NPAeps.class) : NPAepsFAAuthentication.class;
        c.startActivity(new Intent(c, next).putExtra("title", title).putExtra("service", aadhaarPay ? "ADPAY" : "AEPS"));
    }
}
