// Back-end stand-in for the app's server (not the real server): the report lists of /reportdata.do, by reportid.
package backend;

import static backend.BackEnd.notFound;
import static backend.BackEnd.text;

import backend.BackEnd.Reply;
import backend.BackEnd.Req;

/** POST /reportdata.do?…&reportid=R (start, limit, con…_value filters) → {"totalCount":n,"result":[rows]}. */
final class Reports {
    private final BackEnd b;

    Reports(BackEnd b) {
        this.b = b;
        b.route("/reportdata.do", this::report);
    }

    private Reply report(Req q) {
        if ("GET".equals(q.method)) return text(""); // the lists' pre-call, whose answer is ignored
        switch (q.p("reportid")) {
            case Orgs.PEOPLE:
                return Orgs.people(b, q);
            default:
                return notFound("no report " + q.p("reportid"));
        }
    }
}
