package com.nornenix.adpter;

/** A report screen that receives the service picked in its OtherServiceAdapter list ("Report" page). */
public interface npTrnreport {
    void onServiceSelected(String serviceCode, String serviceName);
}
