package models;

/** Row model / view holder used by the adapters and parsers. */
public class ListItem2 extends app.models.ImageItem {
    public String icvAmount;
    public String number;
    public String orderAmount;
    public String orderDate;
    public String orderId;
    public String payMode;
}
