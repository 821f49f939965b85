/*
 * Holds the fields every server record has, which Gson fills from JSON keys of the same name.
 * Being Serializable lets a record travel in an Intent extra.
 */
package tsou.lib.base;

import java.io.Serializable;

/** Base of the beans that Gson fills from the server's JSON: the fields every record has. */
public class TsouBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String chid;
	private String iid;
	private String title;
	private String logo;

	public String getChid() {
		return chid;
	}

	public String getIid() {
		return iid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLogo() {
		return logo;
	}
}
