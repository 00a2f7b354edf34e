/*
 * Request for one status sync: the pay bill id to load and the status string to write into its
 * paystatus field; either may be left null.
 */
package kd.fi.cas.business.ebservice.bean;

public class SyncStatusInfo {
    private Long payBillId;
    private String payStatus;

    public Long getPayBillId() {
        return payBillId;
    }

    public void setPayBillId(Long payBillId) {
        this.payBillId = payBillId;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
}
