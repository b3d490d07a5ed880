package localbroadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/** One registration of a receiver for a filter in LocalBroadcastManager. */
public class ReceiverRecord {
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;
    public boolean broadcasting;
    public boolean dead;

    public ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
        this.filter = filter;
        this.receiver = receiver;
    }
}
