// Back-end stand-in for the app's server (not the real server): supervision records 督导 and their 督办 / 督查 orders.
package backend;

import static backend.BackEnd.json;
import static backend.BackEnd.notFound;
import static backend.BackEnd.page;
import static backend.BackEnd.s;

import backend.BackEnd.Reply;
import backend.BackEnd.Req;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * /ext/Hzdd?action=… : create stores a supervision record as a record of the form ut_hzdd (table records, see Forms),
 * stamped with the user, the org, the date and time and the status "0" (未处理); getlist (all) and mylist (the
 * session user's) list them newest first, one page (start, limit); getdubanlist / getduchalist list the orders of
 * one record (fromid), rows of the table orders ({id, fromid, kind: duban | ducha, dudaoren, ducharen, jieshouren:
 * user ids, createdatetime, riqi, cljg, zhaopian, dcsm}).
 */
final class Supervision {
    private static final String FORM = "ut_hzdd";
    private static final String[] STATUS = {"未处理", "已处理"};
    private final BackEnd b;
    private final Forms forms;

    Supervision(BackEnd b, Forms forms) {
        this.b = b;
        this.forms = forms;
        b.route("/ext/Hzdd", this::hzdd);
    }

    private Reply hzdd(Req q) {
        switch (q.p("action")) {
            case "create":
                return create(q);
            case "getlist":
                return list(q, null);
            case "mylist":
                return list(q, s(q.user, "userid"));
            case "getdubanlist":
                return orders(q.p("fromid"), "duban");
            case "getduchalist":
                return orders(q.p("fromid"), "ducha");
            default:
                return notFound("no action " + q.p("action") + " on " + q.path);
        }
    }

    /** POST multipart: the ut_hzdd form's fields (river, p1..p7, text, zuobiao), photos and media → {id}. */
    private Reply create(Req q) {
        JsonObject row = forms.save(q, b.row("forms", "formid", FORM));
        String created = s(row, "created");
        row.addProperty(FORM + "_userid", s(q.user, "userid"));
        row.addProperty(FORM + "_orgid", s(q.user, "orgid"));
        row.addProperty(FORM + "_status", "0");
        row.addProperty(FORM + "_riqi", created.substring(0, 10));
        row.addProperty(FORM + "_shijian", created.substring(11));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s(row, "processid"));
        return json(m);
    }

    /** The records of ut_hzdd (of one user when userid is given), newest first, as dudao.model.Dudao rows. */
    private Reply list(Req q, String userid) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : b.table("records")) {
            if (s(r, "formid").equals(FORM) && (userid == null || s(r, "userid").equals(userid))) found.add(r);
        }
        found.sort((x, y) -> s(y, "created").compareTo(s(x, "created")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject r : page(found, q)) rows.add(dudao(r));
        return json(Reports.list(found.size(), rows));
    }

    private Map<String, Object> dudao(JsonObject r) {
        JsonObject river = b.row("rivers", "id", s(r, FORM + "_hdmc"));
        JsonObject user = b.row("users", "userid", s(r, "userid"));
        JsonObject org = b.row("orgs", "id", s(r, FORM + "_orgid"));
        String status = s(r, FORM + "_status");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s(r, "processid"));
        m.put("hdmc", river == null ? "" : s(river, "hdmc"));
        m.put("createdatetime", s(r, "created"));
        m.put("status", status.matches("[01]") ? STATUS[Integer.parseInt(status)] : status);
        m.put("userid", s(r, "userid"));
        m.put("username", user == null ? "" : s(user, "username"));
        m.put("orgid", s(r, FORM + "_orgid"));
        m.put("orgname", org == null ? "" : s(org, "name"));
        m.put("neirong", s(r, FORM + "_neirong"));
        for (int i = 1; i <= 7; i++) m.put("p" + i, s(r, FORM + "_p" + i)); // the flags "1" / ""
        m.put("qtwt", s(r, "ut_xchd_qtwt"));
        m.put("riqi", s(r, FORM + "_riqi"));
        m.put("shijian", s(r, FORM + "_shijian"));
        m.put("zhaopian", s(r, FORM + "_zhaopian").isEmpty() ? null : s(r, FORM + "_zhaopian"));
        m.put("zuobiao", s(r, FORM + "_zuobiao"));
        return m;
    }

    /** The orders of this kind on the record fromid, in table order, as dudao.model.MultipleItem rows with the names. */
    private Reply orders(String fromid, String kind) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject o : b.table("orders")) {
            if (!s(o, "fromid").equals(fromid) || !s(o, "kind").equals(kind)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"ducharen", "dudaoren", "jieshouren"}) {
                JsonObject u = b.row("users", "userid", s(o, k));
                m.put(k, s(o, k));
                m.put(k + "name", u == null ? null : s(u, "username")); // null: left out, as the order has no such role
            }
            for (String k : new String[]{"fromid", "createdatetime", "riqi", "cljg", "zhaopian", "dcsm"}) m.put(k, s(o, k));
            rows.add(m);
        }
        return json(Reports.list(rows.size(), rows));
    }
}
