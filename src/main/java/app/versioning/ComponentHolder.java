/*
 * Bundles many unrelated callbacks into one object: the int kind picks the behaviour, and the
 * single value field holds the object that each callback works on. Constructors fix kind and fill
 * value. Every method casts value to the type it needs, so calling a method on a holder built for
 * another kind fails with ClassCastException. get, onResult, p and requestFocusSafely switch on
 * kind themselves, while the other methods assume one fixed type of value. The work covered
 * includes counting down a latch, reading and writing a cached settings JSON file, applying window
 * insets, running tasks on an executor, building, showing and dismissing a dialog, and clearing
 * restored shared preferences.
 */
package app.versioning;

import kotlin.jvm.internal.Intrinsics;
import D2.e_2;
import D2.f_2;

import G4.i_2;

import M.V_2;
import M.d;
import M.g;
import M.s_2;
import M.w0_2;
import M.y0_2;

import T3.m_2;

import V3.l_2;

import W.O_2;
import W.Q_2;
import W.Z_2;
import W.b0_2;

import app.billpay.BillPayClickListener;
import app.billpay.ComplaintDialog;
import app.callback.DialogActionListener;
import app.callbacks.MessageReceiver;
import config.AppConfig;
import logging.ApiLogger;
import app.notify.ui.DataHolder;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvalia.BasePage;
import com.norvalia.OSerDynamicDetail;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;

import com.android.volley.VolleyError;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import m5.q_2;

import org.json.JSONObject;

public class ComponentHolder implements y4.b_2, f_2, e_2, D2.c_2, s_2, N4.a_2, d, l_2, MessageReceiver, app.network.errors.ErrorListener, d3.a_2, reflection.ObjectFactory {

    public static volatile ComponentHolder instance;

    /**
     * Selects the branch in the methods that switch on it; being final, it cannot change after
     * construction.
     */
    public final int kind;

    /**
     * Public and mutable; its runtime type depends on kind (a CountDownLatch for 6, an
     * AtomicInteger for 21, a HashSet for unlisted kinds), and methods cast it without checking.
     */
    public Object value;

    /**
     * Picks the initial value from kind alone. Any kind not listed gets a new empty HashSet, which
     * is the set LibraryVersionSet.describe locks on and copies.
     */
    public ComponentHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                value = new CountDownLatch(1);
                return;
            case 15:
                {
                    H3.f_2 defaultValue = S1.a_2.a;
                    value = defaultValue;
                    return;
                }
            case 21:
                value = new AtomicInteger(0);
                return;
            case 22:
                {
                    b0_2 initialState = b0_2.b;
                    value = new q_2(initialState);
                    return;
                }
            // Kind 27 leaves value null, so methods that cast and use value without a null check
            // would throw NullPointerException on such a holder.
            case 27:
                return;
            default:
                value = new HashSet<>();
                return;
        }
    }

    /**
     * Stores the given object as-is; the caller must pass the type that the methods later called
     * on this holder cast value to.
     */
    public ComponentHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /** Kind 20 (DataHolder.createInstance): a new empty EnumSet of the enum that value, EnumSet<E>, names. */
    @Override
    public Object construct() {
        java.lang.reflect.Type type = (java.lang.reflect.Type) value;
        // Only a parameterized type whose first type argument is a plain Class succeeds; a raw
        // type or a type-variable or wildcard argument reaches the RuntimeException. Example:
        // EnumSet<Color> yields EnumSet.noneOf(Color.class), an empty set.
        if (type instanceof java.lang.reflect.ParameterizedType) {
            java.lang.reflect.Type element = ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()[0];
            if (element instanceof Class) return java.util.EnumSet.noneOf((Class) element);
        }
        throw new RuntimeException("Invalid EnumSet type: " + type);
    }

    /**
     * value must be a ContentInfo.Builder; each call builds a new ContentInfo from the builder's
     * current contents and wraps it.
     */
    @Override
    public g a() {
        return new g(new DataHolder(((ContentInfo.Builder) value).build()));
    }

    /**
     * Logs the Volley error under code 581, then shows an alert on the activity found inside
     * value, which must be a DataHolder whose own value is an OSerDynamicDetail.
     */
    @Override
    public void onError(VolleyError e) {

        ApiLogger.logError("581", new Object[]{ApiLogger.describe(e, new StringBuilder("Error: "))}, e);
        OSerDynamicDetail activity = (OSerDynamicDetail) ((DataHolder) value).value;

        BasePage.showAlertDialog(activity, com.mivavel.R.drawable.ic_alert, BasePage.buildStatusMessage(activity, "581", e));
    }

    /**
     * c, f and i all just count down the latch, so whichever of them arrives first releases a
     * waiter on a latch made with count 1 (kind 6); later calls change nothing because the count
     * is already zero.
     */
    @Override
    public void c() {
        ((CountDownLatch) value).countDown();
    }

    /**
     * d, e and k each pass value, cast to ContentInfo.Builder, together with their argument to
     * static helpers in M.c_2.
     */
    @Override
    public void d(Bundle bundle) {
        M.c_2.m((ContentInfo.Builder) value, bundle);
    }

    @Override
    public void e(Uri uri) {
        M.c_2.l((ContentInfo.Builder) value, uri);
    }

    @Override
    public void f(Exception e) {
        ((CountDownLatch) value).countDown();
    }

    @Override
    public void g(Typeface typeface) {
        Z2.b_2 textHelper = (Z2.b_2) value;
        if (textHelper.m(typeface)) {
            textHelper.i(false);
        }
    }

    /**
     * For kind 10, value itself is the result. Any other kind needs value to be an N4.a_2 whose
     * get() supplies the clock, and it builds a new P1.b_2 on every call.
     */
    @Override
    public Object get() {

        switch (kind) {
            case 10:
                return value;

            default:
                final S1.b_2 clock = (S1.b_2) ((N4.a_2) value).get();
                // One entry per priority. DEFAULT uses 30000 and 86400000, HIGHEST uses 1000 and
                // 86400000, both with no flags. VERY_LOW uses 86400000 for both and carries the
                // DEVICE_IDLE flag.
                HashMap<G1.d, P1.c_2> configurations = new HashMap<>();
                G1.d dVar = G1.d.DEFAULT;
                final Set emptySet = Collections.emptySet();
                if (emptySet == null) {
                    throw new NullPointerException("Null flags");
                }
                configurations.put(dVar, new P1.c_2(Long.valueOf(30000L), Long.valueOf(86400000L), emptySet));
                dVar = G1.d.HIGHEST;
                final Set emptySet2 = Collections.emptySet();
                if (emptySet2 == null) {
                    throw new NullPointerException("Null flags");
                }
                configurations.put(dVar, new P1.c_2(Long.valueOf(1000L), Long.valueOf(86400000L), emptySet2));
                dVar = G1.d.VERY_LOW;
                final Set emptySet3 = Collections.emptySet();
                if (emptySet3 == null) {
                    throw new NullPointerException("Null flags");
                }
                final Set deviceIdleFlags = Collections.unmodifiableSet(new HashSet(Arrays.asList(new P1.e_2[]{P1.e_2.DEVICE_IDLE})));
                if (deviceIdleFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                configurations.put(dVar, new P1.c_2(Long.valueOf(86400000L), Long.valueOf(86400000L), deviceIdleFlags));
                if (clock == null) {
                    throw new NullPointerException("missing required property: clock");
                } else if (configurations.keySet().size() >= G1.d.values().length) {
                    new HashMap<>();
                    return new P1.b_2(clock, configurations);
                } else {
                    throw new IllegalStateException("Not all priorities have been configured");
                }
        }
    }

    /**
     * Kind 23 decides from the shared AppConfig.responseStatus and ignores result; other kinds
     * decide from result itself.
     */
    @Override
    public void onResult(String result) {

        switch (kind) {

            case 23:
                // On status "0" the complaint dialog is dismissed before the toast; both branches
                // show the same AppConfig.responseMessage.
                if (AppConfig.responseStatus.equals("0")) {
                    ((ComplaintDialog) value).getDialog().dismiss();
                    Toast.makeText(((ComplaintDialog) value).context, AppConfig.responseMessage, Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(((ComplaintDialog) value).context, AppConfig.responseMessage, Toast.LENGTH_LONG).show();
                }
                break;

            default:
                // A null result throws NullPointerException here. On "0" the activity reached
                // through value.second.host.value shows a short toast and starts the home page;
                // any other result shows an alert instead.
                if (result.equals("0")) {
                    Toast.makeText((OSerDynamicDetail) ((BillPayClickListener) ((DialogActionListener) value).second).host.value, AppConfig.responseMessage, Toast.LENGTH_SHORT).show();
                    Intent i_page = new Intent();
                    i_page.setClassName("com.mivavel", "com.mivavel.dashboard.HomePage");
                    i_page.addFlags(67108864);
                    ((OSerDynamicDetail) ((BillPayClickListener) ((DialogActionListener) value).second).host.value).startActivity(i_page);
                    ((OSerDynamicDetail) ((BillPayClickListener) ((DialogActionListener) value).second).host.value).overridePendingTransition(com.mivavel.R.attr.trans_enter_back, com.mivavel.R.attr.trans_exit_back);

                } else {
                    BasePage.showAlertDialog((OSerDynamicDetail) ((BillPayClickListener) ((DialogActionListener) value).second).host.value,
                            com.mivavel.R.drawable.ic_alert, AppConfig.responseMessage);
                }
        }
    }

    @Override
    public void i(Object result) {
        ((CountDownLatch) value).countDown();
    }

    /**
     * Does nothing when value or its dialog is null; otherwise value must be a DialogBuilder, as
     * stored by the DialogBuilder constructor.
     */
    public void dismissDialog() {
        dialogs.DialogBuilder builder = (dialogs.DialogBuilder) value;
        if (builder != null && builder.dialog != null) {
            builder.dialog.dismiss();
        }
    }

    @Override
    public void k(int flags) {
        M.c_2.k((ContentInfo.Builder) value, flags);
    }

    /**
     * Reads the held reference and maps the n5.j_2.a marker back to null, so callers never see the
     * marker; updateState applies the reverse mapping before writing.
     */
    public Z_2 getState() {
        q_2 atomicReference = (q_2) value;
        androidx.emoji2.text.q_2 nullSymbol = n5.j_2.a;
        Object obj = q_2.w.get(atomicReference);
        if (obj == nullSymbol) {
            obj = null;
        }
        return (Z_2) obj;
    }

    /**
     * value must be an E4.d. The directory is returned only if it already exists or mkdirs creates
     * it; otherwise the failure is logged and null is returned.
     */
    public File getFilesDirectory() {
        File filesDir = ((E4.d) value).getFilesDir();
        if (filesDir.exists() || filesDir.mkdirs()) {
            return filesDir;
        }
        E4.c_2.c().u("Fabric", "Couldn't create file", null);
        return null;
    }

    /**
     * Returns null when the file is missing, when the context is unset, or when reading or parsing
     * fails, because every exception is caught and logged. The finally block hands the stream,
     * possibly still null, to i_2.c.
     */
    public JSONObject readCachedSettings() {
        g3.e_2 logger = E4.c_2.c();
        JSONObject jSONObject = null;
        FileInputStream fileInputStream = null;
        logger.k("Fabric", "Reading cached settings...", null);
        try {
            E4.g source = (E4.g) value;
            E4.d context = source.u;
            if (context == null) {
                throw new IllegalStateException("Cannot get directory before context has been set. Call Fabric.with() first");
            }
            source.e();
            context.getPackageName();
            File filesDir = context.getFilesDir();
            // If the directory can't be made, filesDir becomes null, and new File(null, name) then
            // resolves the name against the working directory.
            if (!(filesDir.exists() || filesDir.mkdirs())) {
                E4.c_2.c().u("Fabric", "Couldn't create file", null);
                filesDir = null;
            }
            File file = new File(filesDir, "com.crashlytics.settings.json");
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                // "\\A" makes the scanner return the whole file as one token
                Scanner useDelimiter = new Scanner(fileInputStream).useDelimiter("\\A");
                // An empty file yields "", which JSONObject rejects with an exception; the catch
                // then logs it and null is returned.
                String str = useDelimiter.hasNext() ? useDelimiter.next() : "";
                jSONObject = new JSONObject(str);
            } else {
                E4.c_2.c().k("Fabric", "No cached settings found.", null);
            }
        } catch (Exception e2) {
            E4.c_2.c().l("Fabric", "Failed to fetch cached settings", e2);
        } finally {
            i_2.c(fileInputStream, "Error while closing settings cache file.");
        }
        return jSONObject;
    }

    /**
     * Builds the EnumSet the same way as construct() but throws m_2 instead; a null value fails at
     * type.toString() with NullPointerException.
     */
    @Override
    public Object o() {
        Type type = (Type) value;
        if (type instanceof ParameterizedType) {
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type2 instanceof Class) {
                return EnumSet.noneOf((Class) type2);
            }
            throw new m_2("Invalid EnumSet type: " + type.toString());
        }
        throw new m_2("Invalid EnumSet type: " + type.toString());
    }

    @Override
    public y0_2 p(View view, y0_2 windowInsetsCompat) {
        switch (kind) {

            case 9:
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) value;
                // Insets are kept (in the layout's tag) only while the layout fits system windows,
                // otherwise null is stored. Layout is requested only when the stored value actually changes.
                y0_2 windowInsetsCompat2 = collapsingToolbarLayout.getFitsSystemWindows() ? windowInsetsCompat : null;
                if (!Objects.equals(collapsingToolbarLayout.getTag(), windowInsetsCompat2)) {
                    collapsingToolbarLayout.setTag(windowInsetsCompat2);
                    collapsingToolbarLayout.requestLayout();
                }
                return windowInsetsCompat.a.c();

            default:
                Z2.t_2 insetsLayout = (Z2.t_2) value;
                // The Rect is created on the first inset pass and reused on later ones.
                if (insetsLayout.t == null) {
                    insetsLayout.t = new Rect();
                }
                insetsLayout.t.set(windowInsetsCompat.b(), windowInsetsCompat.d(), windowInsetsCompat.c(), windowInsetsCompat.a());
                Z2.q_2 presenter = insetsLayout.A;
                int d2 = windowInsetsCompat.d();
                // The top padding of s changes only when d() changes. It becomes R only if t has
                // no children and P is set, otherwise 0. Example: d()=48 with no children and P
                // true gives top padding 48; with one child it gives 0.
                if (presenter.R != d2) {
                    presenter.R = d2;
                    int i = (presenter.t.getChildCount() != 0 || !presenter.P) ? 0 : presenter.R;
                    View paddedView = presenter.s;
                    paddedView.setPadding(0, i, 0, paddedView.getPaddingBottom());
                }
                View view2 = presenter.s;
                // The bottom padding follows a() on every call, unlike the top padding above.
                view2.setPadding(0, view2.getPaddingTop(), 0, windowInsetsCompat.a());
                V_2.b(presenter.t, windowInsetsCompat);
                w0_2 insetsImpl = windowInsetsCompat.a;
                // Drawing is skipped when j() equals E.f_2.e or s is null;
                // postInvalidateOnAnimation then schedules a redraw.
                insetsLayout.setWillNotDraw(insetsImpl.j().equals(E.f_2.e) || insetsLayout.s == null);
                insetsLayout.postInvalidateOnAnimation();
                return insetsImpl.c();
        }
    }

    public void requestFocusSafely() {
        switch (kind) {

            // Kind 8 shows the dialog that the DialogBuilder constructor stored in builder.dialog.
            case 8:
                dialogs.DialogBuilder builder = (dialogs.DialogBuilder) value;
                if (!(builder == null || builder.dialog == null)) {
                    builder.dialog.show();
                }
                break;

            // value must be a View here; a null value makes the call do nothing.
            default:
                View view = (View) value;
                if (view != null) {
                    View findViewById;
                    // In edit mode, or for a text editor, the view takes focus itself; otherwise
                    // the view that already holds focus in its window is used.
                    if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                        findViewById = view.getRootView().findFocus();
                    } else {
                        view.requestFocus();
                        findViewById = view;
                    }
                    // Falls back to the content view when nothing has focus
                    if (findViewById == null) {
                        findViewById = view.getRootView().findViewById(android.R.id.content);
                    }
                    // B.a_2 runs later through the chosen view's post, and only when that view's
                    // window has focus.
                    if (findViewById != null && findViewById.hasWindowFocus()) {
                        findViewById.post(new B.a_2(1, findViewById));
                    }
                }
        }
    }

    /**
     * A rejected submission is logged and dropped, so the caller sees no error and the task never
     * runs. The Future is discarded, so failures inside the task don't reach the caller either.
     */
    public void submitRunnable(Runnable runnable) {
        try {

            ((ExecutorService) value).submit(new C1.l_2(runnable, 0));
        } catch (RejectedExecutionException e) {
            E4.c_2.c().k("CrashlyticsCore", "Executor is shut down because we're handling a fatal crash.", null);
        }
    }

    /**
     * Same as submitRunnable but wraps a Callable in C1.m_2; its result and any exception it
     * throws are not returned here.
     */
    public void submitCallable(Callable callable) {
        try {
            ((ExecutorService) value).submit(new C1.m_2(0, callable));
        } catch (RejectedExecutionException e) {
            E4.c_2.c().k("CrashlyticsCore", "Executor is shut down because we're handling a fatal crash.", null);
        }
    }

    /**
     * Returns the callable's result, or null on rejection, timeout, interruption or any exception
     * from the callable, and each failure is logged.
     */
    public Object runOnMainOrBackground(Callable callable) {
        ExecutorService executorService = (ExecutorService) value;
        try {
            Looper mainLooper = Looper.getMainLooper();
            Looper myLooper = Looper.myLooper();
            Future submit;
            // Waits at most four seconds when called on the main thread
            if (mainLooper == myLooper) {
                submit = executorService.submit(callable);
                return submit.get(4L, TimeUnit.SECONDS);
            }
            submit = executorService.submit(callable);
            // Off the main thread the wait has no time limit.
            return submit.get();
        } catch (RejectedExecutionException e) {
            E4.c_2.c().k("CrashlyticsCore", "Executor is shut down because we're handling a fatal crash.", null);
            return null;
        } catch (Exception e2) {
            E4.c_2.c().l("CrashlyticsCore", "Failed to execute task.", e2);
            return null;
        }
    }

    public void updateState(Z_2 newState) {
        Intrinsics.checkNotNullParameter(newState, "newState");
        q_2 atomicReference;
        Object expected;
        Object update;
        // Retries until the compare-and-set on the held state succeeds
        do {
            atomicReference = (q_2) value;
            Object nullSymbol = n5.j_2.a;
            expected = q_2.w.get(atomicReference);
            if (expected == nullSymbol) {
                expected = null;
            }
            Z_2 current = (Z_2) expected;
            // If the current state is a Q_2 or equals b0_2.b, newState replaces it. A W.c_2 is
            // replaced only when newState.a is larger, an O_2 is kept, and anything else throws
            // B0.c_2. Example: current a=3, new a=5 gives newState; current a=7, new a=5 keeps
            // current.
            if (!(current instanceof Q_2) && !Intrinsics.areEqual(current, b0_2.b)) {
                if (!(current instanceof W.c_2)) {
                    if (!(current instanceof O_2)) {
                        throw new B0.c_2(0);
                    }
                } else if (newState.a > current.a) {
                    current = newState;
                }
            } else {
                current = newState;
            }
            // Mirrors getState's mapping so that the compare uses the exact stored object and a
            // null state is written back as the marker.
            if (expected == null) {
                expected = nullSymbol;
            }
            update = current != null ? current : nullSymbol;
        } while (!atomicReference.a(expected, update));
    }

    /**
     * Adds expires_at to the caller's JSONObject itself before writing. Every failure, including
     * an unset context, is logged and swallowed.
     */
    public void writeCachedSettings(long expiresAt, JSONObject settings) {
        g3.e_2 logger = E4.c_2.c();
        FileWriter fileWriter = null;
        logger.k("Fabric", "Writing settings to cache file...", null);
        try {
            settings.put("expires_at", expiresAt);
            E4.g source = (E4.g) value;
            E4.d context = source.u;
            if (context == null) {
                throw new IllegalStateException("Cannot get directory before context has been set. Call Fabric.with() first");
            }
            source.e();
            context.getPackageName();
            File filesDir = context.getFilesDir();
            if (!(filesDir.exists() || filesDir.mkdirs())) {
                E4.c_2.c().u("Fabric", "Couldn't create file", null);
                filesDir = null;
            }
            File file = new File(filesDir, "com.crashlytics.settings.json");
            // FileWriter truncates an existing file, so each write fully replaces the previous
            // cache.
            fileWriter = new FileWriter(file);
            fileWriter.write(settings.toString());
            fileWriter.flush();
        } catch (Exception e2) {
            E4.c_2.c().l("Fabric", "Failed to cache settings", e2);
        } finally {
            i_2.c(fileWriter, "Failed to close settings writer.");
        }
    }

    /**
     * Kind 11: value holds source.u, the same E4.d that getFilesDirectory casts back. The
     * exception is thrown before anything is stored when the context is unset.
     */
    public ComponentHolder(E4.g source) {
        this.kind = 11;
        Context context = source.u;
        if (context == null) {
            throw new IllegalStateException("Cannot get directory before context has been set. Call Fabric.with() first");
        }
        this.value = context;
        source.e();
        context.getPackageName();
    }

    /**
     * Builds the dialog once and stores it in builder.dialog, where dismissDialog and kind 8 of
     * requestFocusSafely find it.
     */
    public ComponentHolder(dialogs.DialogBuilder builder) {
        this.kind = 8;
        this.value = builder;
        Dialog dialog = new Dialog(builder.context, com.mivavel.R.style.ResultDialog);
        View view = builder.activity.getLayoutInflater().inflate(com.mivavel.R.layout.result_dialog, null);
        ImageView iconView = (ImageView) view.findViewById(com.mivavel.R.id.iconView);
        TextView titleView = (TextView) view.findViewById(com.mivavel.R.id.titleView);
        TextView contentView = (TextView) view.findViewById(com.mivavel.R.id.contentView);
        FrameLayout customViewLayout = (FrameLayout) view.findViewById(com.mivavel.R.id.customViewLayout);
        Button firstButton = (Button) view.findViewById(com.mivavel.R.id.firstButton);
        Button secondButton = (Button) view.findViewById(com.mivavel.R.id.secondButton);
        // The icon and title are applied only when set; otherwise those views keep their layout
        // defaults.
        if (builder.icon != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(builder.icon);
        }
        CharSequence title = builder.title;
        if (title != null) {
            titleView.setText(title);
        }
        View customView = builder.customView;
        if (customView != null) {
            // Detach the custom view from a previous parent before adding it here
            if (customView.getParent() != null) {
                ((ViewGroup) builder.customView.getParent()).removeAllViews();
            }
            customViewLayout.addView(builder.customView);
            customViewLayout.setPadding(0, 0, 0, 0);
        }
        dialog.setContentView(view);
        dialog.setCancelable(builder.cancellable);
        dialog.getWindow().setLayout(-1, -2);
        dialog.getWindow().setGravity(80);
        builder.dialog = dialog;
    }

    /**
     * Kind 12: value is whatever M.c_2.f returns for the clip and source; a(), d(), e() and k()
     * later cast it to ContentInfo.Builder.
     */
    public ComponentHolder(ClipData data, int source) {
        this.kind = 12;
        this.value = M.c_2.f(data, source);
    }

    /**
     * Kind 17: value is the shared preferences file, and a marker file in the no-backup directory
     * decides whether those preferences get cleared.
     */
    public ComponentHolder(Context context) {
        this.kind = 17;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.value = sharedPreferences;
        File noBackupDir = C.a_2.c(context);
        File markerFile = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        // A missing marker in the no-backup directory means the stored state came from a restore
        if (!markerFile.exists()) {
            try {
                // Only the call that actually creates the marker checks and clears, so once the
                // marker exists nothing is cleared again.
                if (markerFile.createNewFile()) {
                    boolean empty;
                    // The read and the clear both lock on this holder.
                    synchronized (this) {
                        empty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                            // commit writes synchronously, so the preferences are empty before the
                            // constructor returns.
                            sharedPreferences.edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // A failure to create the marker leaves the preferences untouched and is logged
                // only if the isLoggable check passes.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Kind 18: on API level 25 and later value is an R.f_2; on older levels it is an A1.l_2 built
     * from the same three arguments plus 8.
     */
    public ComponentHolder(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.kind = 18;
        this.value = Build.VERSION.SDK_INT >= 25 ? new R.f_2(contentUri, description, linkUri) : new A1.l_2(contentUri, description, linkUri, 8);
    }
}
