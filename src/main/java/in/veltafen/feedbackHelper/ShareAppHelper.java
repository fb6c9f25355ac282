/*
 * Shares the app and coupons by WhatsApp or any app; SetSendCouponString must precede the send
 * calls.
 */
package in.veltafen.feedbackHelper;

public interface ShareAppHelper {

    void ShareAppThroughAllMeduim();

    String getShareTextOnPopup();

    void AskCouponThroughAllMedium();

    void SendCouponThroughAllMedium();

    void SetSendCouponString(String CouponStr);

    void sendCouponThroghWhatsapp();

    void AskCouponThroughWhatsapp();
}
