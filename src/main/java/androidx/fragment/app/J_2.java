package androidx.fragment.app;

import java.util.ArrayDeque;

import otp.OtpState;

/**
 * App registry (not the fragment library) of activity-result requests: C queues the requests in
 * start order, c keeps the fragments by who string; RequestCallbacks delivers each result.
 */
public final class J_2 {
    public final ArrayDeque<G_2> C = new ArrayDeque<>();
    public final OtpState c = new OtpState();

    /** Records that fragment (under who) starts an activity for requestCode. */
    public void a(String who, q_2 fragment, int requestCode) {
        c.fragments.put(who, fragment);
        C.addLast(new G_2(who, requestCode));
    }
}
