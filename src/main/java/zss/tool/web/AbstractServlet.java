package zss.tool.web;

import java.io.IOException;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import zss.tool.Version;

/**
 * 用于 Servlet 的抽象类。实现 servlet 接口的类必须实现 servlet 生命周期接口中提供的所有方法。如果使用类扩展了
 * <code>AbstractServlet</code> 类，则只须实现 <code>service</code> 方法来初始化 servlet 并处理客户端请求。
 * 
 * @version 2013-11-18
 * @see Servlet
 * @see HttpServlet
 */
@Version("2013-11-18")
public abstract class AbstractServlet implements Servlet {

	/**
	 * 初始化 servlet，并使此 servlet 能够服务于请求。其中包括保存传递给此 servlet 的 servlet 配置对象的引用。
	 * 
	 * @param servletConfig
	 *            利用 servlet 配置初始化参数来包装 servlet。
	 * @throws ServletException
	 *             发生 servlet 异常。
	 * @see Servlet#init
	 */
	@Override
	public void init(ServletConfig servletConfig) throws ServletException {
		// getServletConfig and getServletInfo depend on this field, so a subclass overriding init
		// must call super.init.
		this.servletConfig = servletConfig;
	}

	/**
	 * 获取 servlet 的配置参数。
	 * 
	 * @return the servlet configuration.
	 * @see Servlet#getServletConfig
	 */
	@Override
	public ServletConfig getServletConfig() {
		return servletConfig;
	}

	/**
	 * 获取 servlet 的描述。
	 * 
	 * @return the information of the servlet.
	 * @see Servlet#getServletInfo
	 */
	@Override
	public String getServletInfo() {
		// Valid only between init and destroy; otherwise servletConfig is null and this throws
		// NullPointerException.
		return servletConfig.getServletName();
	}

	/**
	 * 释放所有资源。
	 * 
	 * @see Servlet#destroy
	 */
	@Override
	public void destroy() {
		servletConfig = null;
	}

	/**
	 * 处理来自客户端的请求。
	 * 
	 * @param servletRequest
	 *            servlet 请求。
	 * @param servletResponse
	 *            servlet 响应。
	 * @throws ServletException
	 *             发生 servlet 异常。
	 * @throws IOException
	 *             发生输入输出异常。
	 * @see Servlet#service
	 */
	@Override
	public void service(ServletRequest servletRequest, ServletResponse servletResponse) throws ServletException, IOException {
		// Assumes an HTTP container; a non-HTTP request or response makes this cast throw
		// ClassCastException.
		service((HttpServletRequest) servletRequest, (HttpServletResponse) servletResponse);
	}

	/**
	 * 处理来自客户端的请求，并返回请求结果。
	 * 
	 * @param httpRequest
	 *            http 请求。
	 * @param httpResponse
	 *            http 响应。
	 * @throws ServletException
	 *             发生 servlet 异常。
	 * @throws IOException
	 *             发生输入输出异常。
	 * @see #service(ServletRequest, ServletResponse)
	 */
	protected abstract void service(HttpServletRequest httpRequest, HttpServletResponse httpResponse) throws ServletException, IOException;

	// 把传递给方法 init 的 ServletConfig 对象存储起来。
	private ServletConfig servletConfig;
}
