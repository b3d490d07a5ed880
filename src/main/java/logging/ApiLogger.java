/*
 * Helpers that append values to a caller's StringBuilder, measure trimmed EditText text and write
 * to logcat; several methods are aliases that give the same result as another.
 */
package logging;

import android.util.Log;
import android.widget.EditText;

import java.util.Arrays;

/** Small helpers the request code uses: appending request fields, measuring input text, and logging replies and errors. */
public class ApiLogger {

    /**
     * appendField and appendPair do the same thing: they add value and then tail to the builder in
     * place, and a null string is appended as "null".
     */
    public static void appendField(String value, String tail, StringBuilder sb) { sb.append(value).append(tail); }
    public static void appendPair(String value, String tail, StringBuilder sb) { sb.append(value).append(tail); }

    public static String appendToString(String value, String tail, StringBuilder sb) { return sb.append(value).append(tail).toString(); }
    /**
     * Returns the builder's whole contents, not only the appended part; with sb holding "A=",
     * appendAndGet("1", "&", sb) gives "A=1&".
     */
    public static String appendAndGet(String value, String tail, StringBuilder sb) { return appendToString(value, tail, sb); }

    public static void appendParts(String a, String tailA, String b, String tailB, StringBuilder sb) {
        sb.append(a).append(tailA).append(b).append(tailB);
    }

    public static void appendTwoPairs(String a, String tailA, String b, String tailB, StringBuilder sb) {
        appendParts(a, tailA, b, tailB, sb);
    }

    public static String concat(String a, String b, String c) { return a + b + c; }

    /** Length of the field's text without surrounding blanks. */
    public static int textLength(EditText field) { return field.getText().toString().trim().length(); }
    /**
     * Same result as textLength; for the text " 12 " it gives 2.
     */
    public static int getTextLength(EditText field) { return textLength(field); }
    public static int validateLength(EditText field) { return textLength(field); }

    /** Appends the error's message (or the object itself) to prefix and returns the text. */
    public static String describe(Object error, StringBuilder prefix) {
        // For a Throwable this uses its message, which may be null and then appears as "null". Any
        // other object is appended through String.valueOf, and prefix itself is changed.
        return prefix.append(error instanceof Throwable ? ((Throwable) error).getMessage() : error).toString();
    }

    public static String describeError(Object error, StringBuilder prefix) { return describe(error, prefix); }
    public static String appendMessage(Object error, StringBuilder prefix) { return describe(error, prefix); }

    public static void logResponse(String tag, String response, String requestTag) {
        Log.d(tag, requestTag + ": " + response);
    }

    public static void logError(String tag, Object[] args, Object error) {
        // args are shown through Arrays.toString, for example "[a, 1]". A non-Throwable error is
        // left out of the log entry.
        Log.e(tag, Arrays.toString(args), error instanceof Throwable ? (Throwable) error : null);
    }

    public static void warn(String tag, Object[] args, Object error) {
        Log.w(tag, Arrays.toString(args), error instanceof Throwable ? (Throwable) error : null);
    }

    public static void logWarning(String tag, Object[] args, Object error) { warn(tag, args, error); }
}
