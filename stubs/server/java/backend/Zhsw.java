// Back-end stand-in for the app's second system "ZhswRiver" (not the real server): photo upload, public signs, outfalls.
package backend;

import static backend.BackEnd.bytes;
import static backend.BackEnd.json;
import static backend.BackEnd.notFound;

import backend.BackEnd.Part;
import backend.BackEnd.Reply;
import backend.BackEnd.Req;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * /ZhswRiver/tzzs/file/upload keeps the uploaded photo (served again at /ZhswRiver/tzzs/file/download?aid=),
 * /ZhswRiver/basic/data/manage?key=select_comapi_documents_list stores a public sign (table signs, projectid = river)
 * and /ZhswRiver/river/saveoutfall an outfall (table outfalls, river_id); RiverAction getfileggp and outfall list them.
 * The second system takes no session of the first: its paths are open.
 */
final class Zhsw {
    private final BackEnd b;
    /** aid → the uploaded file. */
    private final Map<Long, Part> files = new HashMap<>();

    Zhsw(BackEnd b) {
        this.b = b;
        b.open("/ZhswRiver/tzzs/file/upload", this::upload);
        b.open("/ZhswRiver/tzzs/file/download", this::download);
        b.open("/ZhswRiver/basic/data/manage", this::manage);
        b.open("/ZhswRiver/river/saveoutfall", this::saveOutfall);
    }

    /** The URL of an uploaded file. */
    static String fileUrl(String aid) {
        return "http://tzhz.example/ZhswRiver/tzzs/file/download?aid=" + aid;
    }

    /** POST multipart (file part file_namefile_0), adcd, moduleid, userid → [{"id":n,"aid":n}]. */
    private Reply upload(Req q) {
        Part f = null;
        for (Part p : q.files) if (p.name.equals("file_namefile_0")) f = p;
        if (f == null) return json(Collections.emptyList());
        long aid = files.size() + 1;
        files.put(aid, f);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", aid);
        m.put("aid", aid);
        return json(Collections.singletonList(m));
    }

    /** GET ?aid= → the file's bytes. */
    private Reply download(Req q) {
        Part f = q.p("aid").matches("\\d+") ? files.get(Long.parseLong(q.p("aid"))) : null;
        if (f == null) return notFound("no file " + q.p("aid"));
        return bytes(f.type == null ? "application/octet-stream" : f.type, f.data);
    }

    /** PUT ?key=select_comapi_documents_list, JSON Uploadgsp → the sign is stored for its projectid (river). */
    private Reply manage(Req q) {
        if (!q.p("key").equals("select_comapi_documents_list")) return notFound("no key " + q.p("key") + " on " + q.path);
        b.table("signs").add(body(q));
        return ok();
    }

    /** POST JSON Outfall2 → the outfall is stored for its river_id. */
    private Reply saveOutfall(Req q) {
        b.table("outfalls").add(body(q));
        return ok();
    }

    private static JsonObject body(Req q) {
        return JsonParser.parseString(new String(q.body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** {"error":null,"schema":{},"paging":{},"data":{}}. */
    private static Reply ok() {
        JsonObject m = new JsonObject();
        m.add("error", JsonNull.INSTANCE);
        for (String k : new String[]{"schema", "paging", "data"}) m.add(k, new JsonObject());
        return bytes("application/json;charset=UTF-8", m.toString().getBytes(StandardCharsets.UTF_8));
    }
}
