/*
 * Three opening states: open, closed, or by appointment.
 */
package com.bratanor.hyperinutils.helpers;

public enum OpeningStatus {
    OPEN,
    CLOSED,
    BY_APPOINTMENT
}
