package net.evtatec.image.picturelib;

/**
 * Where PictureProcess takes pictures from.
 */
public enum PictureFrom {
    GALLERY, CAMERA, VIDEO
}
