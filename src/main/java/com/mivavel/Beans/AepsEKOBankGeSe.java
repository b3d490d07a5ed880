/*
 * Holds one bank entry as five strings, each starting empty, read and written through plain
 * getters and setters. Each setter passes its argument through Kotlin's non-null parameter check,
 * so a null is rejected with an exception and the getters never return null.
 */
package com.mivavel.Beans;

import kotlin.jvm.internal.Intrinsics;

public final class AepsEKOBankGeSe {
    private String bankid = "";
    private String bankcode = "";
    private String bankname = "";
    private String MasterIFSC = "";
    private String Accounttype = "";

    public final String getAccounttype() {
        return this.Accounttype;
    }

    public final String getBankcode() {
        return this.bankcode;
    }

    public final String getBankid() {
        return this.bankid;
    }

    public final String getBankname() {
        return this.bankname;
    }

    public final String getMasterIFSC() {
        return this.MasterIFSC;
    }

    public final void setAccounttype(String str) {
        // The check runs before the assignment, so on a null argument the exception leaves the old
        // value in place.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.Accounttype = str;
    }

    public final void setBankcode(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.bankcode = str;
    }

    public final void setBankid(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.bankid = str;
    }

    public final void setBankname(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.bankname = str;
    }

    public final void setMasterIFSC(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.MasterIFSC = str;
    }
}
