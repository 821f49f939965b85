/*
 * Compared with ChannelBean.getType; ChannelListActivity picks the show or blog list by them.
 */
package tsou.lib.config;

/** Channel types, as the server names them in a channel's type. */
public class TypeConstant {
	public static final String COMPANY = "company";
	public static final String PRODUCT = "product";
	public static final String SHOW = "show";
	public static final String BLOG = "blog";
}
