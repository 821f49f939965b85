/*
 * Checks the two lists the home screen builds below its channel grid: companies in ll4 and
 * products in ll2. Each is read only after grid() has waited for every row and the first row's
 * picture. The last test picks an area and then builds a new home screen, expecting the lists to
 * hold only that area's records. For the area at row 3 it expects no lists at all.
 */
package tsou;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import tsou.activity.hainanshenghuowang.ui.R;
import tsou.lib.activity.AppStart;

@RunWith(RobolectricTestRunner.class)
public class HomeListsTest extends AppCase {

	/** The grid in the list holder, once its rows are laid out and their pictures loaded. */
	private static GridView grid(Activity home, int holder, final int image) throws Exception {
		// The grid is looked up again on every poll because the holder may only receive it once
		// the load finishes.
		final ViewGroup list = (ViewGroup) home.findViewById(holder);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				GridView grid = (GridView) list.findViewById(R.id.gv_normal);
				// Waiting until every adapter item has a child view makes getChildAt valid for all
				// positions. A picture in the first row is taken as the sign that the images have
				// arrived.
				return grid != null && grid.getChildCount() == grid.getCount()
						&& hasImage(grid.getChildAt(0).findViewById(image));
			}
		});
		return (GridView) list.findViewById(R.id.gv_normal);
	}

	@Test
	public void companyListShowsThreeCompanies() throws Exception {
		AppStart home = startHome();
		GridView companies = grid(home, R.id.ll4, R.id.news_item_image);
		assertEquals(3, companies.getCount());
		View first = companies.getChildAt(0);
		assertEquals("椰风商贸", text(first, R.id.news_item_title));
		assertEquals("2014-03-01 09:30:00", text(first, R.id.news_item_time));
		assertEquals("日用百货批发", text(first, R.id.des));
		assertEquals(View.VISIBLE, first.findViewById(R.id.item_line).getVisibility());
		// The separator line shows under every row but the last, so with three companies only row
		// 2 hides it.
		assertEquals(View.GONE, companies.getChildAt(2).findViewById(R.id.item_line).getVisibility());
		assertOpensContent(home, first, "椰风商贸");
	}

	@Test
	public void productGridShowsFourProductsInTwoColumns() throws Exception {
		AppStart home = startHome();
		GridView products = grid(home, R.id.ll2, R.id.imageViewList);
		assertEquals(2, products.getNumColumns());
		assertEquals(4, products.getCount());
		assertEquals("珍珠项链", text(products.getChildAt(3), R.id.textViewList));
		// The product is tapped on its ll_main child, not on the row, so that child is where the
		// click must be handled.
		assertOpensContent(home, products.getChildAt(1).findViewById(R.id.ll_main), "咖啡豆");
	}

	@Test
	public void homeBuiltAgainListsThePickedAreaOnly() throws Exception {
		// The first home screen only serves to pick the area. The second one is built with
		// AppShareData.area already set, so its loads use it.
		pickArea(startHome(), 2);
		AppStart home = startHome();
		assertEquals("鹿城酒店", text(grid(home, R.id.ll4, R.id.news_item_image).getChildAt(0),
				R.id.news_item_title));
		assertEquals(3, grid(home, R.id.ll2, R.id.imageViewList).getCount());
		assertEquals(2, grid(home, R.id.ll4, R.id.news_item_image).getCount());

		pickArea(home, 3);
		home = startHome();
		// grid() is not used here because it would time out waiting for a gv_normal that never
		// appears. startHome has already waited for the channel grid.
		assertEquals(0, ((ViewGroup) home.findViewById(R.id.ll4)).getChildCount());
		assertEquals(0, ((ViewGroup) home.findViewById(R.id.ll2)).getChildCount());
	}
}
