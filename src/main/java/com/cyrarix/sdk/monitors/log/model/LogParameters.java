/*
 * Immutable bundle of log options: optional process id, priority, tag and message plus two boolean
 * flags. The shorter constructors chain down to the six-argument one and fill what they omit with
 * null, except that the two-flag form picks VERBOSE as the level.
 */
package com.cyrarix.sdk.monitors.log.model;

import androidx.annotation.Nullable;

public class LogParameters {

    public final Integer pid;
    public final Priority level;
    public final String tag;
    public final String message;
    public final boolean isAdditionalFlag;
    public final boolean isUsingEpoch;

    public LogParameters(boolean isAdditionalFlag, boolean isUsingEpoch) {
        this(Priority.VERBOSE, isAdditionalFlag, isUsingEpoch);
    }

    /**
     * A null level is accepted and stays null; equals then matches it only against another null
     * level.
     */
    public LogParameters(@Nullable Priority level, boolean isAdditionalFlag, boolean isUsingEpoch) {
        this(null, level, isAdditionalFlag, isUsingEpoch);
    }

    public LogParameters(@Nullable Integer pid,
                         @Nullable Priority level,
                         boolean isAdditionalFlag,
                         boolean isUsingEpoch) {
        this(pid, level, null, null, isAdditionalFlag, isUsingEpoch);
    }

    public LogParameters(@Nullable Integer pid,
                         @Nullable Priority level,
                         @Nullable String tag,
                         @Nullable String message,
                         boolean isAdditionalFlag,
                         boolean isUsingEpoch) {
        this.pid = pid;
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.isAdditionalFlag = isAdditionalFlag;
        this.isUsingEpoch = isUsingEpoch;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LogParameters that = (LogParameters) o;
        // Equality checks isUsingEpoch, pid, level, tag and message; level uses == because each
        // enum constant is a single instance.
        if (isUsingEpoch != that.isUsingEpoch) return false;
        if (pid != null ? !pid.equals(that.pid) : that.pid != null) return false;
        if (level != that.level) return false;
        if (tag != null ? !tag.equals(that.tag) : that.tag != null) return false;
        return message != null ? message.equals(that.message) : (that.message == null);
    }

    @Override
    public int hashCode() {
        // With pid, level, tag and message all null and isUsingEpoch true, every step keeps 0
        // until the last adds 1, so the hash is 1.
        int result = pid != null ? pid.hashCode() : 0;
        result = 31 * result + (level != null ? level.hashCode() : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (isUsingEpoch ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LogParameters{" +
                "pid=" + pid +
                ", level=" + level +
                ", tag='" + tag + '\'' +
                ", message='" + message + '\'' +
                ", isUsingEpoch=" + isUsingEpoch +
                '}';
    }

    /**
     * Declaration order runs VERBOSE to SILENT, so ordinal() and compareTo rank priorities in that
     * order.
     */
    public enum Priority {
        VERBOSE('V'),
        DEBUG('D'),
        INFO('I'),
        WARNING('W'),
        ERROR('E'),
        FATAL('F'),
        SILENT('S');

        public final char character;

        Priority(char character) {
            this.character = character;
        }

        @Override
        public String toString() {
            // Yields the one letter, not the constant name, so LogParameters.toString prints
            // level=V; name() and valueOf still use full names such as VERBOSE.
            return Character.toString(character);
        }
    }
}
