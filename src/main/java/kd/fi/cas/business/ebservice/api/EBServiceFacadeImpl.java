/*
 * Synchronizes the status of one payment bill by picking a sync service for the entity type and
 * running it under a mutex keyed by the bill id, the entity name and the operation name. If
 * another caller already holds that lock, it returns a ROLLBACK result whose message carries the
 * bill number. If the service fails, it either rethrows or returns an ERROR result holding the
 * stack trace, depending on the caller's flag.
 */
package kd.fi.cas.business.ebservice.api;

import com.alibaba.fastjson.JSON;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.util.ExceptionUtils;
import kd.fi.cas.business.ebservice.bean.EBResultStatusCode;
import kd.fi.cas.business.ebservice.bean.SyncStatusInfo;
import kd.fi.cas.business.ebservice.bean.SyncStatusResult;
import kd.fi.cas.business.ebservice.service.sync.IPayBillSyncStatusService;
import kd.fi.cas.business.ebservice.service.sync.PayBillSyncStatusServiceFactory;
import kd.fi.cas.errorcode.TmcErrorCode;
import kd.fi.cas.helper.MutexServiceHelper;

public class EBServiceFacadeImpl implements IEBServiceFacade {
    private static final String OP_SYNC_PAY_BILL_STATUS = "syncPayBillStatus";
    private static final Log logger = LogFactory.getLog(EBServiceFacadeImpl.class);

    @Override
    public SyncStatusResult syncPayBillStatus(String entityName, SyncStatusInfo info) {
        // Defaults to reporting failures as an ERROR result instead of throwing them.
        return syncPayBillStatus(entityName, info, false);
    }

    @Override
    public SyncStatusResult syncPayBillStatus(String entityName, SyncStatusInfo info, boolean throwException) {
        // The id string is the mutex key, so every call for the same bill and entity contends for
        // one lock.
        String id = String.valueOf(info.getPayBillId());
        logger.info("同步付款单状态: SyncStatusInfo:" + JSON.toJSONString(info));
        // 对同一张单据加互斥锁，避免并发同步
        boolean lock = MutexServiceHelper.request(id, entityName, OP_SYNC_PAY_BILL_STATUS);
        // Returning before the try keeps the finally block from releasing a lock that another
        // caller owns.
        if (!lock) {
            DynamicObject paybill = BusinessDataServiceHelper.loadSingle(info.getPayBillId(), entityName, "billno");
            SyncStatusResult result = new SyncStatusResult();
            result.setErrMsg(new TmcErrorCode().BILL_MUTEX_LOCK_WITH_NUMBER(paybill.getString("billno")).getMessage());
            result.setStatusCode(EBResultStatusCode.ROLLBACK);
            return result;
        }

        try {
            IPayBillSyncStatusService service =
                    PayBillSyncStatusServiceFactory.createSyncStatusService(entityName);
            service.setThrowException(throwException);

            return service.syncStatus(info);
        } catch (Exception e) {
            if (throwException) {
                // Rethrowing still runs the finally block, so the lock is freed on both the error
                // and the success path.
                throw e;
            }
            SyncStatusResult result = new SyncStatusResult();
            result.setErrMsg(ExceptionUtils.getExceptionStackTraceMessage(e));
            result.setStatusCode(EBResultStatusCode.ERROR);
            return result;
        } finally {
            MutexServiceHelper.release(id, entityName, OP_SYNC_PAY_BILL_STATUS);
        }
    }
}
