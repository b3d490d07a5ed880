/*
 * Plain holder for one beneficiary's string fields; it has no behaviour of its own.
 */
package model;

public class Beneficiary {
    public String rno, rid, name, mobile, bankName, ifsc, accountNo;
}
