/*
 * Boolean.getBoolean is true only when the JVM system property bei.paylog.enable equals "true",
 * ignoring case.
 */
package kd.fi.cas.helper;

public class BeiParameterHelper {
    public static boolean isPayLogEnable() {
        return Boolean.getBoolean("bei.paylog.enable");
    }
}
