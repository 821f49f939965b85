package tsou.lib.base;

import tsou.lib.bean.ChannelBean;

/** Values shared by all screens of the app. */
public class AppShareData {
	/** Area code of the picked area; "" is every area. */
	public static String area = "";
	/** Channel 0, whose sons are the areas. */
	public static ChannelBean areaBean;
}
