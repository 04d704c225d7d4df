/*
 * Loads the properties resource stored next to a class, so callers can look keys up and fall back
 * to their own defaults.
 */
package zss.tool;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 资源桥接器。读取与类同名、位于类路径中同一位置的属性文件（UTF-8 编码），例如
 * <code>zss/tool/web/AbstractDispatchServlet.properties</code>。文件不存在时为空，
 * <code>getProperty(key, defaultValue)</code> 即返回代码中的默认值。
 * 
 * @version 2026-12-17
 * @see Properties
 */
@Version("2026-12-17")
public class LocalProperties extends Properties {

	/**
	 * 获取属于指定类的属性。
	 * 
	 * @param clazz
	 *            属性所属的类。
	 * @return the properties of the class.
	 */
	public static LocalProperties getLocalProperties(Class<?> clazz) {
		LocalProperties properties = new LocalProperties();
		// The leading slash makes the name absolute, so zss.tool.LocalProperties maps to
		// /zss/tool/LocalProperties.properties instead of resolving inside the package path twice.
		String name = "/" + clazz.getName().replace('.', '/') + ".properties";
		try (InputStream input = clazz.getResourceAsStream(name)) {
			// A missing resource is not an error; the result just stays empty.
			if (input != null) {
				// The Reader overload is used so values decode as UTF-8 rather than the ISO-8859-1
				// of load(InputStream).
				properties.load(new InputStreamReader(input, StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			// Read failures become unchecked, so callers need not declare IOException.
			throw new UncheckedIOException(e);
		}
		return properties;
	}

	/**
	 * 版本序列号。
	 */
	private static final long serialVersionUID = 20261217000000L;
}
