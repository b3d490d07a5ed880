package scanner;

public class HomeAdapter {
}
