/*
 * Holds three ordinal-to-label tables, for MapOption, DrawableKey.Kind and MapPanel. Each table is
 * sized to its enum and filled once in the static block.
 */
package app.map.mvvm;

import app.mapoptions.MapOption;

import com.welrira.ui.graphics.DrawableKey;

// Maps enum ordinals to switch case labels.
public final class MapModeSwitchMap {
	public static final int[] $SwitchMap$app$mapoptions$MapOption = new int[MapOption.values().length];
	public static final int[] $SwitchMap$com$welrira$ui$graphics$DrawableKey$Kind;
	public static final int[] $SwitchMap$app$map$mvvm$MapPanel;

	static {
		// Only these five MapOption constants get labels, 1 to 5; the slot of any other constant
		// stays 0.
		$SwitchMap$app$mapoptions$MapOption[MapOption.NIGHT_MODE.ordinal()] = 1;
		$SwitchMap$app$mapoptions$MapOption[MapOption.DAY_MODE.ordinal()] = 2;
		$SwitchMap$app$mapoptions$MapOption[MapOption.PLACE_CATEGORIES.ordinal()] = 3;
		$SwitchMap$app$mapoptions$MapOption[MapOption.SOUND_ON.ordinal()] = 4;
		$SwitchMap$app$mapoptions$MapOption[MapOption.SOUND_OFF.ordinal()] = 5;
		$SwitchMap$com$welrira$ui$graphics$DrawableKey$Kind = new int[DrawableKey.Kind.values().length];
		// RESOURCE_DRAWABLE reads 1 and LAYERED_IMAGE reads 2; any other Kind reads 0.
		$SwitchMap$com$welrira$ui$graphics$DrawableKey$Kind[DrawableKey.Kind.RESOURCE_DRAWABLE.ordinal()] = 1;
		$SwitchMap$com$welrira$ui$graphics$DrawableKey$Kind[DrawableKey.Kind.LAYERED_IMAGE.ordinal()] = 2;
		// Only PLACE_DETAILS and SEARCH_RESULT_PANEL get labels, 1 and 2; every other MapPanel
		// slot reads 0.
		$SwitchMap$app$map$mvvm$MapPanel = new int[MapPanel.values().length];
		$SwitchMap$app$map$mvvm$MapPanel[MapPanel.PLACE_DETAILS.ordinal()] = 1;
		$SwitchMap$app$map$mvvm$MapPanel[MapPanel.SEARCH_RESULT_PANEL.ordinal()] = 2;
	}
}
