/*
 * Builds the home screen as a test, then waits until the weather row is visible and both the ll2
 * and ll4 holders have rows. It then lets one more wall-clock second pass for late pictures and
 * posts. Finally it prints the visible view tree as indented lines.
 */
package tsou;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tsou.activity.hainanshenghuowang.ui.R;
import tsou.lib.activity.AppStart;

/**
 * The start command (mvn -q test -Dtest=AppRunClass): starts the stub server, launches AppStart,
 * lets the loads finish and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunClass extends AppCase {

	@Test
	public void run() throws Exception {
		final AppStart activity = startHome();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.findViewById(R.id.wll).getVisibility() == View.VISIBLE
						&& ((ViewGroup) activity.findViewById(R.id.ll2)).getChildCount() > 0
						&& ((ViewGroup) activity.findViewById(R.id.ll4)).getChildCount() > 0;
			}
		});
		// This second wait only passes time. It keeps idling the main looper for a second so that
		// images fetched in the background are set before printing.
		final long end = System.currentTimeMillis() + 1000;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return System.currentTimeMillis() > end;
			}
		});
		System.out.println("== home screen ==");
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		// A view that is not VISIBLE is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only ids whose top byte is 0x7f, the app's own resources, are given a name. Framework
		// ids and views without an id print no name.
		String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
				? view.getResources().getResourceEntryName(view.getId()) : "";
		// Text views print their text with newlines escaped, so each view stays on one line. Image
		// views print only whether a drawable is set. Other views print only if they have an app
		// id.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + id + " \"" + ((TextView) view).getText().toString()
					.replace("\n", "\\n") + "\"");
		} else if (view instanceof ImageView) {
			System.out.println(indent + id + " [" + (((ImageView) view).getDrawable() != null
					? "image set" : "no image") + "]");
		} else if (!id.isEmpty()) {
			System.out.println(indent + id);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Children get two more spaces of indent only under a named view, so unnamed
				// containers add no depth.
				print(((ViewGroup) view).getChildAt(i), indent + (id.isEmpty() ? "" : "  "));
			}
		}
	}
}
