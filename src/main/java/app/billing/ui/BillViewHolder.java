package app.billing.ui;

public class BillViewHolder {
}
