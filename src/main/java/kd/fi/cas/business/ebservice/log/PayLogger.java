/*
 * Each call checks the pay-log switch, stamps every record with the caller's class, method and
 * line taken from the current stack, serializes it to JSON and sends it to payTraceLogService.
 * Single records are also written to the local log, but batches are not. The caller frame is found
 * by scanning the stack for the last frame whose class equals the class given to create. Failures
 * while filling, serializing or dispatching are caught and logged as errors, not passed to the
 * caller.
 */
package kd.fi.cas.business.ebservice.log;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.fi.cas.helper.BeiParameterHelper;

/**
 * <p><code>PayLogger</code>用来记录付款相关的执行日志，写入日志文件并提交给 payTraceLogService</p>
 *
 * <p>在记录日志时，用 {@link PayLogger#create(Class)} 创建一个 {@link PayLogger} 即可
 * <pre>
 *    PayLogger logger = PayLogger.create(PaySubmitValidator.class);
 *    PayLog logInfo = new PayLog();
 *    ... 设置 err/info/tag/step/time/traceId 等属性 ...
 *    logger.log(logInfo);
 * </pre>
 *
 * <p>在使用 {@link PayLogger#create(Class)} 时，需要用class类型来创建，这个class一般是执行记录操作的当前类，{@link PayLogger} 内部会根据该class类型
 * 自动调用 {@link PayLog#setMethod(String)}, {@link PayLog#setClassName(String)}, {@link PayLog#setLine(int)} 等</p>
 *
 * <p>如果是批量记录，则可以用 {@link PayLogger#logBatch(List)}</p>
 * <pre>
 *     for (xxxx) {
 *         PayLog logInfo = new PayLog();
 *         ... 设置 err/info/tag/step/time/traceId 等属性 ...
 *         logInfos.add(logInfo);
 *     }
 *     logger.logBatch(logInfos);
 * </pre>
 *
 * <p>{@link PayLogger} 在记录日志时会通过 {@link BeiParameterHelper#isPayLogEnable()} 判断是否开启了付款日志开关，只有开启时才记录日志。</p>
 */
public class PayLogger {
    /**
     * Marks which stack frames belong to the caller. It is set only by create, and when it is null
     * getStackNum falls back to frame 1.
     */
    private Class<?> clz;
    private static Log logger = LogFactory.getLog(PayLogger.class);

    public static PayLogger create(Class<?> clz) {
        PayLogger logger = new PayLogger();
        logger.clz = clz;
        return  logger;
    }

    public void log(PayLog logInfo) {
        if (!BeiParameterHelper.isPayLogEnable()) {
            return;
        }
        if (logInfo == null) {
            return;
        }
        try {

            fillCallerInfo(logInfo);
            String logJson = JSON.toJSONString(logInfo);

            // Only this single-record path writes the JSON to the local log; logBatch sends to the
            // service only.
            logger.info(logJson);

            // Calls the log method of payTraceLogService in the tmc/fcs app with the record's log
            // type and its JSON.
            DispatchServiceHelper.invokeBizService(
                    "tmc", "fcs",
                    "payTraceLogService", "log",
                    new Object[]{logInfo.getLogType(), logJson});
        } catch (Exception e) {
            logger.error(e);
        }
    }

    public void logBatch(List<? extends PayLog> logInfoList) {
        try {
            if (!BeiParameterHelper.isPayLogEnable()) {
                return;
            }
            if (CollectionUtils.isEmpty(logInfoList)) {
                return;
            }

            fillCallerInfo(logInfoList);
            List<String> logInfoStrList = new ArrayList<>(logInfoList.size());
            for (PayLog payTraceLogInfo : logInfoList) {

                logInfoStrList.add(JSON.toJSONString(payTraceLogInfo));

            }

            DispatchServiceHelper.invokeBizService(
                    "tmc", "fcs",
                    "payTraceLogService", "logBatch",
                    new Object[]{logInfoList.get(0).getLogType(), logInfoStrList});

        } catch (Exception e) {
            logger.error(e);
        }
    }

    private void fillCallerInfo(PayLog logInfo) {
        // Wrapping the record in a one-element list lets both paths share the same stack
        // inspection.
        fillCallerInfo(Collections.singletonList(logInfo));
    }

    private void fillCallerInfo(List<? extends PayLog> logInfoList) {
        String className = null;
        String method = null;
        int line = 0;
        try {
            // A fresh Throwable captures the current stack: PayLogger's own frames come first,
            // followed by the caller's frames.
            Throwable throwable = new Throwable();
            StackTraceElement callerStack = throwable.getStackTrace()[getStackNum(throwable)];
            className = callerStack.getClassName();
            method = callerStack.getMethodName();
            line = callerStack.getLineNumber();
        } catch (Exception ignored) {

        }

        for (PayLog payTraceLogInfo : logInfoList) {
            if (className != null) {
                payTraceLogInfo.setClassName(className);
            }
            if (method != null) {
                payTraceLogInfo.setMethod(method);
            }
            if (line != 0) {
                payTraceLogInfo.setLine(line);
            }
        }
    }

    /**
     * Returns the index of the last frame whose class equals clz. For frames [fillCallerInfo, log,
     * Foo.a, Foo.b, Bar] with clz Foo, the result is 3, so in nested calls within the same class
     * the outermost frame wins. If nothing matches, or clz is null, the result stays 1, which is a
     * PayLogger frame.
     */
    private int getStackNum(Throwable t) {
        int num = 1;
        try {
            for (int i = 0; i < t.getStackTrace().length; i++){
                StackTraceElement stackTrace = t.getStackTrace()[i];
                String clzName = stackTrace.getClassName();
                if (clz.getName().equals(clzName)) {
                    num = i;
                }
            }
        } catch (Exception ignored) {

        }
        return num;
    }
}
