package E2;

import android.hardware.Camera;

import complaint.ComplaintRequest;

/**
 * Stand-in for outside code (the vision library's frame processor): takes the camera source's preview
 * frames and keeps the latest for the barcode detector held by the ComplaintRequest; release() drops
 * the frame and the detector's processor. Registers itself as the source's processor.
 */
public class a_2 implements Camera.PreviewCallback {
    public final d source;
    public final ComplaintRequest detector;
    public byte[] frame;

    public a_2(d source, ComplaintRequest detector) {
        this.source = source;
        this.detector = detector;
        source.processor = this;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        synchronized (detector.lock) {
            frame = data;
        }
    }

    public void release() {
        synchronized (detector.lock) {
            frame = null;
            detector.processor = null;
        }
    }
}
