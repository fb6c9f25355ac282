/*
 * Sends players to the app store and supplies the feedback pop-up text.
 */
package in.veltafen.feedbackHelper;

public interface FeedBackHelper {

    void redirectToAppStore();

    String getPopupText();
}
