package i5;

import java.util.ArrayList;
import java.util.List;

/** String helpers the compiled Kotlin code calls (the app's copy of kotlin.text functions). */
public final class l_2 {
    private l_2() {}

    /** equals, ignoring case when asked; two nulls are equal. */
    public static boolean X(String a, String b, boolean ignoreCase) {
        if (a == null) return b == null;
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    /** Replaces every oldValue by newValue. */
    public static String i0(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    /** Splits at any of the delimiters, keeping empty parts ("a,,b," gives a, "", b, ""). */
    public static List<String> j0(CharSequence text, String[] delimiters) {
        List<String> parts = new ArrayList<>();
        String s = text.toString();
        int start = 0, i = 0;
        while (i <= s.length()) {
            String hit = null;
            for (String d : delimiters) {
                if (!d.isEmpty() && s.startsWith(d, i)) { hit = d; break; }
            }
            if (hit != null) {
                parts.add(s.substring(start, i));
                i += hit.length();
                start = i;
            } else {
                i++;
            }
        }
        parts.add(s.substring(start));
        return parts;
    }

    /** Drops leading and trailing whitespace. */
    public static CharSequence m0(CharSequence text) {
        return text.toString().strip();
    }
}
