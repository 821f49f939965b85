/*
 * Checks that once the home screen is built, the channel holder ll1 has four rows and ll3 has one.
 */
package tsou;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.ViewGroup;

import tsou.activity.hainanshenghuowang.ui.R;
import tsou.lib.activity.AppStart;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends AppCase {

	@Test
	public void homeScreenOpensWithTheChannelRows() throws Exception {
		AppStart activity = startHome();
		assertEquals(4, ((ViewGroup) activity.findViewById(R.id.ll1)).getChildCount());
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ll3)).getChildCount());
	}
}
