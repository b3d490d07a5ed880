/*
 * Handles a broadcast intent. When its isBal extra is true, HomePage redraws the header balance
 * for page. When isNews is true and the news string is non-empty, that string goes into HomePage's
 * static scrolling title, if that view exists.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivavel.dashboard.HomePage;

/** "home_bal_update" on the home page: redraws the balance (isBal) or the news ticker (isNews). */
public final class BalanceUpdateReceiver extends BroadcastReceiver {
    public final int kind;
    public final HomePage page;

    public BalanceUpdateReceiver(int kind, HomePage page) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("isBal", false)) HomePage.showHeaderBalance(page);
        String news = intent.getStringExtra("news");
        // This check is independent of the balance check above, so one intent can update both the
        // balance and the news.
        if (intent.getBooleanExtra("isNews", false) && news != null && !news.isEmpty() && HomePage.scrollingTitle != null) {
            HomePage.scrollingTitle.setText(news);
        }
    }
}
