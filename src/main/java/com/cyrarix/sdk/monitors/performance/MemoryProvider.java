/*
 * Memory source combining /proc/meminfo with ActivityManager: parseMemInfo takes MemTotal, MemFree
 * and Cached from the file, converts kB to bytes, and adds availMem and threshold from
 * getMemoryInfo, with used memory as total minus availMem. Read failures are rethrown as an
 * undeclared checked Exception, and readFallback returns a default-constructed MemoryInfo.
 */
package com.cyrarix.sdk.monitors.performance;

import android.app.ActivityManager;
import android.content.Context;

import com.cyrarix.sdk.monitors.performance.model.MemoryInfo;
import com.cyrarix.sdk.process.TextFile;
import com.cyrarix.sdk.process.TextFile.FileContents;

import metrics.DataSource;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MemoryProvider implements DataSource<MemoryInfo> {

    /**
     * matches() requires the line to end right after "kB", so lines without a kB unit are skipped.
     */
    public static final Pattern MEM_LINE_PATTERN = Pattern.compile("^(\\w+):\\s+(\\d+)\\skB");
    public final TextFile memInfoReader;
    public final ActivityManager activityManager;

    public MemoryProvider(Context context) {
        memInfoReader = new TextFile("/proc/meminfo");
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    public MemoryInfo read() {
        try {
            FileContents fileContents = memInfoReader.read();
            return parseMemInfo(fileContents, activityManager);
        } catch (IOException e) {
            throw sneakyThrow(new Exception("Couldn't fetch memory info. message: " + e.getMessage()));
        }
    }

    @Override
    public MemoryInfo readFallback() {
        return new MemoryInfo();
    }

    public final MemoryInfo parseMemInfo(FileContents contents, ActivityManager activityManager) {
        long totalMemory = 0, freeMemory = 0, cachedMemory = 0;
        for (String line : contents.getLines()) {
            final Matcher matcher = MEM_LINE_PATTERN.matcher(line);
            if (matcher.matches()) {
                // Names are compared exactly, so "SwapCached" is not taken as Cached. Example:
                // "MemTotal: 3915264 kB" gives 4009230336 bytes.
                if (matcher.group(1).equals("MemTotal")) {
                    totalMemory = Long.parseLong(matcher.group(2)) * 1024;
                } else if (matcher.group(1).equals("MemFree")) {
                    freeMemory = Long.parseLong(matcher.group(2)) * 1024;
                } else if (matcher.group(1).equals("Cached")) {
                    cachedMemory = Long.parseLong(matcher.group(2)) * 1024;
                }
            }
        }

        // getMemoryInfo fills outInfo in place; only availMem and threshold are read from it.
        final ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(outInfo);

        final long availableMemory = outInfo.availMem;
        // A value missing from the file stays 0, so without MemTotal usedMemory comes out
        // negative.
        final long usedMemory = totalMemory - availableMemory;
        final long thresholdMemory = outInfo.threshold;
        return new MemoryInfo(totalMemory, usedMemory, availableMemory,
                freeMemory, cachedMemory, thresholdMemory);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
