/*
 * Null-tolerant regex checks for email and phone text; each pattern must match the whole string.
 */
package com.briretix.util;

import java.util.regex.Pattern;

public class InputCheck {

    /**
     * Needs at least two letters after the last dot of the domain.
     */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    /** Mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhone(String s) {
        return s != null && PHONE.matcher(s).matches();
    }
}
