/*
 * A JSP body tag that buffers its body and writes it back in upper case once the tag ends.
 */
package example;

import java.io.IOException;

import javax.servlet.jsp.JspException;

import zss.tool.web.AbstractBodyTag;

/**
 * 示例：把标签体转换为大写后输出。
 */
public class UpperTag extends AbstractBodyTag {

	@Override
	public int doStartTag() {
		// Buffering hands the body to a BodyContent instead of the page, so doEndTag can transform
		// it.
		return EVAL_BODY_BUFFERED;
	}

	@Override
	public void doInitBody() {
	}

	@Override
	public int doAfterBody() {
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {
		try {
			// An empty tag body gets no body content, so this check avoids a null dereference.
			if (getBodyContent() != null) {
				getPageContext().getOut().write(getBodyContent().getString().toUpperCase());
			}
		} catch (IOException e) {
			throw new JspException(e);
		}
		return EVAL_PAGE;
	}
}
