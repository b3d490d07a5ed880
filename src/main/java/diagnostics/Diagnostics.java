package diagnostics;

/** Shared scratch buffer for building diagnostic text. */
public class Diagnostics {
    public static final StringBuilder buffer = new StringBuilder();
}
