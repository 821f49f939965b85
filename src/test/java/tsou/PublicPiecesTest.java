/*
 * Drives OtherView's inner loader tasks and grid adapters from the test. run() executes a task and
 * waits until it finishes, list() reads a private list field of the view by reflection, and the
 * adapters are built directly over those lists. GalleryInfo and ShowInfo are inner classes, so
 * they are created on the home screen's own OtherView. That lets the test read list_show from the
 * same view afterwards.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import tsou.activity.hainanshenghuowang.ui.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.AppShareData;
import tsou.view.MyGallery;
import tsou.view.OtherView;

/** The public loaders and adapters of the home screen, run by a caller. */
@RunWith(RobolectricTestRunner.class)
public class PublicPiecesTest extends AppCase {

	@SuppressWarnings("unchecked")
	private static <T> List<T> list(OtherView view, String name) throws Exception {
		// getDeclaredField sees only fields declared on OtherView itself and throws
		// NoSuchFieldException if the name changes. setAccessible lifts the private check, and the
		// element type T is taken on trust from the caller.
		Field field = OtherView.class.getDeclaredField(name);
		field.setAccessible(true);
		return (List<T>) field.get(view);
	}

	private static void run(final AsyncTask<Void, Void, Void> task) throws Exception {
		// AsyncTask sets FINISHED only after onPostExecute has run on the main thread. The polling
		// works because waitFor idles the main looper.
		task.execute();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return task.getStatus() == AsyncTask.Status.FINISHED;
			}
		});
	}

	@Test
	public void galleryInfoFillsTheGalleryAndTheCentreOpensContent() throws Exception {
		AppStart home = startHome();
		final MyGallery gallery = (MyGallery) home.findViewById(R.id.gallery);
		run(homeView(home).new GalleryInfo());
		// The gallery fills through the main looper, so the selected view exists only after
		// waitFor has idled it.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return gallery.getSelectedView() != null;
			}
		});
		View centre = gallery.getSelectedView();
		assertEquals("海口宾馆", text(centre, R.id.textViewList));
		TextView tel = (TextView) centre.findViewById(R.id.textViewList2);
		assertEquals("0898-66660001", tel.getText().toString());
		// The phone text must use some typeface other than the default one.
		assertNotEquals(Typeface.DEFAULT, tel.getTypeface());

		assertOpensContent(home, centre.findViewById(R.id.ll_main), "海口宾馆");
	}

	@Test
	public void showGridBindsEachShowWithTheBadgeOfItsStatus() throws Exception {
		AppStart home = startHome();
		OtherView view = homeView(home);
		String[] areas = { "4601", "4602", "4603" };
		int[] badges = { R.drawable.show_ing, R.drawable.show_first, R.drawable.show_end };
		View row = null;
		for (int i = 0; i < areas.length; i++) {
			// Each area is set before its own ShowInfo run, and the first show must get a
			// different badge each time: 4601 gives show_ing, 4602 show_first and 4603 show_end.
			AppShareData.area = areas[i];
			run(view.new ShowInfo());
			// A fresh adapter is built over the list after each run, and getView gets no recycled
			// view, so every round binds a new row.
			row = view.new GridAdapter_Show(home, list(view, "list_show"), 270, 170)
					.getView(0, null, null);
			assertTrue(areas[i], isResource(row.findViewById(R.id.item_status).getBackground(), badges[i]));
		}
		// row is the one bound for the last area, 4603, so the title and tap checks apply to that
		// show.
		assertEquals("冬交会", text(row, R.id.item_title));
		assertOpensContent(home, row, "冬交会");
	}

	@Test
	public void companyGridBindsTwoProductsARow() throws Exception {
		AppStart home = startHome();
		OtherView view = homeView(home);
		// One row binds two products: position 0 shows list items 0 and 1. The second has no
		// price, so its money icon is INVISIBLE and its price text is the expected placeholder.
		View row = view.new GridAdapter_Company(home, list(view, "list_product"), 225, 300)
				.getView(0, null, null);
		assertEquals("椰子糖", text(row, R.id.item_title));
		assertEquals("15.0", text(row, R.id.price));
		assertEquals("咖啡豆", text(row, R.id.item_title1));
		assertEquals("暂无报价", text(row, R.id.price1));
		assertEquals(View.INVISIBLE, row.findViewById(R.id.money_icon1).getVisibility());
	}
}
