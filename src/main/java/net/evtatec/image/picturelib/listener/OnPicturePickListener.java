package net.evtatec.image.picturelib.listener;

import java.util.List;

/**
 * Result of a PictureProcess pick: the local paths, or the failure.
 */
public interface OnPicturePickListener {
    void onSuccess(List<String> pictures);

    void onError(Exception e);
}
