package com.welmevex;

/**
 * The version of the client, sent to the server when logging in or creating an account.
 */
public class Version {

    private final int major;
    private final int minor;
    private final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getPatch() {
        return patch;
    }

    /**
     * @return the version as major.minor.patch, for example 1.2.3.
     */
    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
