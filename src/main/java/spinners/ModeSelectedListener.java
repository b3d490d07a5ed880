package spinners;

public class ModeSelectedListener {
}
