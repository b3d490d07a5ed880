package com.solritra.dmrcmnmoneytransfer;

public class DMRCMNBasePage {
}
