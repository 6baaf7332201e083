/*
 * Event object holding one nullable callback string given at construction.
 */
package com.briretix.student.lib.model.event

class ThirdLinkEvent {
    var callback: String? = null;

    constructor(callback: String?) {
        this.callback = callback;
    }
}
