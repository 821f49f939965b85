/*
 * Adds nothing to TsouBean; ADLayout pages through these, loading each logo.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** An ad: its title and the URL of its picture in logo. */
public class ADBean extends TsouBean {
	private static final long serialVersionUID = 1L;
}
