/*
 * Checks the home screen's weather row. With the server's data the row becomes visible with the
 * temperature range, the city and an icon. With the Weather endpoint removed it stays GONE.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.widget.TextView;

import tsou.activity.hainanshenghuowang.ui.R;
import tsou.lib.activity.AppStart;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest extends AppCase {

	@Test
	public void weatherRowShowsTheServersWeather() throws Exception {
		final AppStart home = startHome();
		// The weather can arrive after the channel grid that startHome waits for, so it is waited
		// for separately.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return home.findViewById(R.id.wll).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("20~28℃\n海口", ((TextView) home.findViewById(R.id.wtxt)).getText().toString());
		assertTrue(hasImage(home.findViewById(R.id.wimg)));
	}

	@Test
	public void weatherThatCantBeHadLeavesTheRowHidden() throws Exception {
		server.data().remove("Weather");
		// the weather is asked for before the channel list that startHome waits for
		AppStart home = startHome();
		assertEquals(View.GONE, home.findViewById(R.id.wll).getVisibility());
	}
}
