// Back-end stand-in for the app's server (not the real server): /ext/RiverAction, by action.
package backend;

import static backend.BackEnd.html;
import static backend.BackEnd.json;
import static backend.BackEnd.notFound;
import static backend.BackEnd.page;
import static backend.BackEnd.s;

import backend.BackEnd.Reply;
import backend.BackEnd.Req;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** /ext/RiverAction?action=… : rivers, their patrols, sections, outfalls and files. */
final class Rivers {
    private final BackEnd b;

    Rivers(BackEnd b) {
        this.b = b;
        b.route("/ext/RiverAction", this::riverAction);
        b.open("/zhswriver/web/html/map.html", this::map);
        b.open("/ZhswTest/web/html/map.html", this::map); // NewDuDaoAct's map page
    }

    private Reply riverAction(Req q) {
        switch (q.p("action")) {
            case "myriver": // the same rivers, without the counts
            case "myrivercount":
                return myRiverCount(q);
            case "mylist":
            case "xhlist":
                return Patrols.list(b, q);
            case "getchulilist":
                return Patrols.handling(b, "chuli", q.p("fromid"));
            case "getreportlist":
                return Patrols.handling(b, "report", q.p("fromid"));
            case "outfall":
                return outfalls(q.p("riverid"));
            case "getfileggp":
                return signs(q.p("riverid"));
            case "section":
                return sections(q.p("riverid"));
            case "getfileyhyc":
                return policyFiles(q);
            default:
                return notFound("no action " + q.p("action") + " on " + q.path);
        }
    }

    /**
     * The rivers whose chief (hezhang) is the session's user, each with XCOUNT = this user's patrol records of it
     * (records with formid ut_xchd, the river's id in ut_xchd_hdmc) created this month, the period of the count;
     * action myriver leaves XCOUNT out.
     */
    private Reply myRiverCount(Req q) {
        String user = s(q.user, "userid"), month = new SimpleDateFormat("yyyy-MM").format(new Date());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject r : b.table("rivers")) {
            if (!s(r, "hezhang").equals(user)) continue;
            int count = 0;
            for (JsonObject x : b.table("records")) {
                if (s(x, "formid").equals("ut_xchd") && s(x, "userid").equals(user)
                        && s(x, "ut_xchd_hdmc").equals(s(r, "id")) && s(x, "created").startsWith(month)) count++;
            }
            JsonObject org = b.row("orgs", "id", s(r, "orgid"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ID", s(r, "id"));
            m.put("HDMC", s(r, "hdmc"));
            m.put("HDBM", s(r, "hdbm"));
            m.put("ORGID", s(r, "orgid"));
            m.put("ORGNAME", org == null ? "" : s(org, "name"));
            m.put("TYPE", "4029c4875455b1d001545b89b7b902bd"); // 河长巡查: the user is the river's chief
            m.put("RIVERTYPE", s(r, "rivertype"));
            if (!q.p("action").equals("myriver")) m.put("XCOUNT", String.valueOf(count));
            rows.add(m);
        }
        return json(Reports.list(rows.size(), rows));
    }

    /** The labels of NewgpwkAct's spinners, by code 1.. . */
    private static final String[] POLLUTION_TYPE = {"工业污染源", "生活污染源", "服务业污染源", "畜禽养殖场"},
            OUT_MODE = {"连续", "间歇"}, INTO_MODE = {"明渠", "管道", "泵站", "涵闸", "潜设", "其他"};

    /** The outfalls saved for the river (Zhsw), types and modes as labels: {"result":[…]}. */
    private Reply outfalls(String riverid) {
        JsonObject river = b.row("rivers", "id", riverid);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject o : b.table("outfalls")) {
            if (!s(o, "river_id").equals(riverid)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", s(o, "name"));
            m.put("location", s(o, "location"));
            m.put("water_name", river == null ? "" : s(river, "hdmc"));
            m.put("pollution_type", POLLUTION_TYPE[o.get("pollution_type").getAsInt() - 1]);
            m.put("out_mode", OUT_MODE[o.get("out_mode").getAsInt() - 1]);
            m.put("into_mode", INTO_MODE[o.get("into_mode").getAsInt() - 1]);
            m.put("latitude", o.get("latitude").getAsDouble());
            m.put("longitude", o.get("longitude").getAsDouble());
            rows.add(m);
        }
        return json(Collections.singletonMap("result", rows));
    }

    /** The public signs saved for the river (Zhsw): {"result":[{filepath, longitude, latitude}]}. */
    private Reply signs(String riverid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject g : b.table("signs")) {
            if (!s(g, "projectid").equals(riverid)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("filepath", Zhsw.fileUrl(s(g, "aid")));
            m.put("longitude", s(g, "longitude"));
            m.put("latitude", s(g, "latitude"));
            rows.add(m);
        }
        return json(Collections.singletonMap("result", rows));
    }

    /** The river's monitoring sections (table sections) with their water class now: {"result":[{name,quality_now,latitude,longitude}]}. */
    private Reply sections(String riverid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject r : b.table("sections")) {
            if (!s(r, "riverid").equals(riverid)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", s(r, "name"));
            m.put("quality_now", r.get("quality_now").getAsInt());
            m.put("latitude", s(r, "latitude"));
            m.put("longitude", s(r, "longitude"));
            rows.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", rows);
        return json(m);
    }

    /**
     * 一河一策: one page (start, limit) of the river's files (table yhyc: riverid, filetile, attachid, createtime as
     * yyyy-MM-dd), each with the download link of its attachment, which ends with its file name.
     */
    private Reply policyFiles(Req q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject r : b.table("yhyc")) {
            JsonObject a = b.row("attachments", "id", s(r, "attachid"));
            if (!s(r, "riverid").equals(q.p("riverid")) || a == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("filetile", s(r, "filetile"));
            m.put("filepath", "http://" + q.host + "/filedownload.do?attachid=" + s(a, "id") + "&filename=" + s(a, "name"));
            m.put("filetype", s(a, "name").substring(s(a, "name").lastIndexOf('.')));
            m.put("createtime", LocalDate.parse(s(r, "createtime")).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            m.put("createtime2", s(r, "createtime"));
            rows.add(m);
        }
        return json(Reports.list(rows.size(), page(rows, q)));
    }

    /** The map page of a point (lat, lng), as TrackAct and NewDuDaoAct show it. */
    private Reply map(Req q) {
        String lat = q.p("lat").replaceAll("[^0-9.\\-]", ""), lng = q.p("lng").replaceAll("[^0-9.\\-]", "");
        return html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>位置</title></head><body>"
                + "<div id=\"marker\" data-lat=\"" + lat + "\" data-lng=\"" + lng + "\">纬度 " + lat + "，经度 " + lng + "</div>"
                + "</body></html>");
    }
}
