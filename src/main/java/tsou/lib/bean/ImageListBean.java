/*
 * Adds the company or product fields to the common ones. All are kept as the strings sent, so
 * prices, sales count and registration time stay unparsed text.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** A company or product record of the lists. */
public class ImageListBean extends TsouBean {
	private static final long serialVersionUID = 1L;
	private String price1;
	private String price2;
	private String numsale;
	private String regtime;
	private String des;
	private String tel;

	public String getPrice1() {
		return price1;
	}

	public String getPrice2() {
		return price2;
	}

	public String getNumsale() {
		return numsale;
	}

	public String getRegtime() {
		return regtime;
	}

	public String getDes() {
		return des;
	}

	public String getTel() {
		return tel;
	}
}
