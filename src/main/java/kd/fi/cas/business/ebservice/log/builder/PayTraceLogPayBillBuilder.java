/*
 * Builds PayTraceLog records for payment bills, one per bill, each copying the bill's id, number
 * and entity type and adding step, tag, level, info, time and the request trace id. build hands
 * back the collected list. Records are made either all at once from a list of bills, or one at a
 * time through addLog after the sized constructor has created the list. Both paths skip work when
 * the pay-log switch is off. In that case the batch constructor leaves the list null, so build
 * returns null.
 */
package kd.fi.cas.business.ebservice.log.builder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.util.ExceptionUtils;
import kd.fi.cas.business.ebservice.log.IPayTraceLogInfoBuilder;
import kd.fi.cas.business.ebservice.log.bean.PayTraceLog;
import kd.fi.cas.business.ebservice.log.enums.PayTraceLogSourceEnum;
import kd.fi.cas.helper.BeiParameterHelper;

/**
 * 生成付款单执行日志 logInfo
 *
 */
public class PayTraceLogPayBillBuilder implements IPayTraceLogInfoBuilder {
    /**
     * This stays null when the batch constructor runs with logging off.
     */
    private List<PayTraceLog> traceLogList;

    /**
     * 为批量的付款单生成执行日志
     *
     * @param dataList  付款单 DynamicObject 列表
     * @param level     日志级别
     * @param step      付款执行步骤
     * @param tag       付款执行标签
     * @param info      log 详细内容
     * @param exception 可选，如果发生异常，将带有这个异常信息
     */
    public PayTraceLogPayBillBuilder(List<DynamicObject> dataList, String level, String step, String tag, String info, Exception exception) {
        if (!BeiParameterHelper.isPayLogEnable()) {
            return;
        }
        traceLogList = new ArrayList<>(dataList.size());
        for (DynamicObject data : dataList) {
            PayTraceLog logInfo = new PayTraceLog();
            logInfo.setLogType("paytracelog");
            logInfo.setBillId(data.getLong("id"));
            logInfo.setBillNumber(data.getString("billno"));
            logInfo.setEntityType(data.getDynamicObjectType().getName());
            logInfo.setSource(PayTraceLogSourceEnum.PAY.getValue());
            logInfo.setStep(step);
            logInfo.setTag(tag);
            // Each record gets its own timestamp in epoch milliseconds, taken at the moment it is
            // built.
            logInfo.setTime(new Date().getTime());
            logInfo.setInfo(info);
            logInfo.setLevel(level);
            logInfo.setTraceId(RequestContext.get().getTraceId());
            // The exception is stored as its full stack trace text; without one, the field is left
            // unset.
            if (exception != null) {
                logInfo.setException(ExceptionUtils.getExceptionStackTraceMessage(exception));
            }
            traceLogList.add(logInfo);
        }
    }

    /**
     * The list is created whatever the switch says, so addLog can append later; size is only the
     * initial capacity.
     */
    public PayTraceLogPayBillBuilder(int size) {
        traceLogList = new ArrayList<>(size);
    }

    /**
     * Here info comes before level, while the batch constructor takes level before info.
     */
    public void addLog(DynamicObject data,
                                 String info,
                                 String level,
                                 String step,
                                 String tag,
                                 Exception exception) {
        // The switch is checked on each call, so records are dropped while logging is off even
        // though the list exists.
        if (!BeiParameterHelper.isPayLogEnable()) {
            return;
        }
        PayTraceLog logInfo = new PayTraceLog();
        logInfo.setLogType("paytracelog");
        logInfo.setBillId(data.getLong("id"));
        logInfo.setBillNumber(data.getString("billno"));
        logInfo.setEntityType(data.getDynamicObjectType().getName());
        logInfo.setSource(PayTraceLogSourceEnum.PAY.getValue());
        logInfo.setStep(step);
        logInfo.setTag(tag);
        logInfo.setTime(new Date().getTime());
        logInfo.setInfo(info);
        logInfo.setLevel(level);
        logInfo.setTraceId(RequestContext.get().getTraceId());
        if (exception != null) {
            logInfo.setException(ExceptionUtils.getExceptionStackTraceMessage(exception));
        }
        traceLogList.add(logInfo);
    }

    @Override
    public List<PayTraceLog> build() {
        return traceLogList;
    }
}
