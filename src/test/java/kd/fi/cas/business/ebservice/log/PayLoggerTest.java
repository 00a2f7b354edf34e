/*
 * Checks PayLogger by registering this class as a java.util.logging handler and collecting every
 * message published on the logger used for dispatch, so each dispatched call becomes one string in
 * dispatched. setUp turns bei.paylog.enable on and tearDown clears it, so tests start enabled and
 * the switch-off test turns it off itself. Assertions match the text of each call: the service
 * path, then the log type and the entries.
 */
package kd.fi.cas.business.ebservice.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectType;
import kd.fi.cas.business.ebservice.log.builder.PayTraceLogPayBillBuilder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PayLoggerTest extends Handler {
    /**
     * The name has to match the logger the dispatch helper writes to, or no messages reach this
     * handler.
     */
    private static final Logger DISPATCH = Logger.getLogger("kd.bos.servicehelper.DispatchServiceHelper");
    private final List<String> dispatched = new ArrayList<>();
    private final PayLogger logger = PayLogger.create(PayLoggerTest.class);

    @Override
    public void publish(LogRecord record) {
        // getMessage is the raw message, with no formatter applied.
        dispatched.add(record.getMessage());
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Before
    public void setUp() {
        System.setProperty("bei.paylog.enable", "true");
        DISPATCH.addHandler(this);
    }

    @After
    public void tearDown() {
        System.clearProperty("bei.paylog.enable");
        // Loggers from Logger.getLogger are shared, and JUnit makes a new instance for each test,
        // so without removal old instances would keep collecting.
        DISPATCH.removeHandler(this);
    }

    private static List<DynamicObject> bills(long id) {
        DynamicObject bill = new DynamicObject(new DynamicObjectType("cas_paybill"));
        bill.set("id", id);
        bill.set("billno", "FK-" + id);
        return Collections.singletonList(bill);
    }

    @Test
    public void logDispatchesEntryNamingCaller() {
        PayLog payLog = new PayLog();
        payLog.setLogType("paylog");
        logger.log(payLog);
        // Reading right after log returns expects the dispatch to happen on this thread before log
        // returns.
        String line = dispatched.get(0);
        assertTrue(line.startsWith("tmc.fcs.payTraceLogService.log [paylog, {"));
        // className and method are expected to name the code that called log, not PayLogger.
        assertTrue(line.contains("\"className\":\"" + PayLoggerTest.class.getName()));
        assertTrue(line.contains("\"method\":\"logDispatchesEntryNamingCaller\""));
    }

    @Test
    public void logBatchDispatchesBuiltTraceLogs() {
        PayTraceLogPayBillBuilder builder = new PayTraceLogPayBillBuilder(bills(1), "ERROR", "pay", "bank", "failed",
                new IllegalStateException("bank down"));
        // A second entry with no exception, so the two entries differ in whether they carry one.
        builder.addLog(bills(2).get(0), "sent", "INFO", "pay", "bank", null);
        logger.logBatch(builder.build());
        String line = dispatched.get(0);
        assertTrue(line.startsWith("tmc.fcs.payTraceLogService.logBatch [paytracelog, [{"));
        // Splits on the text between entries, e.g. "[{a}, {b}]" gives "[{a" and "b}]", which holds
        // only while no entry contains "}, {".
        String[] entries = line.split("\\}, \\{");
        assertEquals(2, entries.length);
        for (String entry : entries) {
            assertTrue(entry.contains("\"entityType\":\"cas_paybill\""));
            assertTrue(entry.contains("\"source\":\"pay\""));
            // The trace id is expected to be this thread's request context id.
            assertTrue(entry.contains("\"traceId\":\"" + RequestContext.get().getTraceId()));
        }
        assertTrue(entries[0].contains("\"billId\":1,\"billNumber\":\"FK-1\""));
        assertTrue(entries[0].contains("IllegalStateException: bank down"));
        assertTrue(entries[1].contains("\"billId\":2,\"billNumber\":\"FK-2\""));
        // A null exception is expected to be left out entirely, not written as null.
        assertFalse(entries[1].contains("\"exception\""));
    }

    @Test
    public void switchOffLogsNothing() {
        // Cleared here because setUp switched logging on.
        System.clearProperty("bei.paylog.enable");
        // A builder given bills in its constructor is expected to return null when disabled, while
        // one filled through addLog returns an empty list, so callers see both forms.
        assertNull(new PayTraceLogPayBillBuilder(bills(1), "INFO", "pay", "bank", "sent", null).build());
        PayTraceLogPayBillBuilder builder = new PayTraceLogPayBillBuilder(1);
        builder.addLog(bills(1).get(0), "sent", "INFO", "pay", "bank", null);
        assertTrue(builder.build().isEmpty());
        logger.log(new PayLog());
        logger.logBatch(Collections.singletonList(new PayLog()));
        // Neither log nor logBatch is expected to dispatch anything while disabled.
        assertTrue(dispatched.isEmpty());
    }
}
