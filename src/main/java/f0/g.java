package f0;

import android.widget.TextView;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

/** Emoji support of a TextView, done by emoji2's EmojiTextViewHelper (a). */
public class g {
    public final TextView b;
    public final EmojiTextViewHelper a;

    public g(TextView textView) {
        this.b = textView;
        this.a = new EmojiTextViewHelper(textView);
    }
}
