package app.models;

/** A menu tile of the NP home page: its label and icon. */
public class UtilityEntry {
    public String title;
    public int imageRes;
}
