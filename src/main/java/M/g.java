package M;

/** A built content item; a holds the platform ContentInfo. */
public final class g {
    public final app.notify.ui.DataHolder a;

    public g(app.notify.ui.DataHolder holder) {
        a = holder;
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
