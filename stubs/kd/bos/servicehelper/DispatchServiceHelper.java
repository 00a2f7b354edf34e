// Stand-in for the host platform's service dispatch: the other application is not here, so the call is only logged.
package kd.bos.servicehelper;

import java.util.Arrays;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

public class DispatchServiceHelper {
    private static final Log logger = LogFactory.getLog(DispatchServiceHelper.class);

    public static Object invokeBizService(String cloudId, String appId, String serviceName, String methodName, Object... params) {
        logger.info(String.join(".", cloudId, appId, serviceName, methodName) + " " + Arrays.deepToString(params));
        return null;
    }
}
