package events;

import java.io.Serializable;

/** Callback served by MultiHelper: refresh of the screen it holds, the profile installer's diagnostic and
 * result codes. ActionClickListener's dialog actions 7/8 call the same refresh as onAction. */
public interface Callback {
    void refreshView();

    void logCompressedDiagnostic();

    void onInstallResult(int code, Serializable data);

    default void onAction() { refreshView(); }
}
