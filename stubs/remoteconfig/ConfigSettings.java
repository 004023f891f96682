/*
 * Stand-in for Firebase Remote Config's settings (Firebase is not served): the minimum fetch
 * interval in seconds.
 */
package remoteconfig;

public final class ConfigSettings {
    public long minimumFetchIntervalInSeconds;
}
