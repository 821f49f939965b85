/*
 * Subclasses build their layout in initView and receive the channel list in onDataAttached.
 * loadData runs the channel load and calls onDataAttached only on success.
 */
package tsou.lib.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;

/**
 * Base of the app's screens that are views: initView builds the view when it is created, and
 * loadData fetches the channel list and hands it to onDataAttached.
 */
public abstract class BaseView extends FrameLayout {
	protected Context mContext;
	protected View mContainer;
	protected Async mCommonAsyncTask;

	public BaseView(Context context) {
		super(context);
		mContext = context;
		mCommonAsyncTask = new Async(context);
		// initView runs during this constructor, before the subclass's field initialisers, so it
		// must not rely on the subclass's fields being set.
		initView();
	}

	/** Inflates the layout into root, or into this view when root is null, and returns it. */
	protected View inflate(int resource, ViewGroup root) {
		ViewGroup parent = root == null ? this : root;
		// Inflating unattached still takes the layout params from the parent, and adding by hand
		// lets the method return the new view rather than the parent.
		View view = LayoutInflater.from(mContext).inflate(resource, parent, false);
		parent.addView(view);
		return view;
	}

	public void loadData() {
		mCommonAsyncTask.taskChannel(new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status,
					AsyncResult<ChannelBean> result, Async.LoadedFrom loadedFrom) {
				// FAIL is dropped silently, and an exception from the subclass is logged rather
				// than thrown out of the UI thread callback.
				if (status == AsyncResult.ResultType.SUCCESS) {
					try {
						onDataAttached(result);
					} catch (Exception e) {
						Log.e("BaseView", "onDataAttached", e);
					}
				}
			}
		});
	}

	public void startActivity(Intent intent) {
		mContext.startActivity(intent);
	}

	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception;
}
