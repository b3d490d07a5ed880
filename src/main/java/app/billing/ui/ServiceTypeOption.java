/*
 * Label and value pair, filled from each response item's DF and VF fields.
 */
package app.billing.ui;

public final class ServiceTypeOption {
    public String label;
    public String value;
}
