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

final class Np {
    private Np() {}

    static final String[] TYPES = {"Electricity", "Gas", "EMI", "Internet", "Insurance", "Water", "Landline", "Loan", "Other", "FASTag", "LPG"};

    static void register() {
        on(Np::serviceTypes, "NPWA_GetServiceTypeList", "NPWAGSTL");
        on(Np::services, "NPWA_GetServiceList", "NPWAGSL");
        on(Np::close, "NPWA_SessionClose", "NPWASC");
        on(r -> ok("AEPS agent authentication " + (r.m.kyc == 1 ? "is active" : "is pending: complete KYC first"), "A2FAS", r.m.kyc == 1 ? 1 : 0),
                "NPWA_AEPSAgent2FAStatus", "NPWAA2FAS");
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
        on(Np::aadhaarPay, "AadharPay", "NPWA_AadharPay", "AadhaarPay");
    }

    static String rights(Store.Member m) { return m.kyc == 1 ? "UB,AEPS,ADPAY,EPPW,PTUPI,IPCC,STL" : "UB,EPPW,PTUPI"; }

    static Map<String, Object> serviceTypes(Rq r) {
        boolean other = r.g("OU").equals("1");
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            String t = String.valueOf(i + 4);
            if (S.ops.stream().anyMatch(o -> o.type.equals(t) && (other ? o.mode.equals("0") : o.ub.equals("1"))))
                l.add(row("SERTYPEID", t, "SERTYPENAME", TYPES[i]));
        }
        return rows(l, "No service type found");
    }

    static Map<String, Object> serviceRow(Store.Op o) {
        int i = Integer.parseInt(o.type) - 4;
        return row("SERID", o.sid, "OPRID", o.id, "SERMODE", o.mode, "SERNAME", o.name, "SERTYPE", i >= 0 && i < TYPES.length ? TYPES[i] : o.type,
                "SERTYPEID", o.type, "SERCODE", o.code, "REM", "", "UB", Integer.parseInt(o.ub));
    }

    static Map<String, Object> services(Rq r) {
        boolean other = r.g("OU").equals("1");
        List<Object> l = new ArrayList<>();
        for (Store.Op o : S.ops) if (other ? o.mode.equals("0") : o.ub.equals("1")) l.add(serviceRow(o));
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
        Map<String, Object> res = Bills.pay(billRq(r));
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
        String ser = r.g("SERCODE", "SERID"), st = r.g("ST");
        boolean other = r.g("OU").equals("1");
        List<Object> l = new ArrayList<>();
        for (Store.Txn t : S.txns)
            if (t.member.equals(r.m.code) && t.kind.equals(other ? "OFF" : "UB") && Store.within(t.at, r.g("FDT"), r.g("TDT"))
                    && (ser.isEmpty() || ser.equals("0") || ser.equalsIgnoreCase(t.op) || (S.op(ser) != null && S.op(ser).code.equals(t.op)))
                    && (st.isEmpty() || st.equals("-1") || st.equals(Reports.statusCode(t.status)) || st.equalsIgnoreCase(t.status))) l.add(ubRow(t));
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

    /** Aadhaar Pay: the customer pays the agent from the Aadhaar-linked bank account; the agent's AEPS wallet is credited. */
    static Map<String, Object> aadhaarPay(Rq r) {
        double amt = r.d("AMT");
        String uid = r.g("UID"), mob = r.g("CNO");
        if (!rights(r.m).contains("ADPAY")) return err("Aadhaar Pay is not enabled for your account");
        if (!uid.matches("\\d{12}")) return err("Enter a valid Aadhaar number");
        if (amt < 1 || amt > 10000) return err("Amount must be between 1 and 10000");
        if (r.g("RDCI", "PID").isEmpty()) return err("Biometric data not captured");
        Store.Txn t = S.txn(r.m, "AEPS", null, mob, amt);
        t.oprId = "AE" + t.id; t.comm = Store.r2(amt * 0.005);
        t.x.put("TRNTYP", "Aadhar Pay"); t.x.put("UID", "XXXXXXXX" + uid.substring(8)); t.x.put("BN", r.g("BNM"));
        S.post(r.m, 3, amt, 0, "Aadhaar Pay " + t.id, String.valueOf(t.id));
        if (t.comm > 0) S.post(r.m, 4, t.comm, 0, "Commission on " + t.id, String.valueOf(t.id));
        return ok("Aadhaar Pay of Rs " + money(amt) + " successful. Ref " + t.oprId, "TRNID", String.valueOf(t.id), "BRNO", t.oprId, "AMT", money(amt));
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
