// Stand-in for LitePal's ClusterQuery (not served by any registry here): the object returned by
// DataSupport.where(...), running the stored where-clause with its ? values as selection args.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    private final String where;
    private final String[] whereArgs;

    ClusterQuery(String[] conditions) {
        where = DataSupport.clause(conditions);
        whereArgs = DataSupport.args(conditions);
    }

    /** Matching rows in id order, in a list the caller may modify. */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, where, whereArgs);
    }

    public int count(Class<?> modelClass) {
        return DataSupport.count(modelClass, where, whereArgs);
    }
}
