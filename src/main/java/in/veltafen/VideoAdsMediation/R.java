package in.veltafen.VideoAdsMediation;

public final class R {
    public static final class style {
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099650;
    }

    public static final class string {
        public static final int app_name = 2131034154;
    }
}
