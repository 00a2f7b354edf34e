/*
 * Outcome codes a status sync reports in its result.
 */
package kd.fi.cas.business.ebservice.bean;

public enum EBResultStatusCode {
    SUCCESS, ERROR, ROLLBACK
}
