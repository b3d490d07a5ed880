package activityresult;

import android.content.Intent;

/** Result code and data Intent of a finished activity. */
public final class ResultData {
    public final int resultCode;
    public final Intent data;

    public ResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
