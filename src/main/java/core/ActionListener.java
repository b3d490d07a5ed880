/*
 * Bridges the androidx insets callback to the InsetsWrapper overload that implementers write; the
 * default method wraps plain insets first.
 */
package core;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Window-insets listener (androidx OnApplyWindowInsetsListener) that takes and returns InsetsWrapper. */
public interface ActionListener extends OnApplyWindowInsetsListener {
    InsetsWrapper onApplyWindowInsets(View view, InsetsWrapper insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Insets that are already wrapped pass through as they are, so no second wrapper is made.
        return onApplyWindowInsets(view, insets instanceof InsetsWrapper ? (InsetsWrapper) insets : new InsetsWrapper(insets));
    }
}
