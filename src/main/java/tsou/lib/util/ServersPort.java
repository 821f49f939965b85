/*
 * Builds the server's request URLs from one base. The list URLs append the shared area code read
 * at call time, so picking an area changes the next list fetched.
 */
package tsou.lib.util;

import tsou.lib.base.AppShareData;
import tsou.lib.config.TsouConfig;

/** The URLs of the app server. The lists are filtered by the picked area. */
public class ServersPort {
	public static final String BASE = "http://appserver.example/MobiSoft/";
	private static ServersPort instance;

	public static synchronized ServersPort getInstance() {
		if (instance == null) {
			instance = new ServersPort();
		}
		return instance;
	}

	private String list(String name, String id, int size) {
		// For example, Company_List("5", 10) with no area picked ends in
		// Company_List?id=5&size=10&page=1&area= and always asks for page 1.
		return BASE + name + "?id=" + id + "&size=" + size + "&page=1&area="
				+ AppShareData.area;
	}

	public String Company_List(String id, int size) {
		return list("Company_List", id, size);
	}

	public String News_List(String id, int size) {
		return list("News_List", id, size);
	}

	public String Show_List(String id, int size) {
		return list("Show_List", id, size);
	}

	public String Channel_List() {
		return BASE + "Channel_List?id=" + TsouConfig.APP_CID;
	}

	public String AD_List(String id) {
		return BASE + "AD_List?id=" + id;
	}

	public String Weather() {
		return BASE + "Weather?id=" + TsouConfig.APP_CID;
	}
}
