/*
 * Holds one tagged payload per instance: constructors set `kind` and store in `value` the object
 * that role works on, and each interface method casts `value` to the type it needs, so a method
 * called on an instance built for another kind throws ClassCastException. The roles shown are
 * reading notification parameters from a copied Bundle, wrapping ContentInfo, choosing and running
 * reflective object factories, creating and checking a set of SQLite tables, and building a
 * dynamic service form from a server field list. The form path runs from parseFieldsResponse
 * through per-field master-list requests to the button listeners. Status and message results pass
 * through static fields on AppConfig that run() reads later. getInstance lazily creates one shared
 * kind-0 instance.
 */
package app.notify.ui;

import com.mivavel.R;
import app.callback.FieldData;
import app.callback.ProtoDefaults;
import app.callback.ProtoString;
import app.callback.ProtoWriter;
import app.callback.ResponseHandler;

import tasks.Signal;
import tasks.TaskResult;

import kits.NamedItem;

import handlers.HandlerFactory;

import core.ActionListener;
import core.DragListener;
import core.InsetsControllerImpl;
import core.InsetsWrapper;
import app.network.retry.RetryPolicy;
import core.ViewHelper;

import content.Observer;

import reflection.ObjectFactory;
import reflection.TypeUtils;

import tokens.TypeKey;

import actions.ActionCallback;

import app.billpay.BillPayClickListener;
import app.billpay.ItemAdapter;
import app.billpay.KeyValueItem;
import app.billpay.RechargeListDialog;
import app.billpay.VolleyBillRequest;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import fields.FieldInfo;

import verify.VerificationResult;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.OSerDynamicDetail;
import com.norvalia.OSerDynamicOpt;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.clearcut.d0_2;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.textfield.TextInputLayout;

import app.base.HostActivity;

import com.android.volley.VolleyError;
import app.network.errors.ErrorListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.CountDownLatch;

import app.versioning.ComponentHolder;

import app.network.volley.VolleyRequest;

import app.network.ServiceClient;

import config.AppConfig;

import tasks.Constants;

import app.responses.ApiResponse;

import flow.FlowState;
import flow.ValueCollector;

import flowops.MappedCollector;

import continuation.CallContinuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;

import app.requests.ApiResponseListener;

import logging.ApiLogger;

import lifecycle.AppLifecycle;

import listeners.ResultListener;

import providers.ProviderFactory;

import supply.InstanceProvider;

import app.callbacks.OperatorCallback;
import app.contracts.RunCallback;

import factories.SupplierSet;

import builders.ConstructorSet;

import api.ApiOptions;
import api.ApiOptionsDefaults;

import sqlite.SqlDatabase;

import schema.ColumnSchema;
import schema.ForeignKeySchema;
import schema.IndexSchema;
import schema.TableSchema;

import app.recharge.ComplaintRequest;

import app.adapters.TransactionListAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.ErrorLogger;

/**
 * Interfaces are satisfied by casting `value`, so only the methods that match the constructor used
 * are meaningful on a given instance; for example getContentInfo works only after the ContentInfo
 * constructor (kind 15), and getStringValue only after the Bundle constructor (kind 18).
 */
public final class DataHolder implements ResponseHandler, ResultListener, ActionListener, Observer, DragListener, ProviderFactory, InstanceProvider, ObjectFactory, FlowState, Signal, RunCallback, ErrorListener, ApiResponseListener,
        OperatorCallback {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-constructed instance.
     */
    public static volatile DataHolder sInstance;
    /**
     * Role tag written by every constructor; toString switches on it, giving special output for 15
     * and 22. Values set in this class include 7, 9, 14, 15, 16, 18 and 21, plus whatever int the
     * generic constructors receive.
     */
    public int kind;
    /**
     * Payload whose runtime type depends on kind: a Bundle for 18, a ContentInfo for 15, a
     * SharedPreferences for 14, a LocationRequest for 7, a Constructor for 21, a Map for 22, or a
     * screen, dialog or behaviour for the callback roles.
     */
    public Object value;

    /**
     * Accepts only the exact string "1" under "gcm.n.e" or its "gcm.notification.e" form; "true"
     * is rejected here although getBoolean would accept it. A null bundle throws
     * NullPointerException.
     */
    public static boolean isEmergencyFlag(Bundle extras) {
        return "1".equals(extras.getString("gcm.n.e")) || "1".equals(extras.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    // Compares every table in the database with the expected schema.
    public static VerificationResult validateSchema(SqlDatabase db) {
        // Builds each expected TableSchema from a column map, a foreign-key set and an index set,
        // reads the live one with TableSchema.read and compares them. The order is Dependency,
        // WorkSpec, WorkTag, SystemIdInfo, WorkName, WorkProgress, Preference; the first mismatch
        // returns false with both schemas in the message, and only a match on Preference, the last
        // table, returns true.
        HashMap hashMap = new HashMap(2);
        // The fourth argument is the column's position in the primary key: 1 and 2 follow PRIMARY
        // KEY(`work_spec_id`, `prerequisite_id`) in createTables, while 0 marks a column outside
        // the key. The boolean matches NOT NULL in the CREATE statement.
        hashMap.put("work_spec_id", new ColumnSchema("work_spec_id", "TEXT", true, 1, null, 1));
        hashMap.put("prerequisite_id", new ColumnSchema("prerequisite_id", "TEXT", true, 2, null, 1));
        HashSet hashSet = new HashSet(2);
        // Two cascading foreign keys from this table to WorkSpec.id, one per key column, matching
        // the two FOREIGN KEY clauses of the Dependency CREATE statement.
        hashSet.add(new ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        hashSet.add(new ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
        HashSet hashSet2 = new HashSet(2);
        hashSet2.add(new IndexSchema("index_Dependency_work_spec_id", false, Arrays.asList("work_spec_id")));
        hashSet2.add(new IndexSchema("index_Dependency_prerequisite_id", false, Arrays.asList("prerequisite_id")));
        TableSchema tableInfo = new TableSchema("Dependency", hashMap, hashSet, hashSet2);
        TableSchema read = TableSchema.read(db, "Dependency");
        if (!tableInfo.equals(read)) {
            return new VerificationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        // Capacity 25 equals the number of WorkSpec columns put below; only `id` has key position
        // 1, and the rest have 0.
        HashMap hashMap2 = new HashMap(25);
        hashMap2.put("id", new ColumnSchema("id", "TEXT", true, 1, null, 1));
        hashMap2.put("state", new ColumnSchema("state", "INTEGER", true, 0, null, 1));
        hashMap2.put("worker_class_name", new ColumnSchema("worker_class_name", "TEXT", true, 0, null, 1));
        // False here marks a nullable column; input_merger_class_name, required_network_type and
        // content_uri_triggers are the three WorkSpec columns created without NOT NULL.
        hashMap2.put("input_merger_class_name", new ColumnSchema("input_merger_class_name", "TEXT", false, 0, null, 1));
        hashMap2.put("input", new ColumnSchema("input", "BLOB", true, 0, null, 1));
        hashMap2.put("output", new ColumnSchema("output", "BLOB", true, 0, null, 1));
        hashMap2.put("initial_delay", new ColumnSchema("initial_delay", "INTEGER", true, 0, null, 1));
        hashMap2.put("interval_duration", new ColumnSchema("interval_duration", "INTEGER", true, 0, null, 1));
        hashMap2.put("flex_duration", new ColumnSchema("flex_duration", "INTEGER", true, 0, null, 1));
        hashMap2.put("run_attempt_count", new ColumnSchema("run_attempt_count", "INTEGER", true, 0, null, 1));
        hashMap2.put("backoff_policy", new ColumnSchema("backoff_policy", "INTEGER", true, 0, null, 1));
        hashMap2.put("backoff_delay_duration", new ColumnSchema("backoff_delay_duration", "INTEGER", true, 0, null, 1));
        hashMap2.put("period_start_time", new ColumnSchema("period_start_time", "INTEGER", true, 0, null, 1));
        hashMap2.put("minimum_retention_duration", new ColumnSchema("minimum_retention_duration", "INTEGER", true, 0, null, 1));
        hashMap2.put("schedule_requested_at", new ColumnSchema("schedule_requested_at", "INTEGER", true, 0, null, 1));
        hashMap2.put("run_in_foreground", new ColumnSchema("run_in_foreground", "INTEGER", true, 0, null, 1));
        hashMap2.put("out_of_quota_policy", new ColumnSchema("out_of_quota_policy", "INTEGER", true, 0, null, 1));
        hashMap2.put("required_network_type", new ColumnSchema("required_network_type", "INTEGER", false, 0, null, 1));
        hashMap2.put("requires_charging", new ColumnSchema("requires_charging", "INTEGER", true, 0, null, 1));
        hashMap2.put("requires_device_idle", new ColumnSchema("requires_device_idle", "INTEGER", true, 0, null, 1));
        hashMap2.put("requires_battery_not_low", new ColumnSchema("requires_battery_not_low", "INTEGER", true, 0, null, 1));
        hashMap2.put("requires_storage_not_low", new ColumnSchema("requires_storage_not_low", "INTEGER", true, 0, null, 1));
        hashMap2.put("trigger_content_update_delay", new ColumnSchema("trigger_content_update_delay", "INTEGER", true, 0, null, 1));
        hashMap2.put("trigger_max_content_delay", new ColumnSchema("trigger_max_content_delay", "INTEGER", true, 0, null, 1));
        hashMap2.put("content_uri_triggers", new ColumnSchema("content_uri_triggers", "BLOB", false, 0, null, 1));
        // WorkSpec is the target of the other tables' foreign keys and declares none of its own,
        // so its expected foreign-key set is empty.
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(2);
        hashSet4.add(new IndexSchema("index_WorkSpec_schedule_requested_at", false, Arrays.asList("schedule_requested_at")));
        hashSet4.add(new IndexSchema("index_WorkSpec_period_start_time", false, Arrays.asList("period_start_time")));
        TableSchema tableInfo2 = new TableSchema("WorkSpec", hashMap2, hashSet3, hashSet4);
        TableSchema read2 = TableSchema.read(db, "WorkSpec");
        if (!tableInfo2.equals(read2)) {
            return new VerificationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
        }
        HashMap hashMap3 = new HashMap(2);
        hashMap3.put("tag", new ColumnSchema("tag", "TEXT", true, 1, null, 1));
        hashMap3.put("work_spec_id", new ColumnSchema("work_spec_id", "TEXT", true, 2, null, 1));
        HashSet hashSet5 = new HashSet(1);
        hashSet5.add(new ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        HashSet hashSet6 = new HashSet(1);
        hashSet6.add(new IndexSchema("index_WorkTag_work_spec_id", false, Arrays.asList("work_spec_id")));
        TableSchema tableInfo3 = new TableSchema("WorkTag", hashMap3, hashSet5, hashSet6);
        TableSchema read3 = TableSchema.read(db, "WorkTag");
        if (!tableInfo3.equals(read3)) {
            return new VerificationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
        }
        HashMap hashMap4 = new HashMap(2);
        hashMap4.put("work_spec_id", new ColumnSchema("work_spec_id", "TEXT", true, 1, null, 1));
        hashMap4.put("system_id", new ColumnSchema("system_id", "INTEGER", true, 0, null, 1));
        HashSet hashSet7 = new HashSet(1);
        hashSet7.add(new ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        // SystemIdInfo and WorkProgress get empty index sets because createTables makes no index
        // for them; their single key column is the primary key.
        TableSchema tableInfo4 = new TableSchema("SystemIdInfo", hashMap4, hashSet7, new HashSet(0));
        TableSchema read4 = TableSchema.read(db, "SystemIdInfo");
        if (!tableInfo4.equals(read4)) {
            return new VerificationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
        }
        HashMap hashMap5 = new HashMap(2);
        hashMap5.put("name", new ColumnSchema("name", "TEXT", true, 1, null, 1));
        hashMap5.put("work_spec_id", new ColumnSchema("work_spec_id", "TEXT", true, 2, null, 1));
        HashSet hashSet8 = new HashSet(1);
        hashSet8.add(new ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        HashSet hashSet9 = new HashSet(1);
        hashSet9.add(new IndexSchema("index_WorkName_work_spec_id", false, Arrays.asList("work_spec_id")));
        TableSchema tableInfo5 = new TableSchema("WorkName", hashMap5, hashSet8, hashSet9);
        TableSchema read5 = TableSchema.read(db, "WorkName");
        if (!tableInfo5.equals(read5)) {
            return new VerificationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5);
        }
        HashMap hashMap6 = new HashMap(2);
        hashMap6.put("work_spec_id", new ColumnSchema("work_spec_id", "TEXT", true, 1, null, 1));
        hashMap6.put("progress", new ColumnSchema("progress", "BLOB", true, 0, null, 1));
        HashSet hashSet10 = new HashSet(1);
        hashSet10.add(new ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        TableSchema tableInfo6 = new TableSchema("WorkProgress", hashMap6, hashSet10, new HashSet(0));
        TableSchema read6 = TableSchema.read(db, "WorkProgress");
        if (!tableInfo6.equals(read6)) {
            return new VerificationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + tableInfo6 + "\n Found:\n" + read6);
        }
        HashMap hashMap7 = new HashMap(2);
        hashMap7.put("key", new ColumnSchema("key", "TEXT", true, 1, null, 1));
        hashMap7.put("long_value", new ColumnSchema("long_value", "INTEGER", false, 0, null, 1));
        TableSchema tableInfo7 = new TableSchema("Preference", hashMap7, new HashSet(0), new HashSet(0));
        TableSchema read7 = TableSchema.read(db, "Preference");
        // The test is inverted for the last table: every earlier table has already matched, so a
        // match here is the overall success.
        if (tableInfo7.equals(read7)) {
            return new VerificationResult(true, null);
        }
        return new VerificationResult(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + tableInfo7 + "\n Found:\n" + read7);
    }

    /**
     * Removes the six-character "gcm.n." prefix for log messages; "gcm.n.event_time" becomes
     * "event_time", while a "gcm.notification." key is returned unchanged. A null key throws
     * NullPointerException.
     */
    public static String stripGcmPrefix(String key) {
        if (key.startsWith("gcm.n.")) {
            return key.substring(6);
        }
        return key;
    }

    // Creates the tables and indices and stores the schema identity hash.
    public static void createTables(SqlDatabase db) {
        // Every statement uses IF NOT EXISTS, so running this on a database that already has the
        // tables is harmless. Dependency can name WorkSpec before WorkSpec exists because SQLite
        // checks foreign-key targets when rows are written, not when tables are created.
        db.execSql("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
        db.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
        db.execSql("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
        db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
        db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
        db.execSql("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
        db.execSql("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSql("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
        db.execSql("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSql("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
        // The master table holds the schema identity hash in a single row with id 42; INSERT OR
        // REPLACE overwrites that row on each run instead of adding another. validateSchema does
        // not read it.
        db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
    }

    public static DataHolder getInstance() {
        // The first unsynchronised check avoids locking once the instance exists; the second check
        // inside the lock stops two racing threads from both creating one. The int constructor
        // with 0 takes its default branch.
        if (sInstance == null) {
            synchronized (DataHolder.class) {
                if (sInstance == null) {
                    sInstance = new DataHolder(0);
                }
            }
        }
        return sInstance;
    }

    public DataHolder(NamedItem named) {
        // Uses the runtime class name of `named` as the preferences file name, so items of
        // different classes get separate files; a null named.context reaches the exception below.
        this(named.context, named.getClass().getName());
    }

    public DataHolder(Context context, String str) {
        this.kind = 14;
        // Checked before any preferences access so a missing context fails with a clear message
        // rather than a NullPointerException.
        if (context == null) {
            throw new IllegalStateException("Cannot get directory before context has been set. Call Fabric.with() first");
        }
        // Mode 0 is Context.MODE_PRIVATE.
        this.value = context.getSharedPreferences(str, 0);
    }

    /**
     * Kind 7 holds a LocationRequest: interval 30000 ms, fastest interval 10000 ms (replacing the
     * derived 30000 / 6 = 5000), priority 102 (balanced power).
     */
    public DataHolder(Activity activity) {
        this.kind = 7;
        new WeakReference<>(activity);
        Context applicationContext = activity.getApplicationContext();
        LocationServices.getFusedLocationProviderClient(applicationContext);
        LocationRequest locationRequest = new LocationRequest();
        this.value = locationRequest;
        locationRequest.setInterval(30000L);
        locationRequest.setFastestInterval(10000L);
        locationRequest.setPriority(102);
    }

    public DataHolder(View view) {
        // Both branches pass code 13 with the view. On API 30 and above the InsetsControllerImpl
        // also gets the view assigned directly; below that a ComponentHolder is used.
        this.kind = 16;
        ComponentHolder controller;
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerImpl impl = new InsetsControllerImpl(13, view);
            controller = impl;
            impl.view = view;
        } else {
            controller = new ComponentHolder(13, view);
        }
        this.value = controller;
    }

    /**
     * Generic form used when the payload is already built, such as kind 21 with a Constructor in
     * createInstance.
     */
    public DataHolder(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    public DataHolder(int i) {
        this.kind = i;
        // Kind 8 leaves value null, kind 11 stores a main-thread Handler, and every other kind,
        // including 0 from getInstance, gets a new HolderState.
        switch (i) {
            case 8:
                return;
            case 11:
                Handler a;
                Looper mainLooper = Looper.getMainLooper();
                // On API 28 and above HandlerFactory builds the handler. Below that the
                // three-argument Handler constructor is reached by reflection with Boolean.TRUE as
                // its third argument; if it cannot be found or called, a plain Handler(mainLooper)
                // is used instead.
                if (Build.VERSION.SDK_INT >= 28) {
                    a = HandlerFactory.createAsync(mainLooper);
                } else {
                    try {
                        a = Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(new Object[]{mainLooper, null, Boolean.TRUE});
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        a = new Handler(mainLooper);
                    } catch (InvocationTargetException e2) {
                        // Unwraps the exception thrown inside the constructor: unchecked
                        // exceptions and Errors are rethrown as they are, and a checked cause is
                        // wrapped in RuntimeException.
                        Throwable cause = e2.getCause();
                        if (cause instanceof RuntimeException) {
                            throw ((RuntimeException) cause);
                        }
                        if (cause instanceof Error) {
                            throw ((Error) cause);
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.value = a;
                return;
            default:
                this.value = new HolderState();
                return;
        }
    }

    public DataHolder(Bundle params) {
        this.kind = 18;
        // Null is rejected up front; the copy means later changes to the caller's bundle do not
        // alter what the getters read.
        if (params == null) {
            throw new NullPointerException("data");
        }
        this.value = new Bundle(params);
    }

    public DataHolder(ContentInfo contentInfo) {
        this.kind = 15;
        // getClass() is called only to throw NullPointerException early on a null argument.
        contentInfo.getClass();
        this.value = contentInfo;
    }

    public DataHolder(Context context) {
        this.kind = 9;
        // The cast requires the application context to be an Application; AppLifecycle is built
        // from it.
        Application app = (Application) context.getApplicationContext();
        this.value = new AppLifecycle(app);
    }

    // Looks the key up, falling back to the legacy "gcm.notification." prefix.
    public String getStringValue(String key) {
        // Requires kind 18. Keys found directly, and keys without the "gcm.n." prefix, are
        // returned at once, even if absent (null). For "gcm.n.title" missing but
        // "gcm.notification.title" present, the legacy value is returned; if both are missing,
        // getString on the original key gives null.
        BaseBundle params = (Bundle) this.value;
        if (params.containsKey(key) || !key.startsWith("gcm.n.")) {
            return params.getString(key);
        }
        String key1 = key.replace("gcm.n.", "gcm.notification.");
        if (params.containsKey(key1)) {
            key = key1;
        }
        return params.getString(key);
    }

    public JSONArray getJsonArray(String key) {
        String value = getStringValue(key);
        // Null or empty strings return null without logging; only text that fails to parse is
        // logged, and both cases leave the caller to use its default.
        if (!TextUtils.isEmpty(value)) {
            try {
                return new JSONArray(value);
            } catch (JSONException unused) {
                Log.w("NotificationParams", "Malformed JSON for key " + stripGcmPrefix(key) + ": " + value + ", falling back to default");
                return null;
            }
        }
        return null;
    }

    public long[] getVibrateTimings() {
        JSONArray jsonArray = getJsonArray("gcm.n.vibrate_timings");
        if (jsonArray == null) {
            return null;
        }
        try {
            // Zero or one entries are rejected through the JSONException path. optLong gives 0 for
            // entries that are not numbers instead of throwing, so ["x", 200] becomes {0, 200},
            // and [0, 200] becomes {0, 200}.
            if (jsonArray.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            int length = jsonArray.length();
            long[] jArr = new long[length];
            for (int i = 0; i < length; i++) {
                jArr[i] = jsonArray.optLong(i);
            }
            return jArr;
        } catch (JSONException | NumberFormatException unused) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + jsonArray + ". Skipping setting vibrateTimings.");
            return null;
        }
    }

    public Object[] getLocArgs(String baseKey) {
        // Reads baseKey + "_loc_args"; optString turns each element into text, and the String[] is
        // returned as Object[] so it can be passed directly as format arguments.
        JSONArray jsonArray = getJsonArray(baseKey.concat("_loc_args"));
        if (jsonArray == null) {
            return null;
        }
        int length = jsonArray.length();
        String[] strArr = new String[length];
        for (int i = 0; i < length; i++) {
            strArr[i] = jsonArray.optString(i);
        }
        return strArr;
    }

    public String getLocalizedString(Resources res, String packageName, String baseKey) {
        // A literal value wins; only when it is empty is "<baseKey>_loc_key" looked up as a string
        // resource in packageName.
        String string = getStringValue(baseKey);
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        String locKey = getLocKey(baseKey);
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        int identifier = res.getIdentifier(locKey, "string", packageName);
        // getIdentifier returns 0 when no resource has that name, and this is logged under the
        // loc-key name and then yields null.
        if (identifier == 0) {
            Log.w("NotificationParams", stripGcmPrefix(baseKey.concat("_loc_key")) + " resource not found: " + baseKey + " Default value will be used.");
            return null;
        }
        Object[] locArgs = getLocArgs(baseKey);
        if (locArgs == null) {
            return res.getString(identifier);
        }
        // If the resource has more placeholders than there are args, formatting throws
        // MissingFormatArgumentException and null is returned. For example, a resource "%1$s of
        // %2$s" with args ["5"] fails, while args ["5", "9"] gives "5 of 9".
        try {
            return res.getString(identifier, locArgs);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams", "Missing format argument for " + stripGcmPrefix(baseKey) + ": " + Arrays.toString(locArgs) + " Default value will be used.", e);
            return null;
        }
    }

    public String getLocKey(String str) {
        return getStringValue(str.concat("_loc_key"));
    }

    public int[] getLightSettings() {
        JSONArray jsonArray = getJsonArray("gcm.n.light_settings");
        if (jsonArray == null) {
            return null;
        }
        // Needs exactly three entries: a colour string, then two ints read with optInt (0 when not
        // numeric). For example ["#FF0000", 100, 200] yields the parsed red value, 100 and 200.
        int[] iArr = new int[3];
        try {
            if (jsonArray.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            int parseColor = Color.parseColor(jsonArray.optString(0));
            // A parsed colour equal to -16777216 is rejected through the IllegalArgumentException
            // handler, the same path as an unparseable colour string from Color.parseColor.
            if (parseColor == -16777216) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            iArr[0] = parseColor;
            iArr[1] = jsonArray.optInt(1);
            iArr[2] = jsonArray.optInt(2);
            return iArr;
        } catch (JSONException unused) {
            Log.w("NotificationParams", "LightSettings is invalid: " + jsonArray + ". Skipping setting LightSettings");
            return null;
        } catch (IllegalArgumentException e2) {
            Log.w("NotificationParams", "LightSettings is invalid: " + jsonArray + ". " + e2.getMessage() + ". Skipping setting LightSettings");
            return null;
        }
    }

    // Keeps only the analytics keys and the sender.
    public Bundle getCustomExtras() {
        // Keys are iterated on the stored bundle while removals happen on the copy, so iteration
        // is never disturbed and the stored bundle keeps all of its keys.
        Bundle bundle = new Bundle((Bundle) this.value);
        for (String str : ((Bundle) this.value).keySet()) {
            if (!str.startsWith("google.c.a.") && !str.equals("from")) {
                bundle.remove(str);
            }
        }
        return bundle;
    }

    public boolean getBoolean(String key) {
        String stringValue = getStringValue(key);
        // True for "1" or any case of "true"; null or anything else gives false, because
        // Boolean.parseBoolean(null) is false.
        return "1".equals(stringValue) || Boolean.parseBoolean(stringValue);
    }

    public Integer getInteger(String key) {
        // Empty or missing gives null silently; "12" gives 12, while "1.5" or "12a" logs a warning
        // and gives null.
        String value = getStringValue(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix(key) + "(" + value + ") into an int");
                return null;
            }
        }
        return null;
    }

    public Long getEventTime() {
        // Same pattern as getInteger, parsed as a long.
        String stringValue = getStringValue("gcm.n.event_time");
        if (!TextUtils.isEmpty(stringValue)) {
            try {
                return Long.parseLong(stringValue);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix("gcm.n.event_time") + "(" + stringValue + ") into a long");
                return null;
            }
        }
        return null;
    }

    @Override
    public ContentInfo getContentInfo() {
        // Valid only for kind 15; the three delegates below rely on the same cast.
        return (ContentInfo) this.value;
    }

    // Picks a factory for the raw type: no-arg constructor first, then collection and map defaults.
    public ObjectFactory createInstance(TypeKey typeKey) {
        // Both lookups in the map held in value are made with the full type and then the raw
        // class, before any factory is chosen.
        Type type = typeKey.type;
        Map map = (Map) this.value;
        X.n(map.get(type));
        Class cls = typeKey.rawType;
        X.n(map.get(cls));
        ObjectFactory factory = null;
        DataHolder constructorFactory = null;
        try {
            // Tries a declared no-arg constructor first and makes it accessible, so private ones
            // work too. It is wrapped as a kind-21 holder whose construct() invokes it. Interfaces
            // such as List have no constructor, so they fall through to the defaults below.
            Constructor declaredConstructor = cls.getDeclaredConstructor(new Class[0]);
            if (!declaredConstructor.isAccessible()) {
                declaredConstructor.setAccessible(true);
            }
            constructorFactory = new DataHolder(21, declaredConstructor);
        } catch (NoSuchMethodException unused) {
        }
        if (constructorFactory != null) {
            return constructorFactory;
        }
        // More specific interfaces are tested first because they extend the later ones: SortedSet
        // before Set, and ConcurrentNavigableMap before both ConcurrentMap and SortedMap.
        if (Collection.class.isAssignableFrom(cls)) {
            if (SortedSet.class.isAssignableFrom(cls)) {
                factory = new ConstructorSet(22);
            } else if (EnumSet.class.isAssignableFrom(cls)) {
                factory = new ComponentHolder(20, type);
            } else if (Set.class.isAssignableFrom(cls)) {
                factory = new SupplierSet(23);
            } else if (Queue.class.isAssignableFrom(cls)) {
                factory = new ConstructorSet(23);
            } else {
                factory = new SupplierSet(24);
            }
        } else if (Map.class.isAssignableFrom(cls)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(cls)) {
                factory = new ConstructorSet(24);
            } else if (ConcurrentMap.class.isAssignableFrom(cls)) {
                factory = new ConstructorSet(20);
            } else if (SortedMap.class.isAssignableFrom(cls)) {
                factory = new SupplierSet(21);
            } else {
                // Only for a parameterized plain Map: a key type that is not a String subtype
                // selects ConstructorSet(21), so Map<Integer, V> takes that path. String keys, or
                // a raw Map with no type arguments, fall to SupplierSet(22).
                if (type instanceof ParameterizedType) {
                    Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    keyType.getClass();
                    Type canonical = TypeUtils.canonicalize(keyType);
                    Class rawKeyType = TypeUtils.rawTypeOf(canonical);
                    canonical.hashCode();
                    if (!String.class.isAssignableFrom(rawKeyType)) {
                        factory = new ConstructorSet(21);
                    }
                }
                if (factory == null) {
                    factory = new SupplierSet(22);
                }
            }
        }
        if (factory != null) {
            return factory;
        }
        // Reached only for types that have no no-arg constructor and are neither Collection nor
        // Map.
        return new ComplaintRequest(cls, type);
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.value).getSource();
    }

    @Override
    public Object emitAll(ValueCollector collector, CallContinuation callContinuation) {
        // Forwards to the wrapped FlowState through a MappedCollector. When the call suspends, the
        // suspension marker is passed back so the caller suspends too; otherwise completion is
        // reported as Unit.
        MappedCollector mappedCollector = new MappedCollector(0, collector);
        Object e = ((FlowState) this.value).emitAll(mappedCollector, callContinuation);
        if (e == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return e;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object get() {
        // The wrapped provider must yield a Context; its package name is returned, and a null name
        // is turned into a NullPointerException with a descriptive message.
        String str = ((Context) ((InstanceProvider) this.value).get()).getPackageName();
        if (str == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return str;
    }

    @Override
    public void onFinished(TaskResult taskResult) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public Object construct() {
        // Kind 21 only. A constructor that throws is reported with its own exception as the cause,
        // not the reflective wrapper. IllegalAccessException becomes an AssertionError because
        // createInstance already made the constructor accessible.
        Constructor constructor = (Constructor) this.value;
        try {
            return constructor.newInstance(new Object[0]);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e2) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e2.getTargetException());
        } catch (IllegalAccessException e3) {
            throw new AssertionError(e3);
        }
    }

    /** Builder-client reply (kind 27, UB_GetFieldList). */
    @Override
    public void onResponse(String response) {
        // Delegates so that the Volley callback and the interface method share one parsing path.
        parseFieldsResponse(response);
    }

    // Builds one input per service field; master and choice fields get a spinner filled from the server.
    @Override
    public void parseFieldsResponse(String response) {
        // Requires value to be the detail screen. The first step logs the raw response, then
        // checks status; fields are built only when STCODE is "0".
        OSerDynamicDetail activity = (OSerDynamicDetail) this.value;
        ApiLogger.logResponse("581", response, "ServiceField_Req");
        try {
            // Cuts the text from the first "{" to the last "}" so wrapping text around the JSON is
            // dropped. A response with no braces makes substring throw, which the final catch
            // turns into the generic alert.
            JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
            // The status goes into a shared static that run() also reads, so every later response
            // overwrites it.
            AppConfig.statusCode = jsonObject.getString("STCODE");
            if (!AppConfig.statusCode.equals("0")) {
                AppConfig.statusMessage = jsonObject.getString("STMSG");
                BasePage.dismissProgressDialog();
                BasePage.showAlertDialog(activity, R.drawable.ic_alert, AppConfig.statusMessage);
                return;
            }
            // The list is replaced rather than appended to, so a repeated response does not
            // duplicate fields.
            activity.fieldList = new ArrayList<>();
            activity.responseData = jsonObject.get("STMSG");
            // STMSG may be an array of fields or a single field object; both branches fill the
            // same FieldInfo values.
            if (activity.responseData instanceof JSONArray) {
                JSONArray stmsgArray = jsonObject.getJSONArray("STMSG");
                for (int i_2 = 0; i_2 < stmsgArray.length(); i_2++) {
                    JSONObject stmsg = stmsgArray.getJSONObject(i_2);
                    FieldInfo field = new FieldInfo();
                    field.id = stmsg.getString("FLDID");
                    field.name = stmsg.getString("FLDNAME");
                    field.type = stmsg.getString("FLDTYPE");
                    field.maxLength = stmsg.getInt("MAXLEN");
                    field.pfFlag = stmsg.getInt("ISPF");
                    field.afFlag = stmsg.getInt("ISAF");
                    // Only ISMND equal to 1 marks the field mandatory; any other number means
                    // optional.
                    if (stmsg.getInt("ISMND") == 1) {
                        field.mandatory = true;
                    } else {
                        field.mandatory = false;
                    }
                    activity.fieldList.add(field);
                }
            } else {
                JSONObject stmsg = jsonObject.getJSONObject("STMSG");
                FieldInfo field = new FieldInfo();
                field.id = stmsg.getString("FLDID");
                field.name = stmsg.getString("FLDNAME");
                field.type = stmsg.getString("FLDTYPE");
                field.maxLength = stmsg.getInt("MAXLEN");
                field.pfFlag = stmsg.getInt("ISPF");
                field.afFlag = stmsg.getInt("ISAF");
                if (stmsg.getInt("ISMND") == 1) {
                    field.mandatory = true;
                } else {
                    field.mandatory = false;
                }
                activity.fieldList.add(field);
            }
            // ISVBE is read from MRRESP after the fields; if it is missing, JSONException goes to
            // the generic alert and no form is shown.
            activity.verifyEnabled = jsonObject.getInt("ISVBE") == 1;
            int padding = activity.getResources().getDimensionPixelOffset(R.dimen.field_padding);
            LinearLayout pl = new LinearLayout(activity);
            pl.setOrientation(LinearLayout.VERTICAL);
            for (int i_2 = 0; i_2 < activity.fieldList.size(); i_2++) {
                // Any type other than "master" or "choice", in any case, gets a text input; those
                // two get a label and a spinner.
                if (!activity.fieldList.get(i_2).type.equalsIgnoreCase("master")
                        && !activity.fieldList.get(i_2).type.equalsIgnoreCase("choice")) {
                    EditText et = new EditText(activity);
                    // The tag joins a prefix with the server field id, for example id 3 becomes
                    // "txtField3", so each input can be told apart by field.
                    et.setTag("txtField" + activity.fieldList.get(i_2).id);
                    et.setTypeface(null, Typeface.BOLD);
                    // MAXLEN limits how many characters can be typed.
                    InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(activity.fieldList.get(i_2).maxLength);
                    et.setFilters(new InputFilter[]{lengthFilter});
                    TextInputLayout sInput = new TextInputLayout(activity, null);
                    et.setHint(activity.fieldList.get(i_2).name);
                    sInput.setHintAnimationEnabled(true);
                    LinearLayout.LayoutParams headerParams2 = activity.createLayoutParams();
                    pl.setPadding(padding, padding, padding, padding);
                    // Only the type "Numeric", in any case, gets the number keyboard; every other
                    // text type gets plain text input.
                    if (activity.fieldList.get(i_2).type.equalsIgnoreCase("Numeric")) {
                        et.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        et.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    et.setLayoutParams(headerParams2);
                    sInput.setLayoutParams(headerParams2);
                    sInput.addView(et, headerParams2);
                    pl.addView(sInput, headerParams2);
                    continue;
                }
                TextView ctv2 = new TextView(activity);
                ctv2.setText(activity.fieldList.get(i_2).name);
                LinearLayout.LayoutParams headerParams3 = activity.createLayoutParams();
                ctv2.setLayoutParams(headerParams3);
                pl.setPadding(padding, padding, padding, padding);
                pl.addView(ctv2, headerParams3);
                Spinner userSpinner = new Spinner(activity);
                userSpinner.setTag("spinner" + activity.fieldList.get(i_2).id);
                KeyValueItem defaultItem = new KeyValueItem();
                defaultItem.key = "--- Select ---";
                defaultItem.value = "";
                // Puts the "--- Select ---" placeholder with an empty value at index 0 of
                // activity.listHolder.items before the adapter is built over that list.
                activity.listHolder.items.add(0, defaultItem);
                ItemAdapter adapter = new ItemAdapter(activity, activity.listHolder.items, 0);
                userSpinner.setAdapter(adapter);
                userSpinner.setBackground(activity.getDrawable(R.drawable.spinner_bg));
                // Converts 35 dp into pixels for the spinner height; at a density of 2.0 this is
                // 70 px.
                float heightPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35.0f, activity.getResources().getDisplayMetrics());
                LinearLayout.LayoutParams up = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) heightPixels);
                userSpinner.setLayoutParams(up);
                pl.setPadding(padding, padding, padding, padding);
                pl.addView(userSpinner, up);
                try {
                    // Each master or choice field sends its own "UB_GetMasterList" SOAP request to
                    // service.asmx. The ActionCallback receives the adapter to fill,
                    // ComponentHolder(24, this) handles errors, and the timeout is 60000 ms under
                    // the tag "master_Req".
                    String requestXml = activity.requestXml = AppConfig.buildMasterRequest(activity.fieldList.get(i_2).id);
                    activity.soapRequest = BasePage.buildSoapEnvelope(requestXml, "UB_GetMasterList");
                    VolleyRequest volleyRequest = new VolleyBillRequest(this, ServiceClient.baseUrl + "service.asmx", new ActionCallback(3, this, adapter, false), new ComponentHolder(24, this), 0);
                    volleyRequest.retryPolicy = new RetryPolicy(60000);
                    AppController.getInstance().addToRequestQueue(volleyRequest, "master_Req");
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.log(e);
                    BasePage.showAlertDialog(activity, R.drawable.ic_alert, "581  " + activity.getResources().getString(R.string.err_unknown));
                    // An exception while preparing a request stops the loop, so later fields are
                    // not built; the panel built so far is still added below.
                    break;
                }
            }
            // The SMS PIN input is added after every service field, with a numeric keyboard and a
            // length limit taken from resources.
            if (AppConfig.smsPinEnabled) {
                EditText field = new EditText(activity);
                field.setTag("txtFieldSMSPin");
                field.setTypeface(null, Typeface.BOLD);
                InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(activity.getResources().getInteger(R.integer.field_max_length));
                field.setFilters(new InputFilter[]{lengthFilter});
                TextInputLayout wrapper = new TextInputLayout(activity, null);
                field.setHint(activity.getResources().getString(R.string.hint_value));
                wrapper.setHintAnimationEnabled(true);
                LinearLayout.LayoutParams headerParams4 = activity.createLayoutParams();
                pl.setPadding(padding, padding, padding, padding);
                field.setInputType(InputType.TYPE_CLASS_NUMBER);
                field.setLayoutParams(headerParams4);
                wrapper.setLayoutParams(headerParams4);
                wrapper.addView(field, headerParams4);
                pl.addView(wrapper, headerParams4);
            }
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0f, activity.getResources().getDisplayMetrics());
            activity.buttonLayout.setVisibility(View.VISIBLE);
            // With verification on, both buttons show and the secondary one gets listener 0; the
            // primary button always shows and gets listener 1.
            if (activity.verifyEnabled) {
                activity.secondaryButton.setVisibility(View.VISIBLE);
                activity.primaryButton.setVisibility(View.VISIBLE);
                activity.secondaryButton.setOnClickListener(new BillPayClickListener(this, 0));
            } else {
                activity.secondaryButton.setVisibility(View.GONE);
                activity.primaryButton.setVisibility(View.VISIBLE);
            }
            activity.primaryButton.setOnClickListener(new BillPayClickListener(this, 1));
            // The panel is attached only once it is complete, so an exception earlier in the try
            // leaves the form container unchanged.
            activity.formContainer.addView(pl);
            BasePage.dismissProgressDialog();
        } catch (JSONException e) {
            BasePage.dismissProgressDialog();
            e.printStackTrace();
            BasePage.showAlertDialog(activity, R.drawable.ic_alert, "581  Sorry for the inconvenience. \n Please Try Later");
            ErrorLogger.log(e);
        } catch (Exception e) {
            BasePage.dismissProgressDialog();
            e.printStackTrace();
            ErrorLogger.log(e);
            BasePage.showAlertDialog(activity, R.drawable.ic_alert, "581  Sorry for the inconvenience. \n Please Try Later");
        }
    }

    // Reloads the screen.
    @Override
    public void onResult(ArrayList response) {
        // Kind-specific: value must be the options screen. The response list is not read;
        // finishing and then starting the same intent rebuilds the screen from scratch.
        OSerDynamicOpt activity = (OSerDynamicOpt) this.value;
        activity.finish();
        activity.startActivity(activity.getIntent());
    }

    @Override
    public void run() {
        // Depends on the status left in AppConfig by an earlier response. "0" shows
        // Constants.rechargeItems in the dialog's list; anything else shows statusMessage as a
        // long toast.
        boolean success = AppConfig.statusCode.equals("0");
        RechargeListDialog dialog = (RechargeListDialog) this.value;
        if (success) {
            TransactionListAdapter adapter = new TransactionListAdapter(dialog.getActivity(), Constants.rechargeItems, 0);
            dialog.getClass();
            dialog.listView.setAdapter(adapter);
        } else {
            Toast.makeText(dialog.getActivity(), AppConfig.statusMessage, Toast.LENGTH_LONG).show();
        }
    }

    // Slides the view out towards the swipe direction, taking layout direction into account.
    @Override
    public boolean canSwipeDismiss(View child) {
        // When the behaviour refuses, the view is left untouched and false is returned.
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.value;
        boolean canSwipe = behavior.canSwipeDismissView(child);
        if (canSwipe) {
            WeakHashMap viewCache = ViewHelper.VIEW_CACHE;
            boolean isRtl = child.getLayoutDirection() == 1;
            // The behaviour keeps its swipe direction to itself; its default, ANY (2), is taken.
            int swipeDirection = SwipeDismissBehavior.SWIPE_DIRECTION_ANY;
            // With swipeDirection 2, neither the direction-0 test nor the direction-1 test can
            // hold, so the offset is always +width; a 300 px wide child moves 300 px right in both
            // layout directions.
            child.offsetLeftAndRight(swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl ? -child.getWidth() : child.getWidth());
            child.setAlpha(0.0f);
            SwipeDismissBehavior.OnDismissListener dismissListener = behavior.getListener();
            if (dismissListener != null) {
                dismissListener.onDismiss(child);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onErrorResponse(ApiResponse result) {
        StringBuilder builder;
        // Both branches start the same detail text; a nonzero error code also logs the code and
        // body first.
        if (result.errorCode != 0) {
            Log.d("581", "onError errorCode : " + result.errorCode);
            Log.d("581", "onError errorBody : " + result.errorBody);
            builder = new StringBuilder("onError errorDetail : ");
        } else {
            builder = new StringBuilder("onError errorDetail : ");
        }
        X.q(result.errorDetail, "581", builder);
        ErrorLogger.log(result);
        BasePage.dismissProgressDialog();
        // value must be the detail screen; the user sees a generic message rather than the server
        // detail, which only goes to the logs.
        HostActivity activity = (OSerDynamicDetail) this.value;
        BasePage.showAlertDialog(activity, R.drawable.ic_alert, activity.getResources().getString(R.string.err_something));
    }

    @Override
    public InsetsWrapper onApplyWindowInsets(View view, InsetsWrapper windowInsets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.value;
        appBarLayout.getClass();
        WeakHashMap weakHashMap = ViewHelper.VIEW_CACHE;
        // Insets count only when the bar fits system windows. The bar keeps its last insets to
        // itself, so each pass lays it out again; it draws only with a status-bar foreground under
        // a top inset.
        InsetsWrapper insets = appBarLayout.getFitsSystemWindows() ? windowInsets : null;
        // For example, a bar that fits system windows, has a status-bar foreground and gets a top
        // inset of 24 px sets willNotDraw to false; if any of the three is missing it is set to
        // true. The original insets are returned unchanged, so they stay available to the rest of
        // the hierarchy.
        appBarLayout.setWillNotDraw(!(appBarLayout.getStatusBarForeground() != null && insets != null && insets.getSystemWindowInsetTop() > 0));
        appBarLayout.requestLayout();
        return windowInsets;
    }

    @Override
    public void onError(VolleyError error) {
        ApiLogger.logError("582", new Object[]{ApiLogger.appendMessage(error, new StringBuilder("Error: "))}, error);
        // Here `value` is a BillPayClickListener whose host holds the detail screen.
        OSerDynamicDetail activity = (OSerDynamicDetail) ((BillPayClickListener) this.value).host.value;
        // The alert text is built from the Volley error together with the "582" code.
        BasePage.showAlertDialog(activity, R.drawable.ic_alert, BasePage.buildStatusMessage(activity, "582", error));
    }

    // Writes the three string fields as a length-delimited message under field 6.
    @Override
    public void writeTo(ProtoWriter writer) throws IOException {
        // value must be FieldData. A null name is written as an empty string, while null type or
        // docs are left out entirely.
        FieldData metadata = (FieldData) this.value;
        String str = (String) metadata.name;
        ProtoString defaultString = ProtoDefaults.DEFAULT_STRING;
        ProtoString name = ProtoString.fromString(str == null ? "" : str);
        String str2 = (String) metadata.type;
        ProtoString type = str2 == null ? null : ProtoString.fromString(str2);
        String str3 = (String) metadata.docs;
        ProtoString docs = str3 == null ? null : ProtoString.fromString(str3);
        // The size is summed before anything is written because the length prefix comes before the
        // nested fields; the size and write conditions must stay the same, or the prefix will not
        // match the bytes that follow.
        int size = ProtoWriter.computeSize(1, name);
        if (str2 != null) {
            size += ProtoWriter.computeSize(2, type);
        }
        if (str3 != null) {
            size += ProtoWriter.computeSize(3, docs);
        }
        // Wire type 2 is the protobuf length-delimited type, which is why the length must follow
        // the tag.
        writer.writeTag(6, 2);
        writer.writeLength(size);
        writer.writeString(1, name);
        if (str2 != null) {
            writer.writeString(2, type);
        }
        if (str3 != null) {
            writer.writeString(3, docs);
        }
    }

    @Override
    public String toString() {
        // Kind 15 wraps the ContentInfo text in "ContentInfoCompat{...}", kind 22 prints the held
        // map, and every other kind falls back to Object.toString.
        switch (this.kind) {
            case 15:
                return "ContentInfoCompat{" + this.value + "}";
            case 22:
                return ((Map) this.value).toString();
            default:
                return super.toString();
        }
    }

    public DataHolder(WindowInsetsController windowInsetsController) {
        // Shares kind 16 with the View constructor, but here the controller is created with a null
        // view and the platform WindowInsetsController is attached directly.
        this.kind = 16;
        InsetsControllerImpl controller = new InsetsControllerImpl(13, null);
        controller.insetsController = windowInsetsController;
        this.value = controller;
    }
}
