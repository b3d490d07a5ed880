package reportui;

public class FileSaveTarget {
}
