package com.briretix.student.lib.liveclass.fastlive.view.player.interfaces;

import com.briretix.student.lib.liveclass.fastlive.view.player.PlayerScreenMode;

/**
 * A layer of the player (cover, controls, watermark) that the player shows, hides and resets.
 */
public interface ViewAction {

    enum HideType {
        /** Hidden by the user or a timer; may show again. */
        Normal,
        /** Hidden because playback ended. */
        End
    }

    void reset();

    void show();

    void hide(HideType hideType);

    void setScreenModeStatus(PlayerScreenMode mode);
}
