package u0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Adapter base with short names: a() item count, d() bind, e() create (onto RecyclerView.Adapter). */
public abstract class y_2<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract int a();

    public abstract void d(VH holder, int position);

    public abstract VH e(ViewGroup parent, int viewType);

    @Override
    public final int getItemCount() { return a(); }

    @Override
    public final void onBindViewHolder(VH holder, int position) { d(holder, position); }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) { return e(parent, viewType); }
}
