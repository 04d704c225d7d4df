/*
 * Serves plain-text replies through the dispatch base class: a request whose action parameter
 * names hello gets a greeting, and other requests reach service, which prints usage help.
 */
package example;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import zss.tool.web.AbstractDispatchServlet;

/**
 * 示例：<code>?action=hello&amp;name=Ann</code> 调用 <code>hello</code> 方法，其余请求由
 * <code>service</code> 方法处理。
 */
public class HelloServlet extends AbstractDispatchServlet {

	/**
	 * 问候请求参数 <code>name</code> 指定的人。
	 */
	public void hello(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The charset must be set before getWriter so the writer encodes UTF-8.
		response.setContentType("text/plain;charset=UTF-8");
		// An absent name parameter is null, so the reply reads "Hello, null!".
		response.getWriter().println("Hello, " + request.getParameter("name") + "!");
	}

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
		response.setContentType("text/plain;charset=UTF-8");
		response.getWriter().println("No action given, or no handler for it; try ?action=hello&name=Ann");
	}
}
