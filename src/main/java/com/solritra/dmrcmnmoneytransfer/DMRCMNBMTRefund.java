package com.solritra.dmrcmnmoneytransfer;

public class DMRCMNBMTRefund {
}
