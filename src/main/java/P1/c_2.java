package P1;

import java.util.Set;

/** Scheduling of one priority: a delay, b maximum allowed delay (ms), c flags (e_2). */
public final class c_2 {
    public final long a, b;
    public final Set c;

    public c_2(Long delta, Long maxAllowedDelay, Set flags) {
        a = delta;
        b = maxAllowedDelay;
        c = flags;
    }
}
