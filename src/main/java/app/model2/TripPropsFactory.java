package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;

/**
 * Supplies PaymentsAndOperators as the object type HashedWrapper creates from JSON.
 */
public class TripPropsFactory extends HashedWrapper {
    public TripPropsFactory(JsonObject data) {
        super(data);
    }

    @Override
    public Convertible createObject(JsonObject data) {
        return new PaymentsAndOperators(data);
    }
}
