/*
 * Capture setting that writes its stored jpegQuality into a capture request builder.
 */
package camera;

import android.hardware.camera2.CaptureRequest;

import capture.CaptureSetting;
import report.ReportTask;

public final class JpegQualityRequest extends CaptureSetting {

    public int jpegQuality;

    @Override
    public final void updateBuilder(CaptureRequest.Builder builder) {
        // The narrowing cast keeps only the low 8 bits, so 100 stays 100 but 200 becomes -56.
        builder.set(CaptureRequest.JPEG_QUALITY, (byte) this.jpegQuality);
    }

    public JpegQualityRequest(ReportTask processor) {
        super(processor);
    }
}
