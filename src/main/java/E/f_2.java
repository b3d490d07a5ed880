package E;

/** Four inset sizes in pixels: a left, b top, c right, d bottom. */
public final class f_2 {
    /** No insets at all. */
    public static final f_2 e = new f_2(0, 0, 0, 0);
    public final int a, b, c, d;

    public f_2(int left, int top, int right, int bottom) {
        a = left;
        b = top;
        c = right;
        d = bottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof f_2 && ((f_2) o).a == a && ((f_2) o).b == b && ((f_2) o).c == c && ((f_2) o).d == d;
    }

    @Override
    public int hashCode() {
        return ((a * 31 + b) * 31 + c) * 31 + d;
    }

    @Override
    public String toString() {
        return "Insets{left=" + a + ", top=" + b + ", right=" + c + ", bottom=" + d + '}';
    }
}
