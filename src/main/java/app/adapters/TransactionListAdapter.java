/*
 * Draws three kinds of rows from one adapter, chosen by the final mode. Case 0 shows transaction
 * details with status colours and operator icons, and case 1 shows member suggestions for a
 * filter. Every other value, including the layout-id constructor's 2, shows icon menu entries. The
 * untyped data field holds state specific to each mode: the member rows shown in mode 1, the
 * storage directory used for icon files in case 0, and the current MenuHolder in the menu branch.
 * Operator icons come from a bundled drawable, a cached file, or a download started through the
 * BasePage host.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.mivavel.R;
import com.mivavel.dashboard.BaseActivity;

import compat.ResourceCompat;
import imageloader.ImageLoader;
import imageloader.ImageRequest;
import models.MemberEntry;
import model.MenuItem2;
import models.OnlineDetailItem;
import reportui.MemberFilter;
import reportui.MemberHolder;
import reportui.MenuHolder;
import app.network.ServiceClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public  final class TransactionListAdapter  extends ArrayAdapter {
    /**
     * The list constructor's i, or 2 from the layout-id constructor; getView uses case 0, case 1,
     * and the menu branch for every other value.
     */
    public final int mode;
    /**
     * A BaseActivity when mode is 1, otherwise a BasePage, which case 0 casts it to when starting
     * icon downloads.
     */
    public KeyEvent.Callback host;
    /**
     * In mode 1 it holds the member rows read by getCount, getItem and getView; with the list
     * constructor and any other mode it holds the storage directory File; the menu branch
     * overwrites it with the current row's holder.
     */
    public Object data;
    public int layoutResId;
    public Context context;
    /**
     * The list given to the list constructor; mode 1 hands it to each new MemberFilter rather than
     * drawing it, while case 0 and the menu branch draw rows from it.
     */
    public ArrayList items;

    public TransactionListAdapter(Context context, ArrayList list,int i) {
        // Mode 1 uses member_listitem and every other value uses adapter_layout, both for
        // ArrayAdapter and for layoutResId.
        super(context, i==1? R.layout.member_listitem :R.layout.adapter_layout, list);
        mode = i;
        if (i==1)
        {
             data = new ArrayList< >();
             layoutResId = R.layout.member_listitem;
             this.context = context;
            this.items = list;
            host =new BaseActivity();
        }
        else{
             data = new ArrayList< >();
             layoutResId = R.layout.adapter_layout;
             this.context = context;
            this.items = list;
            host =new BasePage();
            // Replaces the empty list assigned just above with the storage directory, which case 0
            // casts to File.
            data = BasePage.getStorageDirectory();
        }


    }

    public MemberEntry getRecord(int index){

        // Reads from data, not items; only in mode 1 is data a list of MemberEntry.
        return ((ArrayList< MemberEntry >) data).get(index);
    }

    @Override
    public int getCount() {
        switch (mode) {
            case 1:
                // Mode 1 counts data, so the number of rows shown follows data and not items.
                return ((ArrayList< MemberEntry >) data).size();
            default:
                return super.getCount();
        }
    }

    @Override
    public Object getItem(int position) {
        switch (mode) {
            case 1:
                return getRecord(position);
            default:
                return super.getItem(position);
        }
    }

    /** New suggestions for the filter (mode 1): the shown rows follow on the next filtering. */
    public void updateList(ArrayList list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        switch (mode) {
            case 1:
                // A new MemberFilter is built on each call from the current items, so a list set
                // by updateList reaches filters created afterwards.
                return new MemberFilter(this,this,this.items);
            default:
                return super.getFilter();
        }
    }

    public TransactionListAdapter(Context context, int layoutResourceId, List data) {
        super(context, layoutResourceId, data);
        // Fixes mode 2 and passes the resource and list to ArrayAdapter; context, items and
        // layoutResId are not assigned here.
        mode = 2;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0: {
                View row = convertView;
                final TransactionHolder holder;
                // k maps serviceType to an icon-name prefix and stays -1 for any unlisted type.
                int k=-1;

                // A new row is inflated and its views cached in a TransactionHolder tag; a
                // recycled row reuses that holder.
                if (row == null) {
                    LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                    row = inflater.inflate(layoutResId, parent, false);

                    holder = new TransactionHolder();
                    holder.textButton = (ImageView) row.findViewById(R.id.imgBtnOnlineDetText);
                    holder.operatorIcon = (ImageView) row.findViewById(R.id.imgOnlineDetIcon);
                    holder.indexText = (TextView) row.findViewById(R.id.txtRowOnlineDetIndex);

                    holder.mobileText = (TextView) row.findViewById(R.id.txtOnlineDetMobileNo);
                    holder.operatorText = (TextView) row.findViewById(R.id.txtOnlineDetOperatorName);
                    holder.amountText = (TextView) row.findViewById(R.id.txtOnlineDetAmount);
                    holder.statusText = (TextView) row.findViewById(R.id.txtOnlineDetStatus);
                    holder.transIdText = (TextView) row.findViewById(R.id.txtOnlineDetTransID);
                    holder.prAmountText = (TextView) row.findViewById(R.id.txtOnlineDetPrAmount);
                    holder.prPercentText = (TextView) row.findViewById(R.id.txtOnlineDetPrPercent);
                    holder.prLayout = (LinearLayout) row.findViewById(R.id.layOnlineDetPr);


                    holder.refreshIcon = (ImageView) row.findViewById(R.id.app_refresh_imageView1);
                    row.setTag(holder);
                } else {
                    holder = (TransactionHolder) row.getTag();
                }


                // When ServiceClient.baseUrl contains any of four fixed host names, the block with
                // the pr amount and percent is hidden.
                if (ServiceClient.baseUrl.contains("www.firstpartner.example") || ServiceClient.baseUrl.contains("www.secondpartner.example") || ServiceClient.baseUrl.contains("www.thirdpartner.example") || ServiceClient.baseUrl.contains("www.fourthpartner.example")) {
                    holder.prLayout.setVisibility(View.GONE);
                }

                OnlineDetailItem weatherItem = (OnlineDetailItem) items.get(position);
                holder.indexText.setText(weatherItem.rowIndex);
                holder.operatorText.setText(weatherItem.operatorName);
                holder.mobileText.setText(weatherItem.mobileNo);
                // Amounts get an "Rs : " prefix and the pr percent a trailing % sign.
                holder.amountText.setText("Rs : " + weatherItem.amount);
                holder.transIdText.setText(weatherItem.transactionId);
                holder.prAmountText.setText("Rs : " + weatherItem.prAmount);
                holder.prPercentText.setText(weatherItem.prPercent + "%");
                // The refresh icon is hidden at the start of every bind and only a Success status
                // shows it, so a recycled row does not keep it from an earlier row.
                holder.refreshIcon.setVisibility(View.GONE);
                // Matching ignores case, so "success" or "SUCCESS" takes the same branch as
                // "Success".
                if (weatherItem.status.equalsIgnoreCase("PENDING")) {
                    holder.statusText.setTextColor(Color.BLUE);
                } else if (weatherItem.status.equalsIgnoreCase("Success")) {
                    holder.refreshIcon.setVisibility(View.VISIBLE);
                    holder.statusText.setTextColor(Color.rgb(0, 100, 0));
                } else if (weatherItem.status.equalsIgnoreCase("Failed")) {
                    holder.statusText.setTextColor(Color.RED);
                } else if (weatherItem.status.equalsIgnoreCase("Hold")) {
                    holder.statusText.setTextColor(Color.YELLOW);
                } else if (weatherItem.status.equalsIgnoreCase("Refunded")) {
                    holder.statusText.setTextColor(Color.MAGENTA);
                } else if (weatherItem.status.equalsIgnoreCase("Under Queue")) {
                    holder.statusText.setTextColor(Color.CYAN);
                }
                holder.statusText.setText(weatherItem.status);


                // The text button is shown for Success only, in step with the refresh icon above.
                if (weatherItem.status.equalsIgnoreCase("Success")) {
                    holder.textButton.setVisibility(View.VISIBLE);
                } else {
                    holder.textButton.setVisibility(View.GONE);
                }

                // Both listeners are replaced on each bind so they carry this row's position and
                // OnlineDetailItem, not those of a row the view showed before.
                holder.textButton.setOnClickListener(new HomeMenuClickListener(this,position,0));
                holder.refreshIcon.setOnClickListener(new ActionClickListener(this,0,weatherItem));
                // The icon name prefix depends on the service type.
                switch (weatherItem.serviceType){
                    case "1":
                        k=0;
                        break;
                    case "2":
                        k=1;
                        break;
                    case "3":
                        k=2;
                        break;
                }
                // Unlisted service types keep the name "0"; for example, serviceType "2" with
                // operatorCode "17" gives "d17", so drawable d17 and the file d17.jpg under the
                // storage directory and appName are tried.
                String pr ="0";
                switch (k){
                    case 0:
                        pr ="pr" + weatherItem.operatorCode;
                        break;
                    case 1:
                        pr = "d" +weatherItem.operatorCode ;
                        break;
                    case 2:
                        pr = "po" +weatherItem.operatorCode ;
                        break;
                }

                File targetFile = new File(((File)data).getAbsoluteFile() + "/" + ServiceClient.appName + "/" +pr+".jpg");
                ImageLoader picasso = ImageLoader.get();
                // getIdentifier returns 0 when no drawable of that name is packaged.
                int resId = context. getResources().getIdentifier(pr, "drawable", context.getPackageName());
                ImageRequest request = null;
                // Use a bundled drawable, else the cached file, else start a download and show the placeholder.
                if(resId !=0){
                    request = picasso.loadResource(resId);
                    request.noFade = true;
                }else{
                    if (!targetFile.exists()) {
                        try {
                           ((BasePage)host).downloadServiceImage(weatherItem.operatorId, pr, "269");
                            // Runs only after the download request returns; if that request
                            // throws, the catch returns the row without setting the placeholder.
                            request = picasso.loadResource(R.drawable.loading_icon);
                            request.noFade = true;
                            request.placeholder(R.drawable.loading_icon);
                            request.error(R.drawable.loading_icon);
                            request.into( holder.operatorIcon);
                            return row;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return row;
                        }
                    }else{
                        request = picasso.loadFile(targetFile);
                        request.noFade = true;
                    }
                }

                // request is not null here, because the branch without a cached file always
                // returns.
                request.placeholder(R.drawable.loading_icon);
                request.error(R.drawable.loading_icon);
                request.into( holder.operatorIcon);

                return row;
            }
            case 1:
                try {
                    MemberHolder holder;

                    // Mode 1 rows cache their views in a MemberHolder tag, inflated through
                    // LayoutInflater.from rather than an Activity cast.
                    if (convertView == null) {
                        LayoutInflater inflater = LayoutInflater.from(context);
                        convertView = inflater.inflate(layoutResId, parent, false);
                        holder = new MemberHolder();
                        holder.labelText = convertView.findViewById(R.id.txtAdd);
                        holder.timeText = convertView.findViewById(R.id.txtAddTime);
                        holder.amountText = convertView.findViewById(R.id.txtAmount);
                        convertView.setTag(holder);
                    } else {
                        holder =(MemberHolder)convertView.getTag();
                    }

                    // The row comes from data, the same list getCount sizes, not from items.
                    MemberEntry o = ((ArrayList< MemberEntry >)data).get(position);
                    // A null entry skips binding, leaving the view's texts unchanged.
                    if (o != null) {
                        holder.labelText.setText(o.label);
                        holder.timeText.setText(o.time);
                        holder.amountText.setText(o.amount);
                    }

                } catch (Exception e) {
                    // Any exception is printed and the view is returned as far as it was set up.
                    e.printStackTrace();
                }
                return convertView;
            default: {
                if (convertView == null) {
                    convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutResId, parent, false);
                    MenuHolder menuHolder = new MenuHolder();
                    // data is reused as the current row's MenuHolder, replacing whatever it held
                    // before.
                    data = menuHolder;
                    menuHolder.titleText = (TextView) convertView.findViewById(R.id.titleText);
                    ((MenuHolder) data).iconImage = (ImageView) convertView.findViewById(R.id.iconImage);
                    convertView.setTag((MenuHolder) data);
                } else {
                    data = (MenuHolder) convertView.getTag();
                }
                // Menu entries are MenuItem2 objects read from items.
                MenuItem2 entry = (MenuItem2) items.get(position);
                ((MenuHolder) data).titleText.setText(entry.label);
                int iconRes = entry.iconRes;
                // An iconRes of 0 hides both the title and the icon; any other value shows both,
                // with that resource as the icon.
                if (iconRes != 0) {
                    ((MenuHolder) data).titleText.setVisibility(View.VISIBLE);
                    ((MenuHolder) data).iconImage.setVisibility(View.VISIBLE);
                    ((MenuHolder) data).iconImage.setImageDrawable(ResourceCompat.getDrawable(context, iconRes));
                } else {
                    ((MenuHolder) data).titleText.setVisibility(View.GONE);
                    ((MenuHolder) data).iconImage.setVisibility(View.GONE);
                }
                // The click listener is set on the whole row and rebuilt on each bind with its
                // position and code 4.
                convertView.setOnClickListener(new HomeMenuClickListener(this, position, 4));
                return convertView;
            }
        }
    }

}
