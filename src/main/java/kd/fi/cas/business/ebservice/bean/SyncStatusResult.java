/*
 * Outcome of a sync: a status code plus a message; PayBillSyncStatusService leaves errMsg null on
 * SUCCESS and sets both on a missing bill.
 */
package kd.fi.cas.business.ebservice.bean;

public class SyncStatusResult {
    private EBResultStatusCode statusCode;
    private String errMsg;

    public EBResultStatusCode getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(EBResultStatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
