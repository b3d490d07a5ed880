/*
 * Mutable holder of three strings, all null until assigned.
 */
package app.dashboard.listeners;

public final class StringTriple {
    public String first;
    public String second;
    public String third;
}
