package listeners;

public class FilterItemClickListener {
}
