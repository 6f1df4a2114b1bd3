package app.dialog;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CoordinatesDialogTest {

    // A point typed in decimal degrees goes to the planner as degrees, minutes, seconds and its
    // hemisphere; points less than a degree from the equator or the meridian keep their side.
    @Test
    public void decimalPointIsWrittenWithItsHemisphere() {
        assertEquals("52\u00B005'51\"N 21\u00B000'36\"E", CoordinatesDialog.Coordinates.fromDecimal(52.0975, 21.01).format());
        assertEquals("0\u00B030'00\"N 0\u00B015'00\"E", CoordinatesDialog.Coordinates.fromDecimal(0.5, 0.25).format());
        assertEquals("0\u00B030'00\"S 0\u00B015'00\"W", CoordinatesDialog.Coordinates.fromDecimal(-0.5, -0.25).format());
        assertEquals(0.5, CoordinatesDialog.Coordinates.fromDecimal(0.5, 0.25).latDecimal, 1e-9);
    }
}
