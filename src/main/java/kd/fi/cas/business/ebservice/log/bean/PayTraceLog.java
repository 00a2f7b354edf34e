/*
 * Extends a log entry with the bill it concerns: its id, number, entity type and source. billId is
 * a primitive long, so an unset id reads 0 rather than null. PayLoggerTest expects entityType
 * "cas_paybill" and source "pay" on entries built from pay bills.
 */
package kd.fi.cas.business.ebservice.log.bean;

import kd.fi.cas.business.ebservice.log.PayLog;

public class PayTraceLog extends PayLog {
    private long billId;
    private String billNumber;
    private String entityType;
    private String source;

    public long getBillId() {
        return billId;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
