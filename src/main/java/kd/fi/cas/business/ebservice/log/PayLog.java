/*
 * Holds one log entry: its type, where it was logged from (class, method and line), a step and a
 * tag, a time, free text, a level, the request trace id and exception text. Accessors do no
 * checks, so unset reference fields stay null. PayLoggerTest matches the dispatched text on keys
 * named like these properties, such as "className", "method" and "traceId".
 */
package kd.fi.cas.business.ebservice.log;

public class PayLog {
    private String logType;
    private String className;
    private String method;
    /**
     * Primitive, so an entry never given a line reads 0, not null.
     */
    private int line;
    private String step;
    private String tag;
    /**
     * Primitive as well, so an unset time reads 0.
     */
    private long time;
    private String info;
    private String level;
    private String traceId;
    /**
     * Kept as text rather than a Throwable; PayLoggerTest expects it to carry the exception's
     * class name and message.
     */
    private String exception;

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }
}
