/*
 * Runs one status sync by hand: saves two bills with ids 1 and 2 and numbers FK-001 and FK-002,
 * syncs one of them through the facade, prints the result code and message, prints each bill's
 * paystatus, then sends a trace log covering both bills. The first argument picks the bill id and
 * the second the status, defaulting to 1 and "paid"; a non-numeric first argument makes
 * Long.parseLong throw. The bills are saved first because the sync looks the bill up by id, and
 * the tests expect ERROR for an id with no saved bill.
 */
package kd.fi.cas.example;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectType;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.SaveServiceHelper;
import kd.fi.cas.business.ebservice.api.EBServiceFacadeImpl;
import kd.fi.cas.business.ebservice.bean.SyncStatusInfo;
import kd.fi.cas.business.ebservice.bean.SyncStatusResult;
import kd.fi.cas.business.ebservice.log.PayLogger;
import kd.fi.cas.business.ebservice.log.builder.PayTraceLogPayBillBuilder;

public class PayBillExample {
    public static void main(String[] args) {
        List<DynamicObject> bills = new ArrayList<>();
        for (long id = 1; id <= 2; id++) {
            DynamicObject bill = new DynamicObject(new DynamicObjectType("cas_paybill"));
            bill.set("id", id);
            bill.set("billno", "FK-00" + id);
            bills.add(bill);
        }
        SaveServiceHelper.save(bills.toArray(new DynamicObject[0]));

        SyncStatusInfo info = new SyncStatusInfo();
        info.setPayBillId(args.length > 0 ? Long.parseLong(args[0]) : 1L);
        info.setPayStatus(args.length > 1 ? args[1] : "paid");
        SyncStatusResult result = new EBServiceFacadeImpl().syncPayBillStatus("cas_paybill", info);
        System.out.println(result.getStatusCode() + " " + result.getErrMsg());
        // Neither bill is saved with a paystatus, so after a successful sync of id 1, FK-001 shows
        // the new status and FK-002 prints null.
        for (DynamicObject bill : bills) {
            DynamicObject saved = BusinessDataServiceHelper.loadSingle(bill.get("id"), "cas_paybill", "billno,paystatus");
            System.out.println(saved.getString("billno") + " paystatus: " + saved.getString("paystatus"));
        }

        PayTraceLogPayBillBuilder builder = new PayTraceLogPayBillBuilder(bills, "INFO", "sync", "paystatus", "synced", null);
        PayLogger.create(PayBillExample.class).logBatch(builder.build());
    }
}
