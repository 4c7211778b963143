// Back-end stand-in for the app's server (not the real server): rankings of rivers, towns and people, and water quality.
package backend;

import static backend.BackEnd.GSON;
import static backend.BackEnd.html;
import static backend.BackEnd.json;
import static backend.BackEnd.notFound;
import static backend.BackEnd.page;
import static backend.BackEnd.s;

import backend.BackEnd.Reply;
import backend.BackEnd.Req;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * /static/action/Water?action=getrank|getrank2|getrankriver (year, month) and /ext/Scores?action=ranklist (rootid).
 * <p>
 * A river's score for a month: 15 points per patrol record (records, formid ut_xchd, river in ut_xchd_hdmc) created
 * that month, at most 4 counted, plus 8 points per class above its water class (waterclass: class I = 40 ... V = 8).
 * A town's score is the mean of its rivers' scores; its code (adcd) comes from towncodes. A person's score is the sum
 * of their rows in scores.
 * <p>
 * /static/action/Water?action=getinfo (riverid, month) and the chart page /wnew/report/water.jsp (p, i) read the
 * monitoring points (waterpoints: pointid, riverid, pointname, pointtype, readings:[{month:"yyyy-MM", <indicator>:
 * value}]) of the three indicators v1..v3 the app shows.
 */
final class Water {
    private static final String[][] INDICATORS = {{"codmn", "高锰酸盐指数"}, {"tp", "总磷"}, {"nh3n", "氨氮"}};
    private static final String[] CLASSES = {"劣V类", "I类", "II类", "III类", "IV类", "V类"};
    private final BackEnd b;

    Water(BackEnd b) {
        this.b = b;
        b.route("/static/action/Water", this::water);
        b.route("/ext/Scores", this::scores);
        b.open("/wnew/report/water.jsp", this::chart);
    }

    private Reply water(Req q) {
        String month = q.p("year") + "-" + (q.p("month").length() == 1 ? "0" : "") + q.p("month");
        switch (q.p("action")) {
            case "getrank":
                return result(q, riverRows(month, null));
            case "getrank2":
                return result(q, townRows(month));
            case "getrankriver":
                return result(q, riverRows(month, q.p("adcd")));
            case "getinfo":
                return info(q.p("riverid"), q.p("month"));
            default:
                return notFound("no action " + q.p("action") + " on " + q.path);
        }
    }

    /**
     * The river's water in the month asked (1-12, of the latest year with readings then): name, alias, class qua (from
     * waterclass, 0 = worse than V) and, as a JSON string, its points with a reading that month: v1..v3 with their ids.
     */
    private Reply info(String riverid, String month) {
        JsonObject river = b.row("rivers", "id", riverid);
        if (river == null) return notFound("no river " + riverid);
        String suffix = (month.length() == 1 ? "-0" : "-") + month;
        List<Map<String, Object>> points = new ArrayList<>();
        for (JsonObject p : b.table("waterpoints")) {
            JsonObject reading = null;
            for (JsonElement e : p.getAsJsonArray("readings")) {
                JsonObject r = e.getAsJsonObject();
                if (s(r, "month").endsWith(suffix) && (reading == null || s(r, "month").compareTo(s(reading, "month")) > 0)) reading = r;
            }
            if (!s(p, "riverid").equals(riverid) || reading == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pointid", s(p, "pointid"));
            m.put("pointname", s(p, "pointname"));
            m.put("pointtype", p.get("pointtype").getAsInt());
            for (int i = 0; i < INDICATORS.length; i++) {
                m.put("v" + (i + 1), reading.get(INDICATORS[i][0]).getAsDouble());
                m.put("v" + (i + 1) + "id", INDICATORS[i][0]);
                m.put("v" + (i + 1) + "name", INDICATORS[i][1]);
            }
            points.add(m);
        }
        JsonObject w = b.row("waterclass", "riverid", riverid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("hdmc", s(river, "hdmc"));
        m.put("hdbm", s(river, "hdbm"));
        m.put("qua", w == null ? "" : s(w, "class"));
        m.put("quaname", w == null ? "" : CLASSES[w.get("class").getAsInt()]);
        m.put("riverid", riverid);
        m.put("totalCount", points.size());
        m.put("result", GSON.toJson(points));
        return json(m);
    }

    /** GET /wnew/report/water.jsp?p=pointid&i=indicator → a table of that point's readings of the indicator, by month. */
    private Reply chart(Req q) {
        JsonObject point = b.row("waterpoints", "pointid", q.p("p"));
        String name = null;
        for (String[] i : INDICATORS) if (i[0].equals(q.p("i"))) name = i[1];
        if (point == null || name == null) return notFound("no point " + q.p("p") + " or indicator " + q.p("i"));
        StringBuilder rows = new StringBuilder();
        for (JsonElement e : point.getAsJsonArray("readings")) {
            JsonObject r = e.getAsJsonObject();
            rows.append("<tr><td>").append(s(r, "month")).append("</td><td>").append(s(r, q.p("i"))).append("</td></tr>");
        }
        String title = s(point, "pointname") + " " + name;
        return html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><table><tr><th>月份</th><th>mg/L</th></tr>" + rows + "</table></body></html>");
    }

    /** {"result":[rows]}, one page of them (start, limit). */
    private static Reply result(Req q, List<Map<String, Object>> rows) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", page(rows, q));
        return json(m);
    }

    /** The score of the river for the month "yyyy-MM". */
    private int riverScore(JsonObject river, String month) {
        int patrols = 0;
        for (JsonObject r : b.table("records")) {
            if (s(r, "formid").equals("ut_xchd") && s(r, "ut_xchd_hdmc").equals(s(river, "id"))
                    && s(r, "created").startsWith(month)) patrols++;
        }
        JsonObject w = b.row("waterclass", "riverid", s(river, "id"));
        return Math.min(patrols, 4) * 15 + (w == null ? 0 : (6 - w.get("class").getAsInt()) * 8);
    }

    /** Rivers by score (then code), ranked over the whole county; only the town with this adcd when one is given. */
    private List<Map<String, Object>> riverRows(String month, String adcd) {
        List<JsonObject> rivers = new ArrayList<>(b.table("rivers"));
        Map<JsonObject, Integer> score = new LinkedHashMap<>();
        for (JsonObject r : rivers) score.put(r, riverScore(r, month));
        rivers.sort(Comparator.comparing((JsonObject r) -> -score.get(r)).thenComparing(r -> s(r, "hdbm")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < rivers.size(); i++) {
            JsonObject r = rivers.get(i), code = b.row("towncodes", "orgid", s(r, "orgid"));
            if (adcd != null && (code == null || !s(code, "adcd").equals(adcd))) continue;
            JsonObject chief = b.row("users", "userid", s(r, "hezhang"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rank", String.valueOf(i + 1));
            m.put("orgname", s(b.row("orgs", "id", s(r, "orgid")), "name"));
            m.put("hzname", chief == null ? "" : s(chief, "username"));
            m.put("hdbm", s(r, "hdbm"));
            m.put("riverid", s(r, "id"));
            rows.add(m);
        }
        return rows;
    }

    /** Towns that have rivers, by the mean score of their rivers. */
    private List<Map<String, Object>> townRows(String month) {
        Map<String, List<Integer>> scores = new LinkedHashMap<>();
        for (JsonObject r : b.table("rivers")) {
            scores.computeIfAbsent(s(r, "orgid"), k -> new ArrayList<>()).add(riverScore(r, month));
        }
        Map<String, Double> mean = new LinkedHashMap<>();
        scores.forEach((town, list) -> mean.put(town, list.stream().mapToInt(Integer::intValue).average().orElse(0)));
        List<String> towns = new ArrayList<>(mean.keySet());
        towns.sort(Comparator.comparing((String t) -> -mean.get(t)));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : towns) {
            JsonObject town = b.row("orgs", "id", id), code = b.row("towncodes", "orgid", id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rank", String.valueOf(rows.size() + 1));
            m.put("score", String.format(Locale.ROOT, "%.1f", mean.get(id)));
            m.put("district_name", s(b.row("orgs", "id", s(town, "parent")), "name"));
            m.put("town_name", s(town, "name"));
            m.put("adcd", code == null ? "" : s(code, "adcd"));
            rows.add(m);
        }
        return rows;
    }

    private Reply scores(Req q) {
        switch (q.p("action")) {
            case "ranklist":
                return json(people(q.p("rootid")));
            default:
                return notFound("no action " + q.p("action") + " on " + q.path);
        }
    }

    /** The people whose org lies under rootid (or is it), by the sum of their scores: [{ID,NO,OBJNAME,SCORE,TOWN}]. */
    private List<Map<String, Object>> people(String rootid) {
        List<JsonObject> users = new ArrayList<>();
        Map<JsonObject, Integer> total = new LinkedHashMap<>();
        for (JsonObject u : b.table("users")) {
            if (!under(s(u, "orgid"), rootid)) continue;
            int sum = 0;
            for (JsonObject e : b.table("scores")) {
                if (s(e, "userid").equals(s(u, "userid"))) sum += e.get("score").getAsInt();
            }
            users.add(u);
            total.put(u, sum);
        }
        users.sort(Comparator.comparing((JsonObject u) -> -total.get(u)));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject u : users) {
            JsonObject town = b.row("orgs", "id", s(u, "orgid"));
            while (town != null && !s(town, "type").equals("town")) town = b.row("orgs", "id", s(town, "parent"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ID", s(u, "userid"));
            m.put("NO", rows.size() + 1);
            m.put("OBJNAME", s(u, "username"));
            m.put("SCORE", total.get(u));
            m.put("TOWN", town == null ? "" : s(town, "name"));
            rows.add(m);
        }
        return rows;
    }

    /** Whether the org is rootid or lies below it. */
    private boolean under(String orgid, String rootid) {
        for (JsonObject o = b.row("orgs", "id", orgid); o != null; o = b.row("orgs", "id", s(o, "parent"))) {
            if (s(o, "id").equals(rootid)) return true;
        }
        return false;
    }
}
