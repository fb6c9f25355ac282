// Stand-in for the analytics logger agent (its server cannot be had): each call writes one log line
// with its arguments and, once a PlatformDependencies is registered, the app name, version and device.
package in.veltafen.logger;

import java.util.Arrays;

public class SpiceLoggerAgent {

    public static StoreInterface store;
    private static PlatformDependencies platform;

    public static void initialize(PlatformDependencies platform, StoreInterface store) {
        SpiceLoggerAgent.platform = platform;
        SpiceLoggerAgent.store = store;
    }

    public static void logCustomEvent(String eventName, String eventValue) {
        writeLine("logCustomEvent", eventName, eventValue);
    }

    // one line: the event, its arguments, then app and device when a platform is registered
    public static void writeLine(String event, Object... args) {
        String line = "MIS " + event + " " + Arrays.toString(args);
        if (platform != null)
            line += " app=" + platform.appName() + " version=" + platform.appVersion() + " device=" + platform.getDeviceModel();
        System.out.println(line);
    }
}
