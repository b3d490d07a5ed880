package com.nornenix.customEditTextView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.dashboard.click.DispatchingTextWatcher;

/** The NP forms' input field: an EditText that keeps its trimmed text in enteredText. */
public class NPCustomEditText extends AppCompatEditText {
    public String enteredText = "";

    public NPCustomEditText(Context context) { this(context, null); }

    public NPCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new DispatchingTextWatcher(this, 7));
    }
}
