/*
 * Facebook session operations, each reporting success through its own one-method callback
 * interface; FbHandler passes null callbacks.
 */
package in.veltafen.facebook;

public interface FacebookHelper {

    boolean isLogin();

    void login(LogInCall logInCall);

    void logout(LogOutCall logOutCall);

    void post(PostCall postCall);

    interface LogInCall {
        void done(boolean success);
    }

    interface LogOutCall {
        void done(boolean success);
    }

    interface PostCall {
        void done(boolean success);
    }
}
