package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Lets tests read what the back-end stand-in holds. */
public final class StoredRows {
    private StoredRows() {
    }

    /** A copy of the table's rows, oldest first. */
    public static List<JsonObject> of(BackEnd b, String table) {
        synchronized (b) {
            return new ArrayList<>(b.table(table));
        }
    }

    /** Adds a row to the table (rows that can't be seed data, e.g. of this month). */
    public static void add(BackEnd b, String table, JsonObject row) {
        synchronized (b) {
            b.table(table).add(row);
        }
    }
}
