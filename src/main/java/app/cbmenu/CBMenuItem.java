package app.cbmenu;

import com.welrira.WelriRa.R;

import app.model2.AlertType;
import app.model2.AlertTypeList;
import app.util.ViewUtils;

import kotlin.Metadata;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Metadata(d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\n\n\u0002\b\u000e\b\u0086\u0001\u0018\0 \u00132\b\u0012\u0004\u0012\u00020\u00000\u0001:\u0001\u0013B\u001f\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007R\u0011\u0010\u0004\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\tR\u0011\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\fj\u0002\b\rj\u0002\b\u000ej\u0002\b\u000fj\u0002\b\u0010j\u0002\b\u0011j\u0002\b\u0012\u00a8\u0006\u0014", d2 = {"Lcom/welrira/ui/activity/cb_menu/CBMenuItem;", "", "itemIconResource", "", "itemCaptionResource", "warningTypeId", "", "(Ljava/lang/String;IIIS)V", "getItemCaptionResource", "()I", "getItemIconResource", "getWarningTypeId", "()S", "SPEED_CAMERA", "POSSIBLE_CONTROL", "UNMARKED_POSSIBLE_CONTROL", "DANGEROUS_PLACE", "ACCIDENT", "REPAIR", "Companion", "routeApp_partnerEdition"}, mv = {1, 1, 15})
public enum CBMenuItem {
    SPEED_CAMERA(R.drawable.cb_menu_speed_camera, R.string.cb_menu_speed_camera, (short)20),
    POSSIBLE_CONTROL(R.drawable.cb_menu_possible_control, R.string.cb_menu_possible_control, (short)24),
    UNMARKED_POSSIBLE_CONTROL(R.drawable.cb_menu_unmarked_possible_control, R.string.cb_menu_unmarked_possible_control, (short)34),
    DANGEROUS_PLACE(R.drawable.cb_menu_dangerous_place, R.string.cb_menu_dangerous_place, (short)25),
    ACCIDENT(R.drawable.cb_menu_accident, R.string.cb_menu_accident, (short)27),
    REPAIR(R.drawable.cb_menu_repair, R.string.cb_menu_repair, (short)26);
    public static final Companion Companion = new Companion(null);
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
            if (warningTypes == null) {
                return EmptyList.INSTANCE;
            }
            ArrayList<Integer> warningIds = new ArrayList<>(ViewUtils.collectionSizeOrDefault(warningTypes, 10));
            for (Iterator iterator = warningTypes.iterator(); iterator.hasNext();) {
                AlertType alertType = (AlertType) iterator.next();
                warningIds.add(alertType.id);
            }
            ArrayList<CBMenuItem> result = new ArrayList<>();
            for (CBMenuItem item : preferredItems) {
                if (warningIds.contains((int) item.warningTypeId)) {
                    result.add(item);
                }
            }
            return result;
        }
    }
}
