/*
 * Measures the screen and stores its width and its ratio to the 640 px design width, then shows
 * the home view and starts its data load.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import tsou.lib.config.StaticConstant;
import tsou.view.OtherView;

/** The launcher: sizes the design to the screen and shows the home screen. */
public class AppStart extends Activity {
	/** Screen width over the 640 px design width. */
	public static double scaleRate_W;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		StaticConstant.sWidth = dm.widthPixels;
		// For example, a 720 px wide screen gives 720 / 640 = 1.125.
		scaleRate_W = dm.widthPixels / 640.0;
		OtherView view = new OtherView(this);
		setContentView(view);
		view.loadData();
	}
}
