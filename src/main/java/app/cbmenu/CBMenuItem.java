/*
 * Defines six menu items, each tying an icon resource, a caption resource and a numeric warning
 * type id together. A static preferred order, which differs from declaration order, sets display
 * order. Companion.fromWarnings narrows that order to the items whose ids appear in a given alert
 * type list.
 */
package app.cbmenu;

import com.welrira.WelriRa.R;

import app.model2.AlertType;
import app.model2.AlertTypeList;
import app.util.ViewUtils;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public enum CBMenuItem {
    SPEED_CAMERA(R.drawable.cb_menu_speed_camera, R.string.cb_menu_speed_camera, (short)20),
    POSSIBLE_CONTROL(R.drawable.cb_menu_possible_control, R.string.cb_menu_possible_control, (short)24),
    UNMARKED_POSSIBLE_CONTROL(R.drawable.cb_menu_unmarked_possible_control, R.string.cb_menu_unmarked_possible_control, (short)34),
    DANGEROUS_PLACE(R.drawable.cb_menu_dangerous_place, R.string.cb_menu_dangerous_place, (short)25),
    ACCIDENT(R.drawable.cb_menu_accident, R.string.cb_menu_accident, (short)27),
    REPAIR(R.drawable.cb_menu_repair, R.string.cb_menu_repair, (short)26);
    public static final Companion Companion = new Companion(null);
    /**
     * Results of fromWarnings follow this order, not the declaration order or the order of the
     * input list.
     */
    public static final ArrayList<CBMenuItem> preferredItems = ViewUtils.arrayListOf(new CBMenuItem[]{CBMenuItem.SPEED_CAMERA, CBMenuItem.UNMARKED_POSSIBLE_CONTROL, CBMenuItem.ACCIDENT, CBMenuItem.POSSIBLE_CONTROL, CBMenuItem.DANGEROUS_PLACE, CBMenuItem.REPAIR});
    public final int itemIconResource;
    public final int itemCaptionResource;
    public final short warningTypeId;
    
    CBMenuItem(int itemIconResource, int itemCaptionResource, short warningTypeId) {
        this.itemIconResource = itemIconResource;
        this.itemCaptionResource = itemCaptionResource;
        this.warningTypeId = warningTypeId;
    }
    
    public static final class Companion {
        
        public Companion(Object marker) {
        }
        
        // Returns the preferred items, in their order, whose warning type occurs in the given list
        public final List<CBMenuItem> fromWarnings(AlertTypeList warningTypes) {
            // A null list yields Kotlin's immutable empty list instead of a new ArrayList.
            if (warningTypes == null) {
                return EmptyList.INSTANCE;
            }
            ArrayList<Integer> warningIds = new ArrayList<>(ViewUtils.collectionSizeOrDefault(warningTypes, 10));
            for (Iterator iterator = warningTypes.iterator(); iterator.hasNext();) {
                AlertType alertType = (AlertType) iterator.next();
                warningIds.add(alertType.typeId);
            }
            ArrayList<CBMenuItem> result = new ArrayList<>();
            // Walking the preferred list rather than the input means a duplicated type id still
            // adds its item once; e.g. ids [26, 20, 20] give [SPEED_CAMERA, REPAIR].
            for (CBMenuItem item : preferredItems) {
                // The cast widens the short so it boxes to Integer; a boxed Short never equals an
                // Integer element, so nothing would match.
                if (warningIds.contains((int) item.warningTypeId)) {
                    result.add(item);
                }
            }
            return result;
        }
    }
}
