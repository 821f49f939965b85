/*
 * Adds the show's type id, address, times and status. Gson fills them by key name and keeps them
 * as plain strings, with the times unparsed.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** A show (exhibition) record of Show_List. */
public class ShowBean extends TsouBean {
	private static final long serialVersionUID = 1L;
	private String typeid;
	private String address;
	private String starttime;
	private String endtime;
	private String status;

	public String getTypeid() {
		return typeid;
	}

	public String getAddress() {
		return address;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getStatus() {
		return status;
	}
}
