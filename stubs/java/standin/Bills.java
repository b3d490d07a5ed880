// Stand-in for the app's web service (not the real service): recharges, operator look-ups and bill payments.
package standin;

import static standin.StandIn.S;
import static standin.StandIn.err;
import static standin.StandIn.ok;
import static standin.StandIn.on;
import static standin.StandIn.row;
import static standin.StandIn.rows;
import static standin.Store.money;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Bills {
    private Bills() {}

    static void register() {
        on(Bills::recharge, "MobileRecharge", "MRCH", "DTHRecharge", "DRCH", "PostPaidBillPay", "PPB");
        on(Bills::mobileOperator, "MobileOperatorCheck", "MOPRCH");
        on(Bills::dthOperator, "DTHOperatorCheck", "DOPRCH");
        on(Bills::dthInfo, "GetDTHInfo_Dynamic", "GDID");
        on(Bills::dthRefresh, "GetDTHRefresh", "GDREF");
        on(Bills::rOffer, "GetPrepaidROffer_Dynamic", "GPROD");
        on(Bills::circles, "GetMplanCircleList", "GCRL");
        on(Bills::bclList, "DA_GetBCLList", "DAGBCL");
        on(Bills::offerList, "DA_GetOfferList", "DAGOL");
        on(Bills::dthActivation, "DA_TransactionRequest", "DATR");
        on(Bills::fieldList, "UB_GetFieldList", "UBGFL");
        on(r -> masterList(r, "NAME", "ID"), "UB_GetMasterList", "UBGML");
        on(Bills::verify, "UB_VerifyBill", "UBVB");
        on(Bills::pay, "UB_BillPayment", "UBBP");
        on(Bills::offlinePay, "OfflineBillPay", "OBP");
        on(Bills::receipt, "GetOfflineTransactionReceipt", "GOTR");
    }

    static Map<String, Object> recharge(Rq r) {
        String kind = r.is("DTHRecharge", "DRCH") ? "DRCH" : r.is("PostPaidBillPay", "PPB") ? "PPB" : "MRCH";
        String type = kind.equals("MRCH") ? "1" : kind.equals("DRCH") ? "2" : "3";
        Store.Op o = S.op(r.g("OPCODE", "OPERATORCODE", "OPID", "SERID"));
        String no = r.g("CMOBNO", "CID", "CUSTNO", "MOBNO", "MOBILE", "CUSTOMERNO");
        double amt = r.d("AMT", "AMOUNT");
        if (o == null || !o.type.equals(type)) return err("Invalid operator");
        if (type.equals("2") ? !no.matches("\\d{6,15}") : !no.matches("[6-9]\\d{9}")) return err(type.equals("2") ? "Invalid customer id" : "Invalid mobile number");
        if (amt < 10 || amt > 25000) return err("Amount must be between 10 and 25000");
        if (amt > r.m.bal) return err("Insufficient balance. Your balance is " + money(r.m.bal));
        Store.Txn t = debit(r.m, kind, o, no, amt);
        if (type.equals("1") || type.equals("3")) S.numberOp.put(no, o.code);
        String[] c = S.dthCust.get(o.code + "|" + no);
        if (c != null) c[1] = money(Double.parseDouble(c[1]) + amt);
        return ok((type.equals("3") ? "Bill payment" : "Recharge") + " successful for " + no + " of Rs " + money(amt) + ". Trn No: " + t.id
                        + ", Operator Ref: " + t.oprId, "TRNNO", String.valueOf(t.id), "OPRID", t.oprId, "STATUS", t.status,
                "BAL", Store.bal(r.m), "DISC", money(r.m.disc));
    }

    /** Debits the main wallet, credits the scheme commission to the discount wallet and records the transaction. */
    static Store.Txn debit(Store.Member m, String kind, Store.Op o, String no, double amt) {
        Store.Txn t = S.txn(m, kind, o, no, amt);
        t.oprId = (o == null ? "OP" : o.code) + t.id;
        t.balAfter = S.post(m, 1, 0, amt, (o == null ? kind : o.name) + " " + no, String.valueOf(t.id));
        t.comm = Store.r2(amt * S.commission(m, o) / 100);
        if (t.comm > 0) S.post(m, 4, t.comm, 0, "Commission on " + t.id, String.valueOf(t.id));
        return t;
    }

    static Store.Op detect(String no) {
        String c = S.numberOp.get(no);
        if (c == null && no.length() == 10) {
            String p = no.substring(0, 2);
            c = "98 99 97 90".contains(p) ? "AT" : "70 79 89 88 91 62 63".contains(p) ? "RJ" : "96 95 93".contains(p) ? "VI" : "94 84 80".contains(p) ? "BS" : null;
        }
        return c == null ? null : S.op(c);
    }

    static Map<String, Object> mobileOperator(Rq r) {
        String no = r.g("MOBNO", "MOBILE", "CMOBNO");
        if (!no.matches("[6-9]\\d{9}")) return err("Invalid mobile number");
        Store.Op o = detect(no);
        if (o == null) return err("Operator not found for " + no);
        String[] circle = S.circles.get(Character.getNumericValue(no.charAt(9)) % S.circles.size());
        Map<String, Object> v = row("OPER", o.name, "OPCODE", o.code, "OPID", o.id, "CIRCLE", circle[1], "CIRCLEID", circle[0]);
        return ok(v, "OPER", o.name, "OPCODE", o.code, "CIRCLE", circle[1], "CIRCLEID", circle[0]);
    }

    static Store.Op dthDetect(String no) {
        for (String k : S.dthCust.keySet()) if (k.endsWith("|" + no)) return S.op(k.substring(0, k.indexOf('|')));
        if (!no.matches("\\d{6,15}")) return null;
        return S.op(switch (no.charAt(0)) { case '1' -> "TS"; case '3' -> "AD"; case '0' -> "DT"; case '4' -> "SD"; case '2' -> "VD"; default -> ""; });
    }

    static Map<String, Object> dthOperator(Rq r) {
        Store.Op o = dthDetect(r.g("MOBNO", "CID", "MOBILE"));
        return o == null ? err("Operator not found") : ok(row("OPER", o.name, "OPCODE", o.code), "OPER", o.name);
    }

    static Map<String, Object> dthInfo(Rq r) {
        String no = r.g("MOBILE", "CID", "MOBNO");
        Store.Op o = S.op(r.g("SERID", "OPCODE"));
        if (o == null) o = dthDetect(no);
        String[] c = o == null ? null : S.dthCust.get(o.code + "|" + no);
        if (c == null) return err("Customer details not found for " + no);
        Map<String, Object> v = row("CUSTOMERNAME", c[0], "BALANCE", c[1], "PLAN", c[2], "MONTHLYRECHARGE", c[3], "NEXTRECHARGEDATE", c[4],
                "STATUS", Double.parseDouble(c[1]) > 0 ? "Active" : "Deactive", "OPERATOR", o.name, "CUSTOMERID", no);
        return ok(v);
    }

    static Map<String, Object> dthRefresh(Rq r) {
        String no = r.g("MOBILE", "CID", "MOBNO");
        Store.Op o = S.op(r.g("SERID", "OPCODE"));
        if (o == null) o = dthDetect(no);
        if (o == null || !S.dthCust.containsKey(o.code + "|" + no)) return err("Customer not found for " + no);
        String[] c = S.dthCust.get(o.code + "|" + no);
        return ok(row("STATUS", "Refresh signal sent", "CUSTOMERNAME", c[0], "CUSTOMERID", no, "OPERATOR", o.name, "NOTE", "Keep the set-top box on for 15 minutes"));
    }

    static Map<String, Object> rOffer(Rq r) {
        String no = r.g("MOBILE", "MOBNO", "CMOBNO");
        Store.Op o = detect(no);
        if (o == null) return err("No offer found for " + no);
        List<Object> l = new ArrayList<>();
        for (String[] x : S.offers) if (x[0].equals(o.code)) l.add(row("RS", x[1], "DESC", x[2], "VALIDITY", x[3], "OPERATOR", o.name));
        return rows(l, "No offer found for " + no);
    }

    static Map<String, Object> circles(Rq r) {
        List<Object> l = new ArrayList<>();
        for (String[] c : S.circles) l.add(row("CIRCLE", c[1], "CIRCLEID", c[0], "LINK", "https://plans.example/circle/" + c[0]));
        return ok(l);
    }

    static Map<String, Object> bclList(Rq r) {
        Store.Op o = S.op(r.g("SID", "SERID"));
        if (o == null || !o.type.equals("2")) return err("Invalid DTH operator");
        List<Object> l = new ArrayList<>();
        String[][] bt = {{"1", "SD Box", "1499"}, {"2", "HD Box", "1799"}}, ct = {{"1", "New Connection"}, {"2", "Multi TV Connection"}};
        for (String[] b : bt) for (String[] c : ct)
            l.add(row("BCLID", b[0] + c[0], "BCLNAME", b[1] + " - " + c[1] + " (box Rs " + b[2] + ")", "BTID", b[0], "BTNAME", b[1], "BOXPRICE", b[2], "CTID", c[0], "CTNAME", c[1]));
        return rows(l, "No box type found");
    }

    static Map<String, Object> offerList(Rq r) {
        Store.Op o = S.op(r.g("SID", "SERID"));
        if (o == null) return err("Invalid DTH operator");
        List<Object> l = new ArrayList<>();
        for (String[] p : S.dthPlans)
            if (p[0].equals(o.code)) l.add(row("OFID", p[1], "OFFERNAME", p[2], "AMOUNT", p[3], "BTID", r.g("BTID"), "CTID", r.g("CTID")));
        return rows(l, "No offer found");
    }

    static Map<String, Object> dthActivation(Rq r) {
        Store.Op o = S.op(r.g("SID", "SERID", "OPCODE"));
        if (o == null || !o.type.equals("2")) return err("Invalid DTH operator");
        String offer = r.g("OFID", "PKID");
        String[] plan = null;
        for (String[] p : S.dthPlans) if (p[0].equals(o.code) && (p[1].equals(offer) || p[2].equalsIgnoreCase(offer))) plan = p;
        double amt = r.d("AMT") > 0 ? r.d("AMT") : plan != null ? Double.parseDouble(plan[3]) + (r.g("BTID").equals("2") ? 1799 : 1499) : -1;
        String first = r.g("FNAME"), mob = r.g("MOB", "CMOBNO");
        if (first.isEmpty() || !mob.matches("[6-9]\\d{9}")) return err("Customer name and a valid mobile number are required");
        if (amt <= 0) return err("Select a package");
        if (amt > r.m.bal) return err("Insufficient balance. Your balance is " + money(r.m.bal));
        String cid = "5" + (100000000L + S.next());
        Store.Txn t = debit(r.m, "DA", o, cid, amt);
        t.x.put("NAME", first + " " + r.g("LNAME"));
        t.x.put("MOBILE", mob);
        t.x.put("ADDRESS", r.g("ADD") + " " + r.g("PC"));
        S.dthCust.put(o.code + "|" + cid, new String[]{first + " " + r.g("LNAME"), "0.00", plan == null ? "" : plan[2], plan == null ? money(amt) : plan[3], ""});
        return ok("Activation booked. New customer id " + cid + ", Trn No: " + t.id, "TRNNO", String.valueOf(t.id), "CID", cid, "BAL", Store.bal(r.m));
    }

    // ---- utility bills ----

    static Store.Op service(Rq r) {
        String sid = r.g("SID", "SERID", "SERVICEID", "OPCODE");
        for (Store.Op o : S.ops) if ((o.ub.equals("1") || !o.np.isEmpty()) && (o.sid.equals(sid) || o.code.equalsIgnoreCase(sid))) return o;
        return null;
    }

    static Map<String, Object> fieldList(Rq r) {
        Store.Op o = service(r);
        if (o == null) return err("Service not found");
        List<Object> l = new ArrayList<>();
        l.add(row("FLDID", "1", "FLDNAME", o.type.equals("8") ? "Policy Number" : "Consumer Number", "FLDTYPE", "Numeric", "MAXLEN", 12, "ISPF", 1, "ISAF", 0, "ISMND", 1));
        if (o.type.equals("4")) l.add(row("FLDID", "3", "FLDNAME", "Billing Unit", "FLDTYPE", "master", "MAXLEN", 10, "ISPF", 0, "ISAF", 0, "ISMND", 0));
        l.add(row("FLDID", "2", "FLDNAME", "Amount", "FLDTYPE", "Numeric", "MAXLEN", 7, "ISPF", 0, "ISAF", 1, "ISMND", 1));
        return ok(l, "ISVBE", 1);
    }

    /** Options of a "master" field (label, value): only field 3, the billing unit. */
    static Map<String, Object> masterList(Rq r, String label, String value) {
        if (!r.g("FLDID").equals("3")) return err("No option found");
        List<Object> l = new ArrayList<>();
        for (String[] u : new String[][]{{"Ahmedabad City", "AHD"}, {"Surat City", "SRT"}, {"Vadodara City", "BRC"}})
            l.add(row(value, u[1], label, u[0]));
        return ok(l);
    }

    static Map<String, String> data(Rq r) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String p : r.g("DATA", "FIELDS", "FLDDATA").split("\\$")) {
            int i = p.indexOf('|');
            if (i > 0) m.put(p.substring(0, i).trim(), p.substring(i + 1).trim());
        }
        return m;
    }

    static Store.Bill bill(Store.Op o, String no) {
        for (Store.Bill b : S.bills) if (b.sid.equals(o.sid) && b.no.equals(no)) return b;
        return null;
    }

    static Map<String, Object> verify(Rq r) {
        Store.Op o = service(r);
        if (o == null) return err("Service not found");
        String no = data(r).getOrDefault("1", r.g("CUSTNO", "CONSUMERNO"));
        Store.Bill b = bill(o, no);
        if (b == null) return err("No bill found for consumer number " + no);
        if (b.amt <= 0) return err("No bill is due for consumer number " + no);
        Map<String, Object> v = row("CUSTOMERNAME", b.name, "BILLAMOUNT", money(b.amt), "DUEDATE", b.due, "CONSUMERNO", no, "SERVICE", o.name);
        return ok(v, "RNM", b.name, "AMT", money(b.amt));
    }

    static Map<String, Object> pay(Rq r) {
        Store.Op o = service(r);
        if (o == null) return err("Service not found");
        Map<String, String> d = data(r);
        String no = d.getOrDefault("1", r.g("CUSTNO", "CONSUMERNO"));
        double amt;
        try { amt = Double.parseDouble(d.getOrDefault("2", r.g("AMT", "AMOUNT"))); } catch (NumberFormatException e) { amt = -1; }
        Store.Bill b = bill(o, no);
        if (b == null) return err("No bill found for consumer number " + no);
        if (amt <= 0) return err("Enter a valid amount");
        if (amt > r.m.bal) return err("Insufficient balance. Your balance is " + money(r.m.bal));
        Store.Txn t = debit(r.m, "UB", o, no, amt);
        t.x.put("NAME", b.name);
        b.amt = Math.max(0, Store.r2(b.amt - amt));
        return ok("Bill of Rs " + money(amt) + " paid for " + no + " (" + o.name + "). Trn No: " + t.id, "TRNNO", String.valueOf(t.id),
                "OPRID", t.oprId, "BAL", Store.bal(r.m));
    }

    static Map<String, Object> offlinePay(Rq r) { // SERID: the service type the offline services screen was opened for
        return offlinePay(r, S.ops.stream().filter(x -> x.type.equals(r.g("SERID")) && x.mode.equals("0")).findFirst().orElse(null));
    }

    static Map<String, Object> offlinePay(Rq r, Store.Op o) {
        String no = r.g("CUSTNO", "CUSTOMERNO", "CID");
        double amt = r.d("AMT", "AMOUNT");
        if (o == null) return err("Select a service");
        if (no.isEmpty()) return err("Customer number is required");
        if (amt <= 0) return err("Enter a valid amount");
        if (amt > r.m.bal) return err("Insufficient balance. Your balance is " + money(r.m.bal));
        Store.Txn t = debit(r.m, "OFF", o, no, amt);
        t.status = "Pending";
        t.x.put("NAME", r.g("CUSTNM"));
        t.x.put("BILLDETAIL", r.g("BILLDET"));
        t.x.put("MOBILE", r.g("CMOBNO"));
        t.x.put("EMAIL", r.g("EMAIL"));
        return ok("Request accepted. Trn No: " + t.id + ". It will be processed shortly.", "TRNNO", String.valueOf(t.id), "BAL", Store.bal(r.m));
    }

    static Map<String, Object> receipt(Rq r) {
        String id = r.g("TRNNO", "TRNID");
        for (Store.Txn t : S.txns)
            if (String.valueOf(t.id).equals(id) && t.member.equals(r.m.code)) {
                return ok(row("TRNNO", String.valueOf(t.id), "TRNDATE", Store.fmt(t.at), "SERNAME", t.opName, "CUSTNO", t.cust, "CUSTNM", t.x.getOrDefault("NAME", ""),
                        "STATUS", t.status, "AMT", money(t.amt), "FIRMNAME", r.m.firm));
            }
        return err("Transaction not found");
    }
}
