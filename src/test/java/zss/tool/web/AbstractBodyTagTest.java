/*
 * Drives a small AbstractBodyTag subclass in the container's call order using Spring mocks. It
 * checks that the buffered body reaches the page writer, that the parent set before doStartTag is
 * visible, and that release clears the page context, body content and parent.
 */
package zss.tool.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

public class AbstractBodyTagTest {

	public static class CopyTag extends AbstractBodyTag {
		/**
		 * Recorded in doStartTag to prove the parent was set before the tag started.
		 */
		Tag seenParent;

		public int doStartTag() {
			seenParent = getParent();
			return EVAL_BODY_BUFFERED;
		}

		public void doInitBody() {
		}

		public int doAfterBody() {
			return SKIP_BODY;
		}

		public int doEndTag() throws JspException {
			try {
				getPageContext().getOut().write("[" + getBodyContent().getString() + "]");
			} catch (IOException e) {
				throw new JspException(e);
			}
			return EVAL_PAGE;
		}
	}

	@Test
	public void writesBufferedBodyInContainerOrder() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		MockPageContext pageContext = new MockPageContext(null, null, response);
		CopyTag parent = new CopyTag();
		CopyTag tag = new CopyTag();
		tag.setPageContext(pageContext);
		tag.setParent(parent);
		tag.doStartTag();
		// The body content is set only after doStartTag returns EVAL_BODY_BUFFERED, matching the
		// container's order.
		tag.setBodyContent(new MockBodyContent("body", response));
		tag.doInitBody();
		tag.doAfterBody();
		tag.doEndTag();
		// The page writer buffers output, so it is flushed before the response text is read.
		pageContext.getOut().flush();
		assertEquals("[body]", response.getContentAsString());
		assertSame(parent, tag.seenParent);
		// Release must drop every inherited reference so a reused tag instance keeps nothing from
		// the previous page.
		tag.release();
		assertNull(tag.getPageContext());
		assertNull(tag.getBodyContent());
		assertNull(tag.getParent());
	}
}
