package transfer;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for list-view internals reached by MultiHelper: a list whose adapter is refreshed with b(). */
public class TransferView {
    public final Adapter adapter;

    public TransferView(RecyclerView.Adapter target) { adapter = new Adapter(target); }

    public static final class Adapter {
        public final RecyclerView.Adapter target;

        public Adapter(RecyclerView.Adapter target) { this.target = target; }

        /** Redraws every row. */
        public void b() { target.notifyDataSetChanged(); }
    }
}
