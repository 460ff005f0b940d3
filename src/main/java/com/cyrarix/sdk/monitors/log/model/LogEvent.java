/*
 * Immutable log entry published under the "log" event name, each field mapped by Jackson to a JSON
 * property of the same name. Equality and hashing cover all seven fields, and withMessage yields a
 * copy that differs only in message.
 */
package com.cyrarix.sdk.monitors.log.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.core.message.Event;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

@Event("log")
public final class LogEvent {

    /**
     * Must be non-null: hashCode unboxes it and would throw NullPointerException on null.
     */
    @JsonProperty("date")
    @NonNull
    public final Long date;

    @JsonProperty("level")
    @NonNull
    public final LogLevel level;

    @JsonProperty("sourceType")
    @NonNull
    public final SourceType sourceType;

    @JsonProperty("timeZone")
    @NonNull
    public final String timeZone;

    /**
     * Nullable; equals treats two nulls as equal and hashCode counts null as 0, and the same holds
     * for tag.
     */
    @JsonProperty("processId")
    @Nullable
    public final Integer processId;

    @JsonProperty("tag")
    @Nullable
    public final String tag;

    @JsonProperty("message")
    @NonNull
    public final String message;

    /**
     * Stores the arguments without checking them; the nullness annotations are hints only, so a
     * null timeZone or message passed here fails later in equals or hashCode.
     */
    public LogEvent(@NonNull Long date,
                    @NonNull LogLevel level,
                    @NonNull SourceType sourceType,
                    @NonNull String timeZone,
                    @Nullable Integer processId,
                    @Nullable String tag,
                    @NonNull String message) {
        this.date = date;
        this.processId = processId;
        this.timeZone = timeZone;
        this.level = level;
        this.sourceType = sourceType;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LogEvent that = (LogEvent) o;
        if (!Objects.equals(date, that.date)) return false;
        // Enum constants are unique instances, so == is exact for level and sourceType.
        if (level != that.level) return false;
        if (sourceType != that.sourceType) return false;
        if (!timeZone.equals(that.timeZone)) return false;
        if (processId != null ? !processId.equals(that.processId) : that.processId != null) return false;
        if (tag != null ? !tag.equals(that.tag) : that.tag != null) return false;
        return message.equals(that.message);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit date the way Long.hashCode does, XOR of high and low halves: date
        // 4294967301 (2^32 + 5) gives 1 ^ 5 = 4. Each later field is mixed in with the factor 31.
        int result = (int) (date ^ (date >>> 32));
        result = 31 * result + level.hashCode();
        result = 31 * result + sourceType.hashCode();
        result = 31 * result + timeZone.hashCode();
        result = 31 * result + (processId != null ? processId.hashCode() : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        result = 31 * result + message.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "LogEvent{" +
                "date=" + date +
                ", level=" + level +
                ", sourceType=" + sourceType +
                ", timeZone='" + timeZone + '\'' +
                ", processId=" + processId +
                ", tag='" + tag + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Keeps the other six fields by reference, which is enough because they are Long, Integer,
     * String or enum values.
     */
    public LogEvent withMessage(String message) {
        return new LogEvent(date, level, sourceType, timeZone, processId, tag, message);
    }
}
