package app.imagesource;

/** Where a picked image comes from: DialogClickListener's image-source dialog, button 0 camera, any other gallery. */
public enum ImageSource {
    CAMERA,
    GALLERY
}
