package app.billpay;

import android.content.Context;

import com.norvalia.BasePage;
import com.google.android.gms.internal.measurement.c2_2;

import model.IconEntry;
import model.MenuItem2;
import config.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Builds the menu grid as static state: label and icon maps per layout and theme, then the
 * filtered list written to c2_2.f.
 */
public final class ThemeMenuPage extends BasePage {

    /**
     * Static, so every later static call uses the context of the most recently constructed page;
     * one must be built before initItemMaps or loadSelectedItems runs.
     */
    public static Context appContext;

    public static HashMap defaultItems;

    public static HashMap redItems;

    public static HashMap blueItems;

    public static HashMap yellowItems;

    public static HashMap primaryMenuItems;

    public static HashMap secondaryMenuItems;

    public static IconEntry primaryEntry;

    public static IconEntry secondaryEntry;

    public static String[] itemTitles;

    public static int[] itemIcons;

    public static IconEntry defaultEntry;

    public static IconEntry redEntry;

    public static IconEntry blueEntry;

    public static IconEntry yellowEntry;

    public ThemeMenuPage(Context ctx) {
        appContext = ctx;
    }

    /**
     * Exact, case-sensitive equals match by linear scan; a null array throws NullPointerException.
     */
    public static boolean containsString(String target, String[] stringArray) {
        return Arrays.asList(stringArray).contains(target);
    }

    /**
     * Must run before loadSelectedItems, which reads these maps without a null check. Each map is
     * keyed by menu code, so a repeated code keeps only the last entry.
     */
    public static void initItemMaps() {


        primaryMenuItems = new HashMap();
        // Labels, icons and codes are paired by index, so all three arrays must list the same 16
        // menus in the same order and hold at least 16 entries.
        String[] menuC = loadShortLabels(appContext);
        for (int i = 0; i < 16; i++) {
            primaryEntry = new IconEntry();
            primaryEntry.label = menuC[i];
            primaryEntry.iconRes = getIconResIds()[i];
            primaryMenuItems.put(getErrorCodesC()[i], primaryEntry);
        }

        secondaryMenuItems = new HashMap();
        String[] menuA = loadMenuTitles(appContext);
        for (int i = 0; i < 16; i++) {
            secondaryEntry = new IconEntry();
            secondaryEntry.label = menuA[i];
            secondaryEntry.iconRes = getIconResIds()[i];
            secondaryMenuItems.put(getErrorCodesA()[i], secondaryEntry);
        }
        // The four 30-entry maps share labels from menuB and keys from getErrorCodesB; only the
        // icon array changes per theme.
        defaultItems = new HashMap();
        String[] menuB = loadAllLabels(appContext);
        // Exactly 30 ids, one per position of menuB; reordering or dropping one shifts every later
        // icon onto the wrong label.
        int[] iconResIdNew = {2131231626, 2131230934, 2131231609, 2131231592, 2131230841, 2131230936, 2131231763,
                2131230905, 2131230906, 2131231746, 2131231774, 2131230840, 2131231737, 2131231769, 2131231512,
                2131231512, 2131231019, 2131230975, 2131230842, 2131230868, 2131230868, 2131230953, 2131230945,
                2131231481, 2131231514, 2131230938, 2131231669, 2131231642, 2131231760, 2131231008};
        for (int i = 0; i < 30; i++) {
            defaultEntry = new IconEntry();
            defaultEntry.label = menuB[i];
            defaultEntry.iconRes = iconResIdNew[i];
            defaultItems.put(getErrorCodesB()[i], defaultEntry);
        }

        redItems = new HashMap();
        // Same positions as iconResIdNew; keep all four theme arrays at 30 entries in the same
        // order.
        int[] iconResIdNewRed = {2131231694, 2131231688, 2131231693, 2131231592, 2131230841, 2131231688, 2131231692,
                2131231686, 2131231687, 2131231699, 2131231685, 2131230840, 2131231698, 2131231695, 2131231691,
                2131231691, 2131231691, 2131230977, 2131230842, 2131231684, 2131231684, 2131231690, 2131231689,
                2131231481, 2131231514, 2131230938, 2131231697, 2131231696, 2131231760, 2131231008};
        for (int i = 0; i < 30; i++) {
            redEntry = new IconEntry();
            redEntry.label = menuB[i];
            redEntry.iconRes = iconResIdNewRed[i];
            redItems.put(getErrorCodesB()[i], redEntry);
        }

        blueItems = new HashMap();
        int[] iconResIdNewBlue = {2131231710, 2131231704, 2131231709, 2131231592, 2131230841, 2131231704, 2131231708,
                2131231702, 2131231703, 2131231715, 2131231701, 2131230840, 2131231714, 2131231711, 2131231707,
                2131231707, 2131231707, 2131230977, 2131230842, 2131231700, 2131231700, 2131231706, 2131231705,
                2131231481, 2131231514, 2131230938, 2131231713, 2131231712, 2131231760, 2131231008};
        for (int i = 0; i < 30; i++) {
            blueEntry = new IconEntry();
            blueEntry.label = menuB[i];
            blueEntry.iconRes = iconResIdNewBlue[i];
            blueItems.put(getErrorCodesB()[i], blueEntry);
        }

        yellowItems = new HashMap();
        int[] iconResIdNewYellow = {2131231726, 2131231720, 2131231725, 2131231592, 2131230841, 2131231720,
                2131231724, 2131231718, 2131231719, 2131231731, 2131231717, 2131230840, 2131231730, 2131231727,
                2131231723, 2131231723, 2131231723, 2131230977, 2131230842, 2131231716, 2131231716, 2131231722,
                2131231721, 2131231481, 2131231514, 2131230938, 2131231729, 2131231728, 2131231760, 2131231008};
        for (int i = 0; i < 30; i++) {
            yellowEntry = new IconEntry();
            yellowEntry.label = menuB[i];
            yellowEntry.iconRes = iconResIdNewYellow[i];
            yellowItems.put(getErrorCodesB()[i], yellowEntry);
        }


    }

    /**
     * Fills itemTitles and itemIcons from index 0 with only the codes in
     * AppConfig.allowedMenuCodes, then rebuilds c2_2.f from them.
     */
    public static void loadSelectedItems() {
        int i;

        // Checked first, so any u at or above v takes the 30-item layout; only v - 2 and v - 1
        // pick the 16-item ones. For smaller u no branch runs and the arrays from the previous
        // call are reused.
        if (c2_2.u >= c2_2.v) {

            loadAllLabels(appContext);
            itemTitles = new String[30];
            itemIcons = new int[30];


            // A String switch matches case-sensitively and throws NullPointerException on null;
            // any unlisted name uses defaultItems.
            switch (c2_2.e) {
                case "Theme Red":
                    i = 0;
                    for (int c = 0; c < 30; c++) {
                        // Every allowed code must have an entry in the chosen map, since the entry
                        // is dereferenced at once. i counts kept items, so kept entries stay
                        // contiguous.
                        if (containsString(getErrorCodesB()[c], AppConfig.allowedMenuCodes)) {
                            IconEntry iconEntry = (IconEntry) redItems.get(getErrorCodesB()[c]);
                            itemTitles[i] = iconEntry.label;
                            itemIcons[i] = iconEntry.iconRes;
                            i++;
                        }
                    }
                    break;
                case "Theme Blue":
                    i = 0;
                    for (int c = 0; c < 30; c++) {
                        if (containsString(getErrorCodesB()[c], AppConfig.allowedMenuCodes)) {
                            IconEntry iconEntry = (IconEntry) blueItems.get(getErrorCodesB()[c]);
                            itemTitles[i] = iconEntry.label;
                            itemIcons[i] = iconEntry.iconRes;
                            i++;
                        }
                    }
                    break;
                case "Theme Yellow":
                    i = 0;
                    for (int c = 0; c < 30; c++) {
                        if (containsString(getErrorCodesB()[c], AppConfig.allowedMenuCodes)) {
                            IconEntry iconEntry = (IconEntry) yellowItems.get(getErrorCodesB()[c]);
                            itemTitles[i] = iconEntry.label;
                            itemIcons[i] = iconEntry.iconRes;
                            i++;
                        }
                    }
                    break;
                default:
                    i = 0;
                    for (int c = 0; c < 30; c++) {
                        if (containsString(getErrorCodesB()[c], AppConfig.allowedMenuCodes)) {
                            IconEntry iconEntry = (IconEntry) defaultItems.get(getErrorCodesB()[c]);
                            itemTitles[i] = iconEntry.label;
                            itemIcons[i] = iconEntry.iconRes;
                            i++;
                        }
                    }
                    break;
            }

        } else if (c2_2.u == c2_2.v - 2) {

            loadShortLabels(appContext);
            itemTitles = new String[16];
            itemIcons = new int[16];
            i = 0;
            for (int c = 0; c < 16; c++) {
                if (containsString(getErrorCodesC()[c], AppConfig.allowedMenuCodes)) {
                    IconEntry iconEntry = (IconEntry) primaryMenuItems.get(getErrorCodesC()[c]);
                    itemTitles[i] = iconEntry.label;
                    itemIcons[i] = iconEntry.iconRes;
                    i++;
                }
            }
        } else if (c2_2.u == c2_2.v - 1) {

            loadMenuTitles(appContext);
            itemTitles = new String[16];
            itemIcons = new int[16];
            i = 0;
            for (int c = 0; c < 16; c++) {
                if (containsString(getErrorCodesA()[c], AppConfig.allowedMenuCodes)) {
                    IconEntry iconEntry = (IconEntry) secondaryMenuItems.get(getErrorCodesA()[c]);
                    itemTitles[i] = iconEntry.label;
                    itemIcons[i] = iconEntry.iconRes;
                    i++;
                }
            }
        }
        // The arrays keep their full size; slots past the last kept item stay null and 0, so the
        // check below drops them. Example: with 12 of 30 codes allowed, slots 0-11 are filled and
        // c2_2.f gets 12 items.
        int totalItemCount = itemTitles.length;
        // A new list on each call, so earlier items never carry over.
        c2_2.f = new ArrayList<MenuItem2>();

        for (int ctr = 0; ctr < totalItemCount; ctr++) {

            if (itemTitles[ctr] != null && itemIcons[ctr] != 0) {

                MenuItem2 menuItem = new MenuItem2();
                menuItem.label = itemTitles[ctr];
                menuItem.iconRes = itemIcons[ctr];
                c2_2.f.add(menuItem);

            }
        }
    }

}
