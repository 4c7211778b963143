// Back-end stand-in for the app's server (not the real server): /ext/RiverAction, by action.
package backend;

import static backend.BackEnd.notFound;

import backend.BackEnd.Reply;
import backend.BackEnd.Req;

/** /ext/RiverAction?action=… : rivers, their patrols, sections, outfalls and files. */
final class Rivers {
    private final BackEnd b;

    Rivers(BackEnd b) {
        this.b = b;
        b.route("/ext/RiverAction", this::riverAction);
    }

    private Reply riverAction(Req q) {
        switch (q.p("action")) {
            default:
                return notFound("no action " + q.p("action") + " on " + q.path);
        }
    }
}
