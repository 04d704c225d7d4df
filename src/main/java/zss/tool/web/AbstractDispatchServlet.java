/*
 * Routes each request to a handler method chosen by the value of one request parameter. `init`
 * reads the init parameter "parameter", which holds the name of that request parameter. It then
 * fills `methods` with every public instance method of the runtime class that takes (request,
 * response) and returns void, keyed by method name. `service(ServletRequest, ServletResponse)`
 * looks the value up in `methods` and invokes the match on this instance. It falls back to the
 * abstract `service` when the value is empty or unknown. `init` must run first, since both
 * `parameter` and `methods` are set only there.
 */
package zss.tool.web;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import zss.tool.LocalProperties;
import zss.tool.LoggedException;
import zss.tool.Version;

/**
 * 用于 Servlet 的抽象类。此类中所有请求方法都具有相同的方法签名：<br>
 * void method(HttpServletRequest request, HttpServletResponse response) <br>
 * 此类定义的请求方法与请求参数的取值相关联，其中值作为方法的名称来反射方法。此类的作用即提供一个反射分发框架。<br>
 * 原则上，请求方法必须是实例方法，并且不能是 <code>private</code>、<code>protected</code> 或静态的。
 * 
 * @version 2015-01-15
 * @see Servlet
 * @see HttpServletRequest
 * @see HttpServletResponse
 */
@Version("2015-01-15")
public abstract class AbstractDispatchServlet implements Servlet {

	/**
	 * 初始化 <code>Servlet</code>。从 <code>servletConfig</code> 中获取 <code>parameter</code>
	 * 的初始化参数，并根据其值来确定请求方法的名称。
	 * 
	 * @param servletConfig
	 * @throws ServletException
	 * @see Servlet#init
	 */
	@Override
	public void init(ServletConfig servletConfig) throws ServletException {

		// Stored before validation, so `getServletConfig` returns the config even when `init` then
		// throws.
		this.servletConfig = servletConfig;

		// 根据参数初始化配置，提取参数映射方法名称。
		parameter = servletConfig.getInitParameter(PARAMETER);
		// A missing or empty init parameter leaves the servlet with no request parameter to read,
		// so `init` fails with a logged `LoggedException`.
		if (StringUtils.isEmpty(parameter)) {
			String message = RESOURCE.getProperty("init_0", "参数 [%s] 未定义。");
			message = String.format(message, PARAMETER);
			LOGGER.error(message);
			throw new LoggedException(message);
		}

		// 扫描所有满足请求方法签名的方法作为候选方法。
		findMethods();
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
		// Reads from `servletConfig`, so this needs `init` to have run and `destroy` not yet.
		return servletConfig.getServletName();
	}

	/**
	 * 释放所有资源。
	 * 
	 * @see Servlet#destroy
	 */
	@Override
	public void destroy() {
		// Dropping the reflected methods and the parameter name means no further dispatch can
		// happen after `destroy`.
		methods.clear();
		servletConfig = null;
		parameter = null;
	}

	/**
	 * 处理请求的分发过程。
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

	/**
	 * 处理来自客户端的请求。<br>
	 * 此方法将根据请求参数来反射请求方法，如果请求参数为空或找不到对应的方法则执行 <code>service</code>
	 * 方法的处理过程。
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
	 * @see #service(HttpServletRequest, HttpServletResponse)
	 */
	@Override
	public void service(ServletRequest servletRequest, ServletResponse servletResponse) throws ServletException, IOException {

		// If the init parameter is "action" and the request carries action=save, `methodName` is
		// "save".
		String methodName = servletRequest.getParameter(parameter);
		// No selector value means the request is not meant for a handler, so it takes the default
		// path.
		if (StringUtils.isEmpty(methodName)) {
			service((HttpServletRequest) servletRequest, (HttpServletResponse) servletResponse);
			return;
		}

		// An unknown name also goes to the default path, so a request can never reach a method
		// outside `methods`.
		Method method = methods.get(methodName);
		if (method == null) {
			service((HttpServletRequest) servletRequest, (HttpServletResponse) servletResponse);
			return;
		}

		try {
			// The request and response are passed uncast. A request that is not an
			// `HttpServletRequest` then fails in `invoke` with `IllegalArgumentException`, not
			// with a `ClassCastException`.
			method.invoke(this, servletRequest, servletResponse);
		} catch (IllegalAccessException e) {
			String messageTemplate = RESOURCE.getProperty("service_0", "执行方法 [%s] 失败。");
			// This failure is reported under the name "service", not under the handler's name.
			String message = String.format(messageTemplate, "service");
			LOGGER.error(message, e);
			throw new LoggedException(message);
		} catch (IllegalArgumentException e) {
			String messageTemplate = RESOURCE.getProperty("service_0", "执行方法 [%s] 失败。");
			String message = String.format(messageTemplate, "service");
			LOGGER.error(message, e);
			throw new LoggedException(message);
		} catch (InvocationTargetException e) {
			// `getTargetException` holds the exception the handler itself threw.
			Throwable targetException = e.getTargetException();
			if (targetException == null) {
				String messageTemplate = RESOURCE.getProperty("service_0", "执行方法 [%s] 失败。");
				String message = String.format(messageTemplate, "service");
				LOGGER.error(message, e);
				throw new LoggedException(message);
			} else if (targetException instanceof ServletException) {
				throw (ServletException) targetException;
			} else if (targetException instanceof IOException) {
				throw (IOException) targetException;
			} else if (targetException instanceof LoggedException) {
				throw (LoggedException) targetException;
			} else {
				// Any other handler exception is logged with its cause, then replaced by a
				// `LoggedException` naming the handler.
				String messageTemplate = RESOURCE.getProperty("service_0", "执行方法 [%s] 失败。");
				String message = String.format(messageTemplate, method.getName());
				LOGGER.error(message, targetException);
				throw new LoggedException(message);
			}
		}
	}

	// 获取满足请求方法签名的方法作为候选方法。
	private void findMethods() {
		// `getMethods` returns only public methods, inherited ones included, so protected, private
		// and package methods are never candidates.
		for (Method method : this.getClass().getMethods()) {
			if (Modifier.isStatic(method.getModifiers())) {
				continue;
			}
			Class<?>[] parameterTypes = method.getParameterTypes();
			// `isAssignableFrom` accepts any parameter type that `HttpServletRequest` or
			// `HttpServletResponse` can be assigned to, such as `ServletRequest` or `Object`. It
			// accepts only a void return.
			if (parameterTypes.length == 2 && HttpServletRequest.class.isAssignableFrom(parameterTypes[0])
					&& HttpServletResponse.class.isAssignableFrom(parameterTypes[1]) && void.class.isAssignableFrom(method.getReturnType())) {
				// Two qualifying methods with one name share one key, so the one `getMethods`
				// lists last wins.
				methods.put(method.getName(), method);
			}
		}
		// `service(ServletRequest, ServletResponse)` is itself public and matches the signature
		// test, so without this removal a request could name "service" and dispatch back into
		// itself.
		methods.remove("service");
	}

	// ===========================================================================================
	//	Component

	// 键值映射集合。
	@Version("2013-12-01")
	private static class MethodMap extends HashMap<String, Method> {

		// 版本序列号。
		private static final long serialVersionUID = 1385873147780L;
	}

	// ===========================================================================================
	//	字段

	// 键值映射集合。
	private final MethodMap methods = new MethodMap();

	// servlet 的配置参数。
	private ServletConfig servletConfig;

	// 请求方法的参数名称。
	private String parameter;

	// ===========================================================================================
	//	常量

	// 请求的参数名称。
	private static final String PARAMETER = "parameter";

	// 资源桥接器。
	private static final LocalProperties RESOURCE = LocalProperties.getLocalProperties(AbstractDispatchServlet.class);

	// 日志桥接器。
	private static final Logger LOGGER = LoggerFactory.getLogger(AbstractDispatchServlet.class);
}
