package cn.briretix.prtcw.views;

import android.view.View;

import cn.briretix.prtcw.cmd.BaseCmd;

/**
 * A native view laid over the Flutter board that follows the board's commands.
 */
public interface PluginView {
    View getView();

    void processCmd(BaseCmd cmd);
}
