/*
 * Pairs a label with a ServiceInfo, read through ServiceInfo.parse and written back under the
 * label and service keys. Two entries are equal only when both the label and the service match.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;
import java.util.Objects;

public class ServiceEntry implements Convertible {

    public ServiceEntry(JsonObject data) {
        ServiceInfo service = ServiceInfo.parse((JsonObject) data.entries.get("service"));
        String label = (String) data.entries.get("label");
        this.service = service;
        this.label = label;
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject out = new JsonObject();
        out.put2("label", label);
        out.putObject("service", service);
        return out;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ServiceEntry)) {
            // For an object that is not a ServiceEntry this falls to Object.equals, which is
            // identity and has already failed above, so the result is false.
            return super.equals(other);
        } else {
            ServiceEntry info = (ServiceEntry) other;
            return !Objects.equals(label, info.label) || !service.equals(info.service) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Hashes only label, which equals also requires to match, so equal entries hash alike.
        // Because label is public and mutable, changing it after insertion into a hash collection
        // changes the entry's hash.
        return Objects.hashCode(label);
    }

    public ServiceInfo service;
    public String label;
}
