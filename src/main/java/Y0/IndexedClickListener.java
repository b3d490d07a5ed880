package Y0;

public class IndexedClickListener {
}
