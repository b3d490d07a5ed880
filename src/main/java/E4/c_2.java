package E4;

/** Holds the shared logger of the background parts (crash reporting, settings cache). */
public final class c_2 {
    private static final g3.e_2 LOGGER = new g3.e_2();

    public static g3.e_2 c() {
        return LOGGER;
    }
}
