// Stand-in for the transport runtime's SQLite event store (not served), with the calls MultiTypeCallback makes.
package b3;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class l_2 {
    public final SQLiteDatabase db;
    public final List<a3.i_2> dropped = new ArrayList<>();

    public l_2(SQLiteDatabase db) {
        this.db = db;
    }

    public final SQLiteDatabase a() {
        return db;
    }

    /** The ids as an SQL list, e.g. "(1, 2)". */
    public static String j(Iterable ids) {
        StringBuilder sb = new StringBuilder("(");
        Iterator it = ids.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        return sb.append(')').toString();
    }

    public final void c(a3.i_2 record) {
        dropped.add(record);
    }
}
