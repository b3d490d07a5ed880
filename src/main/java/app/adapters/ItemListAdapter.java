/*
 * Adapts operator, option or icon-row data to spinners and lists, with the constructor choosing
 * the mode that every override switches on. Mode 0 (Activity and list) and mode 2 draw a single
 * label through buildDropDownView, reading serviceName from OperatorInfo or title from OptionItem.
 * Mode 1 draws OperatorInfo labels through buildItemView with view recycling, and mode 3 (the
 * array constructor) draws name-and-icon rows from listview_data. The untyped items field holds
 * either a list or an array, and each branch casts it to the type its mode expects.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.mivavel.Beans.listview_data;
import com.mivavel.R;

import compat.ResourceCompat;
import models.OperatorInfo;
import options.OptionItem;
import reportui.IconRowHolder;
import reportui.LabelHolder;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class ItemListAdapter extends ArrayAdapter {


    public int layoutResId;
    public Context context;
    /**
     * Fixed per constructor: 0 for Activity and list, 1 for layout id and list, 2 for context and
     * int, 3 for the array; getView, getDropDownView, getItem and getCount all branch on it.
     */
    public final int mode;


    /**
     * An ArrayList in modes 0 to 2 and a listview_data array in mode 3; the casts below take the
     * type for the current mode as given.
     */
    public Object items;

    public ItemListAdapter(Activity context, ArrayList items) {
        super(context, R.layout.operatorlist_layout, items);
        this.context = context;
        this.items = items;
        this.layoutResId = R.layout.operatorlist_layout;
        mode = 0;
    }

    /**
     * Creates a new row on each call without using a recycled view; mode 0 shows
     * OperatorInfo.serviceName in sp_txtlabel, and any other mode shows OptionItem.title in
     * spinnerlabel, both inside layoutResId.
     */
    public View buildDropDownView(ViewGroup parent, int index) {
        switch (mode) {
            case 0:
                View row = ((Activity) context).getLayoutInflater().inflate(layoutResId, parent, false);
                TextView label= (TextView)row.findViewById(R.id.sp_txtlabel);
                label.setText(((ArrayList<OperatorInfo >)items).get(index).serviceName);
                return row;
            default:
                View view=((Activity)context).getLayoutInflater().inflate(layoutResId,parent,false);
                TextView txtLabel=(TextView) view.findViewById(R.id.spinnerlabel);
                txtLabel.setText(((ArrayList<OptionItem >)items).get(index).title);
                return view;
        }
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0:
                return buildDropDownView(parent, position);
            case 1:
                return buildItemView(position, convertView, parent);
            case 2:
                return buildDropDownView(parent, position);
            default:
                return super.getDropDownView(position, convertView, parent);
        }
    }


    @Override
    public int getCount() {
        // Only mode 2 counts the items field directly; the other modes use the count of the
        // objects passed to ArrayAdapter.
        switch (mode) {
            case 2:
                return ((ArrayList<OptionItem >)items).size();
            default:
                return super.getCount();
        }
    }

    @Override
    public Object getItem(int position) {
        // Modes 0 to 2 read items with the cast for their type; mode 3 falls back to
        // ArrayAdapter's own objects.
        switch (mode) {
            case 0:
                return ((ArrayList<OperatorInfo >)items).get(position);
            case 1:
                return ((ArrayList<OperatorInfo >)items).get(position);
            case 2:
                return ((ArrayList<OptionItem >)items).get(position);
            default:
                return super.getItem(position);
        }
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        View row = null;

        // In modes 0 to 2 the normal view is drawn the same way as the drop-down view; only mode 3
        // has a row layout of its own here.
        switch (mode) {

            case 0:
                row = buildDropDownView(parent, position);
                break;
            case 1:
                row = buildItemView(position, convertView, parent);
                break;
            case 2:
                row = buildDropDownView(parent, position);
                break;
            default:
                final IconRowHolder holder;

                // A new row gets an IconRowHolder tag, and a recycled row reuses the views cached
                // in it.
                if (convertView == null) {

                    LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                    convertView = inflater.inflate(layoutResId, parent, false);
                    holder = new IconRowHolder();
                    holder.iconImage = convertView.findViewById(R.id.ivAddRowIconImage);
                    holder.labelText =convertView.findViewById( R.id.txtAddRowIconText);

                    convertView.setTag(holder);
                } else {
                    holder = (IconRowHolder) convertView.getTag();
                }

                // Mode 3 reads the array element directly by position.
                listview_data weatherItem = ((listview_data[]) items)[position];
                holder.labelText.setText(weatherItem.name);
                // The icon is set only for positive photo ids. Otherwise the icon view is cleared.
                if (weatherItem.photo > 0) {
                    holder.iconImage.setImageDrawable(ResourceCompat.getDrawable(context, weatherItem.photo));
                } else {
                    holder.iconImage.setImageDrawable(null);
                }

                row = convertView;

                break;


        }
        return row;
    }

    /**
     * Sets mode 3 with lstview_rowlayout, keeping the array as items.
     */
    public ItemListAdapter(Context context, listview_data[] objects) {
        super(context, R.layout.lstview_rowlayout, objects);
        this.layoutResId = R.layout.lstview_rowlayout;
        this.context = context;
        this.items = objects;
        mode = 3;

    }
    /**
     * Records mode 1 and passes the layout id and list to ArrayAdapter; context, items and
     * layoutResId are not assigned here.
     */
    public ItemListAdapter(Context context, int textViewResourceId,List objects) {
        super(context, textViewResourceId, objects);
        mode = 1;
    }

    /**
     * Recycles convertView through a LabelHolder tag and shows the OperatorInfo serviceName; mode
     * 1 uses it for both normal and drop-down views.
     */
    public View buildItemView(int position, View convertView, ViewGroup parent) {
        LabelHolder holder ;
        if (convertView == null) {

            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new LabelHolder();
            holder.labelText =  convertView.findViewById(R.id.spinnerlabel);


            convertView.setTag(holder);
        } else {
            holder = (LabelHolder) convertView.getTag();
        }
        OperatorInfo o = ((ArrayList<OperatorInfo>) (items)).get(position);
        holder.labelText.setText(o.serviceName);

        return convertView;
    }

    /**
     * Sets mode 2; ArrayAdapter gets only the resource id and no object list.
     */
    public ItemListAdapter(Context context,int i ) {
        super(context, i);
        mode = 2;

    }

}
