package cn.briretix.cmd;

import java.util.List;

/**
 * Class timer from control command 14: [14, seconds]; 0 removes the timer.
 */
public class TimerInfo {
    private final int time;

    public TimerInfo(List<Object> params) {
        time = params.size() > 1 ? ((Number) params.get(1)).intValue() : 0;
    }

    public int getTime() {
        return time;
    }
}
