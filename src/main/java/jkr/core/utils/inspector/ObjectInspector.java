package jkr.core.utils.inspector;

import org.springframework.aop.framework.Advised;
import org.springframework.aop.support.AopUtils;

/**
 * Looks behind Spring AOP proxies.
 */
public class ObjectInspector {

	/**
	 * The target of a Spring AOP proxy, or the object itself when it is not a proxy.
	 */
	public static Object getProxyTarget(Object obj) {
		if (AopUtils.isAopProxy(obj) && obj instanceof Advised) {
			try {
				Object target = ((Advised) obj).getTargetSource().getTarget();
				return target != null ? target : obj;
			} catch (Exception e) {
				return obj;
			}
		}
		return obj;
	}
}
