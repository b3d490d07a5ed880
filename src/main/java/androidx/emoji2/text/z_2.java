package androidx.emoji2.text;

import android.view.View;

import java.util.ArrayList;

import app.callbacks.ListResultListener;

/**
 * App callback (not emoji2 library code) for requests whose follow-up is done by the request
 * itself: kind 5 HomePage's operator list (ApiTask already stored it in OperatorList), kind 7 the
 * child-user reload after a registration (Constants already stored ChildUserInfo), kind 9 a
 * confirmation dialog's negative button (the dialog already dismissed itself).
 */
public final class z_2 implements Runnable, View.OnClickListener, ListResultListener {
    public final int kind;
    public ArrayList loaded = new ArrayList();

    public z_2(int kind) { this.kind = kind; }

    @Override
    public void onListLoaded(ArrayList list) { if (list != null) loaded = list; }

    @Override
    public void run() { }

    @Override
    public void onClick(View v) { }
}
