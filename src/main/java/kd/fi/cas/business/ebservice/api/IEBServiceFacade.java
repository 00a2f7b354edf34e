/*
 * Updates a pay bill's status by entity name; the three-argument form adds a flag choosing between
 * throwing and returning an error.
 */
package kd.fi.cas.business.ebservice.api;

import kd.fi.cas.business.ebservice.bean.SyncStatusInfo;
import kd.fi.cas.business.ebservice.bean.SyncStatusResult;

public interface IEBServiceFacade {
    SyncStatusResult syncPayBillStatus(String entityName, SyncStatusInfo info);

    SyncStatusResult syncPayBillStatus(String entityName, SyncStatusInfo info, boolean throwException);
}
