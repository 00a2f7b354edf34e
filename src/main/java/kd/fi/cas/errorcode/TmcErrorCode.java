/*
 * Builds an error code whose message embeds the bill number; the method is an instance method, so
 * callers need an instance.
 */
package kd.fi.cas.errorcode;

import kd.bos.exception.ErrorCode;

public class TmcErrorCode {
    public ErrorCode BILL_MUTEX_LOCK_WITH_NUMBER(String billNumber) {
        return new ErrorCode("BILL_MUTEX_LOCK_WITH_NUMBER", String.format("付款单%s正在被其他操作同步，请稍后再试。", billNumber));
    }
}
