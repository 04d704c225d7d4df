package zss.tool;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 版本注解。标记类的版本日期，运行时可通过反射读取。
 * 
 * @version 2026-12-17
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Version("2026-12-17")
public @interface Version {

	/**
	 * 版本日期，例如 <code>2013-02-06</code>。
	 * 
	 * @return the version.
	 */
	String value();
}
