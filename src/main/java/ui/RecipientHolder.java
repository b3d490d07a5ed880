package ui;

import app.dashboard.click.PopupItemClickListener;

import com.solritra.dmrcmnmoneytransfer.DMRCMNAddRecipient;

/** The add-recipient screen behind a recipient picker's popup. */
public class RecipientHolder implements PopupItemClickListener {
    public final DMRCMNAddRecipient activity;

    public RecipientHolder(DMRCMNAddRecipient activity) { this.activity = activity; }
}
