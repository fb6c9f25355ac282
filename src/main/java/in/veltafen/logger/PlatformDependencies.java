/*
 * Device and app facts given to the logger, plus its server URL.
 */
package in.veltafen.logger;

public interface PlatformDependencies {

    String appName();

    String appVersion();

    String getDeviceId();

    String getDeviceModel();

    String getDeviceOS();

    String getDeviceSize();

    String getLanguage();

    String getServerUrl();
}
