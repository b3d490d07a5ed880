package holders;

public class CompactRowHolder {
}
