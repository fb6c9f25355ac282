/*
 * Reads and writes one on/off notification setting as a boolean.
 */
package in.veltafen.utils;

public interface NotifStatus {

    boolean getNotificationStatus();

    void setNotificationStatus(boolean b);
}
