/*
 * Adds the content text to the common fields; Gson fills it from the content key.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** A blog record; its logo is a file name under the server's upload folder. */
public class BlogBean extends TsouBean {
	private static final long serialVersionUID = 1L;
	private String content;

	public String getContent() {
		return content;
	}
}
