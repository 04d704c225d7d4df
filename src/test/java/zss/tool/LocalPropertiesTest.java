/*
 * Checks that a class's own properties resource is read with non-ASCII values intact and that
 * missing keys return the default.
 */
package zss.tool;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LocalPropertiesTest {

	@Test
	public void readsClassNamedFileAsUtf8ElseDefault() {
		LocalProperties properties = LocalProperties.getLocalProperties(LocalPropertiesTest.class);
		assertEquals("已读取", properties.getProperty("message", "默认"));
		assertEquals("默认", properties.getProperty("missing", "默认"));
	}
}
