/*
 * Screen width shared across the app; 640 until AppStart measures it.
 */
package tsou.lib.config;

public class StaticConstant {
	/** Screen width in px, set by AppStart from the display. */
	public static int sWidth = 640;
}
