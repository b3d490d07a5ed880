package app.dashboard.click;

/** One KMPAutoComplTextView suggestion: its text and, for a match, the matched range [start, end). */
public class SuggestionItem {
    public String text;
    public int start, end;
}
