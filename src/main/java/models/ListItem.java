package models;

import android.widget.BaseAdapter;

/** Base of the spinner adapters DTHActivation_connection keeps in regionAdapter, planAdapter and
 * packageAdapter (app.billpay.ItemAdapter is one). */
public abstract class ListItem extends BaseAdapter {
}
