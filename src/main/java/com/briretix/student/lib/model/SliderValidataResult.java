package com.briretix.student.lib.model;

import com.google.gson.Gson;

/**
 * Result of the slider captcha (ticket and randstr), parsed from its JSON.
 */
public class SliderValidataResult {
    private String ticket;
    private String randstr;

    /**
     * Null when the text is empty or not valid JSON.
     */
    public static SliderValidataResult build(String json) {
        try {
            return new Gson().fromJson(json, SliderValidataResult.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getTicket() {
        return ticket;
    }

    public String getRandstr() {
        return randstr;
    }
}
