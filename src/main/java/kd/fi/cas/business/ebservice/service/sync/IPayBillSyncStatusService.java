/*
 * Syncs one pay bill's status; setThrowException, called before syncStatus, chooses between an
 * exception and an error result.
 */
package kd.fi.cas.business.ebservice.service.sync;

import kd.fi.cas.business.ebservice.bean.SyncStatusInfo;
import kd.fi.cas.business.ebservice.bean.SyncStatusResult;

public interface IPayBillSyncStatusService {
    void setThrowException(boolean throwException);

    SyncStatusResult syncStatus(SyncStatusInfo info);
}
