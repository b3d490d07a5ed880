package f1;

import java.util.ArrayList;

/** Request-wrapper callback: a() gets a loaded list; run() runs once the reply is in AppConfig. */
public interface e_2 extends Runnable {
    void a(ArrayList list);
}
