/*
 * Drives the facade against bills 1 and 2 (numbers FK-1 and FK-2), covering a normal sync, a sync
 * blocked by a lock taken by hand, and a sync of a missing id. The rollback test works only if its
 * key (id, ENTITY, OP) matches the key the facade locks. The bills are saved once and shared by
 * all tests, so each test keeps to its own id.
 */
package kd.fi.cas.business.ebservice.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectType;
import kd.bos.exception.KDBizException;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.SaveServiceHelper;
import kd.fi.cas.business.ebservice.bean.EBResultStatusCode;
import kd.fi.cas.business.ebservice.bean.SyncStatusInfo;
import kd.fi.cas.business.ebservice.bean.SyncStatusResult;
import kd.fi.cas.helper.MutexServiceHelper;
import org.junit.BeforeClass;
import org.junit.Test;

public class EBServiceFacadeImplTest {
    private static final String ENTITY = "cas_paybill";
    private static final String OP = "syncPayBillStatus";

    @BeforeClass
    public static void saveBills() {
        for (long id = 1; id <= 2; id++) {
            DynamicObject bill = new DynamicObject(new DynamicObjectType(ENTITY));
            bill.set("id", id);
            bill.set("billno", "FK-" + id);
            SaveServiceHelper.save(new DynamicObject[]{bill});
        }
    }

    private static SyncStatusResult sync(long id, String payStatus) {
        SyncStatusInfo info = new SyncStatusInfo();
        info.setPayBillId(id);
        info.setPayStatus(payStatus);
        return new EBServiceFacadeImpl().syncPayBillStatus(ENTITY, info);
    }

    /**
     * Throws NullPointerException if the bill is absent, so call it only for saved ids.
     */
    private static String payStatus(long id) {
        return BusinessDataServiceHelper.loadSingle(id, ENTITY, "paystatus").getString("paystatus");
    }

    @Test
    public void syncSavesStatusAndReleasesLock() {
        assertEquals(EBResultStatusCode.SUCCESS, sync(1, "paid").getStatusCode());
        assertEquals("paid", payStatus(1));
        // The second sync of the same bill succeeding shows that the first sync released its lock.
        assertEquals(EBResultStatusCode.SUCCESS, sync(1, "refunded").getStatusCode());
        assertEquals("refunded", payStatus(1));
    }

    @Test
    public void lockedBillRollsBackUnchanged() {
        MutexServiceHelper.request("2", ENTITY, OP);
        SyncStatusResult result = sync(2, "paid");
        // Released before asserting, so a failing assertion can't leave the key held.
        MutexServiceHelper.release("2", ENTITY, OP);
        assertEquals(EBResultStatusCode.ROLLBACK, result.getStatusCode());
        assertTrue(result.getErrMsg().contains("FK-2"));
        // Null because saveBills never sets paystatus, so any write made during the rollback would
        // show here.
        assertNull(payStatus(2));
    }

    @Test(expected = KDBizException.class)
    public void missingBillGivesErrorOrThrowsAndReleasesLock() {
        assertEquals(EBResultStatusCode.ERROR, sync(99, "paid").getStatusCode());
        try {
            SyncStatusInfo info = new SyncStatusInfo();
            info.setPayBillId(99L);
            new EBServiceFacadeImpl().syncPayBillStatus(ENTITY, info, true);
        } finally {
            // request succeeds only if the facade released the key after throwing; it then takes
            // the key and leaves it held.
            assertTrue(MutexServiceHelper.request("99", ENTITY, OP));
        }
    }
}
