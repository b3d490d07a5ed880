// Stand-in for the app's web service (not the real service): money transfer (DMR), beneficiaries, sender OTP/KYC and UPI transfer.
package standin;

import static standin.StandIn.S;
import static standin.StandIn.err;
import static standin.StandIn.ok;
import static standin.StandIn.on;
import static standin.StandIn.row;
import static standin.StandIn.rows;
import static standin.Store.fmt;
import static standin.Store.money;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Dmr {
    private Dmr() {}

    static void register() {
        on(Dmr::gateways, "DMRCMN_BankGatewayList", "DMRBGL");
        on(Dmr::login, "DMRCMN_CustomerLogin", "DMRCL");
        on(Dmr::enroll, "DMRCMN_CustomerEnroll", "DMRCE");
        on(Dmr::sendOtp, "DMRCMN_GenerateOTP", "DMRGO", "DMRCMN_ResendCOTP", "DMRCO");
        on(Dmr::submitOtp, "DMRCMN_SubmitCOTP", "DMRSCO");
        on(Dmr::ekyc, "DMRCMN_CustomerEKYC", "DMRKYC");
        on(Dmr::charge, "DMRCMN_GetTransactionCharge", "DMRGTC");
        on(Dmr::send, "DMRCMN_TransactionRequest", "DMRTR", "DMRCMN_UPITransactionRequest", "DMRUTR");
        on(Dmr::beneList, "DMRCMN_RecipientList", "DMRCMN_GetRecipientList", "DMRRL");
        on(Dmr::addOtp, "DMRCMN_RecipientOTP", "DMRCMN_AddRecipientOTP", "DMRARO");
        on(Dmr::addBene, "DMRCMN_AddRecipient", "DMRAR");
        on(Dmr::verifyAccount, "DMRCMN_VerifyAccount", "DMRCMN_RecipientVerify", "DMRVA");
        on(Dmr::deleteOtp, "DMRCMN_DeleteRecipient", "DMRDR", "DMRCMN_ResendDBOTP", "DMRDBO");
        on(Dmr::deleteBene, "DMRCMN_SubmitDBOTP", "DMRSDBO");
        on(Dmr::refundOtp, "DMRCMN_RefundOTP", "DMRRFO");
        on(Dmr::refund, "DMRCMN_Refund", "DMRCMN_RefundRequest", "DMRRF");
        on(Dmr::report, "DMRCMN_UPITransactionReport", "DMRCMN_TransactionReport", "DMRTRP");
        on(Dmr::upiVerify, "DMRCMN_UPIVerify", "UPIVR");
        on(Dmr::upiSender, "DMRCMN_UPISenderDetail", "DMRCMN_GetSenderDetail", "UPISD");
    }

    static final String[][] GATEWAYS = {{"1", "Gateway A (IMPS/NEFT)"}, {"2", "Gateway B (IMPS)"}};

    static Map<String, Object> gateways(Rq r) {
        List<Object> l = new ArrayList<>();
        for (String[] g : GATEWAYS) l.add(row("BNKPP", g[0], "BNKNM", g[1]));
        return ok(l);
    }

    static String cm(Rq r) { return r.g("CM", "CUSTOMERNO", "CUMOB", "CMOBNO", "SMN"); }

    static double used(String mob) {
        double u = 0;
        LocalDate now = LocalDate.now();
        for (Store.Txn t : S.txns)
            if ((t.kind.equals("DMR") || t.kind.equals("UPI")) && mob.equals(t.x.get("CM")) && !t.status.equals("Failed")
                    && t.at.getMonth() == now.getMonth() && t.at.getYear() == now.getYear()) u += t.amt;
        return u;
    }

    static Map<String, Object> beneRow(Store.Bene b) {
        return row("RNO", String.valueOf(b.rno), "RID", String.valueOf(b.rno), "RNM", b.name, "RMNO", b.mob, "RBNM", b.bank, "RIFSC", b.ifsc,
                "RACNO", b.acno, "ASTATUS", b.status);
    }

    static List<Object> benes(String mob) {
        List<Object> l = new ArrayList<>();
        for (Store.Bene b : S.benes) if (b.sender.equals(mob) && !b.deleted) l.add(beneRow(b));
        return l;
    }

    static Map<String, Object> senderRow(Store.Sender s) {
        double rem = Math.max(0, s.limit - used(s.mob));
        return row("SNO", s.no, "SNM", (s.first + " " + s.last).trim(), "SLIMIT", money(rem), "VCHG", "3.00", "IMPS", 1, "NEFT", 1,
                "LOCEN", 0, "KYC", s.kyc ? 1 : 0, "BENLIST", benes(s.mob));
    }

    static Map<String, Object> login(Rq r) {
        String mob = cm(r);
        if (!mob.matches("[6-9]\\d{9}")) return err("Enter a valid sender mobile number");
        Store.Sender s = S.senders.get(mob);
        if (s == null) return err("2", "Sender not registered. Please register the sender.");
        if (!s.verified) {
            S.otp(mob);
            return err("3", "Sender verification pending. OTP sent to " + mob);
        }
        return ok(senderRow(s));
    }

    static Map<String, Object> enroll(Rq r) {
        String mob = cm(r);
        if (!mob.matches("[6-9]\\d{9}")) return err("Enter a valid sender mobile number");
        if (r.g("FNAME").isEmpty()) return err("First name is required");
        Store.Sender s = S.senders.get(mob);
        if (s != null && s.verified) return err("Sender already registered");
        if (s == null) { s = new Store.Sender(); s.no = S.senders.size() + 1; }
        s.mob = mob; s.first = r.g("FNAME"); s.last = r.g("LNAME"); s.addr = (r.g("AD1") + " " + r.g("AD2") + " " + r.g("AD3")).trim();
        s.city = r.g("CITY"); s.pin = r.g("PC"); s.state = r.g("STATE"); s.sptp = r.g("SPTP"); s.pan = r.g("PAN", "PANNO");
        S.senders.put(mob, s);
        S.otp(mob);
        String ref = String.valueOf(S.next());
        S.otpRefs.put(mob, ref);
        return ok("Sender registered. OTP sent to " + mob, "OTPREF", ref, "OTPREQ", 1);
    }

    static Map<String, Object> sendOtp(Rq r) {
        String mob = cm(r);
        if (!S.senders.containsKey(mob)) return err("2", "Sender not registered");
        S.otp(mob);
        String ref = String.valueOf(S.next());
        S.otpRefs.put(mob, ref);
        return ok("OTP sent to " + mob, "OTPREF", ref);
    }

    static boolean otpOk(String mob, String otp) {
        return !otp.isEmpty() && otp.equals(S.otps.get(mob));
    }

    static Map<String, Object> submitOtp(Rq r) {
        String mob = cm(r);
        Store.Sender s = S.senders.get(mob);
        if (s == null) return err("2", "Sender not registered");
        if (!otpOk(mob, r.g("OTP"))) return err("Invalid OTP");
        S.otps.remove(mob);
        s.verified = true;
        return ok("Sender verified successfully", "CNM", (s.first + " " + s.last).trim());
    }

    static Map<String, Object> ekyc(Rq r) {
        String mob = cm(r);
        Store.Sender s = S.senders.get(mob);
        if (s == null) return err("2", "Sender not registered");
        if (!r.g("ADRNO").matches("\\d{12}")) return err("Enter a valid 12 digit Aadhaar number");
        if (r.g("PID").length() < 20) return err("Biometric data not captured");
        s.kyc = true;
        s.limit = 200000;
        return ok("e-KYC completed for " + mob, "LIMIT", money(s.limit));
    }

    static double fee(double amt, String mode) { return Store.r2(mode.equals("6") ? Math.max(5, amt * 0.005) : Math.max(10, amt * 0.01)); }

    static Map<String, Object> charge(Rq r) {
        double amt = r.d("AMT", "AMOUNT");
        if (amt <= 0) return err("Enter a valid amount");
        double f = fee(amt, r.g("MODE"));
        return ok("Charge Rs " + money(f) + " on Rs " + money(amt) + ". Total Rs " + money(amt + f), "CHARGE", money(f), "CH", money(f),
                "FEE", money(f), "TAMT", money(amt + f));
    }

    static Store.Bene bene(String mob, String rno) {
        for (Store.Bene b : S.benes) if (b.sender.equals(mob) && !b.deleted && String.valueOf(b.rno).equals(rno)) return b;
        return null;
    }

    static Map<String, Object> send(Rq r) {
        String mob = cm(r);
        Store.Sender s = S.senders.get(mob);
        boolean upi = r.is("DMRCMN_UPITransactionRequest", "DMRUTR") || r.g("SPTP").equals("8") || r.g("SPTP").equals("15");
        double amt = r.d("AMT", "AMOUNT");
        if (s == null) {
            if (!upi) return err("2", "Sender not registered");
            s = new Store.Sender();
            s.no = S.senders.size() + 1;
            s.mob = mob; s.first = r.g("CNM", "SNAME").isEmpty() ? "UPI customer" : r.g("CNM", "SNAME"); s.verified = true;
            if (!mob.matches("[6-9]\\d{9}")) return err("Enter a valid customer mobile number");
            S.senders.put(mob, s);
        }
        if (!s.verified) return err("Sender is not verified");
        Store.Bene b = bene(mob, r.g("RNO", "RID"));
        String vpa = r.g("UPIID", "VPA");
        if (b == null && !(upi && vpa.matches("[\\w.-]+@\\w+"))) return err("Beneficiary not found");
        if (amt < 1) return err("Enter a valid amount");
        if (amt > s.limit - used(mob)) return err("Amount exceeds the sender's remaining monthly limit of Rs " + money(s.limit - used(mob)));
        String ref = r.g("OTPREF");
        if (!ref.isEmpty() && !r.g("OTP").isEmpty()) {
            if (!ref.equals(S.otpRefs.get(mob)) || !otpOk(mob, r.g("OTP"))) return err("Invalid OTP");
            S.otps.remove(mob);
        }
        double f = fee(amt, upi ? "6" : r.g("MODE", "TTYP"));
        if (amt + f > r.m.dmr) return err("Insufficient DMR balance. Available Rs " + money(r.m.dmr));
        Store.Txn t = S.txn(r.m, upi ? "UPI" : "DMR", null, b == null ? vpa : b.acno, amt);
        t.fee = f;
        t.x.put("CN", (s.first + " " + s.last).trim()); t.x.put("CM", mob); t.x.put("SPTP", r.g("SPTP"));
        t.x.put("RN", b != null ? b.name : vpaName(vpa) != null ? vpaName(vpa) : r.g("CUNM", "RNM")); t.x.put("RM", b == null ? "" : b.mob);
        t.x.put("BN", b == null ? "UPI" : b.bank); t.x.put("IFSC", b == null ? "" : b.ifsc); t.x.put("RNO", b == null ? "0" : String.valueOf(b.rno));
        t.x.put("MODE", upi ? "UPI" : r.g("TTYP").equals("2") ? "NEFT" : "IMPS");
        t.remark = r.g("REMARKS", "REMARK");
        t.balAfter = S.post(r.m, 2, 0, amt + f, (upi ? "UPI to " : "DMR to ") + t.cust + " (" + mob + ")", String.valueOf(t.id));
        if (b != null && b.acno.endsWith("0000")) {
            t.status = "Failed";
            t.remark = "Rejected by beneficiary bank";
            return err("Transaction failed: rejected by beneficiary bank. Trn No " + t.id + " can be refunded.");
        }
        t.x.put("UTR", String.valueOf(600000000000L + t.id));
        return ok("Transaction successful. Trn No " + t.id + ", UTR " + t.x.get("UTR"), "TRNID", String.valueOf(t.id), "UTR", t.x.get("UTR"),
                "BALANCE", money(r.m.dmr), "RNM", t.x.get("RN"));
    }

    static Map<String, Object> beneList(Rq r) {
        String mob = cm(r);
        if (!S.senders.containsKey(mob)) return err("2", "Sender not registered");
        return rows(benes(mob), "No beneficiary added");
    }

    static Map<String, Object> addOtp(Rq r) {
        String mob = cm(r);
        if (!S.senders.containsKey(mob)) return err("2", "Sender not registered");
        S.otp(mob);
        String ref = String.valueOf(S.next());
        S.otpRefs.put(mob, ref);
        return ok("OTP sent to " + mob, "OTPREF", ref, "OTPREQ", 1);
    }

    static Map<String, Object> addBene(Rq r) {
        String mob = cm(r);
        Store.Sender s = S.senders.get(mob);
        if (s == null) return err("2", "Sender not registered");
        String ref = r.g("OTPREF"), otp = r.g("OTP");
        if (!ref.equals(S.otpRefs.get(mob)) || !otpOk(mob, otp)) return err("Invalid OTP");
        S.otps.remove(mob);
        String acno = r.g("RACNO", "ACNO", "ACCNO"), ifsc = r.g("RIFSC", "IFSC").toUpperCase(), name = r.g("RNM", "RNAME", "BNAME");
        if (name.isEmpty()) return err("Beneficiary name is required");
        if (!acno.matches("\\d{6,18}")) return err("Enter a valid account number");
        if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) return err("Enter a valid IFSC");
        for (Store.Bene b : S.benes) if (b.sender.equals(mob) && !b.deleted && b.acno.equals(acno)) return err("Beneficiary already added");
        Store.Bene b = new Store.Bene();
        b.rno = S.next(); b.sender = mob; b.name = name; b.mob = r.g("RMNO", "RMOB", "RMN"); b.acno = acno; b.ifsc = ifsc;
        String bank = r.g("RBNM", "BANKNAME", "BNM");
        if (bank.isEmpty()) for (String[] x : S.banks) if (ifsc.startsWith(x[3])) bank = x[1];
        b.bank = bank;
        S.benes.add(b);
        return ok(benes(mob));
    }

    static Map<String, Object> verifyAccount(Rq r) {
        String acno = r.g("RACNO", "ACNO", "ACCNO"), ifsc = r.g("RIFSC", "IFSC").toUpperCase();
        if (!acno.matches("\\d{6,18}") || !ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) return err("Enter a valid account number and IFSC");
        double f = 3; // the VCHG sent with the sender
        if (f > r.m.dmr) return err("Insufficient DMR balance");
        String name = null;
        for (Store.Bene b : S.benes) if (b.acno.equals(acno)) { name = b.name; b.status = 1; }
        for (Store.Member m : S.members) for (Map<String, Object> sb : m.selfBanks) if (acno.equals(sb.get("ACNO"))) name = String.valueOf(sb.get("ACNM"));
        Store.Txn t = S.txn(r.m, "DMRV", null, acno, 0);
        t.fee = f;
        S.post(r.m, 2, 0, f, "Account verification " + acno, String.valueOf(t.id));
        if (name == null) { t.status = "Pending"; return ok("Account verification is pending with the bank. Ref " + t.id); }
        return ok("Account verified: " + name, "RNM", name);
    }

    static Map<String, Object> deleteOtp(Rq r) {
        String mob = cm(r);
        if (bene(mob, r.g("RNO", "RID")) == null) return err("Beneficiary not found");
        S.otp(mob);
        return ok("OTP sent to " + mob + " to confirm deletion");
    }

    static Map<String, Object> deleteBene(Rq r) {
        String mob = cm(r);
        Store.Bene b = bene(mob, r.g("RNO", "RID"));
        if (b == null) return err("Beneficiary not found");
        if (!otpOk(mob, r.g("OTP"))) return err("Invalid OTP");
        S.otps.remove(mob);
        b.deleted = true;
        return ok("Beneficiary deleted successfully");
    }

    static Store.Txn failed(Rq r) {
        String id = r.g("TRNID", "TID", "TRNNO");
        for (Store.Txn t : S.txns)
            if (String.valueOf(t.id).equals(id) && t.member.equals(r.m.code) && (t.kind.equals("DMR") || t.kind.equals("UPI"))) return t;
        return null;
    }

    static Map<String, Object> refundOtp(Rq r) {
        Store.Txn t = failed(r);
        if (t == null) return err("Transaction not found");
        if (!t.status.equals("Failed")) return err("Only failed transactions can be refunded");
        S.otp(t.x.get("CM"));
        String ref = String.valueOf(S.next());
        S.otpRefs.put(t.x.get("CM"), ref);
        return ok("OTP sent to " + t.x.get("CM"), "OTPREF", ref);
    }

    static Map<String, Object> refund(Rq r) {
        Store.Txn t = failed(r);
        if (t == null) return err("Transaction not found");
        if (!t.status.equals("Failed")) return err("Only failed transactions can be refunded");
        if (!otpOk(t.x.get("CM"), r.g("OTP"))) return err("Invalid OTP");
        S.otps.remove(t.x.get("CM"));
        t.status = "Refunded";
        S.post(r.m, 2, t.amt + t.fee, 0, "Refund of " + t.id, String.valueOf(t.id));
        return ok("Rs " + money(t.amt + t.fee) + " refunded for Trn No " + t.id, "BALANCE", money(r.m.dmr));
    }

    static Map<String, Object> report(Rq r) {
        String sp = r.g("SPTP"), trn = r.g("TRNID"), ac = r.g("ACNO"), rmn = r.g("RMN"), smn = r.g("SMN");
        Predicate<Store.Txn> byStatus = Reports.status(r.g("ST"));
        boolean upi = sp.equals("8") || sp.equals("15");
        List<Object> l = new ArrayList<>();
        for (Store.Txn t : S.txns) {
            if (!t.member.equals(r.m.code) || !(sp.isEmpty() ? t.kind.equals("DMR") || t.kind.equals("UPI") : t.kind.equals(upi ? "UPI" : "DMR"))) continue;
            if (!Store.within(t.at, r.g("FDT"), r.g("TDT")) || (!trn.isEmpty() && !trn.equals(String.valueOf(t.id))) || (!ac.isEmpty() && !ac.equals(t.cust))
                    || (!rmn.isEmpty() && !rmn.equals(t.x.get("RM"))) || (!smn.isEmpty() && !smn.equals(t.x.get("CM")))
                    || !byStatus.test(t)) continue;
            l.add(row("TID", String.valueOf(t.id), "TD", fmt(t.at), "CN", t.x.get("CN"), "CM", t.x.get("CM"), "RN", t.x.get("RN"), "RM", t.x.get("RM"),
                    "BN", t.x.get("BN"), "AC", t.cust, "IFSC", t.x.get("IFSC"), "AMT", money(t.amt), "UTR", t.x.getOrDefault("UTR", ""), "FEE", money(t.fee),
                    "CH", money(t.fee), "ST", t.status, "STC", Reports.statusCode(t.status), "REM", t.remark, "RNO", Long.parseLong(t.x.get("RNO")),
                    "RTFN", t.x.get("MODE")));
        }
        return rows(l, "No transaction found");
    }

    static Map<String, Object> upiVerify(Rq r) {
        String vpa = r.g("UPIID", "VPA"), mob = r.g("CUMOB", "CM");
        if (!vpa.matches("[\\w.-]+@\\w+")) return err("Enter a valid UPI id");
        Store.Sender s = S.senders.get(mob);
        double limit = s == null ? 25000 : s.limit - used(mob);
        String name = vpaName(vpa);
        if (name == null) return ok("UPI id " + vpa + " accepted; the name will be confirmed by the bank", "LIMIT", money(limit));
        return ok("UPI id " + vpa + " belongs to " + name, "RNM", name, "LIMIT", money(limit));
    }

    /** Name behind a UPI id: the stand-in's own members, saved beneficiaries and one seeded outside id. */
    static String vpaName(String vpa) {
        String name = vpa.equalsIgnoreCase("anil@okaxis") ? "Anil Kumar" : null;
        for (Store.Bene b : S.benes) if (vpa.equalsIgnoreCase(b.vpa)) name = b.name;
        for (Store.Member m : S.members) if (vpa.equalsIgnoreCase(m.code + "@standin")) name = m.firm;
        return name;
    }

    static Map<String, Object> upiSender(Rq r) {
        String mob = cm(r);
        Store.Sender s = S.senders.get(mob);
        if (s == null) return err("2", "New sender: enter sender details");
        int st = 1;
        try { st = Integer.parseInt(s.state); } catch (NumberFormatException e) { /* keep 1 */ }
        return ok(row("BAN", (s.first + " " + s.last).trim(), "BPN", s.pan, "BAD", s.addr, "BCT", s.city, "BPC", s.pin, "BEM", "", "BST", st),
                "LIMIT", money(s.limit - used(mob)));
    }
}
