// Back-end stand-in for the app's server (not the real server): the exchange posts of /ext/Jiaoliu and their likes.
package backend;

import static backend.BackEnd.json;
import static backend.BackEnd.notFound;
import static backend.BackEnd.page;
import static backend.BackEnd.s;
import static backend.BackEnd.text;

import backend.BackEnd.Part;
import backend.BackEnd.Reply;
import backend.BackEnd.Req;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * /ext/Jiaoliu?action=getlist|thumbup|create. Posts are rows of the table {@code posts} ({processid, userid, created,
 * neirong, zuobiao, fujian: CSV of attachment ids}), likes rows of {@code likes} ({processid, userid}), one per user.
 */
final class Jiaoliu {
    private final BackEnd b;
    private final Forms forms;

    Jiaoliu(BackEnd b, Forms forms) {
        this.b = b;
        this.forms = forms;
        b.route("/ext/Jiaoliu", this::jiaoliu);
    }

    private Reply jiaoliu(Req q) {
        switch (q.p("action")) {
            case "getlist":
                return list(q);
            case "thumbup":
                return thumbUp(q);
            case "create":
                return create(q);
            default:
                return notFound("no action " + q.p("action") + " on " + q.path);
        }
    }

    /** POST (start, limit) → {"totalCount":n,"result":[posts, newest first, with author, org and likes]}. */
    private Reply list(Req q) {
        List<JsonObject> all = new ArrayList<>(b.table("posts"));
        all.sort(Comparator.comparing((JsonObject p) -> s(p, "created")).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject p : page(all, q)) {
            JsonObject author = b.row("users", "userid", s(p, "userid"));
            JsonObject org = author == null ? null : b.row("orgs", "id", s(author, "orgid"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("processid", s(p, "processid"));
            m.put("username", author == null ? "" : s(author, "username"));
            m.put("createdatetime", s(p, "created"));
            m.put("orgname", org == null ? "" : s(org, "name"));
            m.put("neirong", s(p, "neirong"));
            m.put("fujian", s(p, "fujian"));
            m.put("thumb", likes(s(p, "processid"), null));
            m.put("mythumb", likes(s(p, "processid"), s(q.user, "userid")));
            rows.add(m);
        }
        return json(Reports.list(all.size(), rows));
    }

    /** The post's likes, or only this user's when a userid is given. */
    private int likes(String processid, String userid) {
        int n = 0;
        for (JsonObject l : b.table("likes")) {
            if (s(l, "processid").equals(processid) && (userid == null || s(l, "userid").equals(userid))) n++;
        }
        return n;
    }

    /** GET ?fromid=P → the post's new like count as text; "重复点赞." when this user has liked it before. */
    private Reply thumbUp(Req q) {
        String post = q.p("fromid"), user = s(q.user, "userid");
        if (b.row("posts", "processid", post) == null) return notFound("no post " + post);
        if (likes(post, user) > 0) return text("重复点赞.");
        JsonObject l = new JsonObject();
        l.addProperty("processid", post);
        l.addProperty("userid", user);
        b.table("likes").add(l);
        return text(String.valueOf(likes(post, null)));
    }

    /** POST (neirong, zuobiao, file parts fujian) → the new post's id; the files are kept as attachments. */
    private Reply create(Req q) {
        List<String> ids = new ArrayList<>();
        for (Part part : q.files) {
            if (part.name.equals("fujian")) ids.add(forms.keep(part));
        }
        JsonObject p = new JsonObject();
        p.addProperty("processid", Forms.newId());
        p.addProperty("userid", s(q.user, "userid"));
        p.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        p.addProperty("neirong", q.p("neirong"));
        p.addProperty("zuobiao", q.p("zuobiao"));
        p.addProperty("fujian", String.join(",", ids));
        b.table("posts").add(p);
        return text(s(p, "processid"));
    }
}
