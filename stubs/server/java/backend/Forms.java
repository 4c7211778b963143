// Back-end stand-in for the app's server (not the real server): server-defined forms, their records and attachments.
package backend;

import static backend.BackEnd.GSON;
import static backend.BackEnd.bytes;
import static backend.BackEnd.html;
import static backend.BackEnd.notFound;
import static backend.BackEnd.redirect;
import static backend.BackEnd.s;

import backend.BackEnd.Part;
import backend.BackEnd.Reply;
import backend.BackEnd.Req;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Forms are defined in the table {@code forms}: {directoryid, formid, formName, fields:[{fieldname, labelname,
 * displaytype, datatype, displaymode, formula, options:[{text,value}], ref:"table.key.name", id}]}; a field's id is
 * formid_fieldname unless it says otherwise. A form's records are rows of the table {@code records}
 * ({processid, formid, userid, created, <field id>: value, …}) unless the form names another "table" (and its "key"
 * column, default processid), whose rows may hold the values under the bare fieldnames.
 * <p>
 * A form page is the JSON of the definition, "@@@@@@", the HTML form, and, when the table {@code comments} holds rows
 * with the record's PROCESSID, "@@@@@@" and those rows. Attachments are rows of the table {@code attachments}
 * ({id, name, type, file}: seeded bytes in the data directory's file, uploaded bytes kept in memory); a photo field
 * holds the CSV of their ids.
 */
final class Forms {
    private static final String SEP = "@@@@@@";
    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        TYPES.put("jpg", "image/jpeg");
        TYPES.put("jpeg", "image/jpeg");
        TYPES.put("png", "image/png");
        TYPES.put("mp4", "video/mp4");
        TYPES.put("doc", "application/msword");
        TYPES.put("pdf", "application/pdf");
    }

    private final BackEnd b;
    private final Map<String, byte[]> uploaded = new HashMap<>();

    Forms(BackEnd b) {
        this.b = b;
        b.route("/mobile/mformprocess.jsp", this::formPage);
        b.route("/formdata.do", this::formData);
        b.open("/filedownload.do", this::download);
        b.open("/static/action/Down", this::download);
    }

    /**
     * GET ?directoryid=D[&processid=P&editmode=E&sbsx=&sx=] → the form D, blank or with record P, to fill in;
     * GET ?from=report&processid=P → record P read-only (of any form); viewing marks it read for the user (table reads).
     */
    private Reply formPage(Req q) {
        Map<String, String> hidden = new LinkedHashMap<>();
        if ("report".equals(q.p("from"))) {
            JsonObject[] found = find(q.p("processid"));
            if (found == null) return notFound("no record " + q.p("processid"));
            markRead(q.p("processid"), s(q.user, "userid"));
            hidden.put("formid", s(found[0], "formid"));
            hidden.put("directoryid", s(found[0], "directoryid"));
            hidden.put("processid", q.p("processid"));
            return html(page(found[0], found[1], true, hidden));
        }
        JsonObject form = b.row("forms", "directoryid", q.p("directoryid"));
        if (form == null) return notFound("no form in directory " + q.p("directoryid"));
        JsonObject row = q.p("processid").isEmpty() ? null : b.row(table(form), key(form), q.p("processid"));
        hidden.put("formid", s(form, "formid"));
        hidden.put("directoryid", q.p("directoryid"));
        hidden.put("processid", row == null ? "" : q.p("processid"));
        hidden.put("editmode", q.p("editmode"));
        for (String k : new String[]{"sbsx", "sx"}) {
            if (q.params.containsKey(k)) hidden.put(k, q.p(k));
        }
        return html(page(form, row, false, hidden));
    }

    /** POST multipart (formid, processid, the field values, uploaded files) → 302 to the saved record's view. */
    private Reply formData(Req q) {
        JsonObject form = b.row("forms", "formid", q.p("formid"));
        if (form == null) return notFound("no form " + q.p("formid"));
        JsonObject row = save(q, form);
        return redirect("http://" + q.host + "/mobile/mformprocess.jsp?from=report&processid=" + s(row, "processid"));
    }

    /**
     * Creates (no or unknown processid) or updates the form's record in its table (by its key) from the request: text
     * parameters that are the form's field ids or start with formid_, and file parts kept as attachments:
     * {@code <field>file_0…} parts are added to the field's CSV, a part named as the field (an .mp4) becomes its value.
     * A photo field left out of the request keeps its attachments.
     */
    JsonObject save(Req q, JsonObject form) {
        String formid = s(form, "formid");
        JsonObject row = q.p("processid").isEmpty() ? null : b.row(table(form), key(form), q.p("processid"));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("processid", newId());
            row.addProperty("formid", formid);
            row.addProperty("userid", s(q.user, "userid"));
            row.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            b.table(table(form)).add(row);
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement f : form.getAsJsonArray("fields")) ids.add(fieldId(form, f.getAsJsonObject()));
        for (Map.Entry<String, String> p : q.params.entrySet()) {
            if (ids.contains(p.getKey()) || p.getKey().startsWith(formid + "_")) row.addProperty(p.getKey(), p.getValue());
        }
        for (Part part : q.files) {
            String field = part.name.replaceFirst("file_0\\d*$", "");
            String id = keep(part);
            String old = s(row, field);
            row.addProperty(field, field.equals(part.name) || old.trim().isEmpty() ? id : old + "," + id);
        }
        return row;
    }

    /** Keeps an uploaded file as an attachment; returns its id. */
    String keep(Part part) {
        String id = newId();
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("name", part.fileName);
        a.addProperty("type", part.type == null || part.type.startsWith("application/octet-stream") ? type(part.fileName) : part.type);
        b.table("attachments").add(a);
        uploaded.put(id, part.data);
        return id;
    }

    /** GET /filedownload.do or /static/action/Down ?attachid=ID (a trailing " dropped) → the attachment's bytes. */
    private Reply download(Req q) throws IOException {
        String id = q.p("attachid").replaceAll("\"+$", "");
        JsonObject a = b.row("attachments", "id", id);
        if (a == null) return notFound("no attachment " + id);
        byte[] data = uploaded.get(id);
        if (data == null) {
            data = Files.readAllBytes(new File(System.getProperty("backend.data", "stubs/server/data"), s(a, "file")).toPath());
        }
        return bytes(s(a, "type").isEmpty() ? type(s(a, "name")) : s(a, "type"), data);
    }

    // ---- pages ----

    String page(JsonObject form, JsonObject row, boolean view, Map<String, String> hidden) {
        List<Map<String, Object>> formfields = new ArrayList<>(), viewfields = new ArrayList<>();
        StringBuilder rows = new StringBuilder();
        List<String> ids = new ArrayList<>();
        for (JsonElement e : form.getAsJsonArray("fields")) {
            JsonObject f = e.getAsJsonObject();
            String id = fieldId(form, f);
            ids.add(id);
            Map<String, Object> ff = new LinkedHashMap<>();
            ff.put("id", id);
            ff.put("fieldname", s(f, "fieldname"));
            ff.put("labelname", s(f, "labelname"));
            ff.put("displaytype", f.get("displaytype").getAsInt());
            ff.put("datatype", s(f, "datatype").isEmpty() ? "1" : s(f, "datatype"));
            formfields.add(ff);
            Map<String, Object> vf = new LinkedHashMap<>();
            vf.put("displaymode", view ? "1" : f.has("displaymode") ? s(f, "displaymode") : null);
            vf.put("formula", f.has("formula") ? s(f, "formula") : null);
            viewfields.add(vf);
            String value = row == null ? "" : row.has(id) ? s(row, id) : s(row, s(f, "fieldname"));
            rows.append("<tr><td>").append(esc(s(f, "labelname"))).append("</td><td>").append(widget(f, id, value)).append("</td></tr>");
        }
        if (row != null) { // the record's other values (e.g. set by handling) come back as hidden inputs
            for (Map.Entry<String, JsonElement> v : row.entrySet()) {
                if (v.getKey().startsWith(s(form, "formid") + "_") && !ids.contains(v.getKey())) {
                    hidden.put(v.getKey(), s(row, v.getKey()));
                }
            }
        }
        StringBuilder html = new StringBuilder("<form id=\"mainForm\" method=\"post\" action=\"/formdata.do\">");
        for (Map.Entry<String, String> h : hidden.entrySet()) html.append(input("hidden", h.getKey(), h.getValue()));
        html.append("<table><tbody>").append(rows).append("</tbody></table></form>");
        Map<String, Object> def = new LinkedHashMap<>();
        def.put("formid", s(form, "formid"));
        def.put("formName", s(form, "formName"));
        def.put("formfields", formfields);
        def.put("formviewfields", viewfields);
        String out = GSON.toJson(Collections.singletonList(def)) + SEP + html;
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : b.table("comments")) {
            if (row != null && s(c, "PROCESSID").equals(s(row, key(form)))) comments.add(c);
        }
        return comments.isEmpty() ? out : out + SEP + GSON.toJson(comments);
    }

    /** The field's inputs as FormUtil reads them. */
    private String widget(JsonObject f, String id, String value) {
        switch (f.get("displaytype").getAsInt()) {
            case 2:
            case 3:
                return "<textarea name=\"" + id + "\">" + esc(value) + "</textarea>";
            case 4:
                return "<input type=\"checkbox\" name=\"" + id + "\" value=\"1\"" + ("1".equals(value) ? " checked" : "") + ">";
            case 5:
                StringBuilder select = new StringBuilder("<select name=\"" + id + "\" onchange=\"change(this)\">");
                for (JsonElement o : f.getAsJsonArray("options")) {
                    String v = s(o.getAsJsonObject(), "value");
                    select.append("<option value=\"").append(esc(v)).append('"').append(v.equals(value) ? " selected" : "")
                            .append('>').append(esc(s(o.getAsJsonObject(), "text"))).append("</option>");
                }
                return select.append("</select>").toString();
            case 7:
                Matcher m = Pattern.compile("attachid=([\\w-]+)").matcher(value);
                if (m.find()) { // a value kept as attachment links, e.g. a notice's fujian
                    List<String> ids = new ArrayList<>();
                    do ids.add(m.group(1)); while (m.find());
                    value = String.join(",", ids);
                }
                StringBuilder links = new StringBuilder(input("hidden", id, value));
                for (String a : value.split(",")) {
                    if (a.trim().isEmpty()) continue;
                    JsonObject att = b.row("attachments", "id", a);
                    links.append("<a href=\"/filedownload.do?attachid=").append(a).append("&amp;download=1\">")
                            .append(esc(att == null ? a : s(att, "name"))).append("</a>");
                }
                return links.toString();
            default:
                String ref = s(f, "ref");
                return input(f.get("displaytype").getAsInt() == 6 ? "hidden" : "text", id, value)
                        + (ref.isEmpty() ? "" : "<span id=\"" + id + "span\">" + esc(names(ref, value)) + "</span>");
        }
    }

    /** The display names of a CSV of ids, by ref "table.key.name". */
    private String names(String ref, String csv) {
        String[] r = ref.split("\\.");
        List<String> names = new ArrayList<>();
        for (String id : csv.split(",")) {
            JsonObject row = id.isEmpty() ? null : b.row(r[0], r[1], id);
            if (row != null) names.add(s(row, r[2]));
        }
        return String.join(",", names);
    }

    private static String input(String type, String name, String value) {
        return "<input type=\"" + type + "\" name=\"" + name + "\" value=\"" + esc(value) + "\">";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- data ----

    static String fieldId(JsonObject form, JsonObject f) {
        return f.has("id") ? s(f, "id") : s(form, "formid") + "_" + s(f, "fieldname");
    }

    private static String table(JsonObject form) {
        return form.has("table") ? s(form, "table") : "records";
    }

    private static String key(JsonObject form) {
        return form.has("key") ? s(form, "key") : "processid";
    }

    /** The form and the row of the record with this id: in records, else in the table a form names. */
    private JsonObject[] find(String processid) {
        JsonObject row = b.row("records", "processid", processid);
        if (row != null) {
            JsonObject form = b.row("forms", "formid", s(row, "formid"));
            return form == null ? null : new JsonObject[]{form, row};
        }
        for (JsonObject form : b.table("forms")) {
            row = form.has("table") ? b.row(table(form), key(form), processid) : null;
            if (row != null) return new JsonObject[]{form, row};
        }
        return null;
    }

    private void markRead(String processid, String userid) {
        for (JsonObject r : b.table("reads")) {
            if (s(r, "processid").equals(processid) && s(r, "userid").equals(userid)) return;
        }
        JsonObject r = new JsonObject();
        r.addProperty("processid", processid);
        r.addProperty("userid", userid);
        b.table("reads").add(r);
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String type(String name) {
        String t = TYPES.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        if (t == null) t = URLConnection.guessContentTypeFromName(name);
        return t == null ? "application/octet-stream" : t;
    }
}
