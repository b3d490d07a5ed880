package androidx.fragment.app;

/**
 * App hook (not the fragment library), one job per kind: 5 and 6 run after tasks.Constants has
 * stored the member's child users (nothing is left to do then); 10 is the HTTP stack handed to the
 * request queue's network (h4.EnrollCallback sends through HttpURLConnection); 16 is the money-transfer
 * carousel's page transform listener (the pager scales the pages itself, nothing is added).
 */
public final class C_2 implements Runnable, com.norvalia.infinityScrollView.OnInfiniteCyclePageTransformListener {
    public final int kind;

    public C_2(int kind) { this.kind = kind; }

    @Override
    public void run() { }

    @Override
    public void onPreTransform(android.view.View page, float position) { }

    @Override
    public void onPostTransform(android.view.View page, float position) { }
}
