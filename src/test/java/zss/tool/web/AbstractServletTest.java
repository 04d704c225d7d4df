/*
 * Checks the AbstractServlet lifecycle with a subclass that echoes the name parameter. After init,
 * a request through the generic service entry reaches the subclass's HTTP service, getServletInfo
 * returns the configured servlet name, and destroy clears the stored config.
 */
package zss.tool.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

public class AbstractServletTest {

	public static class EchoServlet extends AbstractServlet {
		@Override
		protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
			response.getWriter().print("echo " + request.getParameter("name"));
		}
	}

	@Test
	public void servesThroughSubclassBetweenInitAndDestroy() throws Exception {
		EchoServlet servlet = new EchoServlet();
		servlet.init(new MockServletConfig("echo"));
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setParameter("name", "Ann");
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The cast targets the generic container entry point, so the test covers the base class's
		// hand-off to the HTTP overload.
		servlet.service((ServletRequest) request, response);
		assertEquals("echo Ann", response.getContentAsString());
		// The info text equals the name given to MockServletConfig, "echo".
		assertEquals("echo", servlet.getServletInfo());
		servlet.destroy();
		// After destroy the config reference is gone, so the instance keeps no container state.
		assertNull(servlet.getServletConfig());
	}
}
