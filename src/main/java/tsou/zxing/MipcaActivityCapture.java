/*
 * Holds the camera only between onResume and onPause, with this activity as the preview callback.
 * Each frame's luminance goes to a reused ZXing reader, and any decoded text replaces the shown
 * result.
 */
package tsou.zxing;

import java.io.IOException;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import tsou.activity.hainanshenghuowang.ui.R;

/**
 * The scan screen: decodes each of the camera's preview frames and shows the text of the last
 * code found. ExtraHasBack shows a back button that closes the screen.
 */
public class MipcaActivityCapture extends Activity implements Camera.PreviewCallback {
	private static final int PREVIEW_WIDTH = 640;
	private static final int PREVIEW_HEIGHT = 480;
	Camera camera;
	/** The size that the camera gives its preview frames, read once it is set. */
	private Camera.Size mPreviewSize;
	private final MultiFormatReader mReader = new MultiFormatReader();
	private TextView mResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		mResult = (TextView) findViewById(R.id.capture_result);
		View back = findViewById(R.id.capture_back);
		// Without the extra, the button stays as the layout sets it, with no click handler.
		if (getIntent().getBooleanExtra("ExtraHasBack", false)) {
			back.setVisibility(View.VISIBLE);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
		camera.setParameters(parameters);
		// The size is read back rather than assumed to be 640x480, so frame decoding uses the size
		// the camera actually set.
		mPreviewSize = camera.getParameters().getPreviewSize();
		try {
			camera.setPreviewDisplay(((SurfaceView) findViewById(R.id.preview_view)).getHolder());
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The callback is registered before startPreview so that the first frames are decoded too.
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	@Override
	protected void onPause() {
		// The callback is removed before stopping and releasing, so no frame reaches a released
		// camera; releasing also frees the camera for other apps.
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		camera = null;
		super.onPause();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Preview frames default to NV21, whose first width times height bytes are the luminance
		// plane; the crop covers the whole frame, unmirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, mPreviewSize.width,
				mPreviewSize.height, 0, 0, mPreviewSize.width, mPreviewSize.height, false);
		try {
			mResult.setText(mReader.decode(
					new BinaryBitmap(new HybridBinarizer(source))).getText());
		} catch (NotFoundException e) {
			// no code in this frame: the next one is tried
		}
	}
}
