/*
 * Empty request class that declares no fields or members, so it carries no data.
 */
package com.briretix.student.lib.api.request

class AIKnowledgeDb4StudentReq {
}
