/*
 * Checks resources in one sweep: every layout XML file under src/main/res/layout is inflated, and
 * every activity named in the manifest is built, with each failure added to one report. The single
 * assertion compares that report with the empty string, so one run lists all broken layouts and
 * screens together.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.Resources;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.mivavel.dashboard.HomePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Every layout of the app inflates, and every screen in the manifest opens without a missing resource. */
@RunWith(RobolectricTestRunner.class)
public class ScreensInflateTest extends AppTestBase {

    @Test
    public void everyLayoutAndScreenFindsItsResources() throws Exception {
        HomePage home = logIn("retail1", "Retail@123");
        StringBuilder missing = new StringBuilder();
        for (String file : new File("src/main/res/layout").list()) {
            // The file name without ".xml" is looked up as a field of R.layout by reflection; a
            // file with no such field gets into the report through the catch.
            String name = file.replace(".xml", "");
            try {
                // Inflating with a FrameLayout parent and attach false applies the root's layout
                // params without adding the view anywhere.
                LayoutInflater.from(home).inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(home), false);
            } catch (Exception e) {
                missing.append("layout ").append(name).append(": ").append(e).append('\n');
            }
        }
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")));
        // Only activity tags whose first attribute is written exactly as android:name="..." are
        // matched.
        Matcher activity = Pattern.compile("<activity android:name=\"([^\"]+)\"").matcher(manifest);
        while (activity.find()) {
            try {
                Robolectric.buildActivity(Class.forName(activity.group(1)).asSubclass(Activity.class)).setup();
            } catch (RuntimeException e) {
                // A screen opened without the extras its caller hands on may stop later; a resource it lacks may not.
                for (Throwable t = e; t != null; t = t.getCause()) {
                    if (t instanceof Resources.NotFoundException || t instanceof InflateException) {
                        missing.append("screen ").append(activity.group(1)).append(": ").append(t).append('\n');
                    }
                }
            }
        }
        assertEquals("", missing.toString());
    }
}
