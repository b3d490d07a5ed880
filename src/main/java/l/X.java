package l;

/** Page callbacks: h() when a page is selected, i() while pages scroll. */
public interface X {
    void h(int position);

    void i(int position, float offset);
}
