package in.veltafen.utils;

public class SpiceStringUtils {

    /**
     * n written with at least the given number of digits, padded with leading zeros
     * (12, 4 gives "0012"), so Integer.parseInt reads it back.
     */
    public static String getNStringForInt(int n, int digits) {
        String s = Integer.toString(n);
        while (s.length() < digits) {
            s = "0" + s;
        }
        return s;
    }
}
