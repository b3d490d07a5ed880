package com.solritra.dmrcmnmoneytransfer;

public class DMRCMNMTReport {
}
