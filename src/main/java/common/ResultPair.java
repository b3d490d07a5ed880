/*
 * Holds two values of any type, fixed once constructed.
 */
package common;

/** Two values returned together. */
public class ResultPair {
    public final Object first;
    public final Object second;

    public ResultPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
