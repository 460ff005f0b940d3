package bootstrap;

import com.cyrarix.sdk.CyraRixState;
import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.core.util.CyrarixLogger;

import java.util.List;

/**
 * The first start: the monitors join the core, set up their request handlers once, and start.
 * A monitor that fails is logged and left out.
 */
public final class MonitorInitializer implements Runnable {
    public final CyraRixState core;
    public final List<Monitor> monitors;

    public MonitorInitializer(CyraRixState core, List<Monitor> monitors) {
        this.core = core;
        this.monitors = monitors;
    }

    @Override
    public void run() {
        for (Monitor monitor : monitors) {
            try {
                monitor.setup();
                monitor.start();
                core.monitors.add(monitor);
            } catch (Throwable e) {
                CyrarixLogger.e(e);
            }
        }
    }
}
