// Stands in for a player holding the phone: the start command. Launches the app through the Device and runs the script
// given by -Dplay (a file, or commands separated by ';' or new lines; none: "wait 7; show"), printing one line a command:
// wait S, tap X Y, tap NAME, drag X1 Y1 X2 Y2, back, result ok|cancel, show.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class Play {

    @Test
    public void play() throws Exception {
        String script = System.getProperty("play", "").trim();
        if (script.isEmpty()) script = "wait 7; show";
        else if (Files.isRegularFile(Paths.get(script))) script = new String(Files.readAllBytes(Paths.get(script)), "UTF-8");
        Device device = Device.launch();
        for (String line : script.split("[;\r\n]+")) {
            line = line.trim();
            if (!line.isEmpty()) System.out.println(run(device, line));
        }
    }

    private static String run(Device device, String command) {
        if (device.ended()) return command + " -> app ended";
        String[] w = command.split("\\s+");
        String said;
        switch (w[0]) {
            case "wait":
                device.waitFor(Double.parseDouble(w[1]));
                said = "";
                break;
            case "tap":
                if (w.length == 3 && isNumber(w[1]) && isNumber(w[2])) {
                    device.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
                    said = "";
                } else {
                    String name = command.substring(3).trim();
                    said = device.tap(name) ? "" : "no visible " + name + ", ";
                }
                break;
            case "drag":
                device.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
                said = "";
                break;
            case "back":
                device.back();
                said = "";
                break;
            case "result":
                Intent answered = device.result(w[1].equals("ok"));
                said = answered == null ? "no activity waits for a result, " : "answered " + answered.getAction() + ", ";
                break;
            case "show":
                return device.describe();
            default:
                return command + " -> unknown command";
        }
        if (device.ended()) return command + " -> app ended";
        String activity = "";
        for (Intent started; (started = shadowOf(device.activity).getNextStartedActivity()) != null; ) // newest first
            activity = ", started " + (started.getComponent() != null ? started.getComponent().getClassName() : started.getAction()) + activity;
        return command + " -> " + said + "screen " + (device.screen() == null ? "none" : device.screen().getClass().getSimpleName()) + activity;
    }

    private static boolean isNumber(String s) {
        try {
            Float.parseFloat(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
