/*
 * Dagger factory that supplies the SpeedOverlayViewModelContract from its provider after passing
 * it to MapModule.provideSpeedOverlayDataSource, then checks it for null.
 */
package app.map.di;

import app.map.speed.contract.SpeedOverlayViewModelContract;
import app.util.ViewUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolbarFactory implements Factory {
    public final MapModule module;

    public final Provider<SpeedOverlayViewModelContract> speedOverlayViewModelContract;

    public ToolbarFactory(MapModule module, Provider<SpeedOverlayViewModelContract> speedOverlayViewModelContract) {
        this.module = module;
        this.speedOverlayViewModelContract = speedOverlayViewModelContract;
    }

    @Override
    public Object get() {
        SpeedOverlayViewModelContract contract = this.speedOverlayViewModelContract.get();
        // The module's return value is ignored, so get() always returns the contract instance from
        // the provider.
        this.module.provideSpeedOverlayDataSource(contract);
        // The null check follows the module call, so a null contract reaches the module first.
        ViewUtils.checkNotNull(contract, "Cannot return null from a non-@Nullable @Provides method");
        return contract;
    }
}
