/*
 * Only the TsouBean fields, under a name of its own.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** A record of News_List: the common fields only. */
public class NewsListBean extends TsouBean {
	private static final long serialVersionUID = 1L;
}
