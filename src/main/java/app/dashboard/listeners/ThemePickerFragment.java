/*
 * A dialog that lists four theme names. Tapping one stores the name in c2_2.e, saves it to the
 * ThemeInfo table through DatabaseHelper, sets c2_2.f to null, closes the dialog and shows the
 * name in a toast. If the table already has exactly one row, that row's Themename is updated; any
 * other row count leads to an insert.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.c2_2;

import database.DatabaseHelper;

public final class ThemePickerFragment extends DialogFragment
        implements AdapterView.OnItemClickListener {
    /**
     * The saved value is this display text, so renaming an entry changes what is written to
     * ThemeInfo.
     */
    public final String[] themes = {"Default Theme", "Theme Red", "Theme Blue", "Theme Yellow"};
    public ListView listView;
    public DatabaseHelper dbHelper;
    public Cursor cursor;

    @Override
    public final View onCreateView(LayoutInflater arg0, ViewGroup arg1,
            Bundle arg2) {
        View v = arg0.inflate(R.layout.choice_dialog, null,
                false);
        listView = v.findViewById(R.id.typeList);
        getDialog().setTitle("Theme");

        return v;
    }

    @Override
    public final void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, themes);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public final void onItemClick(
            AdapterView<?> parent, View view, int position, long id) {

        c2_2.e = themes[position];
        dbHelper = new DatabaseHelper(getActivity());
        // The cursor is used only for its row count, and it is closed at the end of this method.
        cursor = dbHelper.getTableData("ThemeInfo");
        if (cursor.getCount() == 1) {
            if (cursor.moveToFirst()) {
                // The table holds a single row, so every row is updated
                try {
                    dbHelper.database = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("Themename", themes[position]);
                    dbHelper.database.update("ThemeInfo", values, "", null);
                    dbHelper.database.close();
                } catch (Exception e) {
                    // The database is closed here as well, so it does not stay open when the
                    // update throws.
                    dbHelper.database.close();
                    e.printStackTrace();
                }
            }
        } else {
            // A count of 0 takes this branch, and so does a count of 2 or more, so a table that
            // already has two rows gets a third.
            dbHelper.database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Themename", themes[position]);
            dbHelper.database.insert("ThemeInfo", null, values);
            dbHelper.database.close();
        }
        // The cursor and the helper are closed before the dialog is dismissed, on both branches.
        cursor.close();
        dbHelper.close();
        c2_2.f = null;
        dismiss();
        // The toast repeats the chosen theme name as confirmation.
        Toast.makeText(getActivity(), themes[position], Toast.LENGTH_SHORT).show();
    }
}
