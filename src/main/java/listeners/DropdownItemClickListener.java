/*
 * Handles a pick in Prepaid's circle list: the dialog closes on every pick, and a Map row opens
 * ViewPlans with its LINK value as the "link" extra.
 */
package listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivavel.dashboard.Prepaid;
import com.mivavel.dashboard.ViewPlans;

import java.util.ArrayList;
import java.util.Map;

/** Prepaid's circle list (showListDialog): a pick closes the list and opens that circle's plans page (row LINK). */
public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final Prepaid screen;
    public final ArrayList items;
    public final Dialog dialog;

    public DropdownItemClickListener(Prepaid screen, ArrayList items, Dialog dialog) {
        this.screen = screen;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        dialog.dismiss();
        // A row that is not a Map only closes the list; a Map without LINK passes the text "null"
        // through String.valueOf.
        if (item instanceof Map) {
            screen.startActivity(new Intent(screen, ViewPlans.class).putExtra("link", String.valueOf(((Map) item).get("LINK"))));
        }
    }
}
