/*
 * Disk throughput source: read loads /proc/diskstats and parseStats turns device lines into
 * bytes-per-second read and write rates. Each rate is the difference against the counters kept per
 * device in previousStats, so a device's first sighting only records a baseline and the first call
 * returns an empty map. An IOException is rethrown as an undeclared checked Exception.
 */
package com.cyrarix.sdk.monitors.performance;

import com.cyrarix.sdk.monitors.performance.model.DiskIOData;
import com.cyrarix.sdk.process.TextFile;
import com.cyrarix.sdk.process.TextFile.FileContents;

import metrics.DataSource;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DiskIOProvider implements DataSource<Map<String, DiskIOData>> {

    /**
     * matches() needs the whole line: two numbers, the device name as group 1, then exactly eleven
     * numbers, where the third (sectors read) is group 2 and the seventh (sectors written) is
     * group 3; any other field count is skipped.
     */
    public static final Pattern LINE_PATTERN = Pattern.compile(
            " *\\d+ + *\\d+ +([A-Za-z0-9/-]+) +\\d+ +\\d+ +(\\d+) +\\d+ +\\d+ +" +
                    "\\d+ +(\\d+) +\\d+ +\\d+ +\\d+ +\\d+"
    );

    // Logical sector size in bytes, assumed to be 512 on all devices.
    private static final int SECTOR_SIZE = 512;

    public final Map<String, DiskStat> previousStats = new HashMap<>();
    public final TextFile statFileReader;

    public DiskIOProvider() {
        statFileReader = new TextFile("/proc/diskstats");
    }

    @Override
    public Map<String, DiskIOData> read() {
        try {
            FileContents fileContents = statFileReader.read();
            return parseStats(fileContents);
        } catch (IOException e) {
            // Only the IOException's message is kept; it is not attached as cause.
            throw sneakyThrow(new Exception("Couldn't take stat file. message: " + e.getMessage()));
        }
    }

    @Override
    public Map<String, DiskIOData> readFallback() {
        return Collections.emptyMap();
    }

    public final Map<String, DiskIOData> parseStats(FileContents contents) {
        final Map<String, DiskIOData> map = new HashMap<>();
        for (String line : contents.getLines()) {
            final Matcher matcher = LINE_PATTERN.matcher(line);
            if (matcher.matches()) {
                final String deviceName = matcher.group(1);
                final DiskStat diskStat = new DiskStat(
                        Long.parseLong(matcher.group(2)),
                        Long.parseLong(matcher.group(3)),
                        System.currentTimeMillis()
                );
                // A device with zero in either counter is neither reported nor stored as a
                // baseline.
                if (diskStat.reads > 0 && diskStat.writes > 0) {
                    if (previousStats.containsKey(deviceName)) {
                        final DiskStat previous = previousStats.get(deviceName);
                        // Example: 1000 then 3000 sectors read, 2000 ms apart, gives 2000 * 512 /
                        // 2.0 = 512000 bytes per second. Two calls in the same millisecond make
                        // the divisor 0, and the cast then gives a saturated long, or 0 if the
                        // counter did not change.
                        final float timeSeconds = (diskStat.time - previous.time) / 1000f;
                        final long readsPerSecond = (long) ((diskStat.reads - previous.reads) * SECTOR_SIZE / timeSeconds);
                        final long writesPerSecond = (long) ((diskStat.writes - previous.writes) * SECTOR_SIZE / timeSeconds);
                        map.put(deviceName, new DiskIOData(readsPerSecond, writesPerSecond));
                    }
                    previousStats.put(deviceName, diskStat);
                }
            }
        }
        return map;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to the erased type variable checks nothing at runtime, so the original
        // throwable propagates; the method never returns, and the throw at call sites only
        // satisfies flow analysis.
        throw (T) throwable;
    }

    public static final class DiskStat {

        public final long reads;
        public final long writes;
        public final long time;

        public DiskStat(long reads, long writes, long time) {
            this.reads = reads;
            this.writes = writes;
            this.time = time;
        }

        @Override
        public String toString() {
            return "Stat{" +
                    "reads=" + reads +
                    ", writes=" + writes +
                    ", timeSeconds=" + time +
                    '}';
        }
    }
}
