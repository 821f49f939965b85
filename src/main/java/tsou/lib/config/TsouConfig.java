/*
 * Fixed settings: the app's server id and the options of the home ad strip.
 */
package tsou.lib.config;

import android.view.Gravity;

/** Build-time switches of this app. */
public class TsouConfig {
	/** The app's id on the server: its channel list, home ads and weather. */
	public static final String APP_CID = "1";

	/** Whether the ad strip takes the switches below. */
	public static final boolean AD_COMPATIBLE = true;
	public static final boolean AD_HAS_TITLE = true;
	public static final boolean AD_HAS_POINTS = true;
	public static final boolean AD_NAV_ABLE = true;
	/**
	 * Gravity bits OR'd together, bottom and right at once.
	 */
	public static final int AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
	public static final boolean AD_AUTO_SCROLL = true;
}
