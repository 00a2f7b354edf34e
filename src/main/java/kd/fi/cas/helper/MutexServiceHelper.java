/*
 * In-memory lock set shared across the process, keyed by "id/entity/operation". request returns
 * false while that key is held, so a key can't be taken twice until release removes it.
 */
package kd.fi.cas.helper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MutexServiceHelper {
    private static final Set<String> LOCKS = ConcurrentHashMap.newKeySet();

    public static boolean request(String id, String entityName, String operation) {
        return LOCKS.add(id + "/" + entityName + "/" + operation);
    }

    public static void release(String id, String entityName, String operation) {
        LOCKS.remove(id + "/" + entityName + "/" + operation);
    }
}
