package X1;

import android.widget.EditText;

import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

/** Emoji support of an EditText, done by emoji2's EmojiEditTextHelper (a). */
public class m_2 {
    public final EditText b;
    public final EmojiEditTextHelper a;

    public m_2(EditText editText) {
        this.b = editText;
        this.a = new EmojiEditTextHelper(editText);
    }
}
