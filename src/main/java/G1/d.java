package G1;

/** Priority of a scheduled upload. */
public enum d {
    DEFAULT, VERY_LOW, HIGHEST
}
