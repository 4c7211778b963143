// Back-end stand-in for the app's server (not the real server): patrol records, their handing on and track points.
package backend;

import static backend.BackEnd.html;
import static backend.BackEnd.json;
import static backend.BackEnd.page;
import static backend.BackEnd.s;
import static backend.BackEnd.text;

import backend.BackEnd.Reply;
import backend.BackEnd.Req;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Patrol records are the rows of {@code records} with formid ut_xchd. Handing one on (HandAction) sets its
 * ut_xchd_promode and ut_xchd_wtclqk and writes a row of {@code chuli} {fromid, cljg, riqi, clrname} (self-handled) or
 * of {@code report} {fromid, sbrname, jsrname, cljg, time} plus a to-do of {@code todos} for the superior (reported).
 * Track points are rows of {@code track} {river, userid, time, c, addr}. RiverAction's patrol lists are here too
 * (called from Rivers).
 */
final class Patrols {
    static final String SELF = "4029c48754bcd0350154cbae7a172317", UP = "4029c48754bcd0350154cbae9a682318";
    private final BackEnd b;

    Patrols(BackEnd b) {
        this.b = b;
        b.route("/ext/HandAction", this::hand);
        b.route("/ext/CoordAction", this::coord);
        b.open("/wnew/track.jsp", this::track);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** GET ?action=chuli|report&fromid=P → "操作成功" once P is self-handled or reported to the user's superior. */
    private Reply hand(Req q) {
        JsonObject rec = b.row("records", "processid", q.p("fromid"));
        if (rec == null || !s(rec, "formid").equals("ut_xchd")) return text("没有这条巡河记录");
        String user = s(q.user, "username");
        JsonObject row = new JsonObject();
        row.addProperty("fromid", s(rec, "processid"));
        switch (q.p("action")) {
            case "chuli":
                row.addProperty("cljg", "已自行处理");
                row.addProperty("riqi", now());
                row.addProperty("clrname", user);
                b.table("chuli").add(row);
                rec.addProperty("ut_xchd_promode", SELF);
                rec.addProperty("ut_xchd_wtclqk", "已自行处理");
                return text("操作成功");
            case "report":
                JsonObject up = superior(q.user);
                if (up == null) return text("没有上级河长，不能上报");
                row.addProperty("sbrname", user);
                row.addProperty("jsrname", s(up, "username"));
                row.addProperty("cljg", "待处理");
                row.addProperty("time", now());
                b.table("report").add(row);
                rec.addProperty("ut_xchd_promode", UP);
                rec.addProperty("ut_xchd_wtclqk", "已上报" + s(up, "username"));
                JsonObject river = b.row("rivers", "id", s(rec, "ut_xchd_hdmc"));
                JsonObject todo = new JsonObject();
                todo.addProperty("id", Forms.newId());
                todo.addProperty("processid", Forms.newId());
                todo.addProperty("title", (river == null ? "" : s(river, "hdmc")) + "巡河发现问题，" + user + "上报");
                todo.addProperty("creator", user);
                todo.addProperty("createdate", now());
                todo.addProperty("downame", "问题处理");
                todo.addProperty("dowid", Forms.newId());
                todo.addProperty("status", "0");
                todo.addProperty("userid", s(up, "userid"));
                todo.addProperty("formid", "ut_daiban");
                todo.addProperty("fromid", s(rec, "processid"));
                b.table("todos").add(todo);
                return text("操作成功");
            default:
                return text("没有操作 " + q.p("action"));
        }
    }

    /** The first user of the nearest org above the user's own. */
    private JsonObject superior(JsonObject user) {
        JsonObject org = b.row("orgs", "id", s(user, "orgid"));
        while (org != null && !s(org, "parent").isEmpty()) {
            JsonObject up = b.row("users", "orgid", s(org, "parent"));
            if (up != null) return up;
            org = b.row("orgs", "id", s(org, "parent"));
        }
        return null;
    }

    /** GET ?action=new&c=lng,lat&addr=&river=R → "ok": a track point of the session's user on river R. */
    private Reply coord(Req q) {
        if (!q.p("action").equals("new")) return text("没有操作 " + q.p("action"));
        JsonObject t = new JsonObject();
        t.addProperty("river", q.p("river"));
        t.addProperty("userid", s(q.user, "userid"));
        t.addProperty("time", now());
        t.addProperty("c", q.p("c"));
        t.addProperty("addr", q.p("addr"));
        b.table("track").add(t);
        return text("ok");
    }

    /**
     * GET ?id=P (public: WebViews carry no cookie) → the track of patrol P: the points its recorder sent on its river
     * after their previous patrol of that river, up to P, as a list.
     */
    private Reply track(Req q) {
        JsonObject rec = b.row("records", "processid", q.p("id"));
        if (rec == null) return html("<html><body><p>没有这条巡河记录</p></body></html>");
        String user = s(rec, "userid"), river = s(rec, "ut_xchd_hdmc"), end = s(rec, "created"), start = "";
        for (JsonObject r : b.table("records")) {
            String c = s(r, "created");
            if (s(r, "userid").equals(user) && s(r, "ut_xchd_hdmc").equals(river) && c.compareTo(end) < 0 && c.compareTo(start) > 0) start = c;
        }
        StringBuilder points = new StringBuilder();
        for (JsonObject t : b.table("track")) {
            String time = s(t, "time");
            if (s(t, "userid").equals(user) && s(t, "river").equals(river) && time.compareTo(start) > 0 && time.compareTo(end) <= 0) {
                points.append("<li>").append(time).append(' ').append(s(t, "c")).append("</li>");
            }
        }
        JsonObject r = b.row("rivers", "id", river);
        return html("<html><head><meta charset=\"utf-8\"><title>巡查轨迹</title></head><body><h3>"
                + (r == null ? "" : s(r, "hdmc")) + " " + end + "</h3>"
                + (points.length() == 0 ? "<p>没有轨迹点</p>" : "<ol>" + points + "</ol>") + "</body></html>");
    }

    /**
     * RiverAction mylist (the session user's) / xhlist (everyone's), riverid optional: one page (start, limit) of the
     * patrol records, newest first, as Xchd2 rows (select values as their labels, zhaopian the photos' CSV).
     */
    static Reply list(BackEnd b, Req q) {
        boolean mine = q.p("action").equals("mylist");
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject r : b.table("records")) {
            if (!s(r, "formid").equals("ut_xchd") || mine && !s(r, "userid").equals(s(q.user, "userid"))) continue;
            if (q.p("riverid").isEmpty() || s(r, "ut_xchd_hdmc").equals(q.p("riverid"))) recs.add(r);
        }
        recs.sort((x, y) -> s(y, "created").compareTo(s(x, "created")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject r : page(recs, q)) {
            JsonObject river = b.row("rivers", "id", s(r, "ut_xchd_hdmc")), user = b.row("users", "userid", s(r, "userid"));
            JsonObject org = b.row("orgs", "id", s(r, "ut_xchd_orgid"));
            String promode = s(r, "ut_xchd_promode");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", s(r, "processid"));
            m.put("hdmc", river == null ? "" : s(river, "hdmc"));
            m.put("hdbm", river == null ? "" : s(river, "hdbm"));
            m.put("riqi", s(r, "created").split(" ")[0]);
            m.put("createdatetime", s(r, "created"));
            m.put("jiluren", user == null ? "" : s(user, "username"));
            m.put("istrue", label(b, "istrue", s(r, "ut_xchd_istrue")));
            m.put("leixing", label(b, "leixing", s(r, "ut_xchd_leixing")));
            m.put("wtclqk", s(r, "ut_xchd_wtclqk"));
            m.put("promode", promode.equals(SELF) ? "自行处理" : promode.equals(UP) ? "上报" : "");
            m.put("zhaopian", s(r, "ut_xchd_zhaopian"));
            m.put("yinpin", s(r, "ut_xchd_yinpin"));
            m.put("zuobiao", s(r, "ut_xchd_zuobiao"));
            m.put("orgid", s(r, "ut_xchd_orgid"));
            m.put("orgname", org == null ? "" : s(org, "name"));
            rows.add(m);
        }
        return json(Reports.list(recs.size(), rows));
    }

    /** The text of the patrol form's option with this value for the field, "" when none. */
    private static String label(BackEnd b, String fieldname, String value) {
        for (JsonElement f : b.row("forms", "formid", "ut_xchd").getAsJsonArray("fields")) {
            JsonObject field = f.getAsJsonObject();
            if (!s(field, "fieldname").equals(fieldname) || !field.has("options")) continue;
            for (JsonElement o : field.getAsJsonArray("options")) {
                if (s(o.getAsJsonObject(), "value").equals(value)) return s(o.getAsJsonObject(), "text");
            }
        }
        return "";
    }

    /** RiverAction getchulilist / getreportlist (fromid): the record's rows of chuli / report, oldest first. */
    static Reply handling(BackEnd b, String table, String fromid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : b.table(table)) {
            if (s(r, "fromid").equals(fromid)) rows.add(r);
        }
        return json(Collections.singletonMap("result", rows));
    }
}
