package com.welrira.ui.workflow.util;

import static org.junit.Assert.assertEquals;

import app.json.JsonObject;
import app.model2.RouteType;
import app.model2.RouteTypeList;

import org.junit.Test;

public class MultiRouteSettingsTest {

    private static RouteType type(int id, int kind) {
        JsonObject json = new JsonObject();
        json.put("name", "type " + id);
        json.values.put("identifier", id);
        json.values.put("kind", kind);
        json.values.put("waypoint.limit", 5);
        return new RouteType(json);
    }

    @Test
    public void tripTypeOfAnotherKindFallsBackToTheFirstTypeOfTheWantedKind() {
        RouteTypeList types = new RouteTypeList(new RouteType[]{type(5, 3), type(7, 1), type(8, 1)});
        MultiRouteSettings settings = new MultiRouteSettings(5, null, null, null, null);
        assertEquals(Integer.valueOf(7), settings.findIdByType(types, 1));
        assertEquals(Integer.valueOf(5), settings.findIdByType(types, 3));
    }
}
