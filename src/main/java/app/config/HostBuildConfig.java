package app.config;

import app.logs.contract.HostBuildInfo;

/**
 * The build's brand values: product, brand and suffix that the logs and the client config report,
 * and the default server list used while the server list setting is blank.
 */
public interface HostBuildConfig extends HostBuildInfo {

    String getProductId();

    String getSuffix();

    String getServerUrls();

    String getBrandsId();

    Boolean getDefaultFlag();

    boolean isExtraFlag();

    boolean isTestMode();
}
