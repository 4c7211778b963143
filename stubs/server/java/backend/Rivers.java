// Back-end stand-in for the app's server (not the real server): /ext/RiverAction, by action.
package backend;

import static backend.BackEnd.html;
import static backend.BackEnd.json;
import static backend.BackEnd.notFound;
import static backend.BackEnd.s;

import backend.BackEnd.Reply;
import backend.BackEnd.Req;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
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
    }

    private Reply riverAction(Req q) {
        switch (q.p("action")) {
            case "section":
                return sections(q.p("riverid"));
            case "getfileyhyc":
                return policyFiles(q);
            default:
                return notFound("no action " + q.p("action") + " on " + q.path);
        }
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
        int start = Integer.parseInt(q.p("start")), end = Math.min(rows.size(), start + Integer.parseInt(q.p("limit")));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalCount", rows.size());
        m.put("result", rows.subList(Math.min(start, end), end));
        return json(m);
    }

    /** The map page of a point (lat, lng), as TrackAct shows it. */
    private Reply map(Req q) {
        String lat = q.p("lat").replaceAll("[^0-9.\\-]", ""), lng = q.p("lng").replaceAll("[^0-9.\\-]", "");
        return html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>位置</title></head><body>"
                + "<div id=\"marker\" data-lat=\"" + lat + "\" data-lng=\"" + lng + "\">纬度 " + lat + "，经度 " + lng + "</div>"
                + "</body></html>");
    }
}
