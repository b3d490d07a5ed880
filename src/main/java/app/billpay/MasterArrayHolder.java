/*
 * Wraps an untyped list. The int constructor creates it empty for every mode, and the no-argument
 * constructor leaves it null. get casts the element at a position to ServiceTypeOption and throws
 * if it holds another type.
 */
package app.billpay;

import app.billing.ui.ServiceTypeOption;

import java.util.ArrayList;

public final class MasterArrayHolder {
    public ArrayList items;

    public MasterArrayHolder(int mode) {
        switch (mode) {
            case 2:
                items = new ArrayList<>();
                new ArrayList<>();
                new ArrayList<>();
                return;
            default:
                items = new ArrayList<>();
                return;
        }
    }


    public ServiceTypeOption get(int pt) {
        Object object = items.get(pt);
        return (ServiceTypeOption) object;
    }

    public MasterArrayHolder() {}
}
