// Stand-in for the app's web service (not the real service): the NP sub-app requests (NPWA_*).
package standin;

import static standin.StandIn.S;
import static standin.StandIn.err;
import static standin.StandIn.ok;
import static standin.StandIn.on;
import static standin.StandIn.row;
import static standin.StandIn.rows;
import static standin.Store.fmt;
import static standin.Store.money;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Np {
    private Np() {}

    /** NP categories: the ids NPUtilityCategory opens NPUtilityService with. */
    static final String[][] TYPES = {{"39", "Utility Bills"}, {"12", "Health Care"}, {"13", "LPG Booking"}, {"15", "Education Fees"},
            {"16", "Loan Repayment"}, {"18", "Subscriptions"}, {"19", "Life Insurance"}, {"37", "Municipal Taxes"}, {"49", "Fastag"}};

    static void register() {
        on(Np::serviceTypes, "NPWA_GetServiceTypeList", "NPWAGSTL");
        on(Np::services, "NPWA_GetServiceList", "NPWAGSL");
        on(Np::close, "NPWA_SessionClose", "NPWASC");
        on(r -> authToday(r.m) ? ok("Agent authenticated for today", "A2FAS", 1) : ok("Agent authentication pending for today", "A2FAS", 0),
                "NPWA_AEPSAgent2FAStatus", "NPWAA2FAS");
        on(Bills::fieldList, "NPWA_UBGetFieldList", "NPWAUBGFL");
        on(r -> Bills.masterList(r, "DF", "VF"), "NPWA_UBGetMasterList", "NPWAUBGML");
        on(Np::aepsBanks, "NPWA_AEPSBankList", "NPWAGBL");
        on(Np::addBank, "NPWA_AddSelfBank", "NPWAASB");
        on(Np::banks, "NPWA_GetSelfBankList", "NPWAGSBL");
        on(r -> Wallet.settle(r, r.d("AMT"), r.g("STYPE").equals("2")), "NPWA_AEPSSettlement", "NPWAAS");
        on(Np::cardInfo, "NPWA_IPCCCardInfo", "NPWAIPCCI");
        on(Wallet::cardBill, "NPWA_IPCCBillPayment", "NPWAIPCCBP");
        on(Np::aeps, "NPWA_AEPSTransaction");
        on(Np::twoFa, "NPWA_AEPSAgent2FA");
        on(Np::verify, "NPWA_UBBillVerify", "NPWAUBBV");
        on(Np::pay, "NPWA_UBBillPayment", "NPWAUBP");
        on(Np::ubReport, "NPWA_UBTransactionRep", "NPWAUBTR");
        on(Np::ubReceipt, "NPWA_UBTrnRecData", "NPWAUBTRD");
        on(Np::complaintTypes, "NPWA_UBGetComplaintDespBA", "NPWAUBGCD");
        on(Np::complaintStatus, "NPWA_UBComplaintStatusBA", "NPWAUBCS");
        on(Np::complaint, "NPWA_UBRegisterComplaintBA", "NPWA_UBComplaintRegisterBA", "NPWAUBRC");
        on(Np::walletOtp, "NPWA_EPPWSendOTP", "NPWAEPPWSO");
        on(Np::walletPay, "NPWA_EPPWSubmitOTP", "NPWA_EPPWTransaction", "NPWAEPPWSOTP");
        on(Np::walletReport, "NPWA_EPPWTransactionRep", "NPWAEPPWTR");
        on(Np::upiLink, "NPWA_PayTMUPIRequest", "NPWAPTUR");
        on(Np::upiReport, "NPWA_PayTMUPITransactionRep", "NPWAPTUTR");
        on(Np::cardReport, "NPWA_IPCCBPTransactionRep", "NPWAIPCCBPTR");
        on(Np::aepsReport, "NPWA_AEPSTransactionRep", "NPWAAEPSTR");
        on(Np::settleReport, "NPWA_AEPSSettlementRep", "NPWASTLR");
        on(Np::agentInfo, "NPWA_UpdateAgentInfo", "NPWAUAI");
        on(r -> ok("Rights", "MRIGHTS", rights(r.m)), "NPWA_GetMemberRights", "NPWAGMR");
        on(Np::aadhaarPay, "NPWA_AadharPay");
    }

    static String rights(Store.Member m) { return m.kyc == 1 ? "UB,AEPS,ADPAY,EPPW,PTUPI,IPCC,STL" : "UB,EPPW,PTUPI"; }

    static Map<String, Object> serviceTypes(Rq r) {
        List<Object> l = new ArrayList<>();
        for (String[] t : TYPES)
            if (S.ops.stream().anyMatch(o -> o.np.equals(t[0]))) l.add(row("SERTYPEID", t[0], "SERTYPENAME", t[1]));
        return rows(l, "No service type found");
    }

    static Map<String, Object> serviceRow(Store.Op o) {
        return row("SERID", o.sid, "OPRID", o.id, "SERMODE", o.mode, "SERNAME", o.name, "SERTYPE", o.np, "SERCODE", o.code, "REM", "", "UB", Integer.parseInt(o.ub));
    }

    static Map<String, Object> services(Rq r) {
        boolean other = r.g("OU").equals("1");
        List<Object> l = new ArrayList<>();
        for (Store.Op o : S.ops) if (!o.np.isEmpty() && (other ? o.mode.equals("0") : o.ub.equals("1"))) l.add(serviceRow(o));
        return rows(l, "No service found");
    }

    static Map<String, Object> close(Rq r) {
        S.sessions.entrySet().removeIf(e -> e.getValue()[0].equals(r.m.code) && e.getKey().equals(r.g("SSNID", "SESSIONID")));
        return ok("Session closed");
    }

    /** NP DATA is "fid|val$fid|val" like the main app, or just the consumer number. */
    static Rq billRq(Rq r) {
        if (!r.g("DATA").contains("|")) {
            Map<String, String> f = new LinkedHashMap<>(r.f);
            f.put("DATA", "1|" + r.g("DATA") + (r.g("AMT").isEmpty() ? "" : "$2|" + r.g("AMT")));
            Rq c = new Rq(r.method, r.type, f, r.hUser, r.hPass);
            c.m = r.m;
            return c;
        }
        return r;
    }

    static Map<String, Object> verify(Rq r) { return Bills.verify(billRq(r)); }

    static Map<String, Object> pay(Rq r) {
        Store.Op o = Bills.service(r);
        Map<String, Object> res;
        if (o != null && o.mode.equals("0")) { // an offline (other utility) service: a pending request, as OfflineBillPay
            Map<String, String> d = Bills.data(billRq(r)), f = new LinkedHashMap<>(r.f);
            f.put("CUSTNO", d.getOrDefault("1", "")); f.put("AMT", d.getOrDefault("2", ""));
            Rq c = new Rq(r.method, r.type, f, r.hUser, r.hPass);
            c.m = r.m;
            res = Bills.offlinePay(c, o);
        } else res = Bills.pay(billRq(r));
        if ("0".equals(res.get("STCODE"))) S.txns.get(S.txns.size() - 1).x.put("NP", "1");
        return res;
    }

    static Map<String, Object> ubRow(Store.Txn t) {
        Store.Op o = S.op(t.op);
        return row("TRNNO", String.valueOf(t.id), "TRNDATE", fmt(t.at), "SERID", o == null ? "" : o.sid, "PROID", o == null ? "" : o.id,
                "SERNAME", t.opName, "SERTYPE", o == null ? "" : serviceRow(o).get("SERTYPE"), "CUSTNO", t.cust, "AMT", money(t.amt), "OPRID", t.oprId,
                "STTDSC", t.status, "STTMSG", t.status.equals("Success") ? "Bill paid" : t.remark, "CUSTNAME", t.x.getOrDefault("NAME", ""));
    }

    static Map<String, Object> ubReport(Rq r) {
        String ser = r.g("SERCODE", "SERID");
        Predicate<Store.Txn> byStatus = Reports.status(r.g("ST"));
        boolean other = r.g("OU").equals("1");
        List<Object> l = new ArrayList<>();
        for (Store.Txn t : S.txns)
            if (t.member.equals(r.m.code) && t.kind.equals(other ? "OFF" : "UB") && Store.within(t.at, r.g("FDT"), r.g("TDT"))
                    && (ser.isEmpty() || ser.equals("0") || ser.equalsIgnoreCase(t.op) || (S.op(ser) != null && S.op(ser).code.equals(t.op)))
                    && byStatus.test(t)) l.add(ubRow(t));
        return rows(l, "No transaction found");
    }

    static Store.Txn own(Rq r, String... keys) {
        String id = r.g(keys);
        for (Store.Txn t : S.txns) if (String.valueOf(t.id).equals(id) && t.member.equals(r.m.code)) return t;
        return null;
    }

    static Map<String, Object> ubReceipt(Rq r) {
        Store.Txn t = own(r, "TNO", "TRNNO");
        return t == null ? err("Transaction not found") : ok(ubRow(t));
    }

    static final String[] COMPLAINT_TYPES = {"Amount deducted but bill not updated", "Paid twice", "Wrong consumer number", "Receipt not generated"};

    static Map<String, Object> complaintTypes(Rq r) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < COMPLAINT_TYPES.length; i++) l.add(row("MSG", COMPLAINT_TYPES[i], "ID", String.valueOf(i + 1)));
        return ok(l);
    }

    static Map<String, Object> complaint(Rq r) {
        Store.Txn t = own(r, "TNO", "TRNNO");
        if (t == null) return err("Transaction not found");
        Store.Complaint c = new Store.Complaint();
        c.id = S.next(); c.member = r.m.code; c.at = java.time.LocalDateTime.now(); c.trn = String.valueOf(t.id);
        String d = r.g("DESC", "CMPDESC", "REMARKS", "DF", "VF");
        c.type = "Bill payment";
        c.text = d.matches("\\d") && Integer.parseInt(d) <= COMPLAINT_TYPES.length && Integer.parseInt(d) > 0 ? COMPLAINT_TYPES[Integer.parseInt(d) - 1] : d;
        S.complaints.add(c);
        return ok("Complaint registered", "CMPID", String.valueOf(c.id), "MSG", "Complaint no. " + c.id + " registered", "CASS", "Assigned to biller");
    }

    static Map<String, Object> complaintStatus(Rq r) {
        String id = r.g("CMPID");
        for (Store.Complaint c : S.complaints)
            if (String.valueOf(c.id).equals(id) && c.member.equals(r.m.code))
                return ok(row("MSG", c.text, "CMPID", id, "CASS", c.status), "MSG", c.text, "CMPID", id, "CASS", c.status);
        return err("Complaint not found");
    }

    static Map<String, Object> walletOtp(Rq r) {
        String mob = r.g("CMOBNO");
        double amt = r.d("AMT");
        if (!mob.matches("[6-9]\\d{9}")) return err("Enter a valid customer mobile number");
        if (amt < 1 || amt > 10000) return err("Amount must be between 1 and 10000");
        if (amt > r.m.bal) return err("Insufficient balance. Your balance is " + money(r.m.bal));
        Store.Txn t = S.txn(r.m, "EPPW", null, mob, amt);
        t.status = "Pending";
        t.remark = "OTP sent";
        S.otp(mob);
        S.otpRefs.put(mob, String.valueOf(t.id));
        return ok("OTP sent to " + mob, "REFNO", String.valueOf(t.id));
    }

    static Map<String, Object> walletPay(Rq r) {
        Store.Txn t = own(r, "REFNO", "TRNID");
        if (t == null || !t.kind.equals("EPPW")) return err("Request not found");
        if (!t.status.equals("Pending")) return err("Request already processed");
        if (!Dmr.otpOk(t.cust, r.g("OTP"))) return err("Invalid OTP");
        if (t.amt > r.m.bal) return err("Insufficient balance. Your balance is " + money(r.m.bal));
        S.otps.remove(t.cust);
        t.balAfter = S.post(r.m, 1, 0, t.amt, "Wallet load " + t.cust, String.valueOf(t.id));
        t.status = "Success"; t.remark = "Wallet loaded"; t.oprId = "EP" + t.id;
        return ok("Rs " + money(t.amt) + " loaded to wallet " + t.cust + ". Ref " + t.oprId, "BALANCE", money(r.m.bal));
    }

    static List<Store.Txn> txns(Rq r, String kind) {
        String mob = r.g("CMOBNO");
        List<Store.Txn> l = new ArrayList<>();
        for (Store.Txn t : Reports.of(r, kind)) if (mob.isEmpty() || mob.equals(t.cust) || mob.equals(t.x.get("CM"))) l.add(t);
        return l;
    }

    static Map<String, Object> walletReport(Rq r) {
        List<Object> l = new ArrayList<>();
        for (Store.Txn t : txns(r, "EPPW"))
            l.add(row("TRNID", String.valueOf(t.id), "TRNDATE", fmt(t.at), "CMOBNO", t.cust, "AMT", money(t.amt), "BRNO", t.oprId, "STATUS", t.status, "STATUSMSG", t.remark));
        return rows(l, "No transaction found");
    }

    static Map<String, Object> upiLink(Rq r) {
        Map<String, Object> res = Wallet.upiLink(r);
        if ("0".equals(res.get("STCODE"))) {
            Store.Txn t = S.txns.get(S.txns.size() - 1);
            t.cust = r.g("CMOBNO");
            t.x.put("CNM", r.g("CNM")); t.x.put("CEML", r.g("CEML")); t.x.put("DISC", r.g("DISC"));
        }
        return res;
    }

    static Map<String, Object> upiReport(Rq r) {
        List<Object> l = new ArrayList<>();
        for (Store.Txn t : txns(r, "PU"))
            l.add(row("TRNID", String.valueOf(t.id), "TRNDATE", fmt(t.at), "CNM", t.x.getOrDefault("CNM", ""), "CMOBNO", t.cust, "CEML", t.x.getOrDefault("CEML", ""),
                    "DISC", t.x.getOrDefault("DISC", ""), "STATUS", t.status, "AMT", money(t.amt), "LNK", t.x.getOrDefault("LNK", "")));
        return rows(l, "No transaction found");
    }

    static Map<String, Object> cardReport(Rq r) {
        List<Object> l = new ArrayList<>();
        for (Store.Txn t : txns(r, "IPCC"))
            l.add(row("TRNID", String.valueOf(t.id), "TRNDATE", fmt(t.at), "CMOBNO", t.x.getOrDefault("CM", ""), "CCN", "XXXX" + t.cust.substring(t.cust.length() - 4),
                    "AMT", money(t.amt), "IFSC", "", "BRNO", t.x.getOrDefault("UTR", ""), "BKNM", t.x.getOrDefault("BN", ""), "STATUS", t.status, "STATUSMSG", t.remark));
        return rows(l, "No transaction found");
    }

    static Map<String, Object> aepsReport(Rq r) {
        String uid = r.g("UIDVID"), tt = r.g("TT");
        List<Object> l = new ArrayList<>();
        for (Store.Txn t : txns(r, "AEPS")) {
            String type = t.x.getOrDefault("TRNTYP", "");
            if ((!uid.isEmpty() && !t.x.getOrDefault("UID", "").endsWith(uid.substring(Math.max(0, uid.length() - 4))))
                    || (!tt.isEmpty() && !tt.equals("-1") && !tt.equals("0") && !type.replace(" ", "").equalsIgnoreCase(tt.replace(" ", "")))) continue;
            l.add(row("TRNID", String.valueOf(t.id), "TRNDATE", fmt(t.at), "TRNTYP", type, "UIDVID", t.x.getOrDefault("UID", ""), "CMOBNO", t.cust,
                    "BKNM", t.x.getOrDefault("BN", ""), "AMT", money(t.amt), "BRNO", t.oprId, "STATUS", t.status, "FRNM", r.m.firm, "CCF", money(t.comm),
                    "ABL", t.x.getOrDefault("ABL", "")));
        }
        return rows(l, "No transaction found");
    }

    static Map<String, Object> settleReport(Rq r) {
        List<Object> l = new ArrayList<>();
        for (Store.Txn t : Reports.of(r, "AEPSS"))
            l.add(row("STLID", String.valueOf(t.id), "TRNDATE", fmt(t.at), "ACNO", t.cust, "AMT", money(t.amt), "BKNM", t.x.getOrDefault("BN", ""),
                    "STATUS", t.status, "STATUSMSG", t.remark, "TRNMODE", t.x.getOrDefault("TT", ""), "CHG", money(t.fee), "IFSC", "", "BRNO", t.x.getOrDefault("UTR", "")));
        return rows(l, "No settlement found");
    }

    static boolean authToday(Store.Member m) { return m.twoFa.equals(java.time.LocalDate.now().toString()); }

    static Map<String, Object> aepsBanks(Rq r) {
        List<Object> l = new ArrayList<>();
        for (String[] b : S.banks) l.add(row("BANKID", Long.parseLong(b[4]), "BANKNAME", b[1]));
        return ok(l);
    }

    static Map<String, Object> addBank(Rq r) {
        String acno = r.g("ACNO"), ifsc = r.g("IFSC").toUpperCase(), name = r.g("BNM");
        if (!acno.matches("\\d{6,18}")) return err("Enter a valid account number");
        if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) return err("Enter a valid IFSC");
        if (name.isEmpty()) return err("Bank name is required");
        for (Map<String, Object> x : r.m.selfBanks) if (acno.equals(x.get("ACNO"))) return err("Account already added");
        String bid = String.valueOf(S.next());
        r.m.selfBanks.add(row("BNM", name, "BANKID", bid, "BID", bid, "BRNM", "", "ACNO", acno, "ACNM", r.m.name(), "IFSC", ifsc, "ACTY", "Savings"));
        return ok("Bank account added successfully");
    }

    static Map<String, Object> banks(Rq r) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> b : r.m.selfBanks) l.add(row("BID", b.containsKey("BID") ? b.get("BID") : b.get("BANKID"), "BNM", b.get("BNM"), "ACNO", b.get("ACNO")));
        return rows(l, "No bank account added");
    }

    static Map<String, Object> cardInfo(Rq r) {
        String c = r.g("CNO").replace(" ", "");
        if (!c.matches("\\d{15,16}")) return err("Enter a valid card number");
        String net = switch (c.charAt(0)) { case '4' -> "Visa"; case '5' -> "Mastercard"; case '6' -> "RuPay"; case '3' -> "American Express"; default -> "Unknown network"; };
        String bank = c.startsWith("4111") ? "HDFC Bank" : c.startsWith("5") ? "ICICI Bank" : c.startsWith("6") ? "State Bank of India" : "Axis Bank";
        return ok(bank + " " + net + " card ending " + c.substring(c.length() - 4));
    }

    /** Customer's Aadhaar-linked account; null with the refusal in why[0]. */
    static String[] account(Rq r, String[] why) {
        String uid = r.g("UID"), bin = r.g("BIN"), pid = r.g("RDCI", "PID");
        String[] a = S.aadhaar.get(uid);
        why[0] = !uid.matches("\\d{12}") ? "Enter a valid Aadhaar number" : pid.isEmpty() || !pid.contains("errCode=\"0\"") ? "Biometric capture failed"
                : a == null || (!bin.isEmpty() && !bin.equals(a[0])) ? "Aadhaar number is not linked with the selected bank" : null;
        return why[0] == null ? a : null;
    }

    static String bankName(String iin) {
        for (String[] b : S.banks) if (b[4].equals(iin)) return b[1];
        return "";
    }

    static Store.Txn aepsTxn(Rq r, String type, String[] acct, double amt) {
        Store.Txn t = S.txn(r.m, "AEPS", null, r.g("CNO"), amt);
        String uid = r.g("UID");
        t.oprId = "AE" + t.id;
        t.x.put("TRNTYP", type); t.x.put("UID", "XXXXXXXX" + uid.substring(8)); t.x.put("BN", bankName(acct[0])); t.x.put("ABL", acct[1]);
        return t;
    }

    /** Aadhaar Pay: the customer pays the agent from the Aadhaar-linked account; the agent's AEPS wallet is credited. */
    static Map<String, Object> aadhaarPay(Rq r) {
        double amt = r.d("AMT");
        String[] why = new String[1];
        if (!rights(r.m).contains("ADPAY")) return err("Aadhaar Pay is not enabled for your account");
        if (!authToday(r.m)) return err("Complete agent authentication for today first");
        if (amt < 1 || amt > 10000) return err("Amount must be between 1 and 10000");
        String[] a = account(r, why);
        if (a == null) return err(why[0]);
        if (amt > Double.parseDouble(a[1])) return err("Insufficient balance in customer account");
        a[1] = money(Double.parseDouble(a[1]) - amt);
        Store.Txn t = aepsTxn(r, "Aadhar Pay", a, amt);
        t.comm = Store.r2(amt * 0.005);
        S.post(r.m, 3, amt, 0, "Aadhaar Pay " + t.id, String.valueOf(t.id));
        if (t.comm > 0) S.post(r.m, 4, t.comm, 0, "Commission on " + t.id, String.valueOf(t.id));
        return ok("Aadhaar Pay of Rs " + money(amt) + " successful. Ref " + t.oprId, "TRNID", String.valueOf(t.id), "BRNO", t.oprId);
    }

    /** AEPS: Method 2 cash withdrawal (credits the agent's AEPS wallet), 1 balance enquiry, 3 mini statement. */
    static Map<String, Object> aeps(Rq r) {
        String m = r.g("Method");
        String[] why = new String[1];
        if (!rights(r.m).contains("AEPS")) return err("AEPS is not enabled for your account");
        if (!authToday(r.m)) return err("Complete agent authentication for today first");
        String[] a = account(r, why);
        if (a == null) return err(why[0]);
        double amt = r.d("AMT");
        if (m.equals("2")) {
            if (amt < 100 || amt > 10000) return err("Amount must be between 100 and 10000");
            if (amt > Double.parseDouble(a[1])) return err("Insufficient balance in customer account");
            a[1] = money(Double.parseDouble(a[1]) - amt);
            Store.Txn t = aepsTxn(r, "Cash Withdrawal", a, amt);
            t.comm = Store.r2(Math.min(15, amt * 0.004));
            S.post(r.m, 3, amt, 0, "AEPS cash withdrawal " + t.id, String.valueOf(t.id));
            if (t.comm > 0) S.post(r.m, 4, t.comm, 0, "Commission on " + t.id, String.valueOf(t.id));
            return ok("Withdrawal of Rs " + money(amt) + " successful. Account balance Rs " + a[1], "TRNID", String.valueOf(t.id), "BRNO", t.oprId);
        }
        if (!m.equals("1") && !m.equals("3")) return err("Unknown AEPS service");
        StringBuilder st = new StringBuilder("Account balance Rs " + a[1]);
        if (m.equals("3")) {
            String tail = r.g("UID").substring(8);
            for (Store.Txn x : S.txns)
                if (x.kind.equals("AEPS") && x.x.getOrDefault("UID", "").endsWith(tail) && x.amt > 0)
                    st.append("\n").append(fmt(x.at)).append(" ").append(x.x.get("TRNTYP")).append(" Dr ").append(money(x.amt));
        }
        Store.Txn t = aepsTxn(r, m.equals("1") ? "Balance Enquiry" : "Mini Statement", a, 0);
        return ok(st.toString(), "TRNID", String.valueOf(t.id), "BRNO", t.oprId);
    }

    /** Agent daily authentication: answers raw JSON {Success, Error} (not SOAP). */
    static Map<String, Object> twoFa(Rq r) {
        String uid = r.g("UID"), pid = r.g("RDCI", "PID");
        String err = !uid.matches("\\d{12}") ? "Enter a valid Aadhaar number" : !r.m.aadhaar.isEmpty() && !r.m.aadhaar.equals(uid) ? "Aadhaar number does not match the agent's KYC"
                : !pid.contains("errCode=\"0\"") ? "Biometric capture failed" : r.m.kyc != 1 ? "Complete KYC first" : null;
        if (err == null) r.m.twoFa = java.time.LocalDate.now().toString();
        return row(StandIn.RAW, row("Success", err == null ? "Agent authenticated successfully" : "null", "Error", err == null ? "null" : err));
    }

    static Map<String, Object> agentInfo(Rq r) {
        Store.Member m = r.m;
        String pan = r.g("PANNO"), pin = r.g("PINCD"), adr = r.g("ADRNO");
        if (!pan.isEmpty() && !pan.toUpperCase().matches("[A-Z]{5}\\d{4}[A-Z]")) return err("Enter a valid PAN");
        if (!pin.isEmpty() && !pin.matches("\\d{6}")) return err("Enter a valid pincode");
        if (!adr.isEmpty() && !adr.matches("\\d{12}")) return err("Enter a valid Aadhaar number");
        String name = r.g("AGTNM");
        if (!name.isEmpty()) { int i = name.indexOf(' '); m.first = i < 0 ? name : name.substring(0, i); m.last = i < 0 ? "" : name.substring(i + 1); }
        m.addr = Account.or(r.g("ADD"), m.addr); m.state = Account.or(r.g("STTID"), m.state); m.city = Account.or(r.g("CITY"), m.city);
        m.pinc = Account.or(pin, m.pinc); m.pan = Account.or(pan.toUpperCase(), m.pan); m.aadhaar = Account.or(adr, m.aadhaar); m.email = Account.or(r.g("EMLID"), m.email);
        for (String k : new String[]{"PANIF", "ADRFRTIF", "ADRBCKIF", "SHPIF", "PANNM", "PANDOB"})
            if (!r.g(k).isEmpty()) m.kycDocs.put(k, r.g(k).length() > 64 ? "image:" + r.g(k).length() + " chars" : r.g(k));
        if (m.kyc == 0 && m.kycDocs.containsKey("PANIF")) m.kyc = 2;
        return ok("Agent details updated");
    }
}
