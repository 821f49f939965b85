/*
 * Builds a home screen view. It inflates a layout, shows a weather summary and an ad strip, fills
 * grids of channel entries, and starts background tasks that fetch company, product and news lists
 * and place them into grids. Most sizes are written against a 640-unit-wide layout and scaled to
 * the screen width through lengthConvert, which all the setParams, margin and padding helpers use.
 * The constructor starts NewsInfo, the weather load and ProductInfo, whose results land in ll4,
 * the weather views and ll2 once their callbacks run on the main thread. onDataAttached receives
 * the channel list, builds the area popup from its first entry and fills ll1 and ll3 with grid
 * rows made by getview. Each inner adapter inflates a row layout, keeps the looked-up views in a
 * holder stored as the row's tag, and opens a detail screen through Skip when a row is tapped.
 */
package tsou.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;

import tsou.activity.hainanshenghuowang.ui.R;
import tsou.adapter.NewAreaAdapter;
import tsou.lib.activity.AppStart;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.BlogBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.ShowBean;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.util.WeatherUtil;
import tsou.lib.view.BaseView;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;
import tsou.zxing.MipcaActivityCapture;

/**
 * Acts as its own click listener and as the listener for LeftSliderLayout state changes and
 * touch-interception queries.
 */
@SuppressLint("ClickableViewAccessibility")
public class OtherView extends BaseView implements View.OnClickListener,
		LeftSliderLayout.OnLeftSliderLayoutStateListener {
	private TextView mWeatherText;
	ImageView mWeatherImage;
	private ViewGroup main;
	private ImageView tab1;
	private ImageView tab2;
	private ImageView tab3;
	private Button search;
	private Button personal;
	private Button map;
	private Button more;
	private Button collect;
	private Button nearby;
	private View main_menu_bar;
	private Button btn_menu_open;
	private LeftSliderLayout main_slider_layout;
	LinearLayout home_cover;
	private Button home;
	private String url_head;
	/**
	 * Channel list delivered to onDataAttached. Index 0 is the area entry whose children fill the
	 * area popup, and indexes 1 to 12 are placed into the grid rows, so the list must hold at
	 * least 13 entries.
	 */
	private List<ChannelBean> channelBeans;
	ImageView tb_vp1;
	ImageView tb_vp2;
	private ADLayout adLayout;
	LinearLayout ll1;
	LinearLayout ll2;
	LinearLayout ll3;
	LinearLayout ll4;
	RelativeLayout rl2;
	private ViewPager viewpage;

	private ImageView imageView;
	private ViewGroup group;
	private ImageView[] imageViews;
	private MyGallery gallery;
	private ArrayList<View> listview;
	private ImageView[] imageViews0;
	LinearLayout ll_group;
	private String loadImg = null;

	private XImageView img_logo_bg;
	private XImageView img_user_logo;
	private TextView text_username;
	private boolean isUserImgLoad = false;
	boolean isopen = false;
	private Button btn_sao;
	private float downX = 0.0F;
	private float upX = 0.0F;
	private ArrayList<Float> moveX = new ArrayList<Float>();
	private Skip skip;

	private static int c_id = 0;
	private List<ImageListBean> list_company;
	private List<ImageListBean> list_company2;
	/**
	 * list_news, list_gallery, list_product, list_img and list_show are filled by the AsyncTasks
	 * below in doInBackground. Each is cleared and refilled only when a response is neither null,
	 * empty nor "[]", so a failed or empty fetch keeps the previous contents.
	 */
	private List<ImageListBean> list_news;
	private List<BlogBean> list_blog;
	private List<ImageListBean> list_gallery;
	private List<ImageListBean> list_product;
	private List<ImageListBean> list_vp;
	private List<ImageListBean> list_group;
	private List<ImageListBean> list_img;
	private List<ShowBean> list_show;
	/**
	 * The tag key under which GridAdapterImage stores each item's ChannelBean and the 3D gallery
	 * click handler reads it back. View.setTag(int, Object) accepts only application resource ids
	 * as keys.
	 */
	private static final int GALLERY_TAG = R.layout.other_view;
	private static int current = 0;
	/**
	 * Handed to every adapter's setType. It is never assigned in this class, so the adapters
	 * receive null for it.
	 */
	private String type;
	private RelativeLayout rl_logo;

	public OtherView(Context context) {
		super(context);


		skip = new Skip(context);
		// The lists are created before any task starts because the tasks' background steps clear
		// and refill them, and the adapters read them later.
		list_company = new ArrayList<ImageListBean>();
		list_company2 = new ArrayList<ImageListBean>();
		list_news = new ArrayList<ImageListBean>();
		list_blog = new ArrayList<BlogBean>();
		list_gallery = new ArrayList<ImageListBean>();
		list_product = new ArrayList<ImageListBean>();
		list_vp = new ArrayList<ImageListBean>();
		list_group = new ArrayList<ImageListBean>();
		list_img = new ArrayList<ImageListBean>();
		list_show = new ArrayList<ShowBean>();
		// NewsInfo and ProductInfo are created only here, so each runs once. Each builds its
		// request from AppShareData.area as it stands when the background step runs. Their
		// onPostExecute later looks up ll4 and ll2 in the inflated layout on the main thread.
		NewsInfo newsInfo = new NewsInfo();
		newsInfo.execute();
		loadNewWeatherInfo();

		ProductInfo productInfo = new ProductInfo();
		productInfo.execute();
	}

	/**
	 * Asks WeatherUtil for the current weather and, in the callback, fills the weather text and
	 * icon, then makes the weather container visible.
	 */
	private void loadNewWeatherInfo() {
		WeatherUtil.loadNewWeatherInfo(mContext, new WeatherUtil.CallBack() {
			
			@Override
			public void back(WeatherJsonBean weatherJsonBean) {
				try {
					// Builds two lines: the lowest and highest temperatures joined by "~" with a
					// degree sign, then the city name. For example, lowest 18, highest 25 and a
					// city name give "18~25℃", a line break, then that city.
					mWeatherText.setText(weatherJsonBean.getWeather0().getLowest() + "~"
							+ weatherJsonBean.getWeather0().getHighest()
							+ "℃" + "\n" + weatherJsonBean.getCity().getCity());


					Log.e("------",weatherJsonBean.getWeather0().getLogo());
					// Resolves the forecast's logo name to a raw resource of this package.
					// Resources.getIdentifier returns 0 when no raw resource has that name, and
					// the URI below then ends in "/0".
					int id = mContext.getResources().
							getIdentifier(weatherJsonBean.getWeather0().getLogo(), "raw",
									mContext.getPackageName());
					Log.e("------","android.resource://" + mContext.getPackageName() + "/" + id);

					Uri uri = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + id);

					mWeatherImage.setImageURI(uri);
					mWeatherImage.invalidate();

					// This is the last step, so the container becomes visible only when every step
					// above succeeded. Any exception leaves its visibility as it was and is only
					// logged.
					findViewById(R.id.wll).setVisibility(VISIBLE);
				} catch (Exception e) {
					Log.e("------","--------------------------------------------");
					Log.e("------","--------------------------------------------");
					Log.e("------","--------------------------------------------");
					Log.e("------","--------------------------------------------");
					Log.e("------","--------------------------------------------");
					Log.e("------","--------------------------------------------");
					Log.e("------","--------------------------------------------");
					Log.e("------","--------------------------------------------");
					Log.e("------","--------------------------------------------");
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Must run before onDataAttached and before the weather callback fires, because those use
	 * adLayout, mWeatherImage and mWeatherText, which are only assigned here.
	 */
	@Override
	protected void initView() {

		mContainer = inflate(R.layout.other_view, null);
		adLayout = (ADLayout) mContainer.findViewById(R.id.ad_layout);

		mWeatherImage = (ImageView) findViewById(R.id.wimg);
		mWeatherText = (TextView) findViewById(R.id.wtxt);
	}

	/**
	 * true opens the slide-out state: it shows the cover and registers this view as click listener
	 * on the cover, the menu buttons and the user logo. false hides the cover and removes those
	 * listeners. Both directions run a 300 ms decelerating animator set. It moves
	 * main_slider_layout's translationX between 0 and lengthConvert(480) while its top and bottom
	 * margins change between 0 and lengthConvert(80). On a 720-pixel-wide screen those targets are
	 * 540 and 90 pixels.
	 */
	@SuppressLint("NewApi")
	private void homeChange(boolean type) {
		isopen = type;
		if (!type) {
			home_cover.setOnClickListener(null);
			home_cover.setVisibility(View.GONE);
			home.setOnClickListener(null);
			search.setOnClickListener(null);
			personal.setOnClickListener(null);
			map.setOnClickListener(null);
			more.setOnClickListener(null);
			img_user_logo.setOnClickListener(null);

			ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(
					main_slider_layout, "translationX",
					new float[] { lengthConvert(480), 0f });
			// ValueAnimator.ofInt produces Integer values. The listener casts each one, writes it
			// to both vertical margins and reassigns the params so the layout is updated every
			// frame.
			ValueAnimator marginAnimator = ValueAnimator.ofInt(lengthConvert(80), 0);
			marginAnimator
					.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							int animatorValue = (Integer) animation
									.getAnimatedValue();
							ViewGroup.MarginLayoutParams marginLayoutParam = (ViewGroup.MarginLayoutParams) main_slider_layout
									.getLayoutParams();
							marginLayoutParam.topMargin = animatorValue;
							marginLayoutParam.bottomMargin = animatorValue;
							main_slider_layout
									.setLayoutParams(marginLayoutParam);
						}
					});
			marginAnimator.setTarget(main_slider_layout);

			AnimatorSet set = new AnimatorSet();
			set.playTogether(slideAnimator, marginAnimator);
			set.setDuration(300);
			set.setInterpolator(new DecelerateInterpolator());
			set.start();
		} else {
			home_cover.setOnClickListener(this);
			home_cover.setVisibility(View.VISIBLE);
			home.setOnClickListener(this);
			search.setOnClickListener(this);
			personal.setOnClickListener(this);
			map.setOnClickListener(this);
			more.setOnClickListener(this);
			img_user_logo.setOnClickListener(this);

			// The mirror of the closing branch: the same two animators run with their start and
			// end values swapped.
			ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(
					main_slider_layout, "translationX",
					new float[] { 0f, lengthConvert(480) });
			ValueAnimator marginAnimator = ValueAnimator.ofInt(0, lengthConvert(80));
			marginAnimator
					.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							int animatorValue = (Integer) animation
									.getAnimatedValue();
							ViewGroup.MarginLayoutParams marginLayoutParam = (ViewGroup.MarginLayoutParams) main_slider_layout
									.getLayoutParams();
							marginLayoutParam.topMargin = animatorValue;
							marginLayoutParam.bottomMargin = animatorValue;
							main_slider_layout
									.setLayoutParams(marginLayoutParam);
						}
					});
			marginAnimator.setTarget(main_slider_layout);

			AnimatorSet set = new AnimatorSet();
			set.playTogether(slideAnimator, marginAnimator);
			set.setDuration(300);
			set.setInterpolator(new DecelerateInterpolator());
			set.start();
		}
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Builds one grid row. It inflates the row layout, sets z columns and installs a GridAdapter
	 * over cb.subList(start, end), with the cell width and height already converted to pixels.
	 * subList's end is exclusive, so start 4 and end 7 gives three cells. Only the 141 by 205 cell
	 * size also resizes and pads the grid itself; otherwise the grid keeps the size from its
	 * layout.
	 */
	private View getview(int z, int start, int end,
			AsyncResult<? extends TsouBean> result, int width, int height,
			List cb) {

		View view4 = View.inflate(mContext, R.layout.multi_recommend_item0,
				null);
		MyGridView mGridView4 = (MyGridView) view4.findViewById(R.id.gv_normal);
		LinearLayout layout = (LinearLayout) view4
				.findViewById(R.id.ll_mygrid);
		final XImageView image7 = (XImageView) view4.findViewById(R.id.image0);
		// A BitmapDrawable with no bitmap replaces the grid's default pressed and selected
		// highlight, so no highlight is drawn.
		mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
		mGridView4.setNumColumns(z);

		if (width == 141 && height == 205) {
			setParams(mGridView4, 1168, 205);
			// The helper takes top, bottom, left, right, so this pads 25 units on the left and 15
			// at the bottom, each multiplied by 5 from 5 and 3.
			setPadding(mGridView4, 0, 0, 5 * 5, 3 * 5);
		}
		image7.setVisibility(View.INVISIBLE);
		mGridView4.setAdapter(new GridAdapter(getContext(), cb.subList(start,
				end), lengthConvert(height), lengthConvert(width)).setType(
				result.msg, ""));

		return view4;
	}

	/**
	 * Same as the overload above, but also sets the grid background to res and always sizes the
	 * grid from its cells. For example, 4 columns over positions 0 to 4 at 160 by 267 give 640 by
	 * 267 design units, which setParams then scales. The row count uses integer division, so a
	 * range that does not fill whole rows drops the height of the partial row.
	 */
	private View getview(int z, int start, int end,
			AsyncResult<? extends TsouBean> result, int width, int height,
			List cb, int res) {

		View view4 = View.inflate(mContext, R.layout.multi_recommend_item0,
				null);
		MyGridView mGridView4 = (MyGridView) view4.findViewById(R.id.gv_normal);
		LinearLayout layout = (LinearLayout) view4
				.findViewById(R.id.ll_mygrid);
		final XImageView image7 = (XImageView) view4.findViewById(R.id.image0);
		mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
		mGridView4.setBackgroundResource(res);
		mGridView4.setNumColumns(z);
		setParams(mGridView4, z * width, (end - start) / z * height);
		image7.setVisibility(View.INVISIBLE);
		mGridView4.setAdapter(new GridAdapter(getContext(), cb.subList(start,
				end), lengthConvert(height), lengthConvert(width)).setType(
				result.msg, ""));

		return view4;
	}

	/**
	 * Scales a length given on the 640-unit-wide design to the screen width with integer
	 * arithmetic. For example, with a width of 1080, 88 becomes 1080 * 88 / 640 = 148.5, truncated
	 * to 148. The product is computed before the division so small lengths keep their precision.
	 */
	private int lengthConvert(int length) {
		return (StaticConstant.sWidth * length / 640);
	}

	/**
	 * Values of 1 or less pass through unscaled, so -1 (MATCH_PARENT), -2 (WRAP_CONTENT), 0 and 1
	 * keep their meaning; larger values are design units. The view must already have layout
	 * params, or getLayoutParams returns null and the assignment throws.
	 */
	private void setParams(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = width > 1 ? lengthConvert(width) : width;
		params.height = height > 1 ? lengthConvert(height) : height;
		view.setLayoutParams(params);
	}

	/**
	 * Applies the same rule as the single-view setParams to each view in turn, for views that
	 * share one size.
	 */
	private void setParams(int width, int height, View... view) {
		for (View view2 : view) {
			ViewGroup.LayoutParams params = view2.getLayoutParams();
			params.width = width > 1 ? lengthConvert(width) : width;
			params.height = height > 1 ? lengthConvert(height) : height;
			view2.setLayoutParams(params);
		}
	}

	/**
	 * Takes margins in the order top, bottom, left, right, in design units. The cast throws
	 * ClassCastException unless the view's params are LinearLayout.LayoutParams. The params object
	 * is changed in place without setLayoutParams, so the new margins take effect at the next
	 * layout pass.
	 */
	private void setLLMargins(View view, int top, int bottom, int left,
			int right) {
		((LinearLayout.LayoutParams) view.getLayoutParams()).topMargin = lengthConvert(top);
		((LinearLayout.LayoutParams) view.getLayoutParams()).bottomMargin = lengthConvert(bottom);
		((LinearLayout.LayoutParams) view.getLayoutParams()).leftMargin = lengthConvert(left);
		((LinearLayout.LayoutParams) view.getLayoutParams()).rightMargin = lengthConvert(right);
	}

	/**
	 * Same as setLLMargins for a view whose params are RelativeLayout.LayoutParams.
	 */
	private void setRLMargins(View view, int top, int bottom, int left,
			int right) {
		((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin = lengthConvert(top);
		((RelativeLayout.LayoutParams) view.getLayoutParams()).bottomMargin = lengthConvert(bottom);
		((RelativeLayout.LayoutParams) view.getLayoutParams()).leftMargin = lengthConvert(left);
		((RelativeLayout.LayoutParams) view.getLayoutParams()).rightMargin = lengthConvert(right);
	}

	/**
	 * Same as setLLMargins for a view whose params are FrameLayout.LayoutParams.
	 */
	private void setFLMargins(View view, int top, int bottom, int left,
			int right) {
		((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin = lengthConvert(top);
		((FrameLayout.LayoutParams) view.getLayoutParams()).bottomMargin = lengthConvert(bottom);
		((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin = lengthConvert(left);
		((FrameLayout.LayoutParams) view.getLayoutParams()).rightMargin = lengthConvert(right);
	}

	/**
	 * Takes top, bottom, left, right and reorders them into View.setPadding's left, top, right,
	 * bottom order after scaling each one.
	 */
	private void setPadding(View view, int top, int bottom, int left, int right) {
		view.setPadding(lengthConvert(left), lengthConvert(top),
				lengthConvert(right), lengthConvert(bottom));
	}

	/**
	 * Starts the ad load first. It then takes result.list as the channel list, builds the area
	 * popup from its first entry, sizes the title bar and containers, and adds the channel grid
	 * rows to ll1 and the single cell to ll3.
	 */
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
		typeAD();

		// Unchecked cast: result.list must hold ChannelBean items, or a later get throws
		// ClassCastException.
		channelBeans = (List<ChannelBean>) result.list;
		addArea();
		LinearLayout ll1 = (LinearLayout) findViewById(R.id.ll1);
		LinearLayout ll2 = (LinearLayout) findViewById(R.id.ll2);
		LinearLayout ll3 = (LinearLayout) findViewById(R.id.ll3);
		LinearLayout ll4 = (LinearLayout) findViewById(R.id.ll4);
		RelativeLayout lltitle = (RelativeLayout) findViewById(R.id.lltitle);
		View logo = findViewById(R.id.logo);
		lltitle.setOnClickListener(null);
		setParams(lltitle, 640, 88);
		setParams(findViewById(R.id.area_arrow), 35, 22);
		setParams(logo, 178, 34);
		setParams(ll1, 640, 675);
		setParams(ll3, 640, 73);

		// Reorders channels 1 to 12 into the sequence the rows show. List positions 0 to 3
		// (channels 1, 2, 4, 9) fill the first row of four, and 4 to 6 (11, 5, 7) the row of
		// three. Positions 7 to 10 (8, 6, 10, 12) fill the second row of four, and 11 (channel 3)
		// the single full-width cell.
		List<ChannelBean> list = new ArrayList<ChannelBean>();
		list.add(channelBeans.get(1));
		list.add(channelBeans.get(2));
		list.add(channelBeans.get(4));
		list.add(channelBeans.get(9));
		list.add(channelBeans.get(11));
		list.add(channelBeans.get(5));
		list.add(channelBeans.get(7));
		list.add(channelBeans.get(8));
		list.add(channelBeans.get(6));
		list.add(channelBeans.get(10));
		list.add(channelBeans.get(12));
		list.add(channelBeans.get(3));
		// Cell sizes in design units: 160 by 267 for the first row, 213 by 134 for the row of
		// three, 160 by 197 for the second row of four, and 640 by 75 for the last cell.
		ll1.addView(getview(4, 0, 4, result, 160, 267, list));

		ll1.addView(getview(3, 4, 7, result, 213, 134, list));

		ll1.addView(getview(4, 7, 11, result, 160, 197, list));
		ll1.addView(getview(1, 11, 12, result, 640, 75, list));
		// Uses the unordered channelBeans list, so subList(9, 10) is channelBeans.get(9), the same
		// channel that also appears in the first row.
		ll3.addView(getview(1, 9, 10, result, 640, 73, channelBeans));
		// The scan area opens MipcaActivityCapture and passes the boolean extra "ExtraHasBack" set
		// to true.
		LinearLayout scan =(LinearLayout) findViewById(R.id.scan);
		scan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intentsao = new Intent(mContext, MipcaActivityCapture.class);
		        intentsao.putExtra("ExtraHasBack", true);
		        startActivity(intentsao);
			}
		});
	}

	/**
	 * Stores channelBeans.get(0) in AppShareData.areaBean, where other code can read the current
	 * area entry. It then builds a drop-down PopupWindow listing one fixed entry (empty area,
	 * checked) followed by that entry's children. city_text is handed to NewAreaAdapter and first
	 * set to the fixed entry's title.
	 */
	@SuppressLint("InflateParams")
	private void addArea() {
		AppShareData.areaBean = channelBeans.get(0);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(
				R.layout.task_detail_popupwindow, null);
		ListView lvPopupList = (ListView) layout
				.findViewById(R.id.lv_popup_list);
		final TextView textview = (TextView) mContainer
				.findViewById(R.id.city_text);

		final PopupWindow pwMyPopWindow = new PopupWindow(layout);
		pwMyPopWindow.setFocusable(true);

		// Measuring with 0, the UNSPECIFIED spec, gives the list's natural width. That width is
		// set on the popup and then replaced by the scaled fixed width further down.
		lvPopupList.measure(0, 0);

		pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());
		// The popup gets a non-null background because PopupWindow uses its background to handle
		// outside touches and the back key on older platform versions.
		pwMyPopWindow.setBackgroundDrawable(new BitmapDrawable());
		List<ChannelBean> beanlist = new ArrayList<ChannelBean>();

		ChannelBean bean = new ChannelBean();
		bean.setTitle("全部");
		bean.setArea("");

		bean.setIscheack(true);
		beanlist.add(bean);
		beanlist.addAll(AppShareData.areaBean.getSon());
		lvPopupList.setAdapter(new NewAreaAdapter(mContext, beanlist,textview));
		lvPopupList.setDivider(null);
		pwMyPopWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		// The final popup width is 640 multiplied by AppStart.scaleRate_W; for example, a rate of
		// 1.5 gives 960 pixels.
		pwMyPopWindow.setWidth((int) (640.0 * AppStart.scaleRate_W));
		pwMyPopWindow.setOutsideTouchable(true);
		final LinearLayout ll_area = (LinearLayout) mContainer
				.findViewById(R.id.ll_area);
		ll_area.setVisibility(View.VISIBLE);
		textview.setText("全部");
		final ImageView arrow = (ImageView) findViewById(R.id.area_arrow);
		setParams(arrow, 35, 22);
		// Tapping the area bar toggles the popup below the title bar and swaps the arrow drawable
		// to match.
		ll_area.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pwMyPopWindow.isShowing()) {
					pwMyPopWindow.dismiss();
					arrow.setBackgroundResource(R.drawable.bg_bt_area);

				} else {
					pwMyPopWindow.showAsDropDown(findViewById(R.id.lltitle));
					arrow.setBackgroundResource(R.drawable.bg_bt_area1);
				}
			}
		});
		// The dismiss listener resets the arrow also when the popup closes through an outside
		// touch or the back key, not only through the toggle above.
		pwMyPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				arrow.setBackgroundResource(R.drawable.bg_bt_area);
			}
		});
	}

	/**
	 * Adds a rotating channel gallery with left and right arrow buttons to vg. View.inflate with a
	 * root attaches the layout to vg and returns vg itself, so the lookups below search all of vg.
	 * The negative spacing makes neighbouring items overlap, and the rotation, zoom and side
	 * padding values set the 3D look.
	 */
	private void add3DGallery(ViewGroup vg, List<ChannelBean> cb) {
		View gallerLL = View.inflate(mContext, R.layout.recomment_view, vg);
		final GalleryFlow galleryFlow = (GalleryFlow) gallerLL
				.findViewById(R.id.galleryflow);
		GridAdapterImage<ChannelBean> galleryAdapter = new GridAdapterImage<ChannelBean>(
				mContext, cb, 272 + 6, 199);
		galleryFlow.setMaxRotationAngle(30);
		galleryFlow.setMaxZoom(lengthConvert(20));
		galleryFlow.setSpacing(lengthConvert(-100));
		galleryFlow.setZoomout(lengthConvert(10));
		galleryFlow.setPadding(lengthConvert(60), 0, lengthConvert(60), 0);
		galleryFlow.setmNarrow(true);

		ImageView left = (ImageView) gallerLL.findViewById(R.id.left);
		ImageView right = (ImageView) gallerLL.findViewById(R.id.right);
		setFLMargins(galleryFlow, 10, 0, 0, 0);
		// Both arrow images get the same 48 by 81 design size through the varargs setParams.
		setParams(48, 81, left, right);
		setParams(galleryFlow, 640, 194 + 14 + 8);

		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An arrow tap moves the selection by one item by sending the matching D-pad key
				// code to the gallery.
				galleryFlow.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
			}
		});
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				galleryFlow.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			}
		});
		galleryFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the currently selected item opens its channel; a tap on any other item does
				// nothing here. The ChannelBean is the one GridAdapterImage stored under
				// GALLERY_TAG.
				if (view.isSelected()) {
					ChannelBean bean = (ChannelBean) view
							.getTag(GALLERY_TAG);
					new Skip(mContext).skipToListActivity(bean);
				}
			}
		});
		galleryFlow.setAdapter(galleryAdapter);
		// The adapter reports Integer.MAX_VALUE items, so starting at 3001 leaves room to scroll
		// left. With four channels, for example, 3001 % 4 = 1, so the second channel starts
		// selected.
		galleryFlow.setSelection(3001);
	}

	@Override
	public void OnLeftSliderLayoutStateChanged(boolean bIsOpen) {

	}

	@Override
	public boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev) {
		return false;
	}

	/**
	 * Performs the network request on the calling thread and is called from GalleryInfo's
	 * background step. list_gallery is replaced only when the response is neither null, empty nor
	 * "[]", and only AppException is caught.
	 */
	public void getInfoGallery() {
		try {
			String listString = Protocol.getInstance(mContext).getJsonData(
					ServersPort.getInstance().Company_List("109751", 3));
			if (listString != null && !listString.equals("")
					&& !listString.equals("[]")) {
				Type listType = new TypeToken<ArrayList<ImageListBean>>() {
				}.getType();
				Gson gson = new Gson();
				list_gallery.clear();
				list_gallery.addAll((ArrayList<ImageListBean>) gson.fromJson(
						listString, listType));
			}

		} catch (AppException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shifts the gallery left through a negative left margin. For any positive screen width the
	 * condition is true, so the shift is width/3 + width/3. On a 720-pixel screen that is 240 +
	 * 240 = 480, giving a left margin of -480. The params must be MarginLayoutParams.
	 */
	private void alignGalleryToLeft(View parentView, Gallery gallery) {

		/* set by hardcode */
		int pixelWidth = StaticConstant.sWidth;

		int curWidth = StaticConstant.sWidth / 3;

		int allowableWidth = pixelWidth >= curWidth && pixelWidth != curWidth
				? (pixelWidth / 3) + curWidth
				: (pixelWidth / 2) + curWidth;

		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gallery.getLayoutParams();
		mlp.setMargins(-allowableWidth, mlp.topMargin,mlp.rightMargin, mlp.bottomMargin);
		gallery.setLayoutParams(mlp);
	}

	/* 广告布局 */
	public View typeAD() throws Exception {
		// Starts the ad load through mCommonAsyncTask and returns adLayout at once. The listener
		// styles the strip only for a SUCCESS result. Title, point and navigator settings follow
		// the TsouConfig flags only when AD_COMPATIBLE is set. Auto-scroll, the scaled bottom
		// padding of 15 and the two indicator drawables apply to every successful load.
		mCommonAsyncTask.taskInitAD(adLayout, null,
				new Async.TaskStatusListener<AsyncResult<ADBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status,
							AsyncResult<ADBean> result, Async.LoadedFrom loadedFrom) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							if (TsouConfig.AD_COMPATIBLE) {

								if (!TsouConfig.AD_HAS_TITLE)
									adLayout.hideTitle();
								if (!TsouConfig.AD_HAS_POINTS)
									adLayout.hidePoint();
								if (TsouConfig.AD_NAV_ABLE)
									adLayout.openNavigator();

								// The cast requires the indicator layout's params to be
								// FrameLayout.LayoutParams. Their gravity is taken from
								// TsouConfig.AD_POINTS_POSITION.
								FrameLayout.LayoutParams av2 = (FrameLayout.LayoutParams) adLayout
										.getADPointLayout().getLayoutParams();
								av2.gravity = TsouConfig.AD_POINTS_POSITION;
							}
							if (TsouConfig.AD_AUTO_SCROLL)
								adLayout.openAutoScroll();
							adLayout.getADPointLayout().setPadding(0, 0, 0,
									lengthConvert(15));
							adLayout.setSelectRescource(R.drawable.tb1,
									R.drawable.tb2);
						}
					}
				});
		return adLayout;
	}

	/**
	 * Cell adapter for the channel rows built by getview. height and width arrive already
	 * converted to pixels and are applied to the image of each newly inflated cell.
	 */
	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height;
		private int width;

		public GridAdapter(Context context, List<T> list, int height, int width) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holder;

			// New cells are inflated and their holder stored as the tag; recycled cells reuse the
			// holder and keep the image size set when they were created.
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.item_image);
				ViewGroup.LayoutParams params = holder.imageView
						.getLayoutParams();
				params.height = height;
				params.width = width;
				holder.imageView.setLayoutParams(params);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			// The click listener is set again on every call because a recycled cell can be bound
			// to a different position. Tapping opens the list screen for the channel at that
			// position.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ChannelBean bean = getItem(position);
					new Skip(mContext).skipToListActivity(bean);
				}
			});
			return convertView;
		}
	}

	/**
	 * Adapter for the 3D gallery. It reports Integer.MAX_VALUE items so the gallery seems endless
	 * and reduces every position modulo the data size. The data must therefore not be empty, or
	 * the modulo throws ArithmeticException.
	 */
	public class GridAdapterImage<T extends ChannelBean> extends
			TsouAdapter<T> {
		private int w, h;

		public GridAdapterImage(Context context, List<T> list, int width,
				int height) {
			super(context, list);
			this.w = width;
			this.h = height;
		}

		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderView holder;

			if (convertView == null) {
				holder = new HolderView();
				holder.imageView = new XImageView(mContext);
				convertView = holder.imageView;
				// Each gallery item is a bare XImageView sized 272 by 194 design units;
				// CENTER_INSIDE keeps the whole picture visible without enlarging it.
				Gallery.LayoutParams params = new Gallery.LayoutParams(
						lengthConvert(272), lengthConvert(194));
				convertView.setLayoutParams(params);
				holder.imageView
						.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			int pos = position % mData.size();
			// The picture comes from a drawable named "channel" followed by pos + 1, so data index
			// 0 uses channel1. getIdentifier returns 0 when no such drawable exists.
			int rid = (mContext.getResources().getIdentifier("channel"
					+ (pos + 1), "drawable", mContext.getPackageName()));
			holder.imageView.setImageResource(rid);
			// The cast assumes the resource is a bitmap drawable. Anti-aliasing smooths its edges
			// when the gallery rotates and scales the item.
			BitmapDrawable d = (BitmapDrawable) holder.imageView.getDrawable();
			d.setAntiAlias(true);
			// This tag is what the 3D gallery's item click reads back to get the ChannelBean.
			convertView.setTag(GALLERY_TAG, getItem(pos));
			return convertView;
		}
	}

	/**
	 * Shows two products per row: row position p binds items 2p and 2p+1, each in its own half of
	 * the row layout.
	 */
	public class GridAdapter_Company<T extends ImageListBean> extends
			TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height;
		private int width;

		public GridAdapter_Company(Context context, List<T> list, int height,
				int width) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;
		}
		
		@Override
		public int getCount() {
			// Rounds the row count up. For example, 5 items give 5 / 2 + 1 = 3 rows, and 4 items
			// give 2.
			return (mData.size() % 2 == 0) ? mData.size() / 2 :mData.size() / 2 + 1;
		}

		class HolderView1 {
			TextView address;
			XImageView imageView;
			XImageView imageView2;
			XImageView imageViewBg;
			XImageView imageViewBg2;
			TextView tel;
			TextView title;
			RelativeLayout rl_img;
			RelativeLayout rl_img2;
			LinearLayout ll_text;
			LinearLayout llContent;
			RelativeLayout rl_out;
			ImageView img_tel;
			ImageView img_add;
			ImageView img_arrow;
			ImageView line;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			class HolderView_large {
				public LinearLayout ll;
				public LinearLayout ll1;
				public RelativeLayout rLayout;
				public RelativeLayout rLayout1;
				public TextView title;
				public XImageView imageViewList;
				public XImageView imageViewList1;
				public TextView price;
				public TextView price1;
				public TextView price2;
				public TextView price21;
				public TextView count;
				public TextView count1;

				public RelativeLayout rl;
				public TextView title1;
				public RelativeLayout rl1;
				public TextView money;
				public TextView money1;
			}
			HolderView_large holder;
			if (convertView == null) {
				holder = new HolderView_large();
				convertView = View.inflate(mContext, R.layout.group_0_large,
						null);
				holder.imageViewList = (XImageView) convertView
						.findViewById(R.id.imageViewList);
				holder.imageViewList1 = (XImageView) convertView
						.findViewById(R.id.imageViewList1);

				holder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
				holder.ll1 = (LinearLayout) convertView.findViewById(R.id.ll1);
				holder.title = (TextView) convertView
						.findViewById(R.id.item_title);
				holder.title1 = (TextView) convertView
						.findViewById(R.id.item_title1);
				holder.count = (TextView) convertView
						.findViewById(R.id.item_count);
				holder.count1 = (TextView) convertView
						.findViewById(R.id.item_count1);
				holder.price = (TextView) convertView.findViewById(R.id.price);
				holder.price1 = (TextView) convertView
						.findViewById(R.id.price1);
				holder.price2 = (TextView) convertView
						.findViewById(R.id.price2);
				holder.price21 = (TextView) convertView
						.findViewById(R.id.price21);
				holder.money = (TextView) convertView
						.findViewById(R.id.money_icon);
				holder.money1 = (TextView) convertView
						.findViewById(R.id.money_icon1);
				holder.price.setTextColor(0xffff6a00);
				holder.price1.setTextColor(0xffff6a00);
				((TextView) convertView.findViewById(R.id.money_icon))
						.setTextColor(0xffff6a00);
				((TextView) convertView.findViewById(R.id.money_icon1))
						.setTextColor(0xffff6a00);

				holder.rLayout = (RelativeLayout) convertView
						.findViewById(R.id.image_container);
				holder.rLayout1 = (RelativeLayout) convertView
						.findViewById(R.id.image_container1);

				holder.rl = (RelativeLayout) convertView
						.findViewById(R.id.rltxt);
				holder.rl1 = (RelativeLayout) convertView
						.findViewById(R.id.rltxt1);
				// The cover strips span the full width (-1 passes through setParams unscaled) and
				// are 8 units high.
				setParams(convertView.findViewById(R.id.item_cover),
						-1, 8);
				setParams(
						convertView.findViewById(R.id.item_cover1),
						-1, 8);

				// One params object of 300 by 225 units with 1-unit side margins is shared by both
				// image containers, so both halves get the same size.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						lengthConvert(300), lengthConvert(225));
				lp.setMargins(lengthConvert(1), 0, lengthConvert(1), 0);
				holder.rLayout.setLayoutParams(lp);
				holder.rLayout1.setLayoutParams(lp);
				convertView.setTag(holder);
			} else {
				holder = (HolderView_large) convertView.getTag();
			}
			// Index of the left item in this row; the right item is count + 1.
			int count = position * 2;
			try {
				// Clearing both images first keeps a recycled row from showing the previous row's
				// pictures while the new ones load.
				holder.imageViewList.setImageBitmap(null);
				holder.imageViewList1.setImageBitmap(null);
				holder.title.setText(mData.get(count).getTitle());
				String image_url = mData.get(count).getLogo();
				String price = mData.get(count).getPrice2();
				String originalPrice = mData.get(count).getPrice1();
				if (price != null && !price.equals(null)) {
					holder.price.setVisibility(View.VISIBLE);
					// A price of exactly "0.0" shows a fixed placeholder text instead and hides
					// the currency icon.
					if ("0.0".equals(price)) {
						holder.price.setText("暂无报价");
						holder.money.setVisibility(View.INVISIBLE);
					} else {
						holder.price.setText(price);
					}
				}

				if (originalPrice != null && !originalPrice.equals(null)) {
					holder.price2.setVisibility(View.VISIBLE);
					if ("0.0".equals(originalPrice)) {
						holder.price2.setVisibility(View.INVISIBLE);
					} else {
						// setFlags replaces all of the paint's flags with the strike-through flag,
						// including anti-aliasing, which is why anti-aliasing is switched back on
						// in the next line.
						holder.price2.setText(originalPrice + "元");
						holder.price2.getPaint().setFlags(
								Paint.STRIKE_THRU_TEXT_FLAG); // 原价格加删除线
						holder.price2.getPaint().setAntiAlias(true);
					}
				}
				// The sold count shows 0 when the item has no sale number.
				String s = "已售"
						+ (mData.get(count).getNumsale() == null ? "0"
								: mData.get(count).getNumsale()) + "个";
				holder.count.setText(s);
				convertView.setTag(holder);
				holder.imageViewList.setImageURL(image_url, true);
				// The view's tag holds the item index, and the click reads it back, so the
				// listener always uses the index of the row currently bound to this view.
				holder.imageViewList.setTag(count);
				holder.imageViewList
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								int pos = (Integer) v.getTag();
								new Skip(mContext).skipToProductContentActivity(
										getItem(pos).getChid(),
										TypeConstant.PRODUCT, "0", "",
										getItem(pos), getItem(pos));
							}
						});

				holder.rl.setTag(count);
				holder.rl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int pos = (Integer) v.getTag();
						new Skip(mContext).skipToProductContentActivity(
								getItem(pos).getChid(),
								TypeConstant.PRODUCT, "0", "", getItem(pos),
								getItem(pos));
					}
				});
			} catch (Exception e) {
				convertView.findViewById(R.id.ll)
						.setVisibility(View.INVISIBLE);
			}

			// With an odd item count the last row has no right item. mData.get(count + 1) then
			// throws IndexOutOfBoundsException, and the catch hides the right half.
			try {
				holder.title1.setText(mData.get(count + 1).getTitle());
				String image_url = mData.get(count + 1).getLogo();
				String price = mData.get(count + 1).getPrice2();
				String originalPrice = mData.get(count + 1).getPrice1();
				if (price != null && !price.equals(null)) {
					holder.price1.setVisibility(View.VISIBLE);
					if ("0.0".equals(price)) {
						holder.price1.setText("暂无报价");
						holder.money1.setVisibility(View.INVISIBLE);
					} else {
						holder.price1.setText(price);
					}
				}

				if (originalPrice != null && !originalPrice.equals(null)) {
					holder.price21.setVisibility(View.VISIBLE);
					if ("0.0".equals(originalPrice)) {
						holder.price21.setVisibility(View.INVISIBLE);
					} else {
						holder.price21.setText(originalPrice + "元");
						holder.price21.getPaint().setFlags(
								Paint.STRIKE_THRU_TEXT_FLAG); // 原价格加删除线
						holder.price21.getPaint().setAntiAlias(true);
					}
				}
				String s = "已售"
						+ (mData.get(count + 1).getNumsale() == null ? "0"
								: mData.get(count + 1).getNumsale())
						+ "个";
				holder.count1.setText(s);
				holder.imageViewList1.setImageURL(image_url, true);
				holder.imageViewList1.setTag(count + 1);
				holder.imageViewList1
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								int pos = (Integer) v.getTag();
								new Skip(mContext).skipToProductContentActivity(
										getItem(pos).getChid(),
										TypeConstant.PRODUCT, "0", "",
										getItem(pos), getItem(pos));
							}
						});
				holder.rl1.setTag(count + 1);
				holder.rl1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int pos = (Integer) v.getTag();
						new Skip(mContext).skipToProductContentActivity(
								getItem(pos).getChid(),
								TypeConstant.PRODUCT, "0", "", getItem(pos),
								getItem(pos));
					}
				});
			} catch (Exception e) {
				convertView.findViewById(R.id.ll1)
						.setVisibility(View.INVISIBLE);
			}
			// Runs on every row after the two blocks above, so the sold counts and original prices
			// always end hidden and both halves lose their side margins, whatever was set earlier.
			try {
				holder.count.setVisibility(View.GONE);
				holder.count1.setVisibility(View.GONE);
				holder.price2.setVisibility(View.GONE);
				holder.price21.setVisibility(View.GONE);
				setLLMargins(holder.ll, 0, 0, 0, 0);
				setLLMargins(holder.ll1, 0, 0, 0, 0);
			} catch (Exception e) {

			}
			return convertView;
		}
	}

	/**
	 * One company per cell with fixed cell sizes. Tapping a cell opens the company detail for that
	 * item's chid.
	 */
	public class GridAdapter_Company2<T extends ImageListBean> extends
			TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height;
		private int width;

		public GridAdapter_Company2(Context context, List<T> list, int height,
				int width) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;
		}

		/**
		 * Inside this adapter the name HolderView refers to this nested class, not to the outer
		 * HolderView.
		 */
		class HolderView {
			XImageView item_image;
			TextView item_title;
			TextView item_des;
			LinearLayout ll_content;
			XImageView item_image_cover;
			XImageView item_image2;
			RelativeLayout rl_img;
			RelativeLayout rl_img2;
			XImageView item_image_cover2;
			ImageView item_bt;
			ImageView line;
		}

		class HolderView2 {
			LinearLayout ll_first;
			XImageView item_image;
			TextView item_txt;
			TextView item_title;
			TextView item_price1;
			TextView item_price2;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			HolderView2 holder;
			if (convertView == null) {
				holder = new HolderView2();
				convertView = View.inflate(mContext, R.layout.list_vp, null);
				holder.ll_first = (LinearLayout) convertView
						.findViewById(R.id.ll_out);
				holder.item_image = (XImageView) convertView
						.findViewById(R.id.item_image);
				holder.item_txt = (TextView) convertView
						.findViewById(R.id.item_title);

				// Cell of 291 by 331 units with padding; the image spans the cell width (-1) at
				// 260 units high, and the title is 261 by 49.
				setParams(holder.ll_first, 291, 331);
				setPadding(holder.ll_first, 9, 13, 14, 16);
				setParams(holder.item_image, -1, 260);
				setParams(holder.item_txt, 261, 49);
				convertView.setTag(holder);
			} else {
				holder = (HolderView2) convertView.getTag();
			}
			holder.item_image.setImageURL(getItem(position).getLogo());
			holder.item_txt.setText(getItem(position).getTitle());
			holder.ll_first.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new Skip(mContext).skipToCompanyContentActivity(
							getItem(position).getChid(), TypeConstant.COMPANY,
							"0", "", getItem(position), getItem(position));
				}
			});
			return convertView;
		}
	}

	/**
	 * Row adapter for the news grid that NewsInfo builds. Its constructor takes width before
	 * height, the reverse of GridAdapter and GridAdapter_Company.
	 */
	public class GridAdapter_News<T extends ImageListBean> extends
			TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height;
		private int width;

		public GridAdapter_News(Context context, List<T> list, int width,
				int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder;
			// The whole bind is wrapped in one try. Any exception is logged and the view is
			// returned as far as it was filled.
			try {
				if (convertView == null) {
					holder = new HolderView();
					convertView = View.inflate(mContext,
							R.layout.news_guanzhu, null);
					holder.imageView = (XImageView) convertView
							.findViewById(R.id.news_item_image);
					holder.tvView1 = (TextView) convertView
							.findViewById(R.id.news_item_title);
					holder.tvView2 = (TextView) convertView
							.findViewById(R.id.news_item_time);
					holder.des = (TextView) convertView
							.findViewById(R.id.des);
					holder.llContent = (RelativeLayout) convertView
							.findViewById(R.id.llContent2);
					// The image container is 120 units square and the image fills it, since -1
					// passes through unscaled.
					setParams(
							convertView
									.findViewById(R.id.rl_img), 120, 120);
					setParams(holder.imageView, -1, -1);
					setParams(holder.llContent, -1, 160);
					setPadding(holder.llContent, 20, 20, 20, 20);
					setLLMargins(
							convertView
									.findViewById(R.id.item_line), 0, 0, 22,
							22);
					convertView.setTag(holder);
				} else {
					holder = (HolderView) convertView.getTag();
				}
				if (TsouConfig.APP_CID == "2813") {
					convertView
							.findViewById(R.id.news_item_clock)
							.setVisibility(View.VISIBLE);
				}

				String imgurl = getItem(position).getLogo();
				String txttitle = getItem(position).getTitle();
				String txttime = getItem(position).getRegtime();
				// Drops the last two characters of the registration time. A value shorter than two
				// characters throws, which the catch below logs, leaving the time text unset.
				txttime = txttime.substring(0, txttime.length() - 2);

				holder.imageView.setImageURL(imgurl);
				holder.tvView1.setText(txttitle);
				holder.tvView2.setText(txttime);
				holder.des.setText(getItem(position).getDes());

				// The divider is hidden on the last row by comparing with list_news, so the
				// adapter's list is expected to be list_news, as newsView passes.
				if (position == list_news.size() - 1) {
					convertView.findViewById(R.id.item_line)
							.setVisibility(View.GONE);
				}

				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The detail screen is opened with the item's iid rather than its chid.
						String mChid = getItem(position).getIid();

						new Skip(mContext).skipToCompanyContentActivity(mChid,
								TypeConstant.COMPANY, "0", "",
								getItem(position), getItem(position));
					}
				});
			} catch (Exception e) {
				Log.e("------","--------------------------------------------");
				Log.e("------","--------------------------------------------");
				Log.e("------","--------------------------------------------");
				Log.e("------","--------------------------------------------");
				Log.e("------","--------------------------------------------");
				Log.e("------","--------------------------------------------");
				Log.e("------","--------------------------------------------");
				Log.e("------","--------------------------------------------");
				Log.e("------","--------------------------------------------");
				e.printStackTrace();
			}
			return convertView;
		}
	}

	/**
	 * Row adapter for blog entries. The image URL is built by prefixing a fixed upload path on the
	 * server to the entry's logo, and the entry content is shown in the time field.
	 */
	public class GridAdapter_Blog<T extends BlogBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height;
		private int width;

		public GridAdapter_Blog(Context context, List<T> list, int width,
				int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			try {
				HolderView holder;
				if (convertView == null) {
					holder = new HolderView();
					convertView = View.inflate(mContext,
							R.layout.news_guanzhu, null);
					holder.imageView = (XImageView) convertView
							.findViewById(R.id.news_item_image);
					holder.tvView1 = (TextView) convertView
							.findViewById(R.id.news_item_title);
					holder.tvView2 = (TextView) convertView
							.findViewById(R.id.news_item_time);
					holder.llContent = (RelativeLayout) convertView
							.findViewById(R.id.llContent2);
					setParams(holder.imageView, 160, 160);
					setParams(holder.llContent, -1, 201);
					setPadding(holder.llContent, 20, 20, 16, 16);
					setLLMargins(
							convertView
									.findViewById(R.id.item_line), 0, 0, 16, 16);
					setParams(
							convertView
									.findViewById(R.id.item_line), -1, -2);
					convertView.setTag(holder);
				} else {
					holder = (HolderView) convertView.getTag();
				}

				String imgurl = "http://appserver.example/MobiSoft/upload/"
						+ getItem(position).getLogo();
				String txttitle = getItem(position).getTitle();
				String txttime = getItem(position).getContent();

				holder.imageView.setImageURL(imgurl);
				holder.tvView1.setText(txttitle);
				holder.tvView2.setText(txttime);

				if (position == list_blog.size() - 1) {
					convertView.findViewById(R.id.item_line)
							.setVisibility(View.GONE);
				}

				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reads list_blog directly rather than the adapter's own list, so this
						// adapter must be given list_blog.
						String mChid = list_blog.get(position).getIid();
						new Skip(mContext).skipToBlogContentActivity(mChid,
								TypeConstant.BLOG, "0", "", list_blog.get(position), list_blog.get(position));
					}
				});
			} catch (Exception e) {
				// Exceptions are swallowed and the view is returned as far as it was filled.
				e.toString();
			}

			return convertView;
		}
	}

	/**
	 * Like the other AsyncTask subclasses here, doInBackground runs on a worker thread and
	 * onPostExecute runs on the main thread, where view changes are allowed. Its grid is built
	 * from list_blog as it stands.
	 */
	public class BlogInfo extends AsyncTask<Void, Void, Void> {

		public BlogInfo() {

		}

		@Override
		@SuppressLint("NewApi")
		protected Void doInBackground(Void... params) {
			try {
				String listString = Protocol.getInstance(mContext)
						.getJsonData(
								ServersPort.getInstance().News_List("94058", 3));
				if (listString != null && !listString.equals("")
						&& !listString.equals("[]")) {
					Type listType = new TypeToken<ArrayList<NewsListBean>>() {
					}.getType();
					Gson gson = new Gson();
				}

			} catch (AppException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			View view_news = View.inflate(mContext,
					R.layout.multi_recommend_item4, null);
			MyGridView mGridView4 = (MyGridView) view_news
					.findViewById(R.id.gv_normal);
			XImageView image7 = (XImageView) view_news
					.findViewById(R.id.image0);
			mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
			mGridView4.setNumColumns(1);
			image7.setVisibility(View.INVISIBLE);
			mGridView4.setAdapter(new GridAdapter_Blog(getContext(),
					list_blog, 160, 160).setType(OtherView.this.type, ""));
		}
	}

	/**
	 * Fills list_gallery in the background, then binds the company gallery on the main thread if
	 * any entries arrived.
	 */
	public class GalleryInfo extends AsyncTask<Void, Void, Void> {

		@Override
		@SuppressLint("NewApi")
		protected Void doInBackground(Void... params) {
			getInfoGallery();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (list_gallery.size() != 0) {
				try {
					MyGallery gallery = (MyGallery) findViewById(R.id.gallery);
					gallery.setAdapter(new ImageAdapter(mContext));
					// ImageAdapter cycles through three entries, so starting at 120 (120 % 3 = 0)
					// begins on the first entry with room to scroll left.
					gallery.setSelection(120);
					gallery.setSpacing(lengthConvert(50));
				} catch (Exception e) {
					e.toString();
				}
			}
		}
	}

	/**
	 * Fetches the product list for the current area in the background and, if at least one product
	 * arrived, replaces the contents of ll2 with a two-column grid.
	 */
	public class ProductInfo extends AsyncTask<Void, Void, Void> {

		public ProductInfo() {

		}

		@Override
		@SuppressLint("NewApi")
		protected Void doInBackground(Void... params) {
			try {
				String listString = Protocol
						.getInstance(mContext)
						.getJsonData(
								"http://appserver.example/MobiSoft/Company_List?id=73977&size=4&page=1&area="
										+ AppShareData.area);
				if (listString != null && !listString.equals("")
						&& !listString.equals("[]")) {
					Type listType = new TypeToken<ArrayList<ImageListBean>>() {
					}.getType();
					Gson gson = new Gson();
					list_product.clear();
					list_product.addAll((ArrayList<ImageListBean>) gson
							.fromJson(listString, listType));
				}
			} catch (AppException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				if (list_product.size() >= 1) {
					View view_product = View.inflate(mContext,
							R.layout.multi_recommend_item4, null);
					MyGridView mGridView4 = (MyGridView) view_product
							.findViewById(R.id.gv_normal);
					XImageView image7 = (XImageView) view_product
							.findViewById(R.id.image0);
					mGridView4.setSelector(new BitmapDrawable(mContext
							.getResources()));
					mGridView4.setNumColumns(2);
					image7.setVisibility(View.INVISIBLE);
					mGridView4.setAdapter(new GridAdapter_product(
							getContext(), list_product, 168 + 100,
							55 + 115).setType(OtherView.this.type, ""));
					// setLLMargins casts the grid's params to LinearLayout.LayoutParams. If that
					// cast fails, the catch swallows it before ll2 is cleared, so ll2 keeps its
					// old contents.
					setLLMargins(mGridView4, 0, 15, 0, 0);
					((LinearLayout) findViewById(R.id.ll2)).removeAllViews();
					((LinearLayout) findViewById(R.id.ll2))
							.addView(view_product);
				}
			} catch (Exception e) {
				e.toString();
			}

		}
	}

	public class ShowInfo extends AsyncTask<Void, Void, Void> {

		public ShowInfo() {

		}

		@Override
		@SuppressLint("NewApi")
		protected Void doInBackground(Void... params) {
			try {
				String showListString = Protocol
						.getInstance(mContext)
						.getJsonData(
								"http://appserver.example/MobiSoft/Show_List?id=118434&size=1&page=1&area="
										+ AppShareData.area);

				String listString = Protocol.getInstance(mContext)
						.getJsonData(
								ServersPort.getInstance().Show_List("118434",
										1));

				// list_show is replaced only with a response that is neither null, empty nor "[]".
				if (listString != null && !listString.equals("")
						&& !listString.equals("[]")) {
					Type listType = new TypeToken<ArrayList<ShowBean>>() {
					}.getType();
					Gson gson = new Gson();
					list_show.clear();
					list_show.addAll((ArrayList<ShowBean>) gson.fromJson(
							listString, listType));
				}
			} catch (AppException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				if (list_show.size() >= 1) {
					View view_show = View.inflate(mContext,
							R.layout.multi_recommend_item4, null);
					MyGridView mGridView4 = (MyGridView) view_show
							.findViewById(R.id.gv_normal);
					XImageView image7 = (XImageView) view_show
							.findViewById(R.id.image0);
					mGridView4.setSelector(new BitmapDrawable(mContext
							.getResources()));
					mGridView4.setNumColumns(1);
					image7.setVisibility(View.INVISIBLE);
					mGridView4.setAdapter(new GridAdapter_Show(getContext(),
							list_show, 168 + 100, 55 + 115)
							.setType(OtherView.this.type, ""));
				}
			} catch (Exception e) {
				e.toString();
			}

		}
	}

	/**
	 * Adapter for show entries, one per row, with a large image, title, address, time range and a
	 * status badge.
	 */
	public class GridAdapter_Show<T extends ShowBean> extends TsouAdapter<T> {
		class HolderView {
			LinearLayout ll_item_image;
			TextView title;
			TextView master;
			TextView time;
			TextView status;
			XImageView imageView;
			XImageView imageViewFirst;
		}

		private LayoutInflater inflater;
		private int height;
		private int width;

		public GridAdapter_Show(Context context, List<T> list, int height,
				int width) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			String chid = mData.get(position).getChid();
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.show_item, null);
				holder.title = (TextView) convertView
						.findViewById(R.id.item_title);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.item_image);

				holder.imageViewFirst = (XImageView) convertView
						.findViewById(R.id.item_image_first);

				holder.master = (TextView) convertView
						.findViewById(R.id.item_master);
				holder.time = (TextView) convertView.findViewById(R.id.item_time);
				holder.status = (TextView) convertView
						.findViewById(R.id.item_status);
				holder.ll_item_image = (LinearLayout) convertView
						.findViewById(R.id.ll_item_image);
				setParams(holder.imageViewFirst, 607, 303);
				setParams(convertView.findViewById(R.id.ll_out),
						612, 127);
				setPadding(convertView.findViewById(R.id.ll_out),
						0, 6, 3, 3);
				setParams(holder.status, 70, 30);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			// Each bind resets the views a recycled row may have changed: the image strip is
			// hidden with width 0 and the single large image is shown.
			holder.ll_item_image.setVisibility(View.GONE);
			holder.imageViewFirst.setVisibility(View.VISIBLE);

			holder.ll_item_image.getLayoutParams().width = 0;
			ShowBean showBean = list_show.get(position);
			holder.imageViewFirst.setImageURL(showBean.getLogo());

			holder.title.setText(showBean.getTitle());
			holder.master.setText(" " + showBean.getAddress());
			// The time line reads the start time, a fixed separator, then the end time.
			holder.time.setText(" " + showBean.getStarttime() + "至"
					+ showBean.getEndtime());
			String status = showBean.getStatus();
			// Two known status strings select the ongoing and not-yet-started badges, and any
			// other value gets the ended badge. The status must be non-null, because equals is
			// called on it.
			if (status.equals("进行中")) {
				holder.status.setBackgroundResource(R.drawable.show_ing);
			} else if (status.equals("未开始")) {
				holder.status.setBackgroundResource(R.drawable.show_first);
			} else {
				holder.status.setBackgroundResource(R.drawable.show_end);
			}
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads list_show directly, so this adapter must be given list_show; the
					// entry's typeid is passed as the third argument.
					String mChid = list_show.get(position).getIid();

					new Skip(mContext).skipToShowContentActivity(mChid,
							TypeConstant.SHOW, list_show.get(position)
									.getTypeid(), "", list_show.get(position),
							list_show.get(position));
				}
			});
			return convertView;
		}
	}

	/**
	 * Product cell adapter used by ProductInfo's two-column grid. The constructor's width and
	 * height are stored, but each cell is sized from fixed design values in getView.
	 */
	public class GridAdapter_product<T extends ImageListBean> extends
			TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height;
		private int width;

		public GridAdapter_product(Context context, List<T> list, int width,
				int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;
		}

		class HolderView1 {
			TextView address;
			XImageView imageView;
			XImageView imageViewBg;
			ImageView img_add;
			ImageView img_arrow;
			ImageView img_tel;
			ImageView line;
			LinearLayout llContent;
			RelativeLayout rl_img;
			RelativeLayout rl_out;
			TextView tel;
			TextView title;
		}

		class HolderView2 {
			LinearLayout ll_first;
			XImageView item_image;
			TextView item_txt;
			TextView item_title;
			TextView item_price1;
			TextView item_price2;
			RelativeLayout ll_out;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView2 holder;
			if (convertView == null) {
				holder = new HolderView2();
				convertView = View.inflate(mContext,
						R.layout.image_home_item_2, null);
				holder.ll_first = (LinearLayout) convertView
						.findViewById(R.id.ll_main);
				holder.item_image = (XImageView) convertView
						.findViewById(R.id.imageViewList);
				holder.item_txt = (TextView) convertView
						.findViewById(R.id.textViewList);
				holder.ll_out = (RelativeLayout) convertView
						.findViewById(R.id.ll_out);
				// Pads the cell 25 units at the top and 15 on each side; the image is 290 by 217
				// and the title 290 by 55.
				setPadding(holder.ll_first, 25, 0, 15, 15);
				setParams(holder.item_image, 290, 217);
				setParams(holder.item_txt, 290, 55);
				convertView.setTag(holder);
			} else {
				holder = (HolderView2) convertView.getTag();
			}
			ImageListBean bean = getItem(position);
			holder.item_image.setImageURL(bean.getLogo());
			holder.item_txt.setText(bean.getTitle());
			holder.ll_first.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new Skip(mContext).skipToCompanyContentActivity(
							getItem(position).getChid(), TypeConstant.COMPANY,
							"0", "", getItem(position), getItem(position));
				}
			});
			return convertView;
		}
	}

	/**
	 * Holder shared by GridAdapter, GridAdapterImage, GridAdapter_News and GridAdapter_Blog, each
	 * of which fills only the fields it uses.
	 */
	class HolderView {
		TextView tvView1;
		TextView tvView2;
		TextView tvView3;
		TextView des;
		XImageView imageView;
		XImageView imageView2;
		RelativeLayout llContent;
		RelativeLayout llContent2;
		LinearLayout bg_box;
	}

	/**
	 * Fetches the news list for the current area in the background and, when at least one item
	 * arrived, replaces the contents of ll4 with a one-column news grid.
	 */
	public class NewsInfo extends AsyncTask<Void, Void, Void> {

		public NewsInfo() {

		}

		@Override
		@SuppressLint("NewApi")
		protected Void doInBackground(Void... params) {
			try {
				String listString = Protocol
						.getInstance(mContext)
						.getJsonData(
								"http://appserver.example/MobiSoft/Company_List?id=74011&size=3&page=1&area="
										+ AppShareData.area);
				if (listString != null && !listString.equals("")
						&& !listString.equals("[]")) {
					Type listType = new TypeToken<ArrayList<ImageListBean>>() {
					}.getType();
					Gson gson = new Gson();
					list_news.clear();
					list_news
							.addAll((ArrayList<ImageListBean>) gson.fromJson(
									listString, listType));
				}
			} catch (AppException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (list_news.size() >= 1) {
				try {
					LinearLayout ll6 = (LinearLayout) OtherView.this.findViewById(R.id.ll4);
					ll6.removeAllViews();
					ll6.addView(newsView(list_news));
				} catch (Exception e) {
					e.toString();
				}
			}
		}

		/**
		 * Builds the one-column grid around GridAdapter_News with the default selector highlight
		 * removed and the header image hidden.
		 */
		private View newsView(List<ImageListBean> list) {
			View view_news = View.inflate(mContext,
					R.layout.multi_recommend_item4, null);
			MyGridView mGridView4 = (MyGridView) view_news
					.findViewById(R.id.gv_normal);
			final XImageView image7 = (XImageView) view_news.findViewById(R.id.image0);
			mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
			mGridView4.setNumColumns(1);
			image7.setVisibility(View.INVISIBLE);
			mGridView4.setAdapter(new GridAdapter_News(getContext(),
					list, 120, 120).setType(OtherView.this.type, ""));
			return view_news;
		}
	}

	/**
	 * Fills list_img in the background with the same keep-on-empty rule as the other tasks.
	 */
	public class PicInfo extends AsyncTask<Void, Void, Void> {

		public PicInfo() {

		}

		@Override
		@SuppressLint("NewApi")
		protected Void doInBackground(Void... params) {
			try {
				String listString = Protocol.getInstance(mContext)
						.getJsonData(
								ServersPort.getInstance().News_List("114521", 4));
				if (listString != null && !listString.equals("")
						&& !listString.equals("[]")) {
					Type listType = new TypeToken<ArrayList<ImageListBean>>() {
					}.getType();
					Gson gson = new Gson();
					list_img.clear();
					list_img.addAll((ArrayList<ImageListBean>) gson.fromJson(
							listString, listType));
				}

			} catch (AppException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				list_img.size();

			} catch (Exception e) {
				e.toString();
			}
		}
	}

	/**
	 * Gallery adapter that reports Integer.MAX_VALUE items and maps each position onto
	 * list_gallery with position % 3. It reads indexes 0 to 2 only, so list_gallery needs at least
	 * three entries.
	 */
	public class ImageAdapter extends BaseAdapter {

		private Context context;

		public ImageAdapter(Context context) {
			this.context = context;
		}

		public int getCount() {
			return Integer.MAX_VALUE;
		}

		// 获取图片在库中的位置
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView2 holder;

			if (convertView == null) {
				holder = new HolderView2();
				convertView = View.inflate(mContext,
						R.layout.image_home_item, null);
				holder.ll_first = (LinearLayout) convertView
						.findViewById(R.id.ll_main);
				holder.item_image = (XImageView) convertView
						.findViewById(R.id.imageViewList);
				holder.item_txt = (TextView) convertView
						.findViewById(R.id.textViewList);
				holder.item_price1 = (TextView) convertView
						.findViewById(R.id.textViewList2);
				// The font is loaded from the app's assets each time a new row view is created, so
				// the file must exist under assets.
				Typeface customFont = Typeface.createFromAsset(
						mContext.getAssets(), "fonts/georgiai.ttf");
				holder.item_price1.setTypeface(customFont);
				setParams(holder.ll_first, 302, 374);
				setParams(holder.item_image, 302, 247);
				setParams(holder.item_txt, 302, 55);
				setParams(holder.item_price1, 302, 54);
				setPadding(holder.item_txt, 0, 0, 15, 15);
				convertView.setTag(holder);
			} else {
				holder = (HolderView2) convertView.getTag();
			}
			// Every field of the row and its click use the same entry index, position % 3; for
			// example, position 121 shows the second entry.
			holder.item_image.setImageURL(
					list_gallery.get(position % 3).getLogo());
			holder.item_txt.setText(list_gallery.get(position % 3).getTitle());
			holder.item_price1.setText(list_gallery.get(position % 3).getTel());
			holder.ll_first.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new Skip(mContext).skipToCompanyContentActivity(
							list_gallery.get(position % 3).getChid(),
							TypeConstant.COMPANY, "2501", "",
							list_gallery.get(position % 3),
							list_gallery.get(position % 3));
				}
			});
			return convertView;
		}

		class HolderView2 {
			LinearLayout ll_first;
			XImageView item_image;
			TextView item_txt;
			TextView item_title;
			TextView item_price1;
			TextView item_price2;
		}
	}

}
