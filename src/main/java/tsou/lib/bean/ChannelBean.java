/*
 * Describes a channel as Gson reads it, with son nesting channels of the same shape.
 * NewAreaAdapter sets ischeack to mark the picked area and copies area into the shared area code.
 */
package tsou.lib.bean;

import java.util.List;

import tsou.lib.base.TsouBean;

/**
 * A channel of the app. Its chid is the id of its list on the server and its type says which
 * list that is; channel 0 holds the areas in son.
 */
public class ChannelBean extends TsouBean {
	private static final long serialVersionUID = 1L;
	private String type;
	private String area;
	private boolean ischeack;
	private List<ChannelBean> son;

	public String getType() {
		return type;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public boolean isIscheack() {
		return ischeack;
	}

	public void setIscheack(boolean ischeack) {
		this.ischeack = ischeack;
	}

	public List<ChannelBean> getSon() {
		return son;
	}
}
