/*
 * Turns one line of log text into a LogEvent built by a caller-supplied EventFactory. With
 * threadTimeFormat set, a series of regular expressions pulls the date, time, level, tag and
 * message out of the line one by one, and each yields an empty string when its pattern does not
 * match the whole line. Otherwise the single linePattern chosen in the constructor splits the line
 * into timestamp, level, tag and message. Timestamps come from parseTimestamp for
 * month-day-and-time text, or straight from epoch text when numericTimestamps is set. Every call
 * returns an event, even for a line that cannot be parsed.
 */
package com.cyrarix.sdk.log.parser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.monitors.log.model.LogEvent;
import com.cyrarix.sdk.monitors.log.model.LogLevel;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogParser {
    public static Pattern threadPattern = Pattern.compile("([\\s\\S]+)(\\s+\\d+[\\s-]+\\d+)(/\\S+]?)([\\s\\S]+)");
    /**
     * Group 2 is the "HH:MM:SS.mmm" time after whitespace; the unescaped dot lets any character
     * sit between seconds and milliseconds.
     */
    public static Pattern timestampPattern = Pattern.compile("([\\s\\S]+)(\\s+\\d{2}:\\d{2}:\\d{2}.\\d{3})([\\s\\S]+)");
    /**
     * Used with matches(), so a date is found only when the line starts with "MM-DD".
     */
    public static Pattern datePattern = Pattern.compile("(\\d{2}-\\d{2})([\\s\\S]+)");
    public static Pattern tagColonPattern = Pattern.compile("([\\s\\S]+)(\\s+\\S[/\\s])(.*?):([\\s\\S]+)");
    /**
     * Matches a line that starts with one uppercase letter followed by "/" or whitespace.
     */
    public static Pattern levelTagPattern = Pattern.compile("(^[A-Z][/\\s])([\\s\\S]+)");
    public static Pattern levelTagColonPattern = Pattern.compile("(^[A-Z][/\\s])(.*?):([\\s\\S]+)");
    public static Pattern threadTagPattern = Pattern.compile("([\\s\\S]+)(\\s+\\d+[\\s-]+\\d+)(\\s+\\S[/\\s])([\\s\\S]+)");
    public static Pattern threadTagMessagePattern = Pattern.compile("([\\s\\S]+)(\\s+\\d+[\\s-]+\\d+)(/\\S+]?)(\\s+\\S[/\\s])([\\s\\S]+)");

    static {
        Pattern.compile("([\\s\\S]+)(\\s+\\d+[\\s-]+\\d+)([\\s\\S]+)");
    }

    public final Pattern linePattern;

    public final EventFactory eventFactory;
    public final boolean threadTimeFormat;
    public final boolean numericTimestamps;

    public LogParser(@NonNull EventFactory eventFactory, boolean threadTimeFormat, boolean numericTimestamps) {
        this.eventFactory = eventFactory;
        this.numericTimestamps = numericTimestamps;
        this.threadTimeFormat = threadTimeFormat;

        // Both shapes expect "L/tag(...): message" after the timestamp. The numeric form needs at
        // least ten digits, a dot and at least three fraction digits, as in "1700000000.123 I/Tag(
        // 42): hi".
        linePattern = numericTimestamps
                ? Pattern.compile("(\\d{10,}\\.\\d{3,}) ([VDIWEFS])/(.*)\\(.*\\): (.*)")
                : Pattern.compile("(.+) ([VDIWEFS])/(.*)\\(.*\\): (.*)");
    }

    /**
     * Starts from the current time, so the year and any field left unset come from now. Zero-based
     * Calendar months explain the minus one. For example "03-15" and "12:30:45.678" give March 15,
     * 12:30:45.678 of the current year. Any other shape, including an empty date, returns the
     * current time, and non-numeric parts throw NumberFormatException.
     */
    public final long parseTimestamp(String datePart, String timePart) {
        Calendar calendar = Calendar.getInstance();
        String[] dateC = datePart.split("-");
        String[] timeC = timePart.split("[:.]");
        boolean isCorrectDate = dateC.length == 2 && timeC.length == 4;
        if (isCorrectDate) {
            calendar.set(Calendar.MONTH, Integer.parseInt(dateC[0]) - 1);
            calendar.set(Calendar.DATE, Integer.parseInt(dateC[1]));
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeC[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(timeC[1]));
            calendar.set(Calendar.SECOND, Integer.parseInt(timeC[2]));
            calendar.set(Calendar.MILLISECOND, Integer.parseInt(timeC[3]));
            return calendar.getTimeInMillis();
        } else {
            return calendar.getTimeInMillis();
        }
    }

    @NonNull
    public LogEvent parseLine(@NonNull String line) {

        // In this branch the date, time and thread fields each come from their own whole-line
        // match. The thread group has its slashes removed, and only whether it is empty is used,
        // to choose which pattern supplies the level letter.
        if (threadTimeFormat) {

            // date
            String datePart = matchGroup(line, datePattern, 1);

            // time
            String timePart = matchGroup(line, timestampPattern, 2);

            // timestamp
            long timestamp = parseTimestamp(datePart, timePart);

            // thread
            String threadAndLevelPart = matchGroup(line, threadPattern, 3).replace("/", "");

            // With no "/name" after the pid-tid pair, the level is group 3 of threadTagPattern,
            // otherwise group 4 of threadTagMessagePattern. When neither matches, the level letter
            // is looked for at the very start of the line.
            String levelPart;
            if (threadAndLevelPart.isEmpty()) {
                levelPart = matchGroup(line, threadTagPattern, 3);
            } else {
                levelPart = matchGroup(line, threadTagMessagePattern, 4);
            }
            if (levelPart.isEmpty()) {
                levelPart = matchGroup(line, levelTagPattern, 1);
            }
            // matchGroup trims a space separator away, so "I " arrives as "I". The space is put
            // back so that the startsWith check below compares the same prefix the line really
            // has.
            if (levelPart.length() == 1) {
                levelPart += " ";
            }

            // level
            String level = levelPart.trim().replace("/", "");

            // message
            String[] lines = line.split("(\\s+\\S[/\\s])(.*?):", 2);
            // The message is the text after the first whitespace-led "L/tag:" or "L tag:" run, and
            // lines without one are retried with the level letter at the very start. A limit of 2
            // keeps later colons inside the message. The variable tag holds this message text.
            if (lines.length == 1) {
                lines = line.split("(^[A-Z][/\\s])(.*?):", 2);
            }
            String tag = "";
            if (lines.length == 2) {
                tag = lines[1].trim();
            }
            // Strips a colon left at the front, for example from a "::" sequence.
            if (!tag.isEmpty() && tag.charAt(0) == ':') {
                tag = tag.substring(1).trim();
            }

            // level and tag
            LogLevel logLevel = toLogLevel(level);

            // When the line itself begins with the level, the tag is the text between the level
            // and the first colon. Otherwise it is taken after the whitespace-led level letter.
            // Any colons are removed from the result.
            String finalTag = line.startsWith(levelPart)
                    ? matchGroup(line, levelTagColonPattern, 2).replace(":", "")
                    : matchGroup(line, tagColonPattern, 3).replace(":", "");


            LogEvent event = eventFactory.create(timestamp, logLevel, finalTag, tag);
            // An event without a tag takes the whole raw line as its message through withMessage.
            if (event.tag == null || event.tag.isEmpty()) {
                event = event.withMessage(line);
            }
            return event;
        } else {
            // find() lets the pattern match anywhere in the line. Group 1 of the text form is
            // greedy, so it runs up to the last " L/" that is still followed by "(...): ".
            Matcher matcher = linePattern.matcher(line);
            try {
                if (matcher.find()) {
                    String timestampPart = matcher.group(1);
                    String levelPart = matcher.group(2);
                    String tagPart = matcher.group(3);
                    String messagePart = matcher.group(4);

                    long timestamp;
                    if (numericTimestamps) {
                        // Fraction digits beyond three are dropped, then removing the dot joins seconds
                        // and fraction, so "1700000000.123" becomes 1700000000123 milliseconds.
                        String timestampValue = timestampPart.substring(0, timestampPart.indexOf('.') + 4).replace(".", "");
                        timestamp = Long.parseLong(timestampValue);
                    } else {
                        // Text timestamps are split at the first space into date and time. Text
                        // with no space, or with the space at index 0, uses the current time.
                        int spaceIndex = timestampPart.indexOf(" ");
                        if (spaceIndex > 0) {
                            String datePart = timestampPart.substring(0, spaceIndex);
                            String timePart = timestampPart.substring(spaceIndex + 1, timestampPart.length());

                            timestamp = parseTimestamp(datePart, timePart);
                        } else {
                            timestamp = System.currentTimeMillis();
                        }
                    }
                    LogLevel level = toLogLevel(levelPart);
                    return eventFactory.create(timestamp, level, tagPart, messagePart);
                }
            } catch (Exception e) {
                // Failures such as a non-numeric timestamp are logged and fall through to the
                // fallback event below.
                CyrarixLogger.d(e);
            }

            CyrarixLogger.d("Cannot parse log: %s", line);

            // Fallback event: current time, VERBOSE, an empty tag and the raw line as message.
            return eventFactory.create(
                    System.currentTimeMillis(),
                    LogLevel.VERBOSE,
                    "",
                    line
            );
        }
    }

    /**
     * Returns the first LogLevel, in declaration order, whose name starts with the given text. An
     * empty string therefore matches the first declared constant, and null or no match gives
     * VERBOSE.
     */
    public final LogLevel toLogLevel(String levelPart) {
        if (levelPart != null) {
            for (LogLevel level : LogLevel.values()) {
                if (level.name().startsWith(levelPart)) {
                    return level;
                }
            }
        }
        return LogLevel.VERBOSE;
    }

    /**
     * The pattern must match the whole line. A non-match returns "" rather than null, so callers
     * test emptiness.
     */
    public final String matchGroup(String line, Pattern pattern, int group) {
        Matcher matcher = pattern.matcher(line);
        if (matcher.matches()) {
            return matcher.group(group).trim();
        } else {
            return "";
        }
    }

    public interface EventFactory {
        @NonNull
        LogEvent create(
                long timestamp,
                @NonNull LogLevel level,
                @Nullable String tag,
                @NonNull String message
        );
    }
}
