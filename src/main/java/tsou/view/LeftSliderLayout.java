/*
 * Only a RelativeLayout plus a listener type its owner implements: it is told when the panel opens
 * or closes, and it returns a boolean for a touch event.
 */
package tsou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/** The home screen's sliding panel, with the callbacks of its owner. */
public class LeftSliderLayout extends RelativeLayout {

	public interface OnLeftSliderLayoutStateListener {
		void OnLeftSliderLayoutStateChanged(boolean bIsOpen);

		boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev);
	}

	public LeftSliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
