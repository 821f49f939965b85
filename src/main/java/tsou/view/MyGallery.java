/*
 * A plain Gallery under its own name, so layouts can refer to it.
 */
package tsou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The home screen's company gallery (other_view's gallery). */
public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
