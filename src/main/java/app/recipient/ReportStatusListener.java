package app.recipient;

import com.solritra.dmrcmnmoneytransfer.DMRCMNAddRecipient;

/** The add-beneficiary screen a beneficiary request reports to. */
public final class ReportStatusListener {
    public final DMRCMNAddRecipient activity;

    public ReportStatusListener(DMRCMNAddRecipient activity) { this.activity = activity; }
}
