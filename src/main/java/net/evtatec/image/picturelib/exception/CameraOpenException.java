package net.evtatec.image.picturelib.exception;

/**
 * The camera could not be started.
 */
public class CameraOpenException extends Exception {
    public CameraOpenException(String message) {
        super(message);
    }

    public CameraOpenException(String message, Throwable cause) {
        super(message, cause);
    }
}
