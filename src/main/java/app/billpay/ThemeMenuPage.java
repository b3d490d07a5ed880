/*
 * Builds tables of menu labels and icons and turns the entries allowed by
 * AppConfig.allowedMenuCodes into the MenuItem2 list stored in c2_2.f. All state is static and
 * shared. The constructor sets appContext, and initItemMaps fills six maps keyed by code strings.
 * loadSelectedItems picks one map, copies the allowed entries in code order into itemTitles and
 * itemIcons, then converts the filled slots. A ThemeMenuPage must therefore be constructed and
 * initItemMaps called before loadSelectedItems, which would otherwise find null maps.
 */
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

public final class ThemeMenuPage extends BasePage {

    /**
     * Set only by the constructor and passed to every label loader here; since it is static, a
     * later construction replaces it everywhere.
     */
    public static Context appContext;

    public static HashMap defaultItems;

    public static HashMap redItems;

    public static HashMap blueItems;

    public static HashMap yellowItems;

    public static HashMap primaryMenuItems;

    public static HashMap secondaryMenuItems;

    /**
     * primaryEntry, secondaryEntry and the four theme entries below are scratch slots: each loop
     * overwrites them, and after initItemMaps they hold the last entry built.
     */
    public static IconEntry primaryEntry;

    public static IconEntry secondaryEntry;

    /**
     * Filled from slot 0 with allowed entries only; the remaining slots stay null, with itemIcons
     * left at zero, which loadSelectedItems uses to skip them.
     */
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
     * Linear search using equals through a list view of the array; a null array throws
     * NullPointerException, and a null target matches a null element.
     */
    public static boolean containsString(String target, String[] stringArray) {
        return Arrays.asList(stringArray).contains(target);
    }

    public static void initItemMaps() {


        // Index i pairs label menuC[i], icon getIconResIds()[i] and key getErrorCodesC()[i], so
        // each source needs at least 16 elements; a repeated key keeps only the later entry.
        primaryMenuItems = new HashMap();
        String[] menuC = loadShortLabels(appContext);
        for (int i = 0; i < 16; i++) {
            primaryEntry = new IconEntry();
            primaryEntry.label = menuC[i];
            primaryEntry.iconRes = getIconResIds()[i];
            primaryMenuItems.put(getErrorCodesC()[i], primaryEntry);
        }

        // Same pairing as above, but with loadMenuTitles labels and getErrorCodesA keys; both maps
        // share one icon array.
        secondaryMenuItems = new HashMap();
        String[] menuA = loadMenuTitles(appContext);
        for (int i = 0; i < 16; i++) {
            secondaryEntry = new IconEntry();
            secondaryEntry.label = menuA[i];
            secondaryEntry.iconRes = getIconResIds()[i];
            secondaryMenuItems.put(getErrorCodesA()[i], secondaryEntry);
        }
        defaultItems = new HashMap();
        String[] menuB = loadAllLabels(appContext);
        // Thirty icons aligned by position with menuB and getErrorCodesB. The red, blue and yellow
        // arrays below follow the same order, so a new item must go at the same index in all four.
        int[] iconResIdNew = {R.drawable.ic_m_38a, R.drawable.ic_m_d6, R.drawable.ic_m_379, R.drawable.ic_m_368, R.drawable.ic_m_79, R.drawable.ic_m_d8, R.drawable.ic_m_413,
                R.drawable.ic_m_b9, R.drawable.ic_m_ba, R.drawable.ic_m_402, R.drawable.ic_m_41e, R.drawable.ic_m_78, R.drawable.ic_m_3f9, R.drawable.ic_m_419, R.drawable.ic_m_318,
                R.drawable.ic_m_318, R.drawable.ic_m_12b, R.drawable.ic_m_ff, R.drawable.ic_m_7a, R.drawable.ic_m_94, R.drawable.ic_m_94, R.drawable.ic_m_e9, R.drawable.ic_m_e1,
                R.drawable.ic_m_2f9, R.drawable.ic_m_31a, R.drawable.ic_m_da, R.drawable.ic_m_3b5, R.drawable.ic_m_39a, R.drawable.ic_m_410, R.drawable.ic_m_120};
        for (int i = 0; i < 30; i++) {
            defaultEntry = new IconEntry();
            defaultEntry.label = menuB[i];
            defaultEntry.iconRes = iconResIdNew[i];
            defaultItems.put(getErrorCodesB()[i], defaultEntry);
        }

        // The theme maps reuse the default labels and keys and differ only in icons; some
        // positions, such as index 3 (ic_m_368), use the same drawable in every theme.
        redItems = new HashMap();
        int[] iconResIdNewRed = {R.drawable.ic_m_3ce, R.drawable.ic_m_3c8, R.drawable.ic_m_3cd, R.drawable.ic_m_368, R.drawable.ic_m_79, R.drawable.ic_m_3c8, R.drawable.ic_m_3cc,
                R.drawable.ic_m_3c6, R.drawable.ic_m_3c7, R.drawable.ic_m_3d3, R.drawable.ic_m_3c5, R.drawable.ic_m_78, R.drawable.ic_m_3d2, R.drawable.ic_m_3cf, R.drawable.ic_m_3cb,
                R.drawable.ic_m_3cb, R.drawable.ic_m_3cb, R.drawable.ic_m_101, R.drawable.ic_m_7a, R.drawable.ic_m_3c4, R.drawable.ic_m_3c4, R.drawable.ic_m_3ca, R.drawable.ic_m_3c9,
                R.drawable.ic_m_2f9, R.drawable.ic_m_31a, R.drawable.ic_m_da, R.drawable.ic_m_3d1, R.drawable.ic_m_3d0, R.drawable.ic_m_410, R.drawable.ic_m_120};
        for (int i = 0; i < 30; i++) {
            redEntry = new IconEntry();
            redEntry.label = menuB[i];
            redEntry.iconRes = iconResIdNewRed[i];
            redItems.put(getErrorCodesB()[i], redEntry);
        }

        blueItems = new HashMap();
        int[] iconResIdNewBlue = {R.drawable.ic_m_3de, R.drawable.ic_m_3d8, R.drawable.ic_m_3dd, R.drawable.ic_m_368, R.drawable.ic_m_79, R.drawable.ic_m_3d8, R.drawable.ic_m_3dc,
                R.drawable.ic_m_3d6, R.drawable.ic_m_3d7, R.drawable.ic_m_3e3, R.drawable.ic_m_3d5, R.drawable.ic_m_78, R.drawable.ic_m_3e2, R.drawable.ic_m_3df, R.drawable.ic_m_3db,
                R.drawable.ic_m_3db, R.drawable.ic_m_3db, R.drawable.ic_m_101, R.drawable.ic_m_7a, R.drawable.ic_m_3d4, R.drawable.ic_m_3d4, R.drawable.ic_m_3da, R.drawable.ic_m_3d9,
                R.drawable.ic_m_2f9, R.drawable.ic_m_31a, R.drawable.ic_m_da, R.drawable.ic_m_3e1, R.drawable.ic_m_3e0, R.drawable.ic_m_410, R.drawable.ic_m_120};
        for (int i = 0; i < 30; i++) {
            blueEntry = new IconEntry();
            blueEntry.label = menuB[i];
            blueEntry.iconRes = iconResIdNewBlue[i];
            blueItems.put(getErrorCodesB()[i], blueEntry);
        }

        yellowItems = new HashMap();
        int[] iconResIdNewYellow = {R.drawable.ic_m_3ee, R.drawable.ic_m_3e8, R.drawable.ic_m_3ed, R.drawable.ic_m_368, R.drawable.ic_m_79, R.drawable.ic_m_3e8,
                R.drawable.ic_m_3ec, R.drawable.ic_m_3e6, R.drawable.ic_m_3e7, R.drawable.ic_m_3f3, R.drawable.ic_m_3e5, R.drawable.ic_m_78, R.drawable.ic_m_3f2, R.drawable.ic_m_3ef,
                R.drawable.ic_m_3eb, R.drawable.ic_m_3eb, R.drawable.ic_m_3eb, R.drawable.ic_m_101, R.drawable.ic_m_7a, R.drawable.ic_m_3e4, R.drawable.ic_m_3e4, R.drawable.ic_m_3ea,
                R.drawable.ic_m_3e9, R.drawable.ic_m_2f9, R.drawable.ic_m_31a, R.drawable.ic_m_da, R.drawable.ic_m_3f1, R.drawable.ic_m_3f0, R.drawable.ic_m_410, R.drawable.ic_m_120};
        for (int i = 0; i < 30; i++) {
            yellowEntry = new IconEntry();
            yellowEntry.label = menuB[i];
            yellowEntry.iconRes = iconResIdNewYellow[i];
            yellowItems.put(getErrorCodesB()[i], yellowEntry);
        }


    }

    public static void loadSelectedItems() {
        int i;

        // Chooses the menu set by comparing c2_2.u with c2_2.v. If u is at or above v it uses the
        // 30-item theme maps, if it is exactly v minus 2 the primary 16, and if it is exactly v
        // minus 1 the secondary 16. If u is lower than v minus 2, no branch runs and itemTitles
        // keeps its earlier arrays.
        if (c2_2.u >= c2_2.v) {

            loadAllLabels(appContext);
            itemTitles = new String[30];
            itemIcons = new int[30];


            // Matches c2_2.e exactly and case-sensitively; any other text uses the default icons,
            // and a null value throws NullPointerException from the String switch.
            switch (c2_2.e) {
                case "Theme Red":
                    i = 0;
                    // i counts filled slots: with allowed codes only at positions 2 and 5, entries
                    // go to slots 0 and 1 and slots 2 to 29 stay empty.
                    for (int c = 0; c < 30; c++) {
                        if (containsString(getErrorCodesB()[c], AppConfig.allowedMenuCodes)) {
                            // Returns null, and the next line throws, unless initItemMaps has
                            // filled redItems with this code.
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
            // Same filtering over the 16 codes from getErrorCodesC, reading primaryMenuItems.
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
            // Same filtering over the getErrorCodesA codes, reading secondaryMenuItems.
            for (int c = 0; c < 16; c++) {
                if (containsString(getErrorCodesA()[c], AppConfig.allowedMenuCodes)) {
                    IconEntry iconEntry = (IconEntry) secondaryMenuItems.get(getErrorCodesA()[c]);
                    itemTitles[i] = iconEntry.label;
                    itemIcons[i] = iconEntry.iconRes;
                    i++;
                }
            }
        }
        int totalItemCount = itemTitles.length;
        // c2_2.f is replaced, not appended to, so each call yields only the current selection.
        c2_2.f = new ArrayList<MenuItem2>();

        for (int ctr = 0; ctr < totalItemCount; ctr++) {

            // Drops the empty tail slots, so two allowed codes give a two-item list.
            if (itemTitles[ctr] != null && itemIcons[ctr] != 0) {

                MenuItem2 menuItem = new MenuItem2();
                menuItem.label = itemTitles[ctr];
                menuItem.iconRes = itemIcons[ctr];
                c2_2.f.add(menuItem);

            }
        }
    }

}
