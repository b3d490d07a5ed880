package app.ui;

import com.solritra.dmrcmnmoneytransfer.DMRCMNAddRecipient;

/** The add-beneficiary screen whose beneficiary list a reply refreshes. */
public final class AddRecipientTask {
    public final DMRCMNAddRecipient activity;

    public AddRecipientTask(DMRCMNAddRecipient activity) { this.activity = activity; }
}
