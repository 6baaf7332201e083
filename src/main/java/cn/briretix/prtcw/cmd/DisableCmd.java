package cn.briretix.prtcw.cmd;

/**
 * Same payload as EnableCmd, asking to take the rights away.
 */
public class DisableCmd extends EnableCmd {
    public DisableCmd() {
        code = CmdCode.DISABLE;
    }
}
