package i5;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charsets the code encodes with (stand-in for Kotlin's Charsets): a is UTF-8. */
public final class a_2 {
    public static final Charset a = StandardCharsets.UTF_8;

    private a_2() {
    }
}
