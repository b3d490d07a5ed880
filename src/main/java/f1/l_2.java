package f1;

/** Request-wrapper callback run once the reply is stored in AppConfig. */
public interface l_2 extends Runnable {
}
