package com.google.android.gms.internal.clearcut;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

/** Shared small helpers of the app: string building, logging, title and label checks. */
public final class X {
    private X() {}

    /** Appends a and b and returns the built text. */
    public static String i(Object a, String b, StringBuilder sb) { return sb.append(a).append(b).toString(); }

    public static String j(StringBuilder sb, Object a, String b) { return sb.append(a).append(b).toString(); }

    public static void p(Object a, String b, Object c, String d, StringBuilder sb) { sb.append(a).append(b).append(c).append(d); }

    /** Appends value and separator to sb, then shows text on the label. */
    public static void s(StringBuilder sb, Object value, String sep, TextView label, CharSequence text) {
        sb.append(value).append(sep);
        label.setText(text);
    }

    public static String g(int i, String s) { return i + s; }

    /** Logs tag: prefix + value (error body / detail lines). */
    public static void q(Object value, String tag, StringBuilder prefix) { Log.d(tag, prefix.append(value).toString()); }

    public static void r(StringBuilder prefix, Object code, String tag) { Log.d(tag, prefix.append(code).toString()); }

    /** The screen title as white HTML text in the action bar. */
    public static void o(String open, String title, String close, ActionBar bar) {
        bar.setTitle(Html.fromHtml(open + title + close, Html.FROM_HTML_MODE_LEGACY));
    }

    /** The amount typed in a field. */
    public static double c(TextView field) { return Double.parseDouble(field.getText().toString()); }

    /** True when text is the string resource id (menu label matching). */
    public static boolean t(Context context, int id, String text) { return context.getResources().getString(id).equals(text); }

    public static boolean u(Context context, int id, String text) { return t(context, id, text); }

    /** Linear blend: (a - b) * f + c. */
    public static float d(float a, float b, float f, float c) { return (a - b) * f + c; }

    /** A registered instance creator is never expected: a non-null one cannot be used. */
    public static void n(Object creator) {
        if (creator != null) throw new ClassCastException("unsupported instance creator " + creator.getClass().getName());
    }
}
