/*
 * Backs list rows and spinners with operator entries or order records, drawing them in one of
 * three ways chosen by the mode the constructor fixes. Mode 2, set by the Activity constructor,
 * draws every row with buildRowView and returns typed entries from getItem. Mode 0 shows an
 * operator name with an icon loaded from the storage folder or requested through page. Mode 1
 * fills an order row from a ListItem2. The fields storageDir, page and cachedFile are shared
 * across calls: the Activity constructor fills them, mode 0 overwrites cachedFile with each row's
 * icon File, and mode 1 overwrites storageDir and page with its current holder and item.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.notify.ui.DataHolder;

import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.mivavel.R;

import imageloader.ImageLoader;
import imageloader.ImageRequest;
import models.ListItem2;
import models.OperatorInfo;
import reportui.OrderHolder;
import app.base.HostActivity;
import app.network.ServiceClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ImageListAdapter extends ArrayAdapter{
    public Context context;
    /**
     * The backing rows read by every mode; each mode casts elements to its own type, OperatorInfo
     * in modes 0 and 2 and ListItem2 in mode 1.
     */
    public ArrayList  items;
    public int layoutResId;
    /**
     * A BasePage in the Activity constructor, used to request missing icons; mode 1 reuses it to
     * hold the item being bound.
     */
    public Object page;
    /**
     * Read as a File by mode 0 and buildRowView to build icon paths; mode 1 stores its row holder
     * here instead.
     */
    public Object storageDir;
    /**
     * Set by the Activity constructor to the file-name prefix String that buildRowView puts before
     * each item code; getView mode 0 stores the File of the row being drawn here.
     */
    public Object cachedFile;
    /**
     * 0, 1 or 2 from the first constructor's i, or 2 from the Activity constructor; any other
     * value draws rows with buildRowView in getView but uses ArrayAdapter's drop-down view and
     * getItem.
     */
    public final int mode;
    /**
     * Passes resource and objects to ArrayAdapter and records the mode; the public fields context,
     * items and layoutResId are not assigned here.
     */
    public ImageListAdapter(int resource, int i,Context c, List objects) {
        super(c, resource, objects);
        mode=i;

    }
    /**
     * Casts items to an OperatorInfo list and returns the element at index; an index outside the
     * list throws IndexOutOfBoundsException.
     */
    public OperatorInfo getEntry(int index){
        return ((ArrayList< OperatorInfo >)items).get(index);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Only mode 2 draws its own drop-down rows, and it inflates a new row on each call,
        // ignoring convertView.
        switch (mode) {
            case 2:
                return buildRowView(parent, position);
            default:
                return super.getDropDownView(position, convertView, parent);
        }
    }

    @Override
    public Object getItem(int position) {
        // In mode 2 the item is read from the items field through getEntry rather than from
        // ArrayAdapter.
        switch (mode) {
            case 2:
                return getEntry(position);
            default:
                return super.getItem(position);
        }
    }


    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0:
                ImageTextHolder holder;
                View row = convertView;
                // Views are looked up only for a freshly inflated row; a recycled row carries its
                // ImageTextHolder as its tag.
                if (row == null) {
                    LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                    row = inflater.inflate(layoutResId, parent, false);
                    holder = new ImageTextHolder();
                    holder.icon = (ImageView) row.findViewById(R.id.sp_imgIcon);
                    holder.label = (TextView) row.findViewById(R.id.sp_imgLabel);
                    row.setTag(holder);
                } else {

                    holder = (ImageTextHolder) row.getTag();
                }
                OperatorInfo o = (OperatorInfo) items.get(position);
                holder.label.setText(o.name);
                // The path starts as the storage directory, then appName, each followed by a
                // slash; X.i receives the operator id, the suffix and this builder, and its result
                // is used as the icon file path.
                StringBuilder builder = new StringBuilder().append(((File) storageDir).getAbsoluteFile()).append("/").append(ServiceClient.appName).append("/");
                File targetFile = new File(X.i(o.id, "_IMG.jpg", builder));
                // The File is kept in the shared cachedFile field, and the load below reads it
                // back from there.
                cachedFile = targetFile;
                // A cached icon file is loaded at once; otherwise the placeholder is shown and
                // page is asked for the logo with this row's position and a DataHolder holding
                // this adapter.
                if (targetFile.exists()) {
                    ImageLoader picasso = ImageLoader.get();
                    ImageRequest request = picasso.loadFile((File) cachedFile);
                    request.noFade = true;
                    request.placeholder(R.drawable.loading_icon);
                    request.error(R.drawable.loading_icon);
                    request.into( holder.icon);
                } else {
                    // Here context must be a BasePage screen (appcompat.AppCompatActivity) and page a BasePage. Exceptions are
                    // printed and the row is returned unchanged.
                    try {
                        ImageLoader picasso = ImageLoader.get();
                        ImageRequest request = picasso.loadResource(R.drawable.loading_icon);
                        request.noFade = true;
                        request.placeholder(R.drawable.loading_icon);
                        request.error(R.drawable.loading_icon);
                        request.into( holder.icon);
                        ((BasePage) page).requestServiceLogo((appcompat.AppCompatActivity) context, o.id, position,new DataHolder(29,this ));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return row;
            case 1:

                OrderHolder holder1;

                // Same holder pattern as mode 0, with an OrderHolder as the row's tag.
                if (convertView == null) {

                    LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                    convertView = inflater.inflate(layoutResId, parent, false);
                    holder1 = new OrderHolder();
                    // storageDir is reused to hold the current holder, so after a mode 1 row it no
                    // longer holds a File.
                    storageDir = holder1;
                    holder1.orderIdText = (TextView) convertView.findViewById(R.id.lblSR_orderId);
                    holder1.icvAmountText =  convertView.findViewById( R.id.txtSRICVAmt);
                    holder1.orderDateText = (TextView)convertView.findViewById( R.id.lblSR_orderDate);
                    holder1.orderAmountText =  convertView.findViewById(R.id.txtSROrderAmt) ;
                    holder1.payModeText = (TextView) convertView.findViewById(R.id.txtSRPayMode);
                    holder1.numberText =  convertView.findViewById(R.id.txtSRNumber) ;
                    holder1.gstImage = (ImageView)convertView.findViewById( R.id.imgGST);
                    convertView.setTag(holder1);
                } else {
                    holder1 = (OrderHolder) convertView.getTag();
                    storageDir = holder1;
                }

                ListItem2 weatherItem = (ListItem2) items.get(position);
               // page is reused for the current item, and each text below is read back through it.
               page = weatherItem;
                holder1.orderIdText.setText( ((ListItem2)page).orderId);
                holder1.icvAmountText.setText( ((ListItem2)page).icvAmount);
                holder1.orderDateText.setText(((ListItem2)page).orderDate);
                holder1.orderAmountText.setText( ((ListItem2)page).orderAmount);
                holder1.payModeText.setText(((ListItem2)page).payMode);
                holder1.numberText.setText(((ListItem2)page).number);
               // A new listener is set on every bind, so the GST image carries this row's position
               // and code 2 even on a recycled row.
               holder1.gstImage.setOnClickListener(new HomeMenuClickListener(this,position,2));
                return convertView;

            default:
                return buildRowView(parent, position);
        }

    }


    /**
     * Fixes mode 2 and the sp_listlayout layout, and takes cachedFile as the prefix that
     * buildRowView puts before each item code.
     */
    public ImageListAdapter(Activity context, ArrayList items,String cachedFile) {
        super(context, R.layout.sp_listlayout, items);
        this.context = context;
        this.items =items;
        this.layoutResId = R.layout.sp_listlayout;
        page = new BasePage();
        this.cachedFile = cachedFile;
        // buildRowView casts storageDir to File when it builds icon paths.
        storageDir = BasePage.getStorageDirectory();
        mode =2;

    }

    /**
     * Inflates a new row on every call, without recycling convertView.
     */
    public View buildRowView(ViewGroup parent, int index) {
        Activity activity = (Activity) context;
        LayoutInflater inflater = activity.getLayoutInflater();
        View row = inflater.inflate(layoutResId, parent, false);
        ImageView icon = (ImageView) row.findViewById(R.id.spinnerimg);
        TextView label = (TextView)row.findViewById( R.id.spinnerlabel);
        OperatorInfo item = (OperatorInfo) items.get(index);
        // Row 0 is a prompt: its icon is hidden and the selectbank string replaces the item name.
        if(index==0){
            icon.setVisibility(View.GONE);
            label.setText(activity.getResources().getString(R.string.selectbank));
        }else{
            label.setText(item.name);
            StringBuilder builder = new StringBuilder().append(((File) storageDir).getAbsoluteFile()).append("/").append(ServiceClient.appName).append("/");
            String prefix = (String) cachedFile;
            StringBuilder builder1 = builder.append(prefix).append("");
            // The cached file path is the storage directory, appName and the prefix, followed by
            // what X.i returns for the item code, the .jpg suffix and that builder.
            File targetFile1 = new File(X.i(item.code, ".jpg", builder1));
            ImageLoader picasso = ImageLoader.get();
            // The bundled drawable name is prefix plus code; for example, prefix "bk" and code
            // "12" look up drawable bk12, and 0 means no such drawable is packaged.
            int resId = activity. getResources().getIdentifier(prefix+item.code, "drawable", activity.getPackageName());
            ImageRequest request = null;
            // Use a bundled drawable, else the cached file, else show the placeholder and start a download.
            if(resId !=0){
                request = picasso.loadResource(resId);
                request.noFade = true;
            }else{
                    // With neither a drawable nor a cached file, the row shows the placeholder and
                    // a download is started under the name prefix plus code, then returns early so
                    // the shared load steps below are skipped.
                    if (!targetFile1.exists()) {
                        try {
                             request = picasso.loadResource(R.drawable.loading_icon);
                            request.noFade = true;
                            request.placeholder(R.drawable.loading_icon);
                            request.error(R.drawable.loading_icon);
                            request.into( icon);
                            ((BasePage) page).downloadServiceImage(item.id, (prefix + item.code),"959");
                            return row;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return row;
                        }
                    } else {
                        request = picasso.loadFile(targetFile1);
                        request.noFade = true;
                    }
            }
            // Reached only when request came from the bundled drawable or the cached file, so
            // request is not null here.
            request.placeholder(R.drawable.loading_icon);
            request.error(R.drawable.loading_icon);
            request.into( icon);

        }
        return row;
    }


}
