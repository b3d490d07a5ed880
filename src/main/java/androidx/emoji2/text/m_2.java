package androidx.emoji2.text;

import com.mivavel.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.recharge.ServiceRequest;
import com.mivavel.dashboard.LoginActivity;
import com.norvalia.BasePage;
import config.AppConfig;
import listener.ResponseListener;

/** App reply listener (not the emoji library). Kind 1: the LOGOUT reply of BaseActivity.logout. */
public final class m_2 implements ResponseListener {
    public final Context context;
    public final int kind;

    public m_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    // STCODE "0" ends the session: the login screen opens on a fresh task. Otherwise STMSG is shown.
    @Override
    public void onResponse(String response) {
        BasePage.dismissProgressDialog();
        ServiceRequest.status(response);
        if (!"0".equals(AppConfig.statusCode)) {
            BasePage.showAlertDialog(context, R.drawable.ic_alert, AppConfig.statusMessage);
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) ((Activity) context).finish();
    }
}
