/*
 * Creates a new PayBillSyncStatusService on every call; nothing is cached or shared.
 */
package kd.fi.cas.business.ebservice.service.sync;

public class PayBillSyncStatusServiceFactory {
    public static IPayBillSyncStatusService createSyncStatusService(String entityName) {
        return new PayBillSyncStatusService(entityName);
    }
}
