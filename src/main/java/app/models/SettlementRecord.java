package app.models;

/** One AEPS settlement row of the NP settlement report (reply keys in the comments). */
public class SettlementRecord {
    // STLID, TRNDATE, ACNO, AMT, BKNM, STATUS, STATUSMSG, TRNMODE, CHG, IFSC
    public String settlementId, trnDate, accountNo, amount, bankName, status, statusMsg, trnMode, charge, ifsc;
    // AEPS settlement report rows (CallbackHandler): TID, TD, TT, REM, ACD, ACR, DPER, DRS, TAMT, UTR
    public String transactionId, transactionDate, transactionType, remarks, accountDate, accountRef, dper, drs, totalAmount, utr;

    // column getters read by MultiTypeAdapter (types 2 and 3) as firstColumn..tenthColumn
    public String getFirstColumn() { return settlementId; }
    public String getSecondColumn() { return trnDate; }
    public String getThirdColumn() { return accountNo; }
    public String getFourthColumn() { return amount; }
    public String getFifthColumn() { return bankName; }
    public String getSixthColumn() { return status; }
    public String getSeventhColumn() { return statusMsg; }
    public String getEighthColumn() { return trnMode; }
    public String getNinthColumn() { return charge; }
    public String getTenthColumn() { return ifsc; }
}
