/*
 * Event object carrying one flag, isShow, set from the constructor's argument.
 */
package com.briretix.student.lib.model.event

class BackEvent {
    var isShow = false;

    constructor(show: Boolean) {
        isShow = show;
    }
}
