package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** App fragment base (not the fragment library): u() builds the view, D() fills it, g() context, r() result. */
public class q_2 extends Fragment {
    public View u(LayoutInflater inflater, ViewGroup container) { return null; }

    public void D(View view) { }

    public void r(int requestCode, int resultCode, Intent data) { onActivityResult(requestCode, resultCode, data); }

    public final Context g() { return getContext(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return u(inflater, container); }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) { D(view); }
}
