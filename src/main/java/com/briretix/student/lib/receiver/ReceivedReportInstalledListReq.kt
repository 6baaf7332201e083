/*
 * Groups installed-app entries into one request object whose only field is apps.
 */
package com.briretix.student.lib.receiver

data class ReceivedReportInstalledListReq(val apps: List<ReceivedInstalledList>)
