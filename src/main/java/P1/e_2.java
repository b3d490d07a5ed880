package P1;

/** Condition a scheduled upload waits for. */
public enum e_2 {
    DEVICE_IDLE
}
