/*
 * Binds each area ChannelBean to a plain TextView row and lets the user pick one area at a time.
 * The checked flag on the beans drives the highlight. A click rewrites those flags and also sets
 * the shared area code that the list URLs filter by.
 */
package tsou.adapter;

import java.util.List;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ChannelBean;

/**
 * The rows of the area picker, the checked area set apart. Picking a row checks it alone, makes
 * its area the app's area and shows its title in the given TextView.
 */
public class NewAreaAdapter extends TsouAdapter<ChannelBean> {
	private TextView mTextView;

	public NewAreaAdapter(Context context, List<ChannelBean> list, TextView textView) {
		super(context, list);
		mTextView = textView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so styling is set only when a new TextView is made, while text,
		// background and listener are reset on every bind.
		TextView row = (TextView) convertView;
		if (row == null) {
			row = new TextView(mContext);
			row.setPadding(30, 20, 30, 20);
			row.setTextColor(Color.BLACK);
		}
		final ChannelBean bean = getItem(position);
		row.setText(bean.getTitle());
		row.setBackgroundColor(bean.isIscheack() ? 0xFFFFCC66 : Color.WHITE);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (ChannelBean area : mData) {
					// Beans are compared by identity, so only the clicked bean ends up checked
					// even if two areas share a title.
					area.setIscheack(area == bean);
				}
				AppShareData.area = bean.getArea();
				mTextView.setText(bean.getTitle());
				notifyDataSetChanged();
			}
		});
		return row;
	}
}
