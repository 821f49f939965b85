/*
 * Gallery asks for a matrix for each child on every draw. A shared Camera turns the child's offset
 * from the centre into depth and a Y rotation, applied about the child's own centre.
 */
package tsou.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A 3D gallery: items turn away and recede as they leave the centre. The centre item comes
 * forward by maxZoom, side items go back by zoomout, and narrow squeezes side items.
 */
public class GalleryFlow extends Gallery {
	private Camera mCamera = new Camera();
	private int mMaxRotationAngle = 60;
	private int mMaxZoom;
	private int mZoomout;
	private boolean mNarrow;

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without this, Gallery never calls getChildStaticTransformation.
		setStaticTransformationsEnabled(true);
	}

	public void setMaxRotationAngle(int maxRotationAngle) {
		mMaxRotationAngle = maxRotationAngle;
	}

	public void setMaxZoom(int maxZoom) {
		mMaxZoom = maxZoom;
	}

	public void setZoomout(int zoomout) {
		mZoomout = zoomout;
	}

	public void setmNarrow(boolean narrow) {
		mNarrow = narrow;
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int width = child.getWidth();
		int height = child.getHeight();
		int center = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
		// The offset is the distance of the child's centre from the gallery's centre, in child
		// widths and capped to -1..1; a zero width before layout gives 0. For example, with width
		// 200, left 300 and centre 300: (300 + 100 - 300) / 200 = 0.5, so the rotation is -30
		// degrees at the default 60.
		float offset = width == 0 ? 0
				: Math.max(-1f, Math.min(1f, (child.getLeft() + width / 2 - center) / (float) width));
		float away = Math.abs(offset);
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		Matrix matrix = t.getMatrix();
		// Saving and restoring keeps the one Camera from piling up each child's moves.
		mCamera.save();
		mCamera.translate(0, 0, mZoomout * away - mMaxZoom * (1 - away));
		mCamera.rotateY(-offset * mMaxRotationAngle);
		mCamera.getMatrix(matrix);
		mCamera.restore();
		if (mNarrow) {
			matrix.preScale(1 - away / 4, 1);
		}
		// Moving the origin to the child's centre and back makes the turn and the squeeze pivot
		// there.
		matrix.preTranslate(-width / 2f, -height / 2f);
		matrix.postTranslate(width / 2f, height / 2f);
		return true;
	}
}
