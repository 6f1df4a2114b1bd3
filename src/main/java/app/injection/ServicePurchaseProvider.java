package app.injection;

import app.registration.wizard.ServicePurchaseActivity;

/**
 * Both interfaces are bound to ServicePurchaseActivity; changing one means changing both.
 */
public interface ServicePurchaseProvider extends p.b.a<ServicePurchaseActivity> {
    interface ServicePurchaseProviderSlot extends p.b.a.a_2<ServicePurchaseActivity> {}
}
