package app.cbmenu;

import static org.junit.Assert.assertEquals;

import app.json.JsonObject;
import app.model2.AlertType;
import app.model2.AlertTypeList;

import java.util.Arrays;

import org.junit.Test;

public class CBMenuItemTest {

    private static AlertType alert(int typeId) {
        JsonObject json = new JsonObject();
        json.values.put("type.id", typeId);
        json.put("name", "type " + typeId);
        return new AlertType(json);
    }

    @Test
    public void menuOffersTheServerWarningTypesInPreferredOrder() {
        AlertTypeList warnings = new AlertTypeList(new AlertType[]{alert(27), alert(99), alert(20)});
        assertEquals(Arrays.asList(CBMenuItem.SPEED_CAMERA, CBMenuItem.ACCIDENT),
                CBMenuItem.Companion.fromWarnings(warnings));
    }
}
