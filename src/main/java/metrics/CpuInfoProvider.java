package metrics;

import com.cyrarix.sdk.monitors.performance.model.CPUData;
import com.cyrarix.sdk.process.TextFile;

import java.io.IOException;

/**
 * CPU use in percent over the time since the previous reading, from the "cpu" line of /proc/stat
 * (user, nice, system, idle, iowait, irq, softirq ... jiffies).
 */
public final class CpuInfoProvider implements DataSource<CPUData> {
    public final TextFile statFile = new TextFile("/proc/stat");
    public long previousTotal;
    public long previousIdle;

    @Override
    public CPUData read() throws IOException {
        for (String line : statFile.read().getLines()) {
            if (line.startsWith("cpu ")) {
                String[] fields = line.trim().split("\\s+");
                long total = 0;
                for (int i = 1; i < fields.length; i++) {
                    total += Long.parseLong(fields[i]);
                }
                // Idle time is idle plus iowait, the fourth and fifth numbers after the label; a
                // line without iowait counts idle only.
                long idle = Long.parseLong(fields[4]) + (fields.length > 5 ? Long.parseLong(fields[5]) : 0);
                long totalDelta = total - previousTotal;
                // Total up 1000 jiffies and idle up 750 gives 25%. The first call compares with
                // zero, so it gives the average since boot; no change gives 0.
                float usage = totalDelta > 0 ? 100f * (totalDelta - (idle - previousIdle)) / totalDelta : 0f;
                previousTotal = total;
                previousIdle = idle;
                return new CPUData(usage);
            }
        }
        throw new IOException("No cpu line in /proc/stat");
    }

    @Override
    public CPUData readFallback() {
        return new CPUData(0f);
    }
}
