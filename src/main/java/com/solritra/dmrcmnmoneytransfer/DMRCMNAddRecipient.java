package com.solritra.dmrcmnmoneytransfer;

public class DMRCMNAddRecipient {
}
