package reportui;

import java.util.ArrayList;

import api.ApiTask;

/**
 * The pending top-up rows shown by TopupRequestList (ApiTask.groupList) and the row last opened
 * (key); DismissClickListener 11+ removes that row once its request was handled.
 */
public class ReportCache {
    public static ArrayList entries = ApiTask.groupList;
    public static Object key;

    public ReportCache() { entries = ApiTask.groupList; }
}
