/*
 * Each call starts its own background download and decode. mUrl remembers the latest request, so
 * an older download that finishes later cannot replace the newer picture.
 */
package tsou.widget;

import java.io.InputStream;
import java.net.URL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that loads its picture from a URL off the UI thread. */
public class XImageView extends ImageView {
	private String mUrl;

	public XImageView(Context context) {
		super(context);
	}

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageURL(String url) {
		setImageURL(url, false);
	}

	/**
	 * clear drops the current picture first, so a recycled row shows none while it loads. Only
	 * the last URL asked for is shown.
	 */
	public void setImageURL(final String url, boolean clear) {
		if (clear) {
			setImageDrawable(null);
		}
		mUrl = url;
		// Runs on the thread pool, so several pictures, such as a pager's pages, load at once
		// rather than one by one.
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					InputStream in = new URL(url).openStream();
					try {
						return BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (Exception e) {
					// Any load or decode failure yields null, which leaves the view as it was.
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null && url.equals(mUrl)) {
					setImageBitmap(bitmap);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
