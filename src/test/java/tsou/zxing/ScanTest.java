/*
 * Opens the scanner from the home screen's scan button. Synthetic NV21 frames are fed to the
 * camera preview callback through the Robolectric camera shadow. A blank frame must leave the
 * result text empty, and a frame carrying a QR code must show the code's text. The back button
 * must then finish the activity.
 */
package tsou.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import tsou.AppCase;
import tsou.activity.hainanshenghuowang.ui.R;
import tsou.lib.activity.AppStart;

@RunWith(RobolectricTestRunner.class)
public class ScanTest extends AppCase {

	/** An NV21 preview frame: white, with a QR code of text when text is not null. */
	private static byte[] frame(Camera.Size size, String text) throws Exception {
		// NV21 holds a full-size luma plane followed by interleaved chroma at quarter resolution,
		// width * height * 3 / 2 bytes in all; 640x480 gives 460800. Chroma is set to 128, meaning
		// no colour, and luma to 255, meaning white.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(frame, (byte) 128);
		Arrays.fill(frame, 0, size.width * size.height, (byte) 255);
		if (text != null) {
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
			for (int y = 0; y < 240; y++) {
				for (int x = 0; x < 240; x++) {
					if (code.get(x, y)) {
						// Dark modules set luma 0 in a 240x240 square placed 200 right and 100
						// down. This needs a preview at least 440 wide and 340 high, or the index
						// runs past the luma plane.
						frame[(y + 100) * size.width + x + 200] = 0;
					}
				}
			}
		}
		return frame;
	}

	@Test
	public void scanShowsTheCodesTextAndBackCloses() throws Exception {
		AppStart home = startHome();
		home.findViewById(R.id.scan).performClick();
		MipcaActivityCapture scan = startNext(home, MipcaActivityCapture.class);
		View back = scan.findViewById(R.id.capture_back);
		TextView result = (TextView) scan.findViewById(R.id.capture_result);
		assertEquals(View.VISIBLE, back.getVisibility());
		// The frames are built at the camera's own preview size so that the scanner reads them
		// with matching dimensions.
		Camera.Size size = scan.camera.getParameters().getPreviewSize();

		// Checking right after the call relies on the frame being decoded before
		// invokePreviewCallback returns.
		shadowOf(scan.camera).invokePreviewCallback(frame(size, null));
		assertEquals("", result.getText().toString());
		shadowOf(scan.camera).invokePreviewCallback(frame(size, "http://appserver.example/s/42"));
		assertEquals("http://appserver.example/s/42", result.getText().toString());

		back.performClick();
		assertTrue(scan.isFinishing());
	}
}
