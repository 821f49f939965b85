/*
 * Opens the area picker on the home screen, picks the row at index 2 and checks the effects: the
 * popup is still showing, the arrow has its open background, and the list has four rows. The
 * shared area code and city text must follow the pick, and only the picked row is checked. A
 * second tap on the area button must close the popup and restore the arrow.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import tsou.activity.hainanshenghuowang.ui.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.ChannelBean;

@RunWith(RobolectricTestRunner.class)
public class AreaPickerTest extends AppCase {

	@Test
	public void pickingAnAreaSetsTheAppsArea() throws Exception {
		AppStart home = startHome();
		View area = home.findViewById(R.id.ll_area);
		View arrow = home.findViewById(R.id.area_arrow);
		TextView city = (TextView) home.findViewById(R.id.city_text);
		assertEquals(View.VISIBLE, area.getVisibility());
		assertEquals("全部", city.getText().toString());

		// pickArea clicks the row directly, so the popup is expected to stay open after the pick,
		// with the arrow on bg_bt_area1 while it shows.
		PopupWindow popup = pickArea(home, 2);
		assertTrue(popup.isShowing());
		assertTrue(isResource(arrow.getBackground(), R.drawable.bg_bt_area1));
		ListView list = (ListView) popup.getContentView().findViewById(R.id.lv_popup_list);
		assertEquals(4, list.getCount());
		assertEquals("儋州", ((ChannelBean) list.getItemAtPosition(3)).getTitle());
		// The stored code stays in the static field for the rest of the test; AppCase resets it
		// before the next one.
		assertEquals("4602", AppShareData.area);
		assertEquals("三亚", city.getText().toString());
		assertTrue(((ChannelBean) list.getItemAtPosition(2)).isIscheack());
		assertFalse(((ChannelBean) list.getItemAtPosition(0)).isIscheack());

		// The same button both opens and closes the popup.
		area.performClick();
		assertFalse(popup.isShowing());
		assertTrue(isResource(arrow.getBackground(), R.drawable.bg_bt_area));
	}
}
