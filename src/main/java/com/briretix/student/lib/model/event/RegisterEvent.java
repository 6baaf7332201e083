package com.briretix.student.lib.model.event;

/**
 * Posted after a successful registration so the login page signs the new user in.
 */
public class RegisterEvent {
    private final String name;
    private final String password;

    public RegisterEvent(String name, String password) {
        this.name = name;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }
}
