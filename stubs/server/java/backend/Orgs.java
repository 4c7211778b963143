// Back-end stand-in for the app's server (not the real server): the org tree, the people report and the service guides.
package backend;

import static backend.BackEnd.html;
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
 * Orgs (orgs.json, each row with its parent), people (people.json, rows with the cs_human_* columns of the
 * contact report) and service-guide documents (documents.json, each in one of the 8 directories, dowid).
 */
final class Orgs {
    /** reportid of the people report (R.string.tongxunluPid); Reports hands it to {@link #people}. */
    static final String PEOPLE = "4029c4875a0c0f01015a0c2e3b6c0001";
    private final BackEnd b;

    Orgs(BackEnd b) {
        this.b = b;
        b.route("/ext/com.cinsea.crm.ext.TreeAction", this::tree);
        b.route("/document.do", this::documents);
        // the document page is opened in a WebView, which has none of the app's session cookies
        b.open("/document/documentview.jsp", this::document);
    }

    /** POST …TreeAction?action=mergeCrm (node=Org_<id>) → the org's children: [{"id":"Org_<id>","text","leaf"}]. */
    private Reply tree(Req q) {
        if (!q.p("action").equals("mergeCrm")) return notFound("no action " + q.p("action") + " on " + q.path);
        String parent = q.p("node").replace("Org_", "");
        List<Map<String, Object>> nodes = new ArrayList<>();
        for (JsonObject o : b.table("orgs")) {
            if (!s(o, "parent").equals(parent)) continue;
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("id", "Org_" + s(o, "id"));
            n.put("text", s(o, "name"));
            n.put("leaf", b.row("orgs", "parent", s(o, "id")) == null);
            nodes.add(n);
        }
        return json(nodes);
    }

    /**
     * The people report: concs_human_orgid_value (with concs_human_orgid_checkbox=1 the org's sub-orgs too) and
     * concs_human_objname_value (part of the name) filter when given; paged by start/limit.
     */
    static Reply people(BackEnd b, Req q) {
        String org = q.p("concs_human_orgid_value");
        boolean subs = q.p("concs_human_orgid_checkbox").equals("1");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : b.table("people")) {
            if (!org.isEmpty() && !within(b, s(p, "cs_human_orgid"), org, subs)) continue;
            if (s(p, "cs_human_objname").contains(q.p("concs_human_objname_value"))) found.add(p);
        }
        return json(Reports.list(found.size(), page(found, q)));
    }

    /** Whether the org is the one asked for, or (subs) lies below it. */
    private static boolean within(BackEnd b, String orgid, String asked, boolean subs) {
        for (String id = orgid; !id.isEmpty(); id = s(b.row("orgs", "id", id), "parent")) {
            if (id.equals(asked)) return true;
            if (!subs) return false;
        }
        return false;
    }

    /** POST /document.do?action=getdocs (start, limit, dowid) → {"totalCount","result":[{"_id","subject"}]}. */
    private Reply documents(Req q) {
        if (!q.p("action").equals("getdocs")) return notFound("no action " + q.p("action") + " on " + q.path);
        List<Map<String, Object>> docs = new ArrayList<>();
        for (JsonObject d : b.table("documents")) {
            if (!s(d, "dowid").equals(q.p("dowid"))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("_id", s(d, "_id"));
            m.put("subject", s(d, "subject"));
            docs.add(m);
        }
        return json(Reports.list(docs.size(), page(docs, q)));
    }

    /** GET /document/documentview.jsp?id=<_id> → the document as a page. */
    private Reply document(Req q) {
        JsonObject d = b.row("documents", "_id", q.p("id"));
        if (d == null) return notFound("no document " + q.p("id"));
        return html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + s(d, "subject") + "</title></head>"
                + "<body><h3>" + s(d, "subject") + "</h3>" + s(d, "content") + "</body></html>");
    }
}
