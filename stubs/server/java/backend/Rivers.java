// Back-end stand-in for the app's server (not the real server): /ext/RiverAction, by action.
package backend;

import static backend.BackEnd.json;
import static backend.BackEnd.notFound;
import static backend.BackEnd.s;

import backend.BackEnd.Reply;
import backend.BackEnd.Req;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
    }

    private Reply riverAction(Req q) {
        switch (q.p("action")) {
            case "myrivercount":
                return myRiverCount(q);
            default:
                return notFound("no action " + q.p("action") + " on " + q.path);
        }
    }

    /**
     * The rivers whose chief (hezhang) is the session's user, each with XCOUNT = this user's patrol records of it
     * (records with formid ut_xchd, the river's id in ut_xchd_hdmc) created this month, the period of the count.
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
            m.put("XCOUNT", String.valueOf(count));
            rows.add(m);
        }
        return json(Reports.list(rows.size(), rows));
    }
}
