/*
 * Holds one public label and value pair, both unset at creation.
 */
package app.billing.ui;

public final class OptionItem {
    public String label;
    public String value;
}
