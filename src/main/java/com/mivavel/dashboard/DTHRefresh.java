/*
 * Shows the DTH refresh screen for one operator chosen earlier. The service id, operator code,
 * service name and operator id arrive as intent extras. onCreate limits the number field's length
 * by service id, loads the drawable named "d" plus the operator id into productImage, and shows
 * the service name. The refresh button goes to ActionClickListener with id 4 together with a
 * dialog builder. Back returns to DTH with the "dthref" tag.
 */
package com.mivavel.dashboard;

import app.adapters.ActionClickListener;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import navigation.HomeNavigator;

import com.norvalia.BasePage;
import com.google.android.gms.internal.measurement.E1_2;

import crash.CrashHandler;

import database.DatabaseHelper;

import imageloader.ImageLoader;
import imageloader.ImageRequest;

public class DTHRefresh extends BaseActivity implements HomeNavigator {

    public EditText numberInput;
    public Button refreshButton;
    public TextView noteView, serviceNameView;
    public String pendingStatus, pendingReference, pendingMessage;
    public ImageView productImage;
    /**
     * serviceId's "" default is overwritten in onCreate. The "serid" extra must be present, or the
     * equals checks below throw on null.
     */
    public String serviceName,operatorId,serviceId = "";
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dth_refresh);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        E1_2 mActionBar = C();
        mActionBar.K(new ColorDrawable(this.getColor(R.color.theme_red)));
        mActionBar.V(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.dth_refresh) + "</font>"));

        Intent intent = getIntent();
        serviceId = intent.getStringExtra("serid");
        // walletType is inherited and is set from the "oprCode" extra.
        walletType = intent.getStringExtra("oprCode");
        serviceName = intent.getStringExtra("serName");
        operatorId = intent.getStringExtra("oprid");

        new DatabaseHelper(this);

        productImage = (ImageView) findViewById(R.id.productimage);
        serviceNameView = (TextView) findViewById(R.id.title);
        ScrollView scrollview = (ScrollView) findViewById(R.id.scrollView2);

        refreshButton = (Button) findViewById(R.id.six_submit_button);
        noteView = (TextView) findViewById(R.id.fourth_textView);
        numberInput=(EditText)findViewById(R.id.editTextNumber);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        noteView.setText("Note: Please ensure to keep your product switched on.\n Post successful recharge wait for 10 minutes  before refreshing your account ");

        // Ids 1000036, 1000034, 1000086 and 1000033 cap the input at 11 characters, and 1000031
        // and 1000035 cap it at 10. Any other id adds no length filter. setFilters replaces any
        // filters already on the field.
        if (serviceId.equals("1000036") || serviceId.equals("1000034")||serviceId.equals("1000086")||serviceId.equals("1000033")) {
            numberInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
        } else if (serviceId.equals("1000031") || serviceId.equals("1000035")) {
            numberInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
        }

        String mobileNo=numberInput.getText().toString();

        // The listener gets this activity and the builder made above, so it can read numberInput
        // and show dialogs when the button is pressed.
        refreshButton.setOnClickListener(new ActionClickListener(this,4,builder));


        // Example: operatorId "12" gives the drawable name "d12". getIdentifier returns 0 when
        // there is no drawable of that name.
        String imagename = "d" + operatorId;

        int id = getResources().getIdentifier(imagename, "drawable", getPackageName());
        ImageRequest imageRequest = ImageLoader.get().loadResource(id);
        // noimgavl is used both while loading and on error.
        imageRequest.placeholder(R.drawable.noimgavl);
        imageRequest.noFade = true;
        imageRequest.error(R.drawable.noimgavl);
        imageRequest.into(productImage);

        serviceNameView.setText(serviceName);

    }

    @Override
    public final void onBackPressed() {
        // Back always starts DTH with FLAG_ACTIVITY_CLEAR_TOP and a "TAG" extra of "dthref", then
        // finishes this screen. The transition override applies to that switch.
        Intent nextScreen = new Intent(this, DTH.class);
        nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        nextScreen.putExtra("TAG", "dthref");
        startActivity(nextScreen);
        overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
        finish();

    }

    @Override
    public final void navigate() {
        // Refreshes balance views and empties the number field; the length filter stays in place.
        BasePage.refreshBalanceViews(this);
        numberInput.setText("");
    }

    @Override
    public final void openPage(int requestMode) {

    }
}
