/*
 * Computes a fixed set of build-variant booleans once, during class initialization, each from
 * ServerVariant.active values. Because every field is static final, the values are frozen the
 * first time FlavorFlags is used, so ServerVariant must report its active variants by then. Later
 * changes to ServerVariant are not seen here. Several flags are equal by construction, so callers
 * may read any of the equivalent names.
 */
package app.injection;

import app.util.FormatUtils;

public class FlavorFlags {
    public static final boolean ssoLoginConfigured;
    public static final boolean carrierBuildFlag;
    public static final boolean carrierBuildFlagAlt;
    public static final boolean anyKnownVariant;
    public static final boolean partnerOrStoreBuild;
    public static final boolean directBuild;
    public static final boolean storeBuild;
    public static final boolean directOrStoreBuild;
    public static final boolean partnerBuild;
    public static final boolean anyVariantEnabled;
    public static final boolean storeOrPartnerBuild;
    public static final boolean anyVariantActive;
    public static final boolean carrierOnly;
    public static final boolean storeVariant;
    public static final boolean storeDirectOrCarrier;
    public static final boolean storeFlavor;
    public static final boolean notCarrierBuild;
    public static final boolean storeOrDirect;
    /**
     * Sharing points and locations is offered in every build but the carrier one.
     */
    public static final boolean sharingEnabled = !ServerVariant.ORANGE.active;
    public static final boolean roamingProtectorEnabled;

    static {
        // True when FormatUtils.isNotBlank accepts the comma-separated list of two sign-in
        // addresses held in this literal.
        boolean ssoConfigured = FormatUtils.isNotBlank("https://sso.example/app/sso/login,https://sso-backup.example/app/sso/login");
        boolean z = false;
        ssoLoginConfigured = ssoConfigured;
        // carrierBuildFlag, carrierBuildFlagAlt and carrierOnly all hold this same value, and
        // notCarrierBuild and sharingEnabled hold its negation.
        carrierBuildFlag = ServerVariant.ORANGE.active;
        carrierBuildFlagAlt = ServerVariant.ORANGE.active;
        // ORs the same six variants as anyVariantEnabled and anyVariantActive, only in another
        // order, so all three flags are always equal; roamingProtectorEnabled copies this one.
        anyKnownVariant = ServerVariant.GOOGLE.active || ServerVariant.ORANGE.active || ServerVariant.PLUS.active || ServerVariant.PLAY.active || ServerVariant.TMOBILE_NAVI.active || ServerVariant.GETNE.active;
        partnerOrStoreBuild = ServerVariant.PLAY.active || ServerVariant.GOOGLE.active;
        directBuild = ServerVariant.GETNE.active;
        storeBuild = ServerVariant.GOOGLE.active;
        directOrStoreBuild = ServerVariant.GETNE.active || ServerVariant.GOOGLE.active;
        partnerBuild = ServerVariant.PLAY.active;
        anyVariantEnabled = ServerVariant.GOOGLE.active || ServerVariant.ORANGE.active || ServerVariant.GETNE.active || ServerVariant.PLAY.active || ServerVariant.PLUS.active || ServerVariant.TMOBILE_NAVI.active;
        // Same two variants as partnerOrStoreBuild with the operands swapped, so the two flags
        // always match.
        storeOrPartnerBuild = ServerVariant.GOOGLE.active || ServerVariant.PLAY.active;
        anyVariantActive = ServerVariant.GOOGLE.active || ServerVariant.GETNE.active || ServerVariant.TMOBILE_NAVI.active || ServerVariant.PLUS.active || ServerVariant.PLAY.active || ServerVariant.ORANGE.active;
        carrierOnly = ServerVariant.ORANGE.active;
        // The inner assignment writes storeVariant before the OR continues, so it is set even when
        // it is true and the remaining operands are skipped. storeVariant and storeFlavor end up
        // equal.
        storeDirectOrCarrier = (storeVariant = ServerVariant.GOOGLE.active) || ServerVariant.GETNE.active || ServerVariant.ORANGE.active;
        storeFlavor = ServerVariant.GOOGLE.active;
        notCarrierBuild = !ServerVariant.ORANGE.active;
        // z is false, so the conditional reduces to the OR of the two variants and always equals
        // directOrStoreBuild. For example, with neither variant active it yields z, which is
        // false.
        storeOrDirect = ServerVariant.GOOGLE.active || ServerVariant.GETNE.active ? true : z;
        // The roaming protector settings are offered in every known variant.
        roamingProtectorEnabled = anyKnownVariant;
    }
}
