/*
 * Produces the trace-log entries that are handed to a logger.
 */
package kd.fi.cas.business.ebservice.log;

import java.util.List;

import kd.fi.cas.business.ebservice.log.bean.PayTraceLog;

public interface IPayTraceLogInfoBuilder {
    List<PayTraceLog> build();
}
