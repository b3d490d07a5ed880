package f1;

import java.util.ArrayList;

/** Request-wrapper callback: a() gets a loaded list, h() the reply status of a plain request. */
public interface j_2 {
    void a(ArrayList list);

    void h(String status);
}
