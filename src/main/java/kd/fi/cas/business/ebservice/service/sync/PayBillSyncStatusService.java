/*
 * Loads a bill of the configured entity by id, writes the requested status into its paystatus
 * field and saves it back, reporting SUCCESS. When no bill is found it throws KDBizException if
 * throwException is set, and otherwise returns ERROR with a message naming the id. The flag
 * defaults to false, so it has to be set before syncStatus to get the throwing behaviour.
 */
package kd.fi.cas.business.ebservice.service.sync;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.SaveServiceHelper;
import kd.fi.cas.business.ebservice.bean.EBResultStatusCode;
import kd.fi.cas.business.ebservice.bean.SyncStatusInfo;
import kd.fi.cas.business.ebservice.bean.SyncStatusResult;

public class PayBillSyncStatusService implements IPayBillSyncStatusService {
    private final String entityName;
    private boolean throwException;

    public PayBillSyncStatusService(String entityName) {
        this.entityName = entityName;
    }

    @Override
    public void setThrowException(boolean throwException) {
        this.throwException = throwException;
    }

    @Override
    public SyncStatusResult syncStatus(SyncStatusInfo info) {
        SyncStatusResult result = new SyncStatusResult();
        // Only the paystatus property is requested, which is the only one this method writes.
        DynamicObject payBill = BusinessDataServiceHelper.loadSingle(info.getPayBillId(), entityName, "paystatus");
        if (payBill == null) {
            String errMsg = String.format("付款单不存在: %s", info.getPayBillId());
            if (throwException) {
                throw new KDBizException(errMsg);
            }
            result.setErrMsg(errMsg);
            result.setStatusCode(EBResultStatusCode.ERROR);
            return result;
        }
        // The status is written exactly as given, including null.
        payBill.set("paystatus", info.getPayStatus());
        SaveServiceHelper.save(new DynamicObject[]{payBill});
        // errMsg is left null on success.
        result.setStatusCode(EBResultStatusCode.SUCCESS);
        return result;
    }
}
