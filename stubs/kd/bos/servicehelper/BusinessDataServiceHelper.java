// Stand-in for the host platform's data loading: reads what SaveServiceHelper keeps in memory.
package kd.bos.servicehelper;

import kd.bos.dataentity.entity.DynamicObject;

public class BusinessDataServiceHelper {
    public static DynamicObject loadSingle(Object pk, String entityName, String selectProperties) {
        return SaveServiceHelper.STORE.get(entityName + "#" + pk);
    }
}
