/*
 * Reads the tile titles of the home screen's two channel holders. It then taps the first tile and
 * follows the intent to the channel list, waiting for that list's adapter. Tapping the item at
 * position 3 must open its content screen with the same title, and the content picture must load.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import tsou.activity.hainanshenghuowang.ui.R;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.ChannelListActivity;
import tsou.lib.activity.ContentActivity;
import tsou.lib.bean.ChannelBean;

@RunWith(RobolectricTestRunner.class)
public class ChannelGridTest extends AppCase {

	/**
	 * Flattens a holder's rows into tile titles with a "|" after each row, so one string shows
	 * both the titles and the row breaks; four rows give four markers.
	 */
	private static List<String> titles(ViewGroup rows) {
		List<String> titles = new ArrayList<String>();
		for (int r = 0; r < rows.getChildCount(); r++) {
			GridView grid = (GridView) rows.getChildAt(r).findViewById(R.id.gv_normal);
			for (int i = 0; i < grid.getCount(); i++) {
				titles.add(((ChannelBean) grid.getItemAtPosition(i)).getTitle());
			}
			titles.add("|");
		}
		return titles;
	}

	@Test
	public void tileOpensTheChannelListAndAnItemItsContent() throws Exception {
		AppStart home = startHome();
		ViewGroup ll1 = (ViewGroup) home.findViewById(R.id.ll1);
		// ll1 is expected to hold rows of 4, 3, 4 and 1 tiles, and ll3 a single row with one tile.
		assertEquals("[企业, 产品, 博客, 购物, |, 房产, 图片, 美食, |, 酒店, 推荐, 旅游, 汽车, |, 展会, |]",
				titles(ll1).toString());
		assertEquals("[购物, |]", titles((ViewGroup) home.findViewById(R.id.ll3)).toString());

		((GridView) ll1.getChildAt(0).findViewById(R.id.gv_normal)).getChildAt(0).performClick();
		final ChannelListActivity list = startNext(home, ChannelListActivity.class);
		final ListView items = (ListView) list.findViewById(R.id.list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return items.getAdapter() != null;
			}
		});
		assertEquals("企业", text(list.getWindow().getDecorView(), R.id.list_title));
		assertEquals(5, items.getCount());
		// The item is compared with equals, so the list adapter's item at position 3 must be that
		// exact String, not a bean.
		assertEquals("鹿城酒店", items.getItemAtPosition(3));

		// performItemClick calls the list's item click listener directly with position and id both
		// 3, so no laid-out row view is needed.
		items.performItemClick(null, 3, 3);
		final ContentActivity content = startNext(list, ContentActivity.class);
		assertEquals("鹿城酒店", text(content.getWindow().getDecorView(), R.id.content_title));
		// The title is checked at once, but the picture loads in the background, so only the image
		// is waited for.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return hasImage(content.findViewById(R.id.content_image));
			}
		});
	}
}
