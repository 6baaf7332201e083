/*
 * Event object pairing an integer id with a nullable alias, both set at construction.
 */
package com.briretix.student.lib.model.event

class ClassAliasEvent {
    var id: Int = 0;
    var alias: String? = null;

    constructor(id: Int, alias: String?) {
        this.id = id;
        this.alias = alias;
    }
}
