/*
 * Builds its children in code, pager first and then title, points and arrows, so the later ones
 * draw over the pictures. setADs installs a list and its points. Every page change, from a swipe,
 * an arrow or the timer, goes through showPage, which sets the title and the point images.
 */
package tsou.widget;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.lib.bean.ADBean;

/**
 * The ad strip: the ads' pictures in a pager, the current ad's title, a point per ad, the
 * navigator arrows and the automatic paging. Title and points show until hidden; the navigator
 * and the paging are off until opened.
 */
public class ADLayout extends FrameLayout {
	private static final long SCROLL_DELAY = 3000;
	private ViewPager mPager;
	private TextView mTitle;
	private LinearLayout mPoints;
	private TextView mPrev;
	private TextView mNext;
	private List<ADBean> mList = new ArrayList<ADBean>();
	private int mSelectRes;
	private int mUnselectRes;

	/**
	 * Once started, it reposts itself every 3 seconds and never stops on its own. It wraps at the
	 * end: with 3 ads, page 2 goes to (2 + 1) % 3 = 0. It skips the move while the list is empty.
	 */
	private final Runnable mScroll = new Runnable() {
		@Override
		public void run() {
			if (mList.size() > 0) {
				mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mList.size());
			}
			postDelayed(this, SCROLL_DELAY);
		}
	};

	public ADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPager = new ViewPager(context);
		addView(mPager);
		mTitle = new TextView(context);
		mTitle.setTextColor(Color.WHITE);
		// A semi-transparent black behind the white title text keeps it readable over any picture.
		mTitle.setBackgroundColor(0x80000000);
		addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		mPoints = new LinearLayout(context);
		addView(mPoints, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		mPrev = navigator("<", Gravity.LEFT, -1);
		mNext = navigator(">", Gravity.RIGHT, 1);
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPage(position);
			}
		});
	}

	private TextView navigator(String text, int gravity, final int step) {
		TextView arrow = new TextView(getContext());
		arrow.setText(text);
		arrow.setTextSize(30);
		arrow.setTextColor(Color.WHITE);
		// Arrows start hidden; openNavigator shows both.
		arrow.setVisibility(GONE);
		arrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int count = mList.size();
				// Adding count keeps the sum non-negative, since Java's % can return a negative
				// value: from page 0 with 3 ads, back gives (0 - 1 + 3) % 3 = 2.
				mPager.setCurrentItem((mPager.getCurrentItem() + step + count) % count);
			}
		});
		addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_VERTICAL));
		return arrow;
	}

	public void setADs(List<ADBean> list) {
		mList = list;
		// One blank ImageView per ad; it gets a picture only after setSelectRescource.
		mPoints.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			ImageView point = new ImageView(getContext());
			point.setPadding(4, 0, 4, 0);
			mPoints.addView(point);
		}
		// A new adapter restarts at page 0, so showPage(0) is called directly to set the first
		// title and points.
		mPager.setAdapter(new ADAdapter());
		showPage(0);
	}

	private void showPage(int position) {
		mTitle.setText(mList.get(position).getTitle());
		// Until resources are set, mSelectRes is 0 and the point images are left alone.
		for (int i = 0; mSelectRes != 0 && i < mPoints.getChildCount(); i++) {
			((ImageView) mPoints.getChildAt(i))
					.setImageResource(i == position ? mSelectRes : mUnselectRes);
		}
	}

	public void hideTitle() {
		mTitle.setVisibility(GONE);
	}

	public void hidePoint() {
		mPoints.setVisibility(GONE);
	}

	public void openNavigator() {
		mPrev.setVisibility(VISIBLE);
		mNext.setVisibility(VISIBLE);
	}

	public View getADPointLayout() {
		return mPoints;
	}

	public void openAutoScroll() {
		// Removing the callback first keeps repeated calls from running two timers.
		removeCallbacks(mScroll);
		postDelayed(mScroll, SCROLL_DELAY);
	}

	/** The drawables of the current ad's point and of the others. */
	public void setSelectRescource(int selectRes, int unselectRes) {
		mSelectRes = selectRes;
		mUnselectRes = unselectRes;
		// Redraws the points now, for the page already showing.
		showPage(mPager.getCurrentItem());
	}

	private class ADAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Each page is a fresh image loading its ad's logo URL; the page view itself is the
			// key that isViewFromObject matches.
			XImageView image = new XImageView(getContext());
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImageURL(mList.get(position).getLogo());
			((ViewPager) container).addView(image);
			return image;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
	}
}
