package measurement;

/** Keeps the consent settings (the loggers of consent events). */
public class ConsentManager {
    public final ConsentSettings settings;

    public ConsentManager(ConsentSettings settings) { this.settings = settings; }

    /** Creates the loggers of the settings on first use. */
    public static void ensureInitialized(ConsentSettings settings) {
        if (settings == null) throw new IllegalStateException("Consent settings not created");
        settings.init();
    }
}
