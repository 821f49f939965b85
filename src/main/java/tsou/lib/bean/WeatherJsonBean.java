/*
 * Mirrors the weather JSON, where weather0 and city are nested objects. The inner classes are
 * static so Gson can build them without an outer instance. The temperatures stay strings.
 */
package tsou.lib.bean;

/** The weather of the app's city as the server sends it. */
public class WeatherJsonBean {
	private Weather weather0;
	private City city;

	public Weather getWeather0() {
		return weather0;
	}

	public City getCity() {
		return city;
	}

	public static class Weather {
		private String lowest;
		private String highest;
		/** Name of the raw resource that pictures the weather. */
		private String logo;

		public String getLowest() {
			return lowest;
		}

		public String getHighest() {
			return highest;
		}

		public String getLogo() {
			return logo;
		}
	}

	public static class City {
		private String city;

		public String getCity() {
			return city;
		}
	}
}
