package Y0;

/** The fragment of one OSerDynamicOpt tab: the service list of its category. */
public class ServiceTabFragment extends billpay.ServiceListFragment {
}
