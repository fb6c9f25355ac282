// Stand-in for the MIS analytics logger (its server cannot be had): each call writes one log line
// with its arguments, through SpiceLoggerAgent's registered platform.
package in.veltafen.logging;

import in.veltafen.logger.SpiceLoggerAgent;

public class MISLogger {

    public static void logCustomEvent(String eventName, String eventValue) {
        SpiceLoggerAgent.writeLine("logCustomEvent", eventName, eventValue);
    }

    public static void logGameQuit(String arg1, String arg2, String arg3, String arg4, String level, String arg6,
            int duration, int score, String arg9, String arg10, String arg11, String puzzleIdentifier, int moves) {
        SpiceLoggerAgent.writeLine("logGameQuit", arg1, arg2, arg3, arg4, level, arg6, duration, score,
                arg9, arg10, arg11, puzzleIdentifier, moves);
    }

    public static void logScreenChange(String previousScreen, String currentScreen) {
        SpiceLoggerAgent.writeLine("logScreenChange", previousScreen, currentScreen);
    }

    public static void logSettings() {
        SpiceLoggerAgent.writeLine("logSettings");
    }
}
