package app.models;

/** A deletable report row: serialNo is the SRNO that DeleteVoucherEntry sends. */
public class ImageItem {
    public String serialNo;
}
