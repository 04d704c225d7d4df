/*
 * Copies the name request parameter into an ELObject and stores it as request attribute person,
 * then forwards to a JSP that renders it.
 */
package example;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import zss.tool.web.AbstractServlet;
import zss.tool.web.ELObject;

/**
 * 示例：把请求参数 <code>name</code> 放入 <code>ELObject</code>，再转发到 JSP。
 */
public class PageServlet extends AbstractServlet {

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		ELObject person = new ELObject();
		person.put("name", request.getParameter("name"));
		request.setAttribute("person", person);
		// A forward keeps the same request, so the person attribute stays visible to the JSP, and
		// pages under WEB-INF cannot be requested directly.
		request.getRequestDispatcher("/WEB-INF/page.jsp").forward(request, response);
	}
}
