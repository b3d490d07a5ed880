/*
 * Builds one tab of the utility services screen from the local OperatorList table. The tab's
 * position argument picks the service type. Each matching row becomes both a ServiceItem in
 * services and an OperatorInfo for the list adapter. A tap is dispatched through
 * ItemClickDispatcher with this fragment. The view is a ListView created in code.
 */
package billpay;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import app.adapters.ImageListAdapter;
import app.dashboard.click.ItemClickDispatcher;
import com.mivavel.R;
import com.norvalia.BasePage;
import database.DatabaseHelper;
import java.util.ArrayList;
import models.OperatorInfo;
import models.ServiceItem;

/** One tab of the utility services screen: the services of category "position" (OperatorList rows with
 * UBServices 1 and ServiceType position + 4) with their logos; a tap opens OSerDynamicDetail (ItemClickDispatcher 2). */
public class ServiceListFragment extends Fragment {
    public ArrayList services = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments the tab acts as position 0.
        int position = getArguments() == null ? 0 : getArguments().getInt("position");
        // services is replaced each time the view is created, so a recreated view does not append
        // to the old list.
        services = new ArrayList();
        ArrayList<OperatorInfo> rows = new ArrayList<>();
        DatabaseHelper helper = new DatabaseHelper(requireContext());
        // The service type is position + 4, so tab 0 lists type 4 and tab 2 lists type 6. Only
        // rows with UBServices 1 are taken.
        Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT ServiceName, ServiceID FROM OperatorList WHERE UBServices = ? AND ServiceType = ?",
                new String[]{"1", String.valueOf(position + 4)});
        // Each row feeds both lists in the same step, so index i in services and index i in rows
        // describe the same service.
        while (c.moveToNext()) {
            ServiceItem s = new ServiceItem();
            s.serviceName = c.getString(0);
            s.serviceId = c.getString(1);
            services.add(s);
            OperatorInfo row = new OperatorInfo();
            row.id = s.serviceId;
            row.name = s.serviceName;
            rows.add(row);
        }
        // The cursor is closed before the helper, which closes the database it reads from.
        c.close();
        helper.close();
        ListView list = new ListView(requireContext());
        // Mode 0 rows: the service logo (cached file, else GetServiceLogo) and the service name.
        ImageListAdapter adapter = new ImageListAdapter(R.layout.sp_listlayout, 0, requireActivity(), rows);
        adapter.context = requireActivity();
        adapter.items = rows;
        adapter.layoutResId = R.layout.sp_listlayout;
        adapter.page = requireActivity();
        adapter.storageDir = BasePage.getStorageDirectory();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new ItemClickDispatcher(2, this));
        return list;
    }
}
