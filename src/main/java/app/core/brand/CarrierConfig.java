/*
 * Supplies fixed build settings through HostBuildConfig: a product id, an empty suffix, a brands
 * id, all three flags false, and server addresses packed into one comma-separated string.
 */
package app.core.brand;

import app.config.HostBuildConfig;

public class CarrierConfig implements HostBuildConfig {

    @Override
    public String getProductId() {
        return "carrier-app";
    }

    @Override
    public String getSuffix() {
        return "";
    }

    @Override
    public String getServerUrls() {
        // Four entries in one string with no spaces after the commas; the two raw socket endpoints
        // on port 8191 come first, then the two HTTP protocol paths.
        return "socket://carrier.vendor.example:8191,"
                + "socket://carrier2.vendor.example:8191,"
                + "http://carrier.vendor.example/Vendor/protocol/v3,"
                + "http://carrier2.vendor.example/Vendor/protocol/v3";
    }

    @Override
    public String getBrandsId() {
        return "vendor-android-release-brands";
    }

    @Override
    public Boolean getDefaultFlag() {
        return false;
    }

    @Override
    public boolean isExtraFlag() {
        return false;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }
}
