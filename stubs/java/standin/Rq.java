// Stand-in for the app's web service (not the real service): one parsed request.
package standin;

import java.util.Map;

final class Rq {
    final String method, type, hUser, hPass;
    final Map<String, String> f;
    Store.Member m;

    Rq(String method, String type, Map<String, String> f, String hUser, String hPass) {
        this.method = method;
        this.type = type;
        this.f = f;
        this.hUser = hUser == null ? "" : hUser.trim();
        this.hPass = hPass == null ? "" : hPass.trim();
    }

    /** First non-empty value among the given field names, or "". */
    String g(String... keys) {
        for (String k : keys) {
            String v = f.get(k);
            if (v != null && !v.trim().isEmpty() && !v.trim().equals("null")) return v.trim();
        }
        return "";
    }

    /** Amount from the first non-empty field; -1 when absent or not a number. */
    double d(String... keys) {
        try { return Double.parseDouble(g(keys).replace(",", "")); } catch (NumberFormatException e) { return -1; }
    }

    /** Wallet number: 2 = DMR wallet, anything else = main wallet. */
    int wallet(String... keys) { return g(keys).equals("2") ? 2 : 1; }

    boolean is(String... names) {
        for (String n : names) if (n.equalsIgnoreCase(method) || n.equalsIgnoreCase(type)) return true;
        return false;
    }
}
