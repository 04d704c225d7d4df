/*
 * Tests AbstractDispatchServlet through a subclass whose handlers either print a marker or throw.
 * servlet() sets the init parameter parameter=action, so call() routes by the request's action
 * value. The tests check that only public handlers are dispatched, that other requests fall back
 * to service, and that init fails with a LoggedException when the setting is absent or empty. They
 * also check which handler exceptions are passed through and which are wrapped.
 */
package zss.tool.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

import zss.tool.LoggedException;

public class AbstractDispatchServletTest {

	public static class ListServlet extends AbstractDispatchServlet {
		@Override
		protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
			response.getWriter().print("fallback");
		}

		public void list(HttpServletRequest request, HttpServletResponse response) throws IOException {
			response.getWriter().print("list");
		}

		/**
		 * Protected, so it must not be reachable by name; the test expects the fallback output for
		 * hidden.
		 */
		protected void hidden(HttpServletRequest request, HttpServletResponse response) throws IOException {
			response.getWriter().print("hidden");
		}

		public void servletFails(HttpServletRequest request, HttpServletResponse response) throws ServletException {
			throw SERVLET_EXCEPTION;
		}

		public void ioFails(HttpServletRequest request, HttpServletResponse response) throws IOException {
			throw IO_EXCEPTION;
		}

		public void breaks(HttpServletRequest request, HttpServletResponse response) {
			throw new IllegalStateException("broken");
		}
	}

	/**
	 * Shared instances let assertSame prove that the servlet rethrows the handler's own exception
	 * object, not a copy or wrapper.
	 */
	static final ServletException SERVLET_EXCEPTION = new ServletException();
	static final IOException IO_EXCEPTION = new IOException();

	private static ListServlet servlet() throws ServletException {
		MockServletConfig config = new MockServletConfig("list");
		// This init parameter names the request parameter that carries the handler method name.
		config.addInitParameter("parameter", "action");
		ListServlet servlet = new ListServlet();
		servlet.init(config);
		return servlet;
	}

	private static String call(ListServlet servlet, String action) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		if (action != null) {
			request.setParameter("action", action);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The cast selects the public service(ServletRequest, ServletResponse) entry the container
		// calls. Without it, overload resolution would pick the subclass's HTTP service directly
		// and skip dispatch.
		servlet.service((ServletRequest) request, response);
		return response.getContentAsString();
	}

	@Test
	public void dispatchesPublicHandlerElseFallsBack() throws Exception {
		ListServlet servlet = servlet();
		assertEquals("list", call(servlet, "list"));
		// Null, empty, unknown, the fallback's own name and a non-public method all end in
		// service; the action is the assertion message, so a failure shows which case broke.
		for (String action : new String[] { null, "", "nope", "service", "hidden" }) {
			assertEquals(action, "fallback", call(servlet, action));
		}
	}

	@Test
	public void initFailsWithoutParameterButKeepsConfig() throws Exception {
		for (String parameter : new String[] { null, "" }) {
			MockServletConfig config = new MockServletConfig("list");
			if (parameter != null) {
				config.addInitParameter("parameter", parameter);
			}
			ListServlet servlet = new ListServlet();
			try {
				servlet.init(config);
				fail();
			} catch (LoggedException e) {
				assertEquals("参数 [parameter] 未定义。", e.getMessage());
			}
			// init stores the config before it validates, so the config is still available after
			// the failure.
			assertSame(config, servlet.getServletConfig());
		}
	}

	@Test
	public void handlerFailures() throws Exception {
		ListServlet servlet = servlet();
		try {
			// A checked ServletException from a handler propagates unchanged.
			call(servlet, "servletFails");
			fail();
		} catch (ServletException e) {
			assertSame(SERVLET_EXCEPTION, e);
		}
		try {
			call(servlet, "ioFails");
			fail();
		} catch (IOException e) {
			assertSame(IO_EXCEPTION, e);
		}
		try {
			// An unchecked exception comes back as a LoggedException whose message names the
			// method.
			call(servlet, "breaks");
			fail();
		} catch (LoggedException e) {
			assertEquals("执行方法 [breaks] 失败。", e.getMessage());
		}
	}
}
