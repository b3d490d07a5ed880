/*
 * Tests that tapping a report row's print control loads that row's receipt HTML into a WebView and
 * prints it once the page finishes. Two Robolectric shadows are installed: LastWebView records the
 * WebView each loadDataWithBaseURL call went to, and Prints replaces PrintManager.print with a
 * list of job names. printed() reads the last loaded HTML, fires the WebView client's
 * onPageFinished by hand and checks that exactly one job was added. cell() then pulls labelled
 * values out of that HTML. The tests reach a row from the transaction report and from the UPI
 * report.
 */
package com.mivavel;

import static com.mivavel.StatusReportJobTest.report;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import com.mivavel.dashboard.DMRUPIReport;
import com.mivavel.dashboard.DMRUPIReportInput;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import standin.StandIn;
import standin.Store;

/** A report row's receipt: the off-screen WebView gets the row's receipt and, once loaded, it is sent to print. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ReceiptJobTest.LastWebView.class, ReceiptJobTest.Prints.class})
public class ReceiptJobTest extends AppTestBase {

    /** Keeps the off-screen WebView the receipt was loaded into. */
    @Implements(WebView.class)
    public static class LastWebView extends ShadowWebView {
        /**
         * Static so test code can reach it; it holds only the latest WebView, so printed() reads
         * the most recent receipt.
         */
        static WebView last;

        @Override @Implementation
        protected void loadDataWithBaseURL(String base, String data, String mime, String enc, String history) {
            // The superclass call keeps ShadowWebView's record of the load, which printed() reads
            // through getLastLoadDataWithBaseURL.
            super.loadDataWithBaseURL(base, data, mime, enc, history);
            last = (WebView) realView;
        }
    }

    @Implements(PrintManager.class)
    public static class Prints {
        /**
         * Static and never cleared, so callers compare its size before and after rather than
         * relying on an absolute count.
         */
        static final List<String> jobs = new ArrayList<>();

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            jobs.add(name);
            // No real PrintJob is created; the recorded name is all the tests inspect.
            return null;
        }
    }

    /** The receipt's value in the row labelled so. */
    static String cell(String html, String label) {
        // Matches the label cell, then a cell holding only a colon, then captures the value cell's
        // text up to the next tag; for example, <td>Amount</td><td>:</td><td>300</td> gives 300.
        // The label is quoted so a dot, as in "Txn No.", matches literally.
        Matcher m = Pattern.compile(Pattern.quote(label) + "</td>\\s*<td[^>]*>:</td>\\s*<td[^>]*>([^<]*)<").matcher(html);
        // On a miss, the failure message carries the whole HTML.
        assertTrue(label + " in " + html, m.find());
        return m.group(1);
    }

    /** The receipt's HTML, after its page finished and a print job was asked for. */
    static String printed() {
        String html = shadowOf(LastWebView.last).getLastLoadDataWithBaseURL().data;
        int jobs = Prints.jobs.size();
        // The page is never really rendered, so onPageFinished is called by hand; this is what
        // must add the print job.
        shadowOf(LastWebView.last).getWebViewClient().onPageFinished(LastWebView.last, null);
        assertEquals(jobs + 1, Prints.jobs.size());
        return html;
    }

    @Test
    public void transactionReportRowPrintsItsReceipt() {
        // A one-element array used as an out parameter: transactionReportRow fills trn[0] with the
        // row's transaction number.
        String[] trn = new String[1];
        View row = StatusReportJobTest.transactionReportRow(trn);
        // The row is expected to be for the newest transaction, so its customer and amount are
        // read from the last entry.
        Store.Txn t = StandIn.state().txns.get(StandIn.state().txns.size() - 1);
        assertTrue(row.findViewById(R.id.app_refresh_imageView1).performClick());
        String html = printed();
        assertEquals(trn[0], cell(html, "Txn No."));
        assertEquals(t.cust, cell(html, "Cust ID/No "));
        assertEquals(t.amt, Double.parseDouble(cell(html, "Amount")), 0.001);
    }

    @Test
    public void upiReportRowPrintsItsReceipt() {
        // Seeds a UPI transaction of 300 with extra key/value fields, so the report has a row to
        // print.
        Store.Txn t = ServiceReportJobTest.seed("UPI", "anil@okaxis", 300, "RN", "Anil Kumar", "BN", "", "RNO", "1", "MODE", "UPI");
        DMRUPIReportInput screen = report(ServiceReportJobTest.reports(), "UPI Transfer Report", DMRUPIReportInput.class);
        click(screen, R.id.report_search);
        DMRUPIReport rpt = next(screen, DMRUPIReport.class);
        RecyclerView.Adapter a = rpt.reportList.getAdapter();
        // The adapter is driven by hand to get a bound view for row 0 without laying out the
        // RecyclerView.
        RecyclerView.ViewHolder h = a.createViewHolder(rpt.reportList, a.getItemViewType(0));
        a.bindViewHolder(h, 0);
        assertTrue(h.itemView.findViewById(R.id.spActionBtn).performClick());
        String html = printed();
        assertEquals(String.valueOf(t.id), cell(html, "Txn ID"));
        assertEquals("Anil Kumar", cell(html, "Recipient Name"));
        assertEquals(300, Double.parseDouble(cell(html, "Amount")), 0.001);
    }
}
