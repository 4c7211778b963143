// Back-end stand-in for the app's server (not the real server): work items (to do and done), their handling forms and complaints.
package backend;

import static backend.BackEnd.html;
import static backend.BackEnd.json;
import static backend.BackEnd.notFound;
import static backend.BackEnd.page;
import static backend.BackEnd.s;
import static backend.BackEnd.text;

import backend.BackEnd.Reply;
import backend.BackEnd.Req;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A work item is a row of the table {@code todos}: {id, processid, title, creator, createdate, downame, dowid,
 * status ("0" to do, else done), userid (whose item), formid (its handling form), fromid (the record it came from:
 * a patrol or supervision record, or a complaint)}. Handling one saves the form's fields as the record with the item's
 * processid (table records), marks the item done ("1"), and adds a handling row {fromid, cljg, riqi, clrname} to the
 * table {@code chuli} and an opinion row to {@code comments}.
 * <p>
 * Complaints are rows of the table {@code complaints}: {id, hdmc, hdbm, content, ctime, username, files: CSV of
 * attachment ids}; the app is given the files as download URLs.
 */
final class Workflow {
    private final BackEnd b;
    private final Forms forms;

    Workflow(BackEnd b, Forms forms) {
        this.b = b;
        this.forms = forms;
        b.route("/ext/com.cinsea.mobile.ext.WfprocessAction", this::todoList);
        b.route("/ext/Wp", this::doneList);
        b.route("/mobile/wfprocess.jsp", this::itemPage);
        b.route("/static/action/Tousu", this::complaint);
        b.route("/workflow.do", this::operate);
    }

    /** GET ?action=getwfprocesslist&start=&limit= → {unread, result}: the session user's items to do. */
    private Reply todoList(Req q) {
        if (!"getwfprocesslist".equals(q.p("action"))) return notFound("no action " + q.p("action") + " on " + q.path);
        List<Map<String, Object>> items = items(q, true);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("unread", items.size());
        m.put("result", page(items, q));
        return json(m);
    }

    /** GET /ext/Wp → {unread: 0, result}: the session user's done items. */
    private Reply doneList(Req q) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("unread", 0);
        m.put("result", items(q, false));
        return json(m);
    }

    private List<Map<String, Object>> items(Req q, boolean toDo) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject t : b.table("todos")) {
            if (!s(t, "userid").equals(s(q.user, "userid")) || "0".equals(s(t, "status")) != toDo) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"createdate", "creator", "dowid", "downame", "id", "processid", "status", "title"}) {
                m.put(k, s(t, k));
            }
            items.add(m);
        }
        return items;
    }

    /** The session user's item, or null. */
    private JsonObject item(Req q) {
        JsonObject t = b.row("todos", "processid", q.p("processid"));
        return t != null && s(t, "userid").equals(s(q.user, "userid")) ? t : null;
    }

    /**
     * GET ?processid=P → the item's handling form: hidden formid and processid, formid_fromid = the record it came
     * from; editable while the item is to do, read-only once done (with what was stored and the opinions).
     */
    private Reply itemPage(Req q) {
        JsonObject t = item(q);
        if (t == null) return notFound("no work item " + q.p("processid"));
        JsonObject form = b.row("forms", "formid", s(t, "formid"));
        JsonObject row = b.row("records", "processid", s(t, "processid"));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("processid", s(t, "processid"));
            row.addProperty(s(t, "formid") + "_fromid", s(t, "fromid"));
        }
        Map<String, String> hidden = new LinkedHashMap<>();
        hidden.put("formid", s(t, "formid"));
        hidden.put("processid", s(t, "processid"));
        return html(forms.page(form, row, !"0".equals(s(t, "status")), hidden));
    }

    /** GET ?action=getinfo&fromid=ID → the complaint, its files as comma-separated download URLs. */
    private Reply complaint(Req q) {
        JsonObject c = b.row("complaints", "id", q.p("fromid"));
        if (!"getinfo".equals(q.p("action")) || c == null) return notFound("no complaint " + q.p("fromid"));
        List<String> urls = new ArrayList<>();
        for (String id : s(c, "files").split(",")) {
            JsonObject a = b.row("attachments", "id", id.trim());
            if (a != null) urls.add("http://" + q.host + "/filedownload.do?attachid=" + s(a, "id") + "&download=1&filename=" + s(a, "name"));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"hdmc", "hdbm", "content", "ctime", "username"}) m.put(k, s(c, k));
        m.put("files", String.join(",", urls));
        return json(m);
    }

    /** POST ?action=operate, multipart (processid, formid_* fields) → the user's open item handled and done. */
    private Reply operate(Req q) {
        JsonObject t = item(q);
        if (!"operate".equals(q.p("action")) || t == null || !"0".equals(s(t, "status"))) {
            return notFound("no open work item " + q.p("processid"));
        }
        String formid = s(t, "formid"), now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject row = forms.save(q, b.row("forms", "formid", formid));
        row.addProperty("processid", s(t, "processid"));
        row.addProperty(formid + "_riqi", now);
        t.addProperty("status", "1");

        JsonObject chuli = new JsonObject();
        chuli.addProperty("fromid", s(t, "fromid"));
        chuli.addProperty("cljg", s(row, formid + "_cljg"));
        chuli.addProperty("riqi", now);
        chuli.addProperty("clrname", s(q.user, "username"));
        b.table("chuli").add(chuli);

        JsonObject comment = new JsonObject();
        comment.addProperty("PROCESSID", s(t, "processid"));
        comment.addProperty("RYNAME", s(q.user, "username"));
        comment.addProperty("TIANXIERIQI", now);
        comment.addProperty("YIJIAN", "办结");
        comment.addProperty("YJNR", s(row, formid + "_cljg"));
        b.table("comments").add(comment);
        return text("操作成功");
    }
}
