/*
 * Delivers intents inside the process to receivers registered by IntentFilter. Each registration
 * is indexed twice, by receiver in mReceivers and by action in mActions, and both maps are changed
 * only while holding the mReceivers lock. Unregistering removes a receiver from both maps and
 * marks its records dead. sendBroadcast matches under the lock and posts delivery to the main
 * looper, while sendBroadcastSync matches against a copy and calls receivers on the caller's
 * thread.
 */
package localbroadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for androidx LocalBroadcastManager with its receiver tables open (BasePage registers
 * into mReceivers/mActions directly): in-process broadcasts delivered on the main thread.
 */
public class LocalBroadcastManager {
    /**
     * Single shared instance, created lazily by the synchronized getInstance.
     */
    private static LocalBroadcastManager instance;

    public final Context appContext;
    public final HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>> mReceivers = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverRecord>> mActions = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LocalBroadcastManager(Context context) { appContext = context; }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        // Keeps the application context when there is one, so the shared instance does not hold
        // the caller's own context; if getApplicationContext returns null, the given context is
        // used.
        if (instance == null) instance = new LocalBroadcastManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (mReceivers) {
            ReceiverRecord r = new ReceiverRecord(filter, receiver);
            // Registering the same receiver twice makes two records. A filter with no actions is
            // stored only in mReceivers, so it never matches a broadcast.
            mReceivers.computeIfAbsent(receiver, k -> new ArrayList<>(1)).add(r);
            for (int i = 0; i < filter.countActions(); i++) mActions.computeIfAbsent(filter.getAction(i), k -> new ArrayList<>(1)).add(r);
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (mReceivers) {
            ArrayList<ReceiverRecord> records = mReceivers.remove(receiver);
            if (records == null) return;
            for (ReceiverRecord r : records) {
                // The dead flag stops delivery of a broadcast that sendBroadcast has already
                // posted but the main thread has not run yet.
                r.dead = true;
                for (int j = 0; j < r.filter.countActions(); j++) {
                    String action = r.filter.getAction(j);
                    ArrayList<ReceiverRecord> list = mActions.get(action);
                    if (list == null) continue;
                    // Removes every record of this receiver from the action's list, not only r.
                    // Empty lists are dropped so a later send finds null and returns false.
                    list.removeIf(o -> o.receiver == receiver);
                    if (list.isEmpty()) mActions.remove(action);
                }
            }
        }
    }

    /** Queues the intent for every live receiver whose filter matches; true when one matched. */
    public boolean sendBroadcast(Intent intent) {
        ArrayList<ReceiverRecord> targets = new ArrayList<>();
        synchronized (mReceivers) {
            ArrayList<ReceiverRecord> list = mActions.get(intent.getAction());
            if (list == null) return false;
            for (ReceiverRecord r : list) {
                if (r.broadcasting || r.dead) continue;
                // A negative result means no match. Action, resolved MIME type, scheme, data and
                // categories are all compared.
                int match = r.filter.match(intent.getAction(), intent.resolveTypeIfNeeded(appContext.getContentResolver()),
                        intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcastManager");
                if (match >= 0) targets.add(r);
            }
        }
        if (targets.isEmpty()) return false;
        // Delivery runs on the main thread after the lock is released; each record is checked
        // again for dead so that an unregister done in between still prevents delivery.
        handler.post(() -> {
            for (ReceiverRecord r : targets) if (!r.dead) r.receiver.onReceive(appContext, intent);
        });
        return true;
    }

    /** Delivers at once on the calling thread. */
    public void sendBroadcastSync(Intent intent) {
        ArrayList<ReceiverRecord> list;
        synchronized (mReceivers) {
            list = mActions.get(intent.getAction());
            // Iterates over a copy, so receivers may register or unregister during delivery
            // without changing the loop.
            list = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (ReceiverRecord r : list) {
            // Unlike sendBroadcast, the broadcasting flag is not checked and no result tells the
            // caller whether anything matched.
            if (!r.dead && r.filter.match(appContext.getContentResolver(), intent, false, "LocalBroadcastManager") >= 0) r.receiver.onReceive(appContext, intent);
        }
    }
}
