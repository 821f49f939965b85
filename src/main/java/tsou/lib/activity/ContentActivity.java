/*
 * Shows one record that Skip passes in the Intent: its title, and its logo loaded from the server
 * when there is one.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import tsou.activity.hainanshenghuowang.ui.R;
import tsou.lib.base.TsouBean;
import tsou.lib.util.ServersPort;
import tsou.widget.XImageView;

/** The content screen of any item: its title and its picture. */
public class ContentActivity extends Activity {
	public static final String EXTRA_BEAN = "bean";
	/** Blog logos are file names under this folder; the other logos are whole URLs. */
	private static final String UPLOAD = ServersPort.BASE + "upload/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content);
		TsouBean bean = (TsouBean) getIntent().getSerializableExtra(EXTRA_BEAN);
		((TextView) findViewById(R.id.content_title)).setText(bean.getTitle());
		String logo = bean.getLogo();
		// A logo starting with http is used as it is; any other, such as a.jpg, is put after the
		// upload folder. With no logo, nothing is loaded.
		if (logo != null) {
			((XImageView) findViewById(R.id.content_image))
					.setImageURL(logo.startsWith("http") ? logo : UPLOAD + logo);
		}
	}
}
