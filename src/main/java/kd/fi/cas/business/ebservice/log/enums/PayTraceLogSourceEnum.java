/*
 * Maps each source to its string value; PAY gives "pay", the value PayLoggerTest expects.
 */
package kd.fi.cas.business.ebservice.log.enums;

public enum PayTraceLogSourceEnum {
    PAY("pay");

    private final String value;

    PayTraceLogSourceEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
