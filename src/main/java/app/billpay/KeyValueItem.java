/*
 * Mutable key and value pair; spinner submissions read only value.
 */
package app.billpay;

public final class KeyValueItem {
    public String key;
    public String value;
}
