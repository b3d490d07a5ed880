package com.google.android.gms.internal.measurement;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import java.util.ArrayList;

/** Shared screen state: member level numbers, menu labels, DMR mode, open dialogs, DTH activation choices. */
public final class c2_2 {
    private c2_2() {}

    /** Member level (u) and top level (v) parsed from AppConfig: u >= v retailer, v-1 distributor, v-2 master. */
    public static int u, v;
    /** SPTP of the DMR screens (a) and of the UPI screens (b); c = payout mode of DMRCMNHome. */
    public static String a = "", b = "";
    public static boolean c;
    /** Chosen theme name and the home menu built for it. */
    public static String e = "Default Theme";
    public static ArrayList f;
    /** The one progress dialog and the last alert shown. */
    public static ProgressDialog d_2;
    public static AlertDialog j;
    /** Home menu labels (string resources), filled by BasePage.load*Labels. */
    public static String g_2, h, i, w, x, y, z, A, B, C, D, E, F, G, H, I, J, K, L, M_3, N, O, P, Q, R, S, T, U, V, W, X_2, Y, Z, a0, b0;
    /** DTH activation selections (k..p) and its lists (q, r, s_3, t = offers). */
    public static String k = "", l = "", m = "", n = "", o = "", p = "";
    public static ArrayList q, r, s_3, t;
}
