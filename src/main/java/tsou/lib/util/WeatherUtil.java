/*
 * Fetches and parses the app's weather in an AsyncTask and hands the bean to the callback on the
 * UI thread.
 */
package tsou.lib.util;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;

import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.protocol.Protocol;

/** The weather of the app's city from the app server. */
public class WeatherUtil {

	public interface CallBack {
		void back(WeatherJsonBean bean);
	}

	/** Calls back on the UI thread with the weather; when it can't be had, does not call back. */
	public static void loadNewWeatherInfo(final Context context, final CallBack callBack) {
		new AsyncTask<Void, Void, WeatherJsonBean>() {
			@Override
			protected WeatherJsonBean doInBackground(Void... params) {
				try {
					return new Gson().fromJson(Protocol.getInstance(context).getJsonData(
							ServersPort.getInstance().Weather()), WeatherJsonBean.class);
				} catch (Exception e) {
					// A request or parse failure is printed and becomes null, which onPostExecute
					// drops, so the caller gets no sign of it and must not wait on the callback.
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(WeatherJsonBean bean) {
				if (bean != null) {
					callBack.back(bean);
				}
			}
		}.execute();
	}
}
