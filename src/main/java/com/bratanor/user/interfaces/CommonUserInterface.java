/*
 * Holds a shared label constant and the two user type values.
 */
package com.bratanor.user.interfaces;

public interface CommonUserInterface {

    static final String FOR_PERSONNEL = "for personnel";

    public enum UserType {INTRANET, COMMUNITY}
}
