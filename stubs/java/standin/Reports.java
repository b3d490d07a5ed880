// Stand-in for the app's web service (not the real service): reports built from the recorded transactions, ledger, top-ups, vouchers and complaints.
package standin;

import static standin.StandIn.S;
import static standin.StandIn.err;
import static standin.StandIn.on;
import static standin.StandIn.row;
import static standin.StandIn.rows;
import static standin.Store.fmt;
import static standin.Store.money;
import static standin.Store.within;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Reports {
    private Reports() {}

    static void register() {
        on(Reports::transactions, "GetTransactionReport", "TRNRPT", "TRP");
        on(Reports::last, "GetLastRecharge", "GLR");
        on(Reports::status, "GetTransactionStatus", "TRNST");
        on(Reports::ledger, "GetMemberLedger", "GML", "MLDG");
        on(Reports::discLedger, "GetMemberDiscLedger", "MDLDG");
        on(Reports::given, "GetTopupList", "TLREP");
        on(Reports::received, "GetTopupReceiveList", "TRREP");
        on(Reports::complaints, "GetComplaintStatus", "CMPST");
        on(Reports::vouchers, "GetVoucherReport", "VREP");
        on(Reports::settlements, "AEPSSettlementReport", "ASRR");
        on(Reports::cardBills, "IPBP_TransactionReport", "IPBPTRP");
        on(Reports::outstanding, "GetMemberOutstanding", "MOUT");
        on(Reports::aeps, "GetAEPSReport", "AEPSRPT");
        on(Reports::otherServices, "GetOfflineServiceReport", "OSREP");
    }

    static String statusCode(String s) { return s.equals("Success") ? "1" : s.equals("Failed") ? "3" : s.equals("Refunded") ? "4" : "2"; }

    /** One transaction row with the key names the app's report parsers read. */
    static Map<String, Object> txnRow(Store.Txn t) {
        Store.Op o = S.op(t.op);
        String type = o == null ? t.kind : o.type.equals("1") ? "Prepaid" : o.type.equals("2") ? "DTH" : o.type.equals("3") ? "Postpaid" : "Utility";
        return row("TRNNO", String.valueOf(t.id), "TRNID", String.valueOf(t.id), "TRNDATE", fmt(t.at), "CUSTOMERMOBILE", t.cust, "CUSTNO", t.cust,
                "MOBILENO", t.cust, "AMOUNT", money(t.amt), "AMT", money(t.amt), "STATUS", t.status, "STATUSTEXT", t.status, "STATUSCODE", statusCode(t.status),
                "SERVICEID", o == null ? "" : o.sid, "SERVICENAME", t.opName, "OPERATOR", t.opName, "OPCODE", t.op, "SERVICETYPE", type,
                "OPRID", t.oprId, "COMMISSION", money(t.comm), "BALANCE", money(t.balAfter), "OPRNAME", t.opName, "CMOBNO", t.cust,
                "PRAMT", money(t.comm), "PRPER", money(t.amt > 0 ? t.comm * 100 / t.amt : 0), "SERNAME", t.opName, "CUSTNM", t.x.getOrDefault("NAME", ""),
                "DESCRIPTION", t.opName + " " + t.cust + " Rs " + money(t.amt) + " " + t.status);
    }

    static final java.util.Set<String> RECHARGE = java.util.Set.of("MRCH", "DRCH", "PPB", "UB", "OFF", "DA");

    static boolean mine(Rq r, Store.Txn t) {
        if (!RECHARGE.contains(t.kind)) return false;
        String code = r.g("MEMBERCODE", "MCODE");
        if (code.isEmpty() || code.equals(r.m.code)) return t.member.equals(r.m.code);
        Store.Member c = S.member(code);
        return c != null && S.below(c, r.m) && t.member.equals(c.code);
    }

    static Map<String, Object> transactions(Rq r) {
        String from = r.g("FDT", "FROMDATE"), to = r.g("TDT", "TODATE"), op = r.g("OPCODE", "SERID", "OPID"), st = r.g("ST", "STATUS"), no = r.g("CMOBNO", "CUSTNO", "MOBILE", "MOBNO");
        String type = r.g("SERTYPE");
        Predicate<Store.Txn> byStatus = status(st);
        List<Object> l = new ArrayList<>();
        for (Store.Txn t : S.txns)
            if (mine(r, t) && within(t.at, from, to) && (op.isEmpty() || op.equals("0") || op.equalsIgnoreCase(t.op) || (S.op(op) != null && S.op(op).code.equals(t.op)))
                    && (type.isEmpty() || type.equals("0") || (S.op(t.op) != null && type.equals(S.op(t.op).type)))
                    && byStatus.test(t) && (no.isEmpty() || no.equals(t.cust))) l.add(txnRow(t));
        return rows(l, "No transaction found");
    }

    static Map<String, Object> last(Rq r) {
        List<Object> l = new ArrayList<>();
        for (int i = S.txns.size() - 1; i >= 0 && l.size() < 10; i--) if (S.txns.get(i).member.equals(r.m.code) && RECHARGE.contains(S.txns.get(i).kind)) l.add(txnRow(S.txns.get(i)));
        return rows(l, "No transaction found");
    }

    static Map<String, Object> status(Rq r) {
        String id = r.g("TRNNO", "TRNID"), no = r.g("MOBILE", "CMOBNO", "CUSTNO", "MOBNO");
        if (id.isEmpty() && no.isEmpty()) return err("Enter transaction number or mobile number");
        List<Object> l = new ArrayList<>();
        for (Store.Txn t : S.txns)
            if (t.member.equals(r.m.code) && RECHARGE.contains(t.kind) && (id.isEmpty() ? no.equals(t.cust) : id.equals(String.valueOf(t.id)))) l.add(txnRow(t));
        return rows(l, "No transaction found");
    }

    /** Ledger of self or a downline member (MEMBERCODE, or KEYWORD/MEMBERID naming a member); FDT/TDT, or MEMBERID/SEARCH holding dates. */
    static Map<String, Object> ledgerRows(Rq r, int forceWallet) {
        Store.Member m = r.m;
        for (String k : new String[]{"MEMBERCODE", "KEYWORD", "MEMBERID"}) {
            String code = r.g(k);
            if (code.isEmpty() || code.equals(m.code) || Store.date(code) != null) continue;
            m = S.member(code);
            if (m == null || !S.below(m, r.m)) return err("Member not found in your downline");
            break;
        }
        int w = forceWallet > 0 ? forceWallet : r.wallet("WT");
        String from = r.g("FDT"), to = r.g("TDT");
        if (from.isEmpty() && Store.date(r.g("MEMBERID")) != null) { from = r.g("MEMBERID"); to = r.g("SEARCH"); }
        List<Object> l = new ArrayList<>();
        for (Store.Led e : S.ledger)
            if (e.member.equals(m.code) && e.wallet == w && within(e.at, from, to))
                l.add(row("LEDGERID", String.valueOf(e.id), "TRNDATE", fmt(e.at), "DATE", fmt(e.at), "PARTICULARS", e.text, "REFNO", e.ref,
                        "CREDIT", money(e.cr), "DEBIT", money(e.dr), "CR", money(e.cr), "DR", money(e.dr), "BALANCE", money(e.bal), "MEMBERCODE", m.code));
        return rows(l, "No entry found");
    }

    static Map<String, Object> ledger(Rq r) { return ledgerRows(r, 0); }

    static Map<String, Object> discLedger(Rq r) { return ledgerRows(r, 4); }

    static Map<String, Object> topupRow(Store.Topup t) {
        Store.Member f = S.member(t.from), b = S.member(t.by);
        return row("REQID", String.valueOf(t.id), "FIRMNAME", f.firm, "MEMBERCODE", f.code, "ORDERDATE", fmt(t.at), "ORDERAMT", money(t.amt),
                "PAYMENTMODE", t.mode, "TOPUPDATE", fmt(t.done), "TOPUPAMT", money(t.given), "STATUS", t.status.equals("1") ? "Approved" : t.status.equals("9") ? "Rejected" : "Pending",
                "STATUSCODE", t.status, "TOPUPBY", b == null ? "" : b.firm, "REMARKS", t.remark, "WALLET", String.valueOf(t.wallet));
    }

    static Map<String, Object> given(Rq r) {
        String from = r.g("FDT"), to = r.g("TDT"), code = r.g("MEMBER", "MEMBERCODE");
        List<Object> l = new ArrayList<>();
        for (Store.Topup t : S.topups)
            if (r.m.code.equals(t.by) && t.status.equals("1") && within(t.at, from, to) && (code.isEmpty() || code.equals("0") || code.equals(t.from) || code.equals(String.valueOf(S.member(t.from).id)))) l.add(topupRow(t));
        return rows(l, "No top-up found");
    }

    static Map<String, Object> received(Rq r) {
        String from = r.g("FDT", "FROMDATE"), to = r.g("TDT", "TODATE"), st = r.g("ST", "STATUS");
        List<Object> l = new ArrayList<>();
        for (Store.Topup t : S.topups)
            if (t.from.equals(r.m.code) && within(t.at, from, to) && (st.isEmpty() || st.equals("-1") || st.equals(t.status))) l.add(topupRow(t));
        return rows(l, "No top-up found");
    }

    static Map<String, Object> complaints(Rq r) {
        String id = r.g("CMPID"), date = r.g("CMPDT", "FDT");
        List<Object> l = new ArrayList<>();
        for (Store.Complaint c : S.complaints)
            if (c.member.equals(r.m.code) && (id.isEmpty() || id.equals(String.valueOf(c.id))) && (!id.isEmpty() || within(c.at, date, r.g("TDT", date))))
                l.add(row("COMPLAINTID", String.valueOf(c.id), "COMPLAINTDATE", fmt(c.at), "COMPLAINTTYPE", c.type, "DESCRIPTION", c.text,
                        "STATUS", c.status, "REPLY", c.reply, "TRNNO", c.trn));
        return rows(l, "No complaint found");
    }

    static Map<String, Object> vouchers(Rq r) {
        String code = r.g("MEMBERCODE", "MCODE"), from = r.g("FDT"), to = r.g("TDT"), wt = r.g("WT", "WALLET");
        List<Object> l = new ArrayList<>();
        for (Store.Voucher v : S.vouchers) {
            Store.Member c = S.member(v.member);
            if (v.by.equals(r.m.code) && (code.isEmpty() || code.equals("0") || code.equals(v.member)) && within(v.at, from, to)
                    && (wt.isEmpty() || wt.equals("0") || wt.equals(String.valueOf(v.wallet))))
                l.add(row("VOUCHERNO", String.valueOf(v.id), "SRNO", String.valueOf(v.id), "VOUCHERDATE", fmt(v.at), "MEMBERCODE", v.member, "FIRMNAME", c.firm,
                        "REFNO", v.kind + "-" + v.id, "AMOUNT", money(v.amt), "TYPE", v.kind, "REMARKS", v.remark, "WALLET", String.valueOf(v.wallet)));
        }
        return rows(l, "No voucher found");
    }

    /** The shared status filter: empty, -1 and 0 take every status; else the status code or word. */
    static Predicate<Store.Txn> status(String st) {
        return t -> st.isEmpty() || st.equals("-1") || st.equals("0") || st.equals(statusCode(t.status)) || st.equalsIgnoreCase(t.status);
    }

    /** A screen's own status codes: -1 (or none) takes every status, else the index of the status in its list. */
    static Predicate<Store.Txn> status(String st, List<String> codes) {
        return t -> st.isEmpty() || st.equals("-1") || st.equals(String.valueOf(codes.indexOf(t.status)));
    }

    static List<Store.Txn> of(Rq r, String kind) {
        return of(r, kind, status(r.g("ST", "STATUS")));
    }

    static List<Store.Txn> of(Rq r, String kind, Predicate<Store.Txn> status) {
        String from = r.g("FDT", "FROMDATE"), to = r.g("TDT", "TODATE");
        List<Store.Txn> l = new ArrayList<>();
        for (Store.Txn t : S.txns)
            if (t.member.equals(r.m.code) && t.kind.equals(kind) && within(t.at, from, to) && status.test(t)) l.add(t);
        return l;
    }

    /** The settlement screen's status codes: -1 all, then these by index (Refunded is its "Reversed"). */
    static final List<String> SETTLEMENT = List.of("Pending", "Success", "Refunded", "Failed", "Hold");

    static Map<String, Object> settlements(Rq r) {
        List<Object> l = new ArrayList<>();
        for (Store.Txn t : of(r, "AEPSS", status(r.g("ST"), SETTLEMENT))) {
            String bank = t.x.getOrDefault("TT", "").equals("Bank") ? "Bank" : "Wallet";
            l.add(row("TID", String.valueOf(t.id), "TD", fmt(t.at), "TT", bank, "BN", t.x.getOrDefault("BN", ""), "ACNO", t.cust, "REM", t.remark,
                    "ACD", fmt(t.at), "ACR", "Auto approved", "DPER", "0", "DRS", money(t.fee), "TAMT", money(t.amt + t.fee), "STT", t.status,
                    "STC", statusCode(t.status), "UTR", t.x.getOrDefault("UTR", "")));
        }
        return rows(l, "No settlement found");
    }

    /** The card report screen's status codes (its spinner position less one): -1 all, then these by index. */
    static final List<String> CARD = List.of("Pending", "Success", "Failed", "Refunded", "Hold");

    static Map<String, Object> cardBills(Rq r) {
        String trn = r.g("TRNID"), ac = r.g("ACNO"), rmn = r.g("RMN"), smn = r.g("SMN");
        List<Object> l = new ArrayList<>();
        for (Store.Txn t : of(r, "IPCC", status(r.g("ST"), CARD)))
            if ((trn.isEmpty() || trn.equals(String.valueOf(t.id))) && (ac.isEmpty() || t.cust.endsWith(ac)) && (rmn.isEmpty() || rmn.equals(t.x.get("CM")))
                    && (smn.isEmpty() || smn.equals(t.x.get("CM"))))
                l.add(row("TID", String.valueOf(t.id), "TD", fmt(t.at), "CN", t.x.getOrDefault("CN", ""), "CM", t.x.getOrDefault("CM", ""),
                        "RN", t.x.getOrDefault("CN", ""), "RM", t.x.getOrDefault("CM", ""), "BN", t.x.getOrDefault("BN", ""), "UTR", t.x.getOrDefault("UTR", ""),
                        "AC", t.cust, "IFSC", "", "AMT", money(t.amt), "FEE", money(t.fee), "CH", money(t.fee), "ST", t.status, "REM", t.remark));
        return rows(l, "No transaction found");
    }

    static Map<String, Object> outstanding(Rq r) {
        List<Object> l = new ArrayList<>();
        for (Store.Member c : S.members) {
            if (!S.below(c, r.m)) continue;
            double given = 0, back = 0;
            for (Store.Led e : S.ledger)
                if (e.member.equals(c.code) && e.text.contains(r.m.code)) { given += e.cr; back += e.dr; }
            l.add(row("MEMBERCODE", c.code, "FIRMNAME", c.firm, "MOBILENO", c.mob, "BALANCE", money(c.bal), "OUTSTANDING", money(given - back)));
        }
        return rows(l, "No member found");
    }

    static Map<String, Object> aeps(Rq r) {
        List<Object> l = new ArrayList<>();
        for (Store.Txn t : of(r, "AEPS"))
            l.add(row("TRNID", String.valueOf(t.id), "TRNDATE", fmt(t.at), "TRNTYP", t.x.getOrDefault("TRNTYP", "Cash Withdrawal"), "UIDVID", t.x.getOrDefault("UID", ""),
                    "CMOBNO", t.cust, "BKNM", t.x.getOrDefault("BN", ""), "AMT", money(t.amt), "BRNO", t.oprId, "STATUS", t.status, "FRNM", r.m.firm,
                    "CCF", money(t.comm), "ABL", t.x.getOrDefault("ABL", "")));
        return rows(l, "No transaction found");
    }

    static Map<String, Object> otherServices(Rq r) {
        String op = r.g("OPCODE", "SERID");
        Predicate<Store.Txn> byStatus = status(r.g("TYPE", "ST"));
        List<Object> l = new ArrayList<>();
        for (Store.Txn t : S.txns) {
            if (t.member.equals(r.m.code) && (t.kind.equals("OFF") || t.kind.equals("UB")) && within(t.at, r.g("FDT"), r.g("TDT"))
                    && (op.isEmpty() || op.equals("0") || op.equalsIgnoreCase(t.op)) && byStatus.test(t)) {
                l.add(row("TRNNO", String.valueOf(t.id), "TRNDATE", fmt(t.at), "SERNAME", t.opName, "CUSTNO", t.cust, "CUSTNM", t.x.getOrDefault("NAME", ""),
                        "CMOBNO", t.x.getOrDefault("MOBILE", ""), "AMT", money(t.amt), "STATUS", t.status, "BILLDETAIL", t.x.getOrDefault("BILLDETAIL", "")));
            }
        }
        return rows(l, "No transaction found");
    }
}
