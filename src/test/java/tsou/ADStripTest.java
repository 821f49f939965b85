/*
 * Checks the ad strip on the home screen. Once the ads load, its pager must have an adapter with
 * three pages and a row of three dots placed by TsouConfig.AD_POINTS_POSITION, with only the
 * current page's dot marked. After three seconds of main-looper time the strip must have turned
 * one page by itself. A second test removes the ad endpoint from the server data and expects no
 * adapter and no dots.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import tsou.activity.hainanshenghuowang.ui.R;
import tsou.lib.activity.AppStart;
import tsou.lib.config.TsouConfig;
import tsou.widget.ADLayout;

@RunWith(RobolectricTestRunner.class)
public class ADStripTest extends AppCase {

	/**
	 * The dot at index page must be drawn from tb1 and every other dot from tb2. The view at index
	 * 1 of the strip must carry the title.
	 */
	private static void assertPage(ADLayout ad, int page, String title) {
		ViewGroup points = (ViewGroup) ad.getADPointLayout();
		for (int i = 0; i < points.getChildCount(); i++) {
			assertTrue(isResource(((ImageView) points.getChildAt(i)).getDrawable(),
					i == page ? R.drawable.tb1 : R.drawable.tb2));
		}
		assertEquals(title, ((TextView) ad.getChildAt(1)).getText().toString());
	}

	@Test
	public void adStripShowsTheAdsAndPagesByItself() throws Exception {
		AppStart home = startHome();
		final ADLayout ad = (ADLayout) home.findViewById(R.id.ad_layout);
		final ViewPager pager = (ViewPager) ad.getChildAt(0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return pager.getAdapter() != null;
			}
		});
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, ((ViewGroup) ad.getADPointLayout()).getChildCount());
		assertEquals(TsouConfig.AD_POINTS_POSITION,
				((FrameLayout.LayoutParams) ad.getADPointLayout().getLayoutParams()).gravity);
		String[] titles = { "椰城美食节", "海岛度假季", "新店开业" };
		// The start page is not assumed to be 0; every check works from whichever item the pager
		// shows.
		int page = pager.getCurrentItem();
		assertPage(ad, page, titles[page]);

		// Three seconds of looper clock must turn exactly one page, and the modulo covers the
		// wrap: from page 2 the strip goes to (2 + 1) % 3 = 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals((page + 1) % 3, pager.getCurrentItem());
		assertPage(ad, (page + 1) % 3, titles[(page + 1) % 3]);
	}

	@Test
	public void adsThatCantBeHadChangeNothing() throws Exception {
		// This must happen before startHome, so that the ad request made while the home screen is
		// built finds no endpoint and gets a 404.
		server.data().remove("AD_List");
		AppStart home = startHome();
		ADLayout ad = (ADLayout) home.findViewById(R.id.ad_layout);
		assertNull(((ViewPager) ad.getChildAt(0)).getAdapter());
		assertEquals(0, ((ViewGroup) ad.getADPointLayout()).getChildCount());
	}
}
