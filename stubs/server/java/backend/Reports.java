// Back-end stand-in for the app's server (not the real server): the report lists of /reportdata.do, by reportid.
package backend;

import static backend.BackEnd.json;
import static backend.BackEnd.notFound;
import static backend.BackEnd.page;
import static backend.BackEnd.s;
import static backend.BackEnd.text;

import backend.BackEnd.Reply;
import backend.BackEnd.Req;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** POST /reportdata.do?…&reportid=R (start, limit, con…_value filters) → {"totalCount":n,"result":[rows]}. */
final class Reports {
    private final BackEnd b;

    Reports(BackEnd b) {
        this.b = b;
        b.route("/reportdata.do", this::report);
    }

    private Reply report(Req q) {
        if ("GET".equals(q.method) && q.p("isjson").isEmpty()) return text(""); // the lists' pre-call, whose answer is ignored
        switch (q.p("reportid")) {
            case "4029c48754f07c890156073168297881":
                return unreadNotices(q);
            case "4029c48754f07c890155819d4f83414e":
                return notices(q);
            case "5a4df5964e665a160150692a488d6c41":
                return banners(q);
            case Orgs.PEOPLE:
                return Orgs.people(b, q);
            case "4029c48753ef2b0901540d1f184b025b":
                return rivers(q);
            default:
                return notFound("no report " + q.p("reportid"));
        }
    }

    /** The notices the session's user has not read: every notice minus this user's rows in reads. */
    private Reply unreadNotices(Req q) {
        List<JsonObject> unread = new ArrayList<>();
        for (JsonObject n : b.table("notices")) {
            if (!read(n, q.user)) unread.add(n);
        }
        return json(list(unread.size(), unread));
    }

    /** Whether the user has viewed the notice (Forms marks a viewed record read in the table reads). */
    private boolean read(JsonObject notice, JsonObject user) {
        for (JsonObject r : b.table("reads")) {
            if (s(r, "processid").equals(s(notice, "processid")) && s(r, "userid").equals(s(user, "userid"))) return true;
        }
        return false;
    }

    /**
     * The notice list, newest first, one page (start, limit): publisher and org by name, fujian (attachment links) as
     * kept, isnew while the session's user has not read it.
     */
    private Reply notices(Req q) {
        List<JsonObject> all = new ArrayList<>(b.table("notices"));
        all.sort(Comparator.comparing((JsonObject n) -> s(n, "riqi")).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject n : page(all, q)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("processid", s(n, "processid"));
            m.put("biaoti", s(n, "biaoti"));
            m.put("riqi", s(n, "riqi"));
            m.put("faburen", name("users", "userid", s(n, "faburen"), "username"));
            m.put("orgid", name("orgs", "id", s(n, "orgid"), "name"));
            m.put("fujian", n.get("fujian")); // left out when the notice has none
            m.put("isnew", !read(n, q.user));
            rows.add(m);
        }
        return json(list(all.size(), rows));
    }

    /** The home banner: the first pagesize rows of banners; a row's attachment link names its picture. */
    private Reply banners(Req q) {
        List<JsonObject> all = b.table("banners");
        return json(list(all.size(), all.subList(0, Math.min(all.size(), Integer.parseInt(q.p("pagesize"))))));
    }

    static Map<String, Object> list(int totalCount, List<?> rows) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalCount", totalCount);
        m.put("result", rows);
        return m;
    }

    /**
     * 河道资料: the rivers of the org conut_river_orgid_value (all when absent) whose name holds conut_river_hdmc_value
     * and whose alias holds conut_river_hdbm_value, one page of them (start, limit), rows shaped as ziliao.model.Hdzl
     * reads them: type, org, chief and contact department by name.
     */
    private Reply rivers(Req q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject r : b.table("rivers")) {
            String org = q.p("conut_river_orgid_value");
            if (!org.isEmpty() && !org.equals(s(r, "orgid")) || !s(r, "hdmc").contains(q.p("conut_river_hdmc_value"))
                    || !s(r, "hdbm").contains(q.p("conut_river_hdbm_value"))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("processid", s(r, "id"));
            m.put("hdbm", s(r, "hdbm"));
            m.put("hdmc", s(r, "hdmc"));
            m.put("types", name("rivertypes", "id", s(r, "rivertype"), "name"));
            m.put("orgid", name("orgs", "id", s(r, "orgid"), "name"));
            m.put("hezhang", name("users", "userid", s(r, "hezhang"), "username"));
            m.put("changdu", s(r, "changdu"));
            m.put("hdqd", s(r, "hdqd"));
            m.put("hdzd", s(r, "hdzd"));
            m.put("lianxibumen", name("orgs", "id", s(r, "lianxibumen"), "name"));
            m.put("xuhao", s(r, "xuhao"));
            rows.add(m);
        }
        return json(list(rows.size(), page(rows, q)));
    }

    /** The column of the row whose key has this value, "" when there is none. */
    private String name(String table, String key, String value, String column) {
        JsonObject r = b.row(table, key, value);
        return r == null ? "" : s(r, column);
    }
}
