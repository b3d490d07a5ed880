package app.models;

/** One wallet top-up row of the NP wallet report. */
public class WalletReportItem extends SettlementRecord {
    // TRNID, TRNDATE, CMOBNO, AMT, BRNO, STATUS, STATUSMSG
    public String transactionId, transactionDate, customerMobile, amount, bankRefNo, status, statusMessage;

    // the wallet report list (MultiTypeAdapter type 3) shows these six columns
    @Override public String getFirstColumn() { return transactionId; }
    @Override public String getSecondColumn() { return transactionDate; }
    @Override public String getThirdColumn() { return customerMobile; }
    @Override public String getFourthColumn() { return amount; }
    @Override public String getFifthColumn() { return bankRefNo; }
    @Override public String getSixthColumn() { return status + " " + statusMessage; }
}
