// Stand-in for the host platform's database: keeps saved objects in memory, by entity and id.
package kd.bos.servicehelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.dataentity.entity.DynamicObject;

public class SaveServiceHelper {
    static final Map<String, DynamicObject> STORE = new ConcurrentHashMap<>();

    public static void save(DynamicObject[] dataEntities) {
        for (DynamicObject data : dataEntities) {
            STORE.put(data.getDynamicObjectType().getName() + "#" + data.get("id"), data);
        }
    }
}
