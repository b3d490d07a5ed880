// Stand-in for the app's web service (not the real service): the stand-in's own data (seeded here) and its bookkeeping.
package standin;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class Store {
    public static final class Member {
        public String code, uid, pwd, mob, pin, first, last, firm, email, addr = "", city = "", pinc = "", dist = "",
                state = "1", pan = "", aadhaar = "", parent, type, scheme = "1", pattern = "1", group = "1", status = "Active",
                joined, altMob = "", logId = "", twoFa = "", level = "", payMode = "0", device = "";
        public int id, kyc, firstLogin;
        public double bal, dmr, aeps, disc;
        public final Map<String, String> kycDocs = new LinkedHashMap<>();
        public final List<Map<String, Object>> selfBanks = new ArrayList<>();

        public String name() { return (first + " " + last).trim(); }
        public boolean distributor() { return type.equals("1") || type.equals("2"); }
    }

    public static final class Op {
        public final String id, name, code, sid, type, mode, ub, care;
        public String np = ""; // NP sub-app category id (NPUtilityCategory's fixed ids)
        Op(String id, String name, String code, String sid, String type, String mode, String ub, String care) {
            this.id = id; this.name = name; this.code = code; this.sid = sid; this.type = type; this.mode = mode; this.ub = ub; this.care = care;
        }
        Op inNp(String category) { np = category; return this; }
    }

    /** A transaction of any service: kind = MRCH, DRCH, PPB, UB, OFF, DA, DMR, UPI, IPCC, PU, NPUB, EPPW, AEPS. */
    public static final class Txn {
        public long id;
        public LocalDateTime at;
        public String member, kind, op = "", opName = "", cust = "", status = "Success", oprId = "", remark = "";
        public double amt, fee, comm, balAfter;
        public final Map<String, String> x = new HashMap<>();
    }

    public static final class Led {
        public long id;
        public LocalDateTime at;
        public String member, text, ref;
        public int wallet;
        public double cr, dr, bal;
    }

    public static final class Topup {
        public long id;
        public String from, to, mode, bank, ref, remark = "", image = "", by = "", status = "0", kind = "1";
        public int wallet;
        public double amt, given;
        public LocalDateTime at, done;
    }

    public static final class Voucher {
        public long id;
        public String member, by, remark, kind;
        public int wallet;
        public double amt;
        public LocalDateTime at;
    }

    public static final class Complaint {
        public long id;
        public String member, type, text, status = "Open", reply = "", trn = "";
        public LocalDateTime at;
    }

    public static final class Sender {
        public String mob, first, last = "", pan = "", addr = "", city = "", pin = "", state = "1", sptp = "2";
        public boolean verified, kyc;
        public double limit = 25000;
        public int no;
    }

    public static final class Bene {
        public long rno;
        public String sender, name, mob, bank, ifsc, acno, vpa = "";
        public int status;
        public boolean deleted;
    }

    public static final class Bill {
        public final String sid, no, name;
        public double amt;
        public final String due;
        Bill(String sid, String no, String name, double amt, String due) { this.sid = sid; this.no = no; this.name = name; this.amt = amt; this.due = due; }
    }

    public static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    public static final DateTimeFormatter D = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    public final List<Member> members = new ArrayList<>();
    public final List<Op> ops = new ArrayList<>();
    public final List<Txn> txns = new ArrayList<>();
    public final List<Led> ledger = new ArrayList<>();
    public final List<Topup> topups = new ArrayList<>();
    public final List<Voucher> vouchers = new ArrayList<>();
    public final List<Complaint> complaints = new ArrayList<>();
    public final Map<String, Sender> senders = new LinkedHashMap<>();
    public final List<Bene> benes = new ArrayList<>();
    public final List<Bill> bills = new ArrayList<>();
    public final Map<String, String[]> dthCust = new HashMap<>();
    public final Map<String, String> numberOp = new HashMap<>();
    /** Aadhaar-linked customer accounts for AEPS: UID -> {bank IIN, balance}. */
    public final Map<String, String[]> aadhaar = new HashMap<>();
    public final Map<String, String> otps = new HashMap<>();
    public final Map<String, String> otpRefs = new HashMap<>();
    public final Map<String, String[]> sessions = new HashMap<>();
    public final List<String> tokens = new ArrayList<>();
    public final List<Map<String, Object>> enquiries = new ArrayList<>();
    /** Lowest app version the service still serves (login MANDVER). */
    public String mandatoryVersion = "1";
    /** Newest app version (login RLVL); an older app is asked, not made, to update. */
    public String latestVersion = "1";
    public final List<String[]> states = new ArrayList<>(), payModes = new ArrayList<>(), banks = new ArrayList<>(),
            patterns = new ArrayList<>(), groups = new ArrayList<>(), schemes = new ArrayList<>(), news = new ArrayList<>(),
            circles = new ArrayList<>(), offers = new ArrayList<>(), dthPlans = new ArrayList<>();
    private long seq = 1000;
    private final Random rnd = new Random(7);

    Store() { seed(); }

    private void seed() {
        for (String s : "1 Gujarat,2 Maharashtra,3 Rajasthan,4 Delhi,5 Karnataka,6 Tamil Nadu,7 Uttar Pradesh,8 West Bengal,9 Madhya Pradesh,10 Punjab".split(","))
            states.add(s.split(" ", 2));
        for (String s : "0 Select Payment Mode,1 Cash,2 NEFT/IMPS,3 Cheque,4 UPI".split(",")) payModes.add(s.split(" ", 2));
        // id, name, company account no (blank = not a company account), IFSC prefix, bank IIN (AEPS)
        String[][] b = {{"1", "State Bank of India", "30112345678", "SBIN", "607094"}, {"2", "HDFC Bank", "50100123456789", "HDFC", "607152"},
                {"3", "ICICI Bank", "001205001234", "ICIC", "508534"}, {"4", "Axis Bank", "", "UTIB", "607153"}, {"5", "Punjab National Bank", "", "PUNB", "607027"},
                {"6", "Bank of Baroda", "", "BARB", "606985"}, {"7", "Kotak Mahindra Bank", "", "KKBK", "990320"}};
        banks.addAll(List.of(b));
        for (String s : "1 Retailer Standard,2 Distributor Standard,3 Retailer Premium".split(",")) patterns.add(s.split(" ", 2));
        for (String s : "1 Retailer,2 Distributor".split(",")) groups.add(s.split(" ", 2));
        // scheme id, name, commission % prepaid, DTH, postpaid, utility
        schemes.add(new String[]{"1", "Basic", "2.0", "3.0", "0.5", "0.3"});
        schemes.add(new String[]{"2", "Silver", "2.5", "3.5", "0.8", "0.5"});
        schemes.add(new String[]{"3", "Gold", "3.0", "4.0", "1.0", "0.7"});
        news.add(new String[]{"1", "Welcome to the recharge portal. Recharge, bills and money transfer in one place."});
        news.add(new String[]{"2", "DMR services are available 24x7 including bank holidays."});
        news.add(new String[]{"3", "Complete your KYC to keep all services active."});
        for (String s : "1 Gujarat,2 Maharashtra,3 Mumbai,4 Delhi NCR,5 Karnataka,6 Tamil Nadu,7 UP East,8 Kolkata".split(",")) circles.add(s.split(" ", 2));

        ops.add(new Op("1", "Airtel", "AT", "1", "1", "1", "0", "121"));
        ops.add(new Op("2", "Jio", "RJ", "2", "1", "1", "0", "198"));
        ops.add(new Op("3", "Vi", "VI", "3", "1", "1", "0", "199"));
        ops.add(new Op("4", "BSNL", "BS", "4", "1", "1", "0", "1503"));
        ops.add(new Op("11", "Tata Play", "TS", "11", "2", "1", "0", "18602086633"));
        ops.add(new Op("12", "Airtel Digital TV", "AD", "12", "2", "1", "0", "18001038484"));
        ops.add(new Op("13", "Dish TV", "DT", "13", "2", "1", "0", "18002700300"));
        ops.add(new Op("14", "Sun Direct", "SD", "14", "2", "1", "0", "18001237575"));
        ops.add(new Op("15", "d2h", "VD", "15", "2", "1", "0", "18001801010"));
        ops.add(new Op("21", "Airtel Postpaid", "AP", "21", "3", "1", "0", "121"));
        ops.add(new Op("22", "Jio Postpaid", "JP", "22", "3", "1", "0", "198"));
        ops.add(new Op("23", "Vi Postpaid", "VP", "23", "3", "1", "0", "199"));
        // utility services: ServiceType 4..14 = OSerDynamicOpt tab index + 4, UBServices 1; last column = NP category id
        String[][] ub = {{"101", "Gujarat Electricity Board", "GEB", "4", "39"}, {"102", "Maharashtra State Electricity", "MSEB", "4", "39"},
                {"103", "Adani Gas", "ADG", "5", "39"}, {"104", "Bajaj Finance EMI", "BFE", "6", "16"}, {"105", "Airtel Broadband", "ABB", "7", "18"},
                {"106", "LIC Premium", "LIC", "8", "19"}, {"107", "Municipal Water", "MCW", "9", "37"}, {"108", "BSNL Landline", "BSL", "10", "39"},
                {"109", "Home Credit Loan", "HCL", "11", "16"}, {"110", "City Public School", "CPS", "12", "15"}, {"111", "ICICI FASTag", "IFT", "13", "49"},
                {"112", "Indane Gas", "IND", "14", "13"}, {"113", "Apollo Clinics", "APC", "12", "12"}};
        for (String[] u : ub) ops.add(new Op(u[0], u[1], u[2], u[0], u[3], "1", "1", "").inNp(u[4]));
        // offline services (ServiceMode 0, entered by hand and settled later)
        ops.add(new Op("201", "Electricity Offline", "EOF", "201", "4", "0", "0", "").inNp("39"));
        ops.add(new Op("202", "Insurance Offline", "IOF", "202", "8", "0", "0", "").inNp("19"));
        ops.add(new Op("203", "Mobile Recharge Offline", "MOF", "203", "1", "0", "0", ""));
        for (String[] u : ub) {
            bills.add(new Bill(u[0], "1000" + u[0], "Ramesh Patel", 1250.0, "28/02/2027"));
            bills.add(new Bill(u[0], "2000" + u[0], "Sita Sharma", 830.5, "15/03/2027"));
        }
        dthCust.put("TS|1234567890", new String[]{"Arjun Mehta", "150.00", "Hindi Basic Pack", "299.00", "20/01/2027"});
        dthCust.put("AD|3001234567", new String[]{"Kavita Rao", "42.00", "South Value Pack", "349.00", "05/01/2027"});
        dthCust.put("DT|01234567890", new String[]{"Mohan Singh", "0.00", "Super Family", "250.00", "28/12/2026"});
        // operator, amount, description, validity
        for (String[] o : new String[][]{{"AT", "299", "1.5GB/day, unlimited calls, 100 SMS/day", "28 days"}, {"AT", "719", "1.5GB/day, unlimited calls", "84 days"},
                {"RJ", "239", "1.5GB/day, unlimited calls, 100 SMS/day", "28 days"}, {"RJ", "666", "1.5GB/day, unlimited calls", "84 days"},
                {"VI", "299", "1.5GB/day, unlimited calls", "28 days"}, {"BS", "187", "2GB/day, unlimited calls", "28 days"}}) offers.add(o);
        for (String[] o : new String[][]{{"TS", "1", "Hindi Basic Pack", "299"}, {"TS", "2", "Family Sports", "449"}, {"AD", "1", "South Value Pack", "349"},
                {"DT", "1", "Super Family", "250"}, {"SD", "1", "Telugu Value", "220"}, {"VD", "1", "Gold HD", "399"}}) dthPlans.add(o);
        aadhaar.put("123456789012", new String[]{"607094", "15000.00"});
        aadhaar.put("234567890123", new String[]{"607152", "8200.50"});
        numberOp.put("9876543210", "AT");
        numberOp.put("9123456789", "RJ");

        Member a = member("AD1000", "admin", "Admin@123", "9000000000", "0000", "Portal", "Admin", "Portal Admin", "1", null, 1000000);
        a.kyc = 1;
        Member d = member("DS1001", "dist1", "Dist@123", "9000000002", "2222", "Dinesh", "Shah", "Shah Distributors", "2", "AD1000", 50000);
        d.dmr = 10000; d.kyc = 1; d.pattern = "2"; d.group = "2"; d.scheme = "2";
        Member r = member("RT1001", "retail1", "Retail@123", "9000000001", "1111", "Rahul", "Verma", "Verma Mobile Shop", "3", "DS1001", 5000);
        r.dmr = 2000; r.aeps = 3000; r.disc = 25; r.kyc = 1;
        r.selfBanks.add(StandIn.row("BNM", "State Bank of India", "BANKID", "1", "BRNM", "Ahmedabad Main", "ACNO", "32165498700", "ACNM", "Rahul Verma", "IFSC", "SBIN0000001", "ACTY", "Savings"));
        for (String[] a2 : new String[][]{{"Cash Withdrawal", "2000", "9811122233", "XXXXXXXX4321", "State Bank of India", "8450.00"},
                {"Balance Enquiry", "0", "9822233344", "XXXXXXXX8765", "HDFC Bank", "12030.50"}, {"Aadhar Pay", "1000", "9833344455", "XXXXXXXX1122", "ICICI Bank", "5600.00"}}) {
            Txn t = txn(r, "AEPS", null, a2[2], Double.parseDouble(a2[1]));
            t.oprId = "AE" + t.id; t.comm = a2[1].equals("0") ? 0 : 5;
            t.x.put("TRNTYP", a2[0]); t.x.put("UID", a2[3]); t.x.put("BN", a2[4]); t.x.put("ABL", a2[5]);
        }
        member("RT1002", "retail2", "Retail@456", "9000000003", "3333", "Priya", "Nair", "Nair Communications", "3", "DS1001", 1000);
        // a retailer whose level and payment mode offer the wallet/online payment chooser on a recharge
        Member o = member("RT1003", "retail3", "Retail@789", "9000000004", "4444", "Kiran", "Joshi", "Joshi Telecom", "3", "DS1001", 1500);
        o.level = "2"; o.payMode = "1";

        Sender s = new Sender();
        s.mob = "9876543210"; s.first = "Suresh"; s.last = "Kumar"; s.addr = "12 MG Road"; s.city = "Ahmedabad"; s.pin = "380001"; s.verified = true; s.kyc = true;
        s.no = 1;
        senders.put(s.mob, s);
        Bene e = new Bene();
        e.rno = next(); e.sender = s.mob; e.name = "Anil Kumar"; e.mob = "9811111111"; e.bank = "State Bank of India"; e.ifsc = "SBIN0001234"; e.acno = "12345678901"; e.status = 1;
        benes.add(e);
    }

    private Member member(String code, String uid, String pwd, String mob, String pin, String first, String last, String firm, String type, String parent, double bal) {
        Member m = new Member();
        m.id = members.size() + 1; m.code = code; m.uid = uid; m.pwd = pwd; m.mob = mob; m.pin = pin; m.first = first; m.last = last; m.firm = firm;
        m.type = type; m.parent = parent; m.bal = bal; m.email = uid + "@example.com"; m.addr = "Shop " + (m.id + 10) + ", Station Road";
        m.city = "Ahmedabad"; m.pinc = "380001"; m.dist = "Ahmedabad"; m.joined = "01/04/2025";
        members.add(m);
        return m;
    }

    // ---- look-ups ----

    public Member member(String key) {
        if (key == null || key.isEmpty()) return null;
        for (Member m : members) if (m.code.equalsIgnoreCase(key) || m.mob.equals(key) || m.uid.equalsIgnoreCase(key) || String.valueOf(m.id).equals(key)) return m;
        return null;
    }

    public Op op(String key) {
        for (Op o : ops) if (o.code.equalsIgnoreCase(key) || o.id.equals(key)) return o;
        for (Op o : ops) if (o.name.equalsIgnoreCase(key)) return o;
        return null;
    }

    String[] find(List<String[]> list, String id) {
        for (String[] s : list) if (s[0].equals(id) || s[1].equalsIgnoreCase(id)) return s;
        return null;
    }

    boolean below(Member child, Member parent) {
        for (Member c = child; c != null && c.parent != null; c = member(c.parent)) if (c.parent.equals(parent.code)) return true;
        return false;
    }

    List<Member> children(Member p) {
        List<Member> l = new ArrayList<>();
        for (Member m : members) if (p.code.equals(m.parent)) l.add(m);
        return l;
    }

    /** Sets r.m from session, MOBILENO/SMSPWD or the SOAP header; returns a refusal message or null. */
    String authenticate(Rq r) {
        String sid = r.g("SSNID", "SESSIONID", "SID_SESSION");
        if (!sid.isEmpty() && sessions.containsKey(sid)) {
            String[] s = sessions.get(sid);
            String key = r.g("ASKEY", "ACCESSKEY");
            if (!key.isEmpty() && !key.equals(s[1])) return "Invalid access key";
            r.m = member(s[0]);
            return null;
        }
        String id = r.g("MOBILENO", "MOBILE_NO", "LOGINID", "USERID", "UID");
        return id.isEmpty() && !r.hUser.isEmpty() ? check(r, r.hUser, r.hPass) : check(r, id, r.g("SMSPWD", "SMSPIN", "PIN", "PWD", "PASSWORD"));
    }

    private String check(Rq r, String id, String pw) {
        Member m = member(id);
        if (id.isEmpty()) return "Login details are missing";
        if (m == null) return "Invalid mobile number or user id";
        if (pw.isEmpty() || !(pw.equals(m.pin) || pw.equals(m.pwd))) return "Invalid password / PIN";
        if (!m.status.equals("Active")) return "Your account is not active";
        r.m = m;
        return null;
    }

    // ---- money ----

    long next() { return ++seq; }

    static double r2(double v) { return Math.round(v * 100.0) / 100.0; }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    /** BAL as the app reads it: "main|dmr" (every member has WALLETTYPE 2, BALMODE 2). */
    static String bal(Member m) { return money(m.bal) + "|" + money(m.dmr); }

    double balance(Member m, int wallet) { return wallet == 2 ? m.dmr : wallet == 3 ? m.aeps : wallet == 4 ? m.disc : m.bal; }

    /** Moves money in or out of a wallet (1 main, 2 DMR, 3 AEPS, 4 discount) and writes a ledger line; returns the new balance. */
    double post(Member m, int wallet, double cr, double dr, String text, String ref) {
        double b = r2(balance(m, wallet) + cr - dr);
        if (wallet == 2) m.dmr = b; else if (wallet == 3) m.aeps = b; else if (wallet == 4) m.disc = b; else m.bal = b;
        Led l = new Led();
        l.id = next(); l.at = LocalDateTime.now(); l.member = m.code; l.wallet = wallet; l.cr = r2(cr); l.dr = r2(dr); l.bal = b; l.text = text; l.ref = ref;
        ledger.add(l);
        return b;
    }

    Txn txn(Member m, String kind, Op o, String cust, double amt) {
        Txn t = new Txn();
        t.id = next(); t.at = LocalDateTime.now(); t.member = m.code; t.kind = kind; t.cust = cust; t.amt = r2(amt);
        if (o != null) { t.op = o.code; t.opName = o.name; }
        txns.add(t);
        return t;
    }

    /** Commission % for a member's scheme and an operator's service type. */
    double commission(Member m, Op o) {
        String[] s = find(schemes, m.scheme);
        if (s == null || o == null) return 0;
        int col = o.type.equals("1") ? 2 : o.type.equals("2") ? 3 : o.type.equals("3") ? 4 : 5;
        return Double.parseDouble(s[col]);
    }

    String otp(String mobile) {
        String o = String.format("%06d", 100000 + rnd.nextInt(900000)).substring(0, 6);
        otps.put(mobile, o);
        return o;
    }

    // ---- dates ----

    /** Parses d/M/yyyy, dd-MM-yyyy, yyyy-MM-dd or dd-MMM-yyyy; null when empty or unreadable. */
    static LocalDate date(String s) {
        if (s == null || s.isBlank()) return null;
        String[] p = s.trim().split("[^0-9A-Za-z]+");
        if (p.length < 3) return null;
        try {
            if (p[0].length() == 4) return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
            int mon = p[1].matches("\\d+") ? Integer.parseInt(p[1])
                    : 1 + "janfebmaraprmayjunjulaugsepoctnovdec".indexOf(p[1].substring(0, 3).toLowerCase()) / 3;
            return LocalDate.of(Integer.parseInt(p[2]), mon, Integer.parseInt(p[0]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static boolean within(LocalDateTime at, String from, String to) {
        LocalDate f = date(from), t = date(to), d = at.toLocalDate();
        return (f == null || !d.isBefore(f)) && (t == null || !d.isAfter(t));
    }

    static String fmt(LocalDateTime t) { return t == null ? "" : t.format(DT); }
}
