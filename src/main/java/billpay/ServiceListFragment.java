package billpay;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import app.dashboard.click.ItemClickDispatcher;
import database.DatabaseHelper;
import java.util.ArrayList;
import models.ServiceItem;

/** One tab of the utility services screen: the services of category "position" (OperatorList rows with
 * UBServices 1 and ServiceType position + 4); a tap opens OSerDynamicDetail (ItemClickDispatcher 2). */
public class ServiceListFragment extends Fragment {
    public ArrayList services = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int position = getArguments() == null ? 0 : getArguments().getInt("position");
        services = new ArrayList();
        ArrayList<String> names = new ArrayList<>();
        Cursor c = new DatabaseHelper(requireContext()).getReadableDatabase().rawQuery(
                "SELECT ServiceName, ServiceID FROM OperatorList WHERE UBServices = ? AND ServiceType = ?",
                new String[]{"1", String.valueOf(position + 4)});
        while (c.moveToNext()) {
            ServiceItem s = new ServiceItem();
            s.serviceName = c.getString(0);
            s.serviceId = c.getString(1);
            services.add(s);
            names.add(s.serviceName);
        }
        c.close();
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new ItemClickDispatcher(2, this));
        return list;
    }
}
