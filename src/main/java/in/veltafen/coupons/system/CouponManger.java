package in.veltafen.coupons.system;

import in.veltafen.cloudsync.MyStorage;

/**
 * The player's coupon codes, kept comma-separated in MyStorage. getCoupon takes the first one.
 */
public class CouponManger {

    private static final String KEY_COUPONS = "Coupons";

    private static CouponManger instance;

    public static CouponManger getInstance() {
        if (instance == null) {
            instance = new CouponManger();
        }
        return instance;
    }

    public boolean hasCoupons() {
        return !MyStorage.getInstance().getString(KEY_COUPONS, "").isEmpty();
    }

    /**
     * Removes the first coupon from the store and returns it; "" when there is none.
     */
    public String getCoupon() {
        String[] coupons = MyStorage.getInstance().getString(KEY_COUPONS, "").split(",", 2);
        MyStorage.getInstance().setString(KEY_COUPONS, coupons.length > 1 ? coupons[1] : "");
        return coupons[0];
    }
}
