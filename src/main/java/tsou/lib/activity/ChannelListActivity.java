/*
 * Shows one channel's records. The ChannelBean comes in the Intent, and its type picks which
 * server list to fetch. A background task parses the answer, and the titles fill a ListView.
 * Tapping a row hands the matching record to Skip, which opens the content screen.
 */
package tsou.lib.activity;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import tsou.activity.hainanshenghuowang.ui.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;

/** The list screen of a channel: its title and the titles of its items from the server. */
public class ChannelListActivity extends Activity {
	public static final String EXTRA_CHANNEL = "channel";
	private ChannelBean mChannel;
	private List<TsouBean> mItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.channel_list);
		// Skip.skipToListActivity puts the channel here; the title is set at once, before the list
		// arrives.
		mChannel = (ChannelBean) getIntent().getSerializableExtra(EXTRA_CHANNEL);
		((TextView) findViewById(R.id.list_title)).setText(mChannel.getTitle());
		new ListInfo().execute();
	}

	/** Shows and blogs have lists of their own; the other channels list companies. */
	private String listUrl() {
		ServersPort port = ServersPort.getInstance();
		if (TypeConstant.SHOW.equals(mChannel.getType())) {
			// Each list asks for 10 records of page 1, filtered by the area picked at the time of
			// the call.
			return port.Show_List(mChannel.getChid(), 10);
		} else if (TypeConstant.BLOG.equals(mChannel.getType())) {
			return port.News_List(mChannel.getChid(), 10);
		}
		return port.Company_List(mChannel.getChid(), 10);
	}

	private class ListInfo extends AsyncTask<Void, Void, List<TsouBean>> {
		@Override
		protected List<TsouBean> doInBackground(Void... params) {
			try {
				// Every record is parsed as a plain TsouBean whatever the channel type, so only
				// chid, iid, title and logo survive; any failure becomes null.
				return new Gson().fromJson(Protocol.getInstance(ChannelListActivity.this)
						.getJsonData(listUrl()), new TypeToken<ArrayList<TsouBean>>() {
						}.getType());
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(List<TsouBean> list) {
			// A failed load leaves the list empty and shows nothing else.
			if (list == null) {
				return;
			}
			// Kept so a row position maps back to its record; titles is built in the same order,
			// so index i of both is the same record.
			mItems = list;
			List<String> titles = new ArrayList<String>();
			for (TsouBean bean : list) {
				titles.add(bean.getTitle());
			}
			ListView listView = (ListView) findViewById(R.id.list);
			listView.setAdapter(new ArrayAdapter<String>(ChannelListActivity.this,
					android.R.layout.simple_list_item_1, titles));
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					new Skip(ChannelListActivity.this).skipToContentActivity(mItems.get(position));
				}
			});
		}
	}
}
