package app.functions;

import app.imagesource.ImageSource;

/** Receives the image source chosen in the image-source dialog (DialogClickListener default kind). */
public interface ImageSourceCallback {
    void invoke(ImageSource source);
}
