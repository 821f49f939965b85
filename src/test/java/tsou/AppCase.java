/*
 * Base class for the Robolectric tests. Before each test it clears the shared area and starts the
 * local app server, and after each test it stops the server. Helpers launch the home activity and
 * wait for its loads, and follow the intent that a tap started. waitFor polls a condition while
 * driving the main looper, because the app loads its data off the UI thread. Other helpers read
 * texts, check which image or drawable resource is shown, and drive the area picker popup.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import appserver.AppServer;
import tsou.activity.hainanshenghuowang.ui.R;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.ContentActivity;
import tsou.lib.base.AppShareData;
import tsou.view.OtherView;

/** Starts the stub server for each test and the app as its users start it. */
public abstract class AppCase {
	protected AppServer server;

	@Before
	public void startServer() throws Exception {
		// AppShareData.area is static, so an area picked by pickArea in one test would otherwise
		// carry into the next one.
		AppShareData.area = "";
		// start() also points the JVM's HTTP proxy at this server, so it has to run before any
		// activity begins loading.
		server = AppServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Launches AppStart and waits until the channel grid is built. */
	protected AppStart startHome() throws Exception {
		// setup() takes the activity through create, start, resume and visible, so its loads are
		// already under way when waitFor begins.
		final AppStart activity = Robolectric.buildActivity(AppStart.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ViewGroup) activity.findViewById(R.id.ll1)).getChildCount() > 0;
			}
		});
		return activity;
	}

	/** Starts the activity that the last tap asked for. */
	protected static <T extends Activity> T startNext(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so each started activity can be
		// followed only once. The assertion message prints the intent so a failure shows what was
		// started instead.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue(String.valueOf(intent), intent != null
				&& type.getName().equals(intent.getComponent().getClassName()));
		// The activity is built with the captured intent, so it receives the same extras the app
		// sent.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the UI thread until the condition holds; the loads run on background threads. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// The limit is ten seconds of wall time. Each round advances the main looper's clock by 10
		// ms, which runs posted work and timers due by then. It then sleeps 10 ms so that
		// background threads can finish and post their results.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
	}

	/**
	 * Throws ClassCastException if the view with that id is not a TextView, and
	 * NullPointerException if row has no such view.
	 */
	protected static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps the view and checks that the content screen opened on that title. */
	protected static void assertOpensContent(Activity from, View tapped, String title) {
		tapped.performClick();
		ContentActivity content = startNext(from, ContentActivity.class);
		assertEquals(title, text(content.getWindow().getDecorView(), R.id.content_title));
	}

	protected static boolean hasImage(View image) {
		return ((android.widget.ImageView) image).getDrawable() != null;
	}

	/** Whether the drawable was loaded from that resource (Resources caches each one's state). */
	protected static boolean isResource(Drawable drawable, int res) {
		// Drawables are compared by the identity of their constant state, not by their pixels. A
		// drawable with equal pixels built some other way does not match, and null gives false.
		return drawable != null && drawable.getConstantState() == RuntimeEnvironment
				.getApplication().getResources().getDrawable(res, null).getConstantState();
	}

	protected static OtherView homeView(Activity home) {
		// The casts assume the home screen's layout is the first child of the content frame and is
		// an OtherView.
		return (OtherView) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Opens the area picker of the home screen and picks its row at position. */
	protected static PopupWindow pickArea(Activity home, int position) {
		home.findViewById(R.id.ll_area).performClick();
		// The popup is the latest one the application shadow recorded, so this relies on the
		// ll_area click having shown it.
		PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.lv_popup_list);
		// The row is built from the adapter and clicked directly rather than through the ListView,
		// so the pick only works if the row view itself handles the click.
		list.getAdapter().getView(position, null, list).performClick();
		return popup;
	}
}
