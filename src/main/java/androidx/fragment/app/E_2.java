package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * App hook (not the fragment library): the activity-result contract of a KYC image launcher.
 * Kinds 3 (pick) and 4 (crop) start the given Intent; kind 5 takes a picture into the given Uri.
 */
public final class E_2 extends ActivityResultContract<Object, Object> {
    public final int kind;
    private final ActivityResultContract contract;

    public E_2(int kind) {
        this.kind = kind;
        this.contract = kind == 5 ? new ActivityResultContracts.TakePicture() : new ActivityResultContracts.StartActivityForResult();
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }
}
