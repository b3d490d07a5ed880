// Stand-in for the app's web service (not the real service): banks, top-ups, transfers, vouchers, members, complaints, AEPS settlement, UPI/QR, card bills.
package standin;

import static standin.StandIn.S;
import static standin.StandIn.err;
import static standin.StandIn.ok;
import static standin.StandIn.on;
import static standin.StandIn.row;
import static standin.StandIn.rows;
import static standin.Store.money;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class Wallet {
    private Wallet() {}

    static void register() {
        on(Wallet::bankList, "GetBankList", "GBL");
        on(Wallet::selfBanks, "GetMemberSelfBank", "GSBL");
        on(Wallet::addSelfBank, "AddMemberSelfBank", "AMSB");
        on(Wallet::topupRequest, "TopupRequest", "TREQ");
        on(Wallet::topupAction, "TopupRequestAction", "TRACT");
        on(Wallet::pendingTopups, "GetTopupRequestList", "GTRL");
        on(Wallet::transfer, "TopupTransfer", "TTRF", "MemberDebit", "MDEB");
        on(Wallet::redeem, "RedeemDiscount", "RDISC");
        on(Wallet::memberBalance, "GetMemberBalance", "GMBAL");
        on(Wallet::voucher, "VoucherEntry", "VE");
        on(Wallet::deleteVoucher, "DeleteVoucherEntry", "DVE");
        on(Wallet::registerMember, "MemberRegistration", "MREG");
        on(Wallet::discountMatrix, "GetDiscountMatrix", "GDM");
        on(Wallet::complaint, "ComplaintRegister", "CMPREG");
        on(Wallet::settle, "AEPSSettlementConfirmRequest", "ASCR");
        on(Wallet::upiLink, "PU_UPIRequest", "PU");
        on(Wallet::qr, "GetQRCode", "GQC");
        on(Wallet::cardBill, "IPCC_TransactionRequest", "IPCCTR");
    }

    static Map<String, Object> bankList(Rq r) {
        String type = r.g("TYPE", "BTYPE");
        List<Object> l = new ArrayList<>();
        if (type.equals("11")) {
            for (Map<String, Object> b : r.m.selfBanks)
                l.add(row("BANKID", b.get("BANKID"), "BANKNAME", b.get("BNM"), "ACNO", b.get("ACNO"), "IFSC", b.get("IFSC"), "ACNM", b.get("ACNM")));
            return rows(l, "Add your bank account first");
        }
        // the top-up screen's bank spinner refuses its first row (like its payment modes): a placeholder heads the company accounts
        if (!type.equals("12")) l.add(row("BANKID", "0", "BANKNAME", "Select Bank", "ACNO", "", "IFSC", ""));
        for (String[] b : S.banks)
            if (type.equals("12") || !b[2].isEmpty()) l.add(row("BANKID", b[0], "BANKNAME", b[1], "ACNO", b[2], "IFSC", b[3] + "0000001"));
        return rows(l, "No bank found");
    }

    static Map<String, Object> selfBanks(Rq r) { return rows(new ArrayList<>(r.m.selfBanks), "No bank account added"); }

    static Map<String, Object> addSelfBank(Rq r) {
        String[] b = S.find(S.banks, r.g("BKID", "BANKID"));
        String acno = r.g("ACNO"), ifsc = r.g("IFSC").toUpperCase(), name = r.g("ACNM");
        if (b == null) return err("Select a bank");
        if (!acno.matches("\\d{6,18}")) return err("Enter a valid account number");
        if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) return err("Enter a valid IFSC");
        if (name.isEmpty()) return err("Account holder name is required");
        for (Map<String, Object> x : r.m.selfBanks) if (acno.equals(x.get("ACNO"))) return err("Account already added");
        r.m.selfBanks.add(row("BNM", b[1], "BANKID", b[0], "BRNM", r.g("BRNM"), "ACNO", acno, "ACNM", name, "IFSC", ifsc,
                "ACTY", r.g("ACTP").equals("2") ? "Current" : "Savings"));
        return ok("Bank account added successfully");
    }

    static Map<String, Object> topupRequest(Rq r) {
        double amt = r.d("AMT", "AMOUNT", "ORDERAMT");
        if (amt <= 0) return err("Enter a valid amount");
        String[] mode = S.find(S.payModes, r.g("ATID", "PMODE"));
        if (mode == null || mode[0].equals("0")) return err("Select a payment mode");
        Store.Member to = S.member(r.m.parent);
        if (r.g("RTOID").equals("2")) while (to != null && to.parent != null) to = S.member(to.parent);
        if (to == null) return err("No parent to send the request to");
        String[] bank = S.find(S.banks, r.g("RTID", "BANKID"));
        Store.Topup t = new Store.Topup();
        t.id = S.next(); t.from = r.m.code; t.to = to.code; t.amt = Store.r2(amt); t.mode = mode[1]; t.bank = bank == null ? "" : bank[1];
        t.ref = r.g("REF", "BREF"); t.wallet = r.wallet("WT");
        t.remark = r.g("REMARKS"); t.image = r.g("IMGNM").isEmpty() ? "" : r.g("IMGNM") + "." + r.g("IMGTP") + " (" + r.g("IMG").length() + " chars)"; t.at = LocalDateTime.now();
        S.topups.add(t);
        return ok("Top-up request no. " + t.id + " of Rs " + money(amt) + " sent to " + to.firm + " for approval", "REQID", String.valueOf(t.id));
    }

    static Map<String, Object> topupAction(Rq r) {
        String id = r.g("REQID");
        Store.Topup t = null;
        for (Store.Topup x : S.topups) if (String.valueOf(x.id).equals(id)) t = x;
        if (t == null) return err("Request not found");
        Store.Member from = S.member(t.from), to = S.member(t.to);
        if (!t.to.equals(r.m.code) && !S.below(to, r.m)) return err("This request is not addressed to you");
        if (!t.status.equals("0")) return err("Request is already " + (t.status.equals("1") ? "approved" : "rejected"));
        String st = r.g("ST", "STATUS");
        String remark = r.g("REMARKS");
        if (st.equals("9")) {
            t.status = "9"; t.done = LocalDateTime.now(); t.by = r.m.code; t.remark = remark;
            return ok("Request no. " + t.id + " rejected");
        }
        if (!st.equals("1")) return err("Invalid status");
        double amt = t.amt;
        if (amt > r.m.bal) return err("Insufficient balance. Your balance is " + money(r.m.bal));
        S.post(r.m, 1, 0, amt, "Top-up to " + from.code + " (req " + t.id + ")", String.valueOf(t.id));
        S.post(from, t.wallet, amt, 0, "Top-up from " + r.m.code + " (req " + t.id + ")", String.valueOf(t.id));
        t.status = "1"; t.given = Store.r2(amt); t.done = LocalDateTime.now(); t.by = r.m.code; t.remark = remark;
        return ok("Request no. " + t.id + " approved; Rs " + money(amt) + " credited to " + from.firm, "BAL", Store.bal(r.m), "DISC", money(r.m.disc));
    }

    static Map<String, Object> pendingTopups(Rq r) {
        List<Object> l = new ArrayList<>();
        String st = r.g("ST", "STATUS");
        for (Store.Topup t : S.topups) {
            Store.Member f = S.member(t.from);
            if (t.to.equals(r.m.code) && t.kind.equals("1") && (st.isEmpty() || st.equals("-1") ? t.status.equals("0") : t.status.equals(st)))
                l.add(row("REQID", String.valueOf(t.id), "FIRMNAME", f.firm, "MEMBERCODE", f.code, "MOBILENO", f.mob, "ORDERDATE", Store.fmt(t.at),
                        "ORDERAMT", money(t.amt), "PAYMENTMODE", t.mode, "BANKNAME", t.bank, "REFNO", t.ref, "WALLET", String.valueOf(t.wallet),
                        "REMARKS", t.remark, "IMAGE", t.image, "STATUS", t.status));
        }
        return rows(l, "No pending request");
    }

    static Store.Member downline(Rq r) {
        Store.Member c = S.member(r.g("MEMBERCODE", "MCODE", "MEMBERID", "MEMBER", "MID"));
        return c != null && S.below(c, r.m) ? c : null;
    }

    static Map<String, Object> transfer(Rq r) {
        boolean debit = r.is("MemberDebit", "MDEB");
        Store.Member c = downline(r);
        double amt = r.d("AMT", "AMOUNT");
        int w = r.wallet("WT", "WALLET", "WALLETTYPE");
        if (c == null) return err("Member not found in your downline");
        if (amt <= 0) return err("Enter a valid amount");
        Store.Member payer = debit ? c : r.m, payee = debit ? r.m : c;
        if (amt > S.balance(payer, w)) return err("Insufficient balance. Available Rs " + money(S.balance(payer, w)));
        String remark = r.g("REMARKS", "REMARK");
        long id = S.next();
        S.post(payer, w, 0, amt, (debit ? "Debit by " + r.m.code : "Transfer to " + c.code) + (remark.isEmpty() ? "" : " - " + remark), String.valueOf(id));
        S.post(payee, w, amt, 0, (debit ? "Debit from " + c.code : "Transfer from " + r.m.code) + (remark.isEmpty() ? "" : " - " + remark), String.valueOf(id));
        if (!debit) {
            Store.Topup t = new Store.Topup();
            t.id = id; t.from = c.code; t.to = r.m.code; t.by = r.m.code; t.amt = t.given = Store.r2(amt); t.mode = "Transfer"; t.bank = ""; t.ref = "";
            t.wallet = w; t.remark = remark; t.status = "1"; t.kind = "T"; t.at = t.done = LocalDateTime.now();
            S.topups.add(t);
        }
        return ok((debit ? "Rs " + money(amt) + " debited from " : "Rs " + money(amt) + " transferred to ") + c.firm + " (" + c.code + "). Ref " + id,
                "BAL", Store.bal(r.m), "DISC", money(r.m.disc));
    }

    static Map<String, Object> redeem(Rq r) {
        double amt = r.d("AMT", "AMOUNT");
        if (amt <= 0) amt = r.m.disc;
        if (amt < 10) return err("Minimum redeem amount is 10.00");
        if (amt > r.m.disc) return err("Insufficient discount balance. Available Rs " + money(r.m.disc));
        long id = S.next();
        S.post(r.m, 4, 0, amt, "Redeemed to main wallet", String.valueOf(id));
        S.post(r.m, 1, amt, 0, "Discount redeemed", String.valueOf(id));
        return ok("Rs " + money(amt) + " redeemed to your main wallet", "BAL", Store.bal(r.m), "DISC", money(r.m.disc));
    }

    static Map<String, Object> memberBalance(Rq r) {
        Store.Member c = downline(r);
        if (c == null && !r.g("MEMBERCODE").isEmpty()) return err("Member not found in your downline");
        List<Object> l = new ArrayList<>();
        for (Store.Member m : S.members)
            if (c == null ? S.below(m, r.m) : m == c) l.add(row("MEMBERCODE", m.code, "FIRMNAME", m.firm, "MOBILENO", m.mob, "BAL", money(m.bal), "DMRBAL", money(m.dmr)));
        return rows(l, "No member found");
    }

    static Map<String, Object> voucher(Rq r) {
        Store.Member c = downline(r);
        double amt = r.d("AMT", "AMOUNT");
        int w = r.wallet("WT", "WALLET");
        String kind = r.g("VTYPE", "TYPE", "ENTRYTYPE").toUpperCase().startsWith("D") || r.g("VTYPE", "TYPE").equals("2") ? "Dr" : "Cr";
        if (c == null) return err("Member not found in your downline");
        if (amt <= 0) return err("Enter a valid amount");
        Store.Member payer = kind.equals("Cr") ? r.m : c, payee = kind.equals("Cr") ? c : r.m;
        if (amt > S.balance(payer, w)) return err("Insufficient balance. Available Rs " + money(S.balance(payer, w)));
        Store.Voucher v = new Store.Voucher();
        v.id = S.next(); v.member = c.code; v.by = r.m.code; v.amt = Store.r2(amt); v.wallet = w; v.kind = kind; v.remark = r.g("REMARKS", "REMARK"); v.at = LocalDateTime.now();
        S.post(payer, w, 0, amt, "Voucher " + v.id + " " + v.remark, String.valueOf(v.id));
        S.post(payee, w, amt, 0, "Voucher " + v.id + " " + v.remark, String.valueOf(v.id));
        S.vouchers.add(v);
        return ok("Voucher no. " + v.id + " saved", "SRNO", String.valueOf(v.id));
    }

    static Map<String, Object> deleteVoucher(Rq r) {
        String id = r.g("SRNO", "SERIALNO", "VID", "ID");
        for (Store.Voucher v : S.vouchers)
            if (String.valueOf(v.id).equals(id) && v.by.equals(r.m.code)) {
                Store.Member c = S.member(v.member);
                Store.Member payer = v.kind.equals("Cr") ? c : r.m, payee = v.kind.equals("Cr") ? r.m : c;
                if (v.amt > S.balance(payer, v.wallet)) return err("Cannot delete: " + payer.code + " has insufficient balance");
                S.post(payer, v.wallet, 0, v.amt, "Voucher " + v.id + " deleted", String.valueOf(v.id));
                S.post(payee, v.wallet, v.amt, 0, "Voucher " + v.id + " deleted", String.valueOf(v.id));
                S.vouchers.remove(v);
                return ok("Voucher no. " + id + " deleted");
            }
        return err("Voucher not found");
    }

    static Map<String, Object> registerMember(Rq r) {
        if (!r.m.distributor()) return err("You are not allowed to register members");
        String mob = r.g("MOB", "MOBILE");
        if (!mob.matches("[6-9]\\d{9}")) return err("Enter a valid 10 digit mobile number");
        if (S.member(mob) != null) return err("Mobile number already registered");
        if (r.g("FNAME", "FIRSTNAME").isEmpty()) return err("First name is required");
        String target = r.g("TCODE");
        Store.Member m = Account.newMember(r, r.m, target.equals("2") && r.m.type.equals("1") ? "2" : "3", mob);
        return ok("Member registered. Member code " + m.code + "; login details sent to " + mob, "MEMBERCODE", m.code);
    }

    static Map<String, Object> discountMatrix(Rq r) {
        String id = r.g("PATTERNID");
        String[] s = S.find(S.schemes, id.isEmpty() || id.equals("0") ? r.m.pattern : id);
        if (s == null) return err("Pattern not found");
        List<Object> l = new ArrayList<>();
        for (Store.Op o : S.ops)
            if (o.mode.equals("1")) {
                int col = o.type.equals("1") ? 2 : o.type.equals("2") ? 3 : o.type.equals("3") ? 4 : 5;
                l.add(row("SERNAME", o.name, "DISC", s[col], "OPCODE", o.code, "SERTYPE", o.type));
            }
        return ok(l);
    }

    static Map<String, Object> complaint(Rq r) {
        String text = r.g("REMARKS", "REMARK", "DESCRIPTION", "DESC", "MSG", "TEXT");
        if (text.isEmpty()) return err("Enter complaint details");
        Store.Complaint c = new Store.Complaint();
        c.id = S.next(); c.member = r.m.code; c.at = LocalDateTime.now(); c.text = text;
        c.type = r.g("CTYPE", "TYPE");
        c.trn = r.g("TRNNO", "TRNID");
        if (c.trn.isEmpty() && text.contains("Trn No.:")) c.trn = text.substring(text.indexOf("Trn No.:") + 8).trim();
        S.complaints.add(c);
        return ok("Complaint no. " + c.id + " registered", "CMPID", String.valueOf(c.id));
    }

    /** ASCR: to the own bank account named by BID/ACNO when it matches one, else to the main wallet. */
    static Map<String, Object> settle(Rq r) {
        String type = r.g("STYPE"); // 1 to the own bank account, 2 to the main wallet
        return settle(r, r.d("SAMOUNT", "AMT"), type.isEmpty() ? bank(r, r.g("BID"), r.g("ACNO")) != null : type.equals("1"));
    }

    static Map<String, Object> bank(Rq r, String bid, String acno) {
        for (Map<String, Object> b : r.m.selfBanks)
            if ((!acno.isEmpty() && acno.equals(b.get("ACNO"))) || (acno.isEmpty() && !bid.isEmpty() && (bid.equals(b.get("BANKID")) || bid.equals(b.get("BID"))))) return b;
        return null;
    }

    static Map<String, Object> settle(Rq r, double amt, boolean toBank) {
        if (amt <= 0) return err("Enter a valid amount");
        Map<String, Object> bank = toBank ? bank(r, r.g("BID"), r.g("ACNO")) : null;
        if (toBank && bank == null) return err("Bank account not found");
        double fee = toBank ? 5 : 0;
        if (amt + fee > r.m.aeps) return err("Insufficient AEPS balance. Available Rs " + money(r.m.aeps));
        Store.Txn t = S.txn(r.m, "AEPSS", null, "", amt);
        t.fee = fee;
        t.remark = r.g("REMARKS", "REMARK");
        if (toBank) {
            S.post(r.m, 3, 0, amt + fee, "Settlement to bank " + bank.get("ACNO"), String.valueOf(t.id));
            t.cust = String.valueOf(bank.get("ACNO"));
            t.x.put("TT", "Bank"); t.x.put("BN", String.valueOf(bank.get("BNM"))); t.x.put("IFSC", String.valueOf(bank.getOrDefault("IFSC", "")));
            t.x.put("UTR", "UTR" + t.id);
        } else {
            S.post(r.m, 3, 0, amt, "Settlement to main wallet", String.valueOf(t.id));
            S.post(r.m, 1, amt, 0, "AEPS settlement", String.valueOf(t.id));
            t.x.put("TT", "Wallet");
        }
        return ok("Settlement of Rs " + money(amt) + (toBank ? " to " + bank.get("BNM") + " " + bank.get("ACNO") : " to main wallet") + " successful. Ref " + t.id,
                "BAL", money(r.m.aeps));
    }

    static Map<String, Object> upiLink(Rq r) {
        double amt = r.d("AMT", "AMOUNT");
        if (amt < 1 || amt > 100000) return err("Enter a valid amount");
        Store.Txn t = S.txn(r.m, "PU", null, r.m.mob, amt);
        t.status = "Pending";
        t.x.put("WT", String.valueOf(r.wallet("WT")));
        String link = "upi://pay?pa=" + r.m.code.toLowerCase() + "@standin&am=" + money(amt) + "&tr=" + t.id;
        t.x.put("LNK", link);
        return ok("Payment link created. Ref " + t.id, "LNK", link, "TRNID", String.valueOf(t.id));
    }

    static Map<String, Object> qr(Rq r) {
        String vpa = r.m.code.toLowerCase() + "@standin";
        String text = "upi://pay?pa=" + vpa + "&pn=" + r.m.firm.replace(' ', '+') + "&am=&cu=INR";
        BufferedImage img = new BufferedImage(25, 25, BufferedImage.TYPE_INT_RGB);
        int h = text.hashCode();
        for (int x = 0; x < 25; x++) for (int y = 0; y < 25; y++)
            img.setRGB(x, y, ((x < 7 && y < 7) || (x > 17 && y < 7) || (x < 7 && y > 17) || ((h >> ((x * 25 + y) % 31)) & 1) == 1) ? 0 : 0xffffff);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", b); } catch (IOException e) { return err("QR not available"); }
        String data = Base64.getEncoder().encodeToString(b.toByteArray());
        return ok("Scan to pay " + r.m.firm + " (" + vpa + ")", "QR", data, "QRTEXT", text, "UPIID", vpa);
    }

    static Map<String, Object> cardBill(Rq r) {
        String card = r.g("CNO").replace(" ", ""), mob = r.g("CMOBNO");
        double amt = r.d("AMT", "AMOUNT");
        if (!card.matches("\\d{15,16}")) return err("Enter a valid card number");
        if (amt < 100) return err("Minimum amount is 100");
        double fee = Store.r2(Math.max(10, amt * 0.01));
        if (amt + fee > r.m.bal) return err("Insufficient balance. Your balance is " + money(r.m.bal));
        Store.Txn t = S.txn(r.m, "IPCC", null, card, amt);
        t.fee = fee;
        t.remark = r.g("REMARKS");
        t.x.put("CN", r.g("CHNM")); t.x.put("CM", mob); t.x.put("UTR", "CC" + t.id); t.x.put("BN", "Card bill payment");
        t.balAfter = S.post(r.m, 1, 0, amt + fee, "Credit card bill " + card.substring(card.length() - 4), String.valueOf(t.id));
        return ok("Card bill payment of Rs " + money(amt) + " successful. Ref " + t.id, "TRNID", String.valueOf(t.id), "BAL", Store.bal(r.m));
    }
}
