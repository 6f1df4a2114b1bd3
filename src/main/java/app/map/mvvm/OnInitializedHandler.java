/*
 * Bound Kotlin function reference to a MapActivityController. Invoking it ignores its argument,
 * hides the loading indicator, closes five panel types and logs the thread name at debug level.
 * getName, getOwner and getSignature report the referenced method for Kotlin reflection.
 */
package app.map.mvvm;

import app.map.speed.contract.PanelController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Reference to the controller's onInitialized handler: closes all map panels and logs the calling thread.
 */
public final class OnInitializedHandler extends FunctionReference implements Function1 {
	public OnInitializedHandler(MapActivityController map_activity_controller) {
		// Arity 1 matches Function1, and the controller becomes the receiver that invoke casts
		// back.
		super(1, map_activity_controller);
	}

	@Override
	public final String getName() {
		return "onInitialized";
	}

	@Override
	public Object invoke(Object v) {

		MapActivityController controller = (MapActivityController) this.receiver;
		// The loading indicator is hidden before the panels close, even when panelController is
		// null.
		controller.loadingVisible.set(false);
		// panelController is read afresh before each close, so a null value skips that close
		// instead of throwing. The closing order is search results, map options, place details,
		// message and then warning bar.
		PanelController panels1 = controller.panelController;
		if (panels1 != null) {
			panels1.closePanel(MapViewType.SEARCH_RESULT_PANEL);
		}
		PanelController panels2 = controller.panelController;
		if (panels2 != null) {
			panels2.closePanel(MapViewType.MAP_OPTION_PANEL);
		}
		PanelController panels3 = controller.panelController;
		if (panels3 != null) {
			panels3.closePanel(MapViewType.PLACE_DETAILS);
		}
		PanelController panels4 = controller.panelController;
		if (panels4 != null) {
			panels4.closePanel(MapViewType.MAP_MESSAGE);
		}
		PanelController panels5 = controller.panelController;
		if (panels5 != null) {
			panels5.closePanel(MapViewType.WARNING_BAR);
		}
		org.slf4j.Logger log = MapActivityController.LOG;
		StringBuilder builder = new StringBuilder("mapinitialize called on thread:");
		Thread thread = Thread.currentThread();
		Intrinsics.checkExpressionValueIsNotNull(thread, "Thread.currentThread()");
		log.debug(builder.append(thread.getName()).toString());
		return Unit.INSTANCE;
	}

	@Override
	public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(MapActivityController.class);
	}

	@Override
	public final String getSignature() {
		// Descriptor of the referenced method: one Event parameter and a void return.
		return "onInitialized(Lcom/welrira/ui/activity/map/mvvm/Event;)V";
	}
}
