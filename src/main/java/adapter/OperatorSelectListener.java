package adapter;

import com.nornenix.adpter.npTrnreport;

/** npTrnreport under the name NPUtilitytransactionReport implements: the pick arrives in onOperatorSelected. */
public interface OperatorSelectListener extends npTrnreport {
    void onOperatorSelected(String sercode, String sernm);

    @Override
    default void onServiceSelected(String serviceCode, String serviceName) { onOperatorSelected(serviceCode, serviceName); }
}
