package cn.briretix.server;

import java.util.List;

/**
 * Handles one command; params[0] is the command code.
 */
public interface Handler {
    void handle(List<Object> params);
}
