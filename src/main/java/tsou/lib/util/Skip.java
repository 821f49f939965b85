/*
 * Starts the list or content screen with its record as a Serializable Intent extra. The four
 * type-named content methods ignore every argument except bean, and all of them open the same
 * ContentActivity.
 */
package tsou.lib.util;

import java.io.Serializable;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.ChannelListActivity;
import tsou.lib.activity.ContentActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;

/** Opens the app's screens. One content screen serves every type; it shows the bean it is given. */
public class Skip {
	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	/**
	 * ChannelListActivity reads the channel back under EXTRA_CHANNEL to pick its list and title.
	 */
	public void skipToListActivity(ChannelBean channel) {
		Intent intent = new Intent(mContext, ChannelListActivity.class);
		intent.putExtra(ChannelListActivity.EXTRA_CHANNEL, channel);
		mContext.startActivity(intent);
	}

	/**
	 * Only bean reaches the screen; id, type, typeId, title and data are not passed on.
	 */
	public void skipToCompanyContentActivity(String id, String type, String typeId,
			String title, TsouBean bean, Serializable data) {
		skipToContentActivity(bean);
	}

	public void skipToProductContentActivity(String id, String type, String typeId,
			String title, TsouBean bean, Serializable data) {
		skipToContentActivity(bean);
	}

	public void skipToShowContentActivity(String id, String type, String typeId,
			String title, TsouBean bean, Serializable data) {
		skipToContentActivity(bean);
	}

	public void skipToBlogContentActivity(String id, String type, String typeId,
			String title, TsouBean bean, Serializable data) {
		skipToContentActivity(bean);
	}

	/**
	 * ContentActivity reads the bean back under EXTRA_BEAN and shows its title and logo.
	 */
	public void skipToContentActivity(TsouBean bean) {
		Intent intent = new Intent(mContext, ContentActivity.class);
		intent.putExtra(ContentActivity.EXTRA_BEAN, bean);
		mContext.startActivity(intent);
	}
}
