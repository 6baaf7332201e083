// Stand-in for NCalendar (com.necer.ncalendar, fork): how dates get selected (one date, always one selected).
package com.necer.enumeration;

public enum SelectedModel {
    SINGLE_SELECTED
}
