// Stand-in for the app's web service (not the real service): session and account requests.
package standin;

import static standin.StandIn.S;
import static standin.StandIn.err;
import static standin.StandIn.ok;
import static standin.StandIn.on;
import static standin.StandIn.open;
import static standin.StandIn.row;
import static standin.StandIn.rows;
import static standin.Store.money;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class Account {
    private Account() {}

    static void register() {
        on(Account::login, "MemberLogin", "Login", "LOGIN");
        open("MemberLogin", "Login", "LOGIN");
        on(Account::logout, "Logout", "LOGOUT");
        on(Account::forgot, "ForgotPassword", "FORPAS");
        open("ForgotPassword", "FORPAS");
        on(Account::signup, "MemberSignup", "MSIGNUP");
        on(Account::enquiry, "MembershipEnquiry", "MENQ");
        open("MemberSignup", "MSIGNUP", "MembershipEnquiry", "MENQ");
        on(Account::changePassword, "ChangePassword", "CHPWD");
        on(Account::changePin, "ChangeSMSPin", "CHPIN");
        on(Account::changeMobile, "ChangeMobileNo", "CHMOB");
        on(Account::editProfile, "EditMyProfile", "EDPRF");
        on(Account::states, "GetStateList", "GSTL");
        on(Account::accessKey, "NWLA_GetAccessKey", "NWGAK");
        on(r -> list(S.news, "NEWSID", "NEWS"), "GetNewsList", "GNL");
        on(Account::logo, "GetServiceLogo", "GSLOGO");
        on(r -> list(S.patterns, "PATTERNID", "PATTERNNAME"), "GetPatternList", "GPL");
        on(r -> list(S.payModes, "ID", "PAYMENTMODE"), "GetPaymentMode", "GPM");
        on(r -> list(S.groups, "GROUPID", "GROUPNAME"), "GetGroupList", "GGL");
        on(r -> list(S.schemes, "SCMID", "SCMNAME"), "GetSchemeList", "GSCL");
        on(Account::balance, "GetBalance", "GBAL");
        on(Account::operators, "GetOperatorList", "GOL", "GOPL");
        on(Account::childList, "GetChildUserList", "GCUL");
        on(Account::clickToCall, "GetClickToCallCounter", "GCTC");
        on(Account::token, "UpdateFCMToken", "UFCMT");
        on(Account::notifications, "GetNotificationList", "GNTL");
        on(Account::kyc, "MemberKYCUpload", "MKYCU");
    }

    static Map<String, Object> list(List<String[]> src, String idKey, String nameKey) {
        List<Object> l = new ArrayList<>();
        for (String[] s : src) l.add(row(idKey, s[0], nameKey, s[1]));
        return rows(l, "No record found");
    }

    static Map<String, Object> states(Rq r) {
        List<Object> l = new ArrayList<>();
        for (String[] s : S.states) l.add(row("STATEID", Integer.parseInt(s[0]), "STATENAME", s[1]));
        return ok(l);
    }

    static Map<String, Object> login(Rq r) {
        String id = r.g("UID", "USERID", "LOGINID", "USERNAME", "UNM", "MOBILENO");
        String pw = r.g("PWD", "PASSWORD", "PASS", "UPWD");
        if (id.isEmpty()) { id = r.hUser; pw = r.hPass; }
        Store.Member m = S.member(id);
        if (m == null || !m.pwd.equals(pw)) return err("Invalid user id or password");
        if (!m.status.equals("Active")) return err("Your account is not active");
        m.logId = String.valueOf(S.next());
        m.device = r.g("DID");
        return ok(profile(m));
    }

    /** The member profile the login reply carries (keys of ClickHandler.LOGIN_FIELDS). */
    static Map<String, Object> profile(Store.Member m) {
        Store.Member p = S.member(m.parent);
        String[] st = S.find(S.states, m.state);
        String[] sc = S.find(S.schemes, m.scheme);
        String[] gr = S.find(S.groups, m.group);
        String typeName = switch (m.type) { case "1" -> "Master Distributor"; case "2" -> "Distributor"; default -> "Retailer"; };
        String menus = m.distributor() ? "301,302,303,304,305,311,314,315,401,402,403,404,405,409,410,415,418,423,427,431,459,462"
                : "401,402,403,404,405,406,407,408,409,410,415,416,417,418,423,424,427,431,459,462,466";
        Map<String, Object> p0 = row("MOBILENO", m.mob, "SMSPWD", m.pin, "LOGINLOGID", m.logId, "MEMBERID", String.valueOf(m.id), "MEMBERCODE", m.code,
                "NAME", m.name(), "FIRMNAME", m.firm, "BAL", Store.bal(m), "DISC", money(m.disc), "MENUCODES", menus,
                "MLVL", !m.level.isEmpty() ? m.level : m.type.equals("1") ? "-1" : m.type.equals("2") ? "0" : "1", "RLVL", S.latestVersion, "MANDVER", S.mandatoryVersion, "USERTYPE", m.type,
                "MEMTYPE", Integer.parseInt(m.type), "WALLETTYPE", "2", "BALMODE", "2", "PINREQ", "1", "SHOWSTMT", "1", "SHOWCONF", "1",
                "SHOWOFFER", "1", "SHOWMOB", "1", "SHOWAMT", "1", "REFID", m.code, "TYPESEL", "0", "OTPREQ", "0", "PAYMODE", m.payMode, "PAYFLAG", "0",
                "DTHMODE", "0", "IPAYFLAG", "0", "OPTFLAG", "0", "REDEEMLIMIT", money(m.disc), "FIRSTLOGIN", String.valueOf(m.firstLogin),
                "FCMTOKEN", S.tokens.stream().filter(x -> x.startsWith(m.code + "=")).map(x -> x.substring(m.code.length() + 1)).findFirst().orElse(""));
        p0.putAll(row("KYCST", m.kyc == 1 ? "1" : "0", "KYCMSG", m.kyc == 1 ? "KYC approved" : m.kycDocs.isEmpty() ? "KYC pending" : "KYC documents under review",
                "WHATSAPP", "9000000000", "ADDRESS", m.addr, "CITY", m.city, "PINCODE", m.pinc, "EMAIL", m.email, "CATEGORY", typeName,
                "GROUP", gr == null ? "" : gr[1], "SPONSOR", p == null ? "" : p.firm + " (" + p.code + ")", "JOINDATE", m.joined, "STATUS", m.status,
                "RCPTFOOTER", "Thank you for your business.", "CNAME", "Recharge Portal", "CEMAIL", "support@example.com", "CSUPPORT", "9000000000",
                "CWEB", "https://portal.example", "CSTREET", "Station Road", "CCITY", "Ahmedabad", "CSTATE", "Gujarat",
                "STATEID", m.state, "STATENAME", st == null ? "" : st[1], "DISTRICT", m.dist, "PAN", m.pan, "AADHAAR", m.aadhaar, "SCHEME", sc == null ? "" : sc[1]));
        return p0;
    }

    static Map<String, Object> logout(Rq r) {
        String id = r.g("LOGINLOGID");
        if (!id.isEmpty() && !id.equals(r.m.logId)) return err("Session not found");
        r.m.logId = "";
        return ok("Logout successfully");
    }

    static Map<String, Object> forgot(Rq r) {
        Store.Member m = S.member(r.g("MOBILENO", "MOBILE", "UID", "USERID"));
        String email = r.g("EMAIL", "EMAILID");
        if (m == null) return err("Mobile number is not registered");
        if (!email.isEmpty() && !email.equalsIgnoreCase(m.email)) return err("Email id does not match our records");
        m.pwd = "Pw" + S.otp(m.mob);
        S.otps.put(m.mob, m.pwd);
        m.firstLogin = 1;
        return ok("New password has been sent to your registered mobile number");
    }

    static Map<String, Object> signup(Rq r) {
        String mob = r.g("MOBILE", "MOBILENO");
        if (!mob.matches("[6-9]\\d{9}")) return err("Enter a valid 10 digit mobile number");
        if (S.member(mob) != null) return err("Mobile number already registered");
        String first = r.g("FNAME", "FIRSTNAME"), firm = r.g("FIRMNAME", "FIRM", "FNM");
        if (first.isEmpty()) return err("First name is required");
        Store.Member m = newMember(r, S.members.get(0), "3", mob);
        return ok("Registration successful. Your member code is " + m.code + "; login details have been sent to " + mob, "MEMBERCODE", m.code);
    }

    /** Creates a member from registration fields; password and PIN go to the new member's mobile. */
    static Store.Member newMember(Rq r, Store.Member parent, String type, String mob) {
        Store.Member m = new Store.Member();
        m.id = S.members.size() + 1;
        m.code = (type.equals("3") ? "RT" : "DS") + (1000 + S.next() % 9000);
        m.uid = mob; m.mob = mob; m.type = type; m.parent = parent.code;
        m.first = r.g("FNAME", "FIRSTNAME"); m.last = r.g("LNAME", "LASTNAME"); m.firm = r.g("FIRMNAME", "FIRM", "FNM");
        if (m.firm.isEmpty()) m.firm = m.name();
        m.email = r.g("EMAIL", "EMAILID"); m.altMob = r.g("ALTMOBILE", "ALTMOB", "AMOB");
        m.addr = r.g("ADDRESS", "ADD"); m.city = r.g("CITY"); m.pinc = r.g("PINCODE", "PC");
        m.state = r.g("STATEID", "STATE"); m.dist = r.g("DIST", "DISTRICT");
        if (m.state.isEmpty()) m.state = "1";
        String sc = r.g("SCMID"), pt = r.g("SRCID");
        if (!sc.isEmpty()) m.scheme = sc;
        if (!pt.isEmpty()) m.pattern = pt;
        m.joined = LocalDateTime.now().format(Store.D);
        m.pin = S.otp(mob).substring(0, 4);
        m.pwd = "Pw" + S.otp(mob);
        S.otps.put(mob, m.pwd);
        m.firstLogin = 1;
        S.members.add(m);
        return m;
    }

    static Map<String, Object> enquiry(Rq r) {
        String mob = r.g("MOBILE", "MOBILENO");
        if (!mob.matches("[6-9]\\d{9}")) return err("Enter a valid 10 digit mobile number");
        if (r.g("FNAME", "FIRSTNAME").isEmpty()) return err("First name is required");
        Map<String, Object> e = row("ENQID", String.valueOf(S.next()), "MOBILE", mob, "NAME", r.g("FNAME", "FIRSTNAME") + " " + r.g("LNAME", "LASTNAME"),
                "FIRM", r.g("FIRMNAME"), "EMAIL", r.g("EMAIL"), "ALTMOBILE", r.g("ALTMOBILE"), "ADDRESS", r.g("ADDRESS"), "DATE", r.g("DATE"));
        S.enquiries.add(e);
        return ok("Thank you, your enquiry no. " + e.get("ENQID") + " has been registered. Our team will contact you.", "ENQID", e.get("ENQID"));
    }

    static Map<String, Object> changePassword(Rq r) {
        String old = r.g("OLDPWD"), nw = r.g("NEWPWD");
        if (!old.equals(r.m.pwd)) return err("Old password is incorrect");
        if (nw.length() < 4) return err("New password is too short");
        if (nw.equals(old)) return err("New password must differ from the old one");
        r.m.pwd = nw;
        r.m.firstLogin = 0;
        return ok("Password changed successfully");
    }

    static Map<String, Object> changePin(Rq r) {
        String old = r.g("OLDPIN"), nw = r.g("NEWPIN");
        if (!old.equals(r.m.pin)) return err("Old PIN is incorrect");
        if (!nw.matches("\\d{4,6}")) return err("PIN must be 4 to 6 digits");
        r.m.pin = nw;
        return ok("SMS PIN changed successfully");
    }

    static Map<String, Object> changeMobile(Rq r) {
        String old = r.g("OLDMOB"), nw = r.g("NEWMOB");
        if (!old.equals(r.m.mob)) return err("Old mobile number does not match");
        if (!nw.matches("[6-9]\\d{9}")) return err("Enter a valid 10 digit mobile number");
        if (S.member(nw) != null) return err("Mobile number already registered");
        r.m.mob = nw;
        return ok("Mobile number changed successfully");
    }

    static Map<String, Object> editProfile(Rq r) {
        Store.Member m = r.m;
        String email = r.g("EMAIL", "EMAILID"), pin = r.g("PC", "PINCODE", "PINCD");
        if (!pin.isEmpty() && !pin.matches("\\d{6}")) return err("Enter a valid 6 digit pincode");
        if (!email.isEmpty() && !email.contains("@")) return err("Enter a valid email id");
        m.firm = or(r.g("FIRMNAME", "FIRM"), m.firm); m.first = or(r.g("FNAME", "FIRSTNAME"), m.first); m.last = or(r.g("LNAME", "LASTNAME"), m.last);
        m.pinc = or(pin, m.pinc); m.addr = or(r.g("ADDRESS", "ADD"), m.addr); m.email = or(email, m.email);
        m.dist = or(r.g("DIST", "DISTRICT"), m.dist); m.state = or(r.g("STATE", "STATEID", "STTID"), m.state);
        m.pan = or(r.g("PAN", "PANNO"), m.pan); m.aadhaar = or(r.g("ADHR", "AADHAAR", "ADRNO"), m.aadhaar);
        return ok("Profile updated successfully");
    }

    static String or(String v, String old) { return v.isEmpty() ? old : v; }

    static Map<String, Object> accessKey(Rq r) {
        String sid = String.valueOf(S.next()), key = Long.toHexString(Double.doubleToLongBits(Math.random())).toUpperCase();
        S.sessions.put(sid, new String[]{r.m.code, key, r.g("DID")});
        return ok(row("SSNID", sid, "ASKEY", key), "SSNID", sid, "ASKEY", key, "MRIGHTS", Np.rights(r.m));
    }

    static Map<String, Object> logo(Rq r) {
        String sid = r.g("SID", "SERID");
        Store.Op o = S.op(sid);
        if (o == null) for (Store.Op x : S.ops) if (x.sid.equals(sid)) o = x;
        if (o == null) return err("Service not found");
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((o.name.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, (x + y) % 9 == 0 ? Color.WHITE.getRGB() : c.getRGB());
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", b); } catch (IOException e) { return err("Logo not available"); }
        String data = Base64.getEncoder().encodeToString(b.toByteArray());
        return ok(data, "SID", o.sid, "NAME", o.name + ".png");
    }

    static Map<String, Object> balance(Rq r) {
        Store.Member m = r.m;
        return ok("Main balance Rs " + money(m.bal) + ", DMR balance Rs " + money(m.dmr) + ", AEPS balance Rs " + money(m.aeps),
                "BAL", Store.bal(m), "DISC", money(m.disc), "AEPSBAL", money(m.aeps));
    }

    static Map<String, Object> operators(Rq r) {
        List<Object> l = new ArrayList<>();
        for (Store.Op o : S.ops)
            l.add(row("OPRID", o.id, "SERNAME", o.name, "SMSCODE", o.code, "SERID", o.sid, "PLANSLINK", o.type.equals("1") ? "https://plans.example/" + o.code : "",
                    "CUSTCARE", o.care, "SERTYPE", o.type, "SERMODE", o.mode, "UB", o.ub));
        return rows(l, "No operator found");
    }

    static Map<String, Object> childList(Rq r) {
        List<Object> l = new ArrayList<>();
        for (Store.Member c : S.members)
            if (S.below(c, r.m))
                l.add(row("MEMBERNAME", c.name(), "MEMBERCODE", c.code, "MEMBERID", String.valueOf(c.id), "FIRMNAME", c.firm,
                        "MOBILENO", c.mob, "DISC", money(c.disc), "BAL", money(c.bal), "DMRBAL", money(c.dmr)));
        return rows(l, "No member found");
    }

    static Map<String, Object> clickToCall(Rq r) {
        Store.Complaint c = new Store.Complaint();
        c.id = S.next(); c.member = r.m.code; c.at = LocalDateTime.now(); c.type = "Call Back"; c.text = "Click to call request";
        S.complaints.add(c);
        long open = S.complaints.stream().filter(x -> x.type.equals("Call Back") && x.status.equals("Open")).count();
        return ok("Your call back request no. " + c.id + " is registered. Requests in queue: " + open, "COUNTER", String.valueOf(open));
    }

    static Map<String, Object> token(Rq r) {
        String t = r.g("TOKEN");
        if (t.isEmpty()) return err("Token is required");
        S.tokens.removeIf(x -> x.startsWith(r.m.code + "="));
        S.tokens.add(r.m.code + "=" + t);
        return ok("Token updated successfully");
    }

    static Map<String, Object> notifications(Rq r) {
        List<Object> l = new ArrayList<>();
        for (Store.Topup t : S.topups)
            if (t.from.equals(r.m.code) && !t.status.equals("0"))
                l.add(row("ID", String.valueOf(t.id), "TITLE", "Top-up " + (t.status.equals("1") ? "approved" : "rejected"),
                        "MESSAGE", "Your top-up request of Rs " + money(t.amt) + " is " + (t.status.equals("1") ? "approved" : "rejected") + ". " + t.remark,
                        "DATE", Store.fmt(t.done)));
            else if (t.to.equals(r.m.code) && t.status.equals("0"))
                l.add(row("ID", String.valueOf(t.id), "TITLE", "Top-up request", "MESSAGE", "New top-up request of Rs " + money(t.amt) + " from " + t.from,
                        "DATE", Store.fmt(t.at)));
        for (String[] n : S.news) l.add(row("ID", n[0], "TITLE", "News", "MESSAGE", n[1], "DATE", ""));
        return rows(l, "No notification found");
    }

    static Map<String, Object> kyc(Rq r) {
        Store.Member m = r.m;
        String code = r.g("MEMBERCODE", "MCODE", "MEMBERID");
        if (!code.isEmpty() && !code.equals(m.code)) {
            Store.Member c = S.member(code);
            if (c == null || !S.below(c, m)) return err("Member not found in your downline");
            m = c;
        }
        int n = 0;
        for (Map.Entry<String, String> e : r.f.entrySet()) {
            String k = e.getKey();
            if (k.equals("REQTYPE") || k.equals("MOBILENO") || k.equals("SMSPWD") || k.equals("MEMBERCODE") || e.getValue().isEmpty()) continue;
            m.kycDocs.put(k, e.getValue().length() > 64 ? "image:" + e.getValue().length() + " chars" : e.getValue());
            if (e.getValue().length() > 64) n++;
        }
        if (n == 0) return err("Select at least one document image");
        m.kyc = 2;
        return ok(n + " KYC document(s) uploaded for " + m.code + ". Verification is pending.");
    }
}
