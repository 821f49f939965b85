/*
 * Runs server loads for the views on AsyncTask. The request and the Gson parse run in the
 * background, and the listener is called on the UI thread with either SUCCESS and the list or FAIL
 * and null. taskChannel and taskInitAD only choose the URL, element type and label for the shared
 * load.
 */
package tsou.lib.common;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.widget.ADLayout;

/** The loads that the views start: they fetch off the UI thread and report on it. */
public class Async {

	public interface TaskStatusListener<T> {
		void onResult(AsyncResult.ResultType status, T result, LoadedFrom loadedFrom);
	}

	/**
	 * NETWORK is the only value, and every report carries it.
	 */
	public enum LoadedFrom {
		NETWORK
	}

	private Context mContext;

	public Async(Context context) {
		mContext = context;
	}

	/** Loads the app's channel list. */
	public void taskChannel(TaskStatusListener<AsyncResult<ChannelBean>> listener) {
		// The TypeToken subclass keeps ArrayList<ChannelBean> at run time, which erasure would
		// lose, so Gson builds ChannelBeans and not maps.
		load(ServersPort.getInstance().Channel_List(),
				new TypeToken<ArrayList<ChannelBean>>() {
				}.getType(), "channel", listener);
	}

	/**
	 * Loads the ads of list id (null: the home screen's) into adLayout, then reports. A failed
	 * load leaves adLayout as it was.
	 */
	public void taskInitAD(final ADLayout adLayout, String id,
			final TaskStatusListener<AsyncResult<ADBean>> listener) {
		load(ServersPort.getInstance().AD_List(id == null ? TsouConfig.APP_CID : id),
				new TypeToken<ArrayList<ADBean>>() {
				}.getType(), "ad", new TaskStatusListener<AsyncResult<ADBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status,
							AsyncResult<ADBean> result, LoadedFrom loadedFrom) {
						// The layout is filled before the caller hears of the result, so the
						// caller's listener already sees the new ads in place.
						if (status == AsyncResult.ResultType.SUCCESS) {
							adLayout.setADs(result.list);
						}
						listener.onResult(status, result, loadedFrom);
					}
				});
	}

	/** An empty or failed answer reports FAIL with no result. */
	private <T> void load(final String url, final Type type, final String msg,
			final TaskStatusListener<AsyncResult<T>> listener) {
		new AsyncTask<Void, Void, List<T>>() {
			@Override
			protected List<T> doInBackground(Void... params) {
				// Network, HTTP and parse errors all end here as null.
				try {
					return new Gson().fromJson(Protocol.getInstance(mContext).getJsonData(url), type);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(List<T> list) {
				// An empty list counts as a failure, so SUCCESS always carries at least one
				// record.
				if (list == null || list.isEmpty()) {
					listener.onResult(AsyncResult.ResultType.FAIL, null, LoadedFrom.NETWORK);
				} else {
					listener.onResult(AsyncResult.ResultType.SUCCESS,
							new AsyncResult<T>(list, msg), LoadedFrom.NETWORK);
				}
			}
		}.execute();
	}
}
