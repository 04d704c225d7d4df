package zss.tool.web;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import zss.tool.Version;

/**
 * 用于标签的抽象类。 <code>AbstractBodyTag</code> 类实现了 <code>BodyTag</code> 接口。如果使用类继承了
 * <code>AbstractBodyTag</code> 类，则只须实现 <code>doStartTag</code>、<code>doInitBody</code>、
 * <code>doAfterBody</code> 和 <code>doEndTag</code> 方法即可。
 * 
 * @version 2013-02-06
 * @see BodyTag
 */
@Version("2013-02-06")
public abstract class AbstractBodyTag implements BodyTag {

	/**
	 * 返回一个 <code>BodyContent</code> 对象，以支持没有 <code>body content</code> 的
	 * <code>Tag</code> 处理程序获取 <code>BodyContent</code>。
	 * 
	 * @return the body content
	 */
	public final BodyContent getBodyContent() {
		return bodyContent;
	}

	/**
	 * 设置 <code>bodyContent</code> 属性。在可能的情况下，此方法将由 JSP 实现在 <code>doStartTag</code>
	 * 和 <code>doInitBody</code> 之间调用。
	 * 
	 * @param content
	 *            the body content
	 * @see #getBodyContent
	 */
	public final void setBodyContent(BodyContent content) {
		// The container calls this only when doStartTag returns EVAL_BODY_BUFFERED, so bodyContent
		// can remain null for tags that skip or do not buffer their body.
		bodyContent = content;
	}

	/**
	 * 返回一个 <code>PageContext</code> 对象，以支持没有 <code>body content</code> 的
	 * <code>Tag</code> 处理程序获取 <code>PageContext</code>。
	 * 
	 * @return the page context
	 */
	public final PageContext getPageContext() {
		return pageContext;
	}

	/**
	 * 设置 <code>pageContext</code> 属性。
	 * 
	 * @param pageContext
	 *            the page context
	 * @see #getPageContext
	 */
	public final void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}

	/**
	 * 返回父标签。此方法返回 <code>setParent</code> 方法参数的值。
	 * 
	 * @return the parent tag.
	 */
	public final Tag getParent() {
		// Null for a top-level tag, and after release.
		return parent;
	}

	/**
	 * 设置父标签。
	 * 
	 * @param t
	 *            the parent tag
	 * @see #getParent
	 */
	public final void setParent(Tag t) {
		parent = t;
	}

	/**
	 * 释放 <code>Tag</code> 处理程序持有的属性。
	 * 
	 * @see JspTag#release
	 */
	@Override
	public void release() {
		// Drops the per-page references so a pooled handler does not hold this page's context or
		// body after use; release is final cleanup and must not be treated as a per-use reset.
		parent = null;
		pageContext = null;
		bodyContent = null;
	}

	// ===========================================================================================
	// 	字段

	// 父标签。
	protected Tag parent;

	// 表示 JSP 页的内部状态。
	protected PageContext pageContext;

	// 此标签体的捕获。
	protected BodyContent bodyContent;
}
