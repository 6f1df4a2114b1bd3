package app.servicedetails;

/**
 * Bound to ServiceDetailsTarget, and its Builder is typed to the same target.
 */
public interface ServiceDetailsSubcomponent extends p.b.a<ServiceDetailsTarget> {
    interface Builder extends p.b.a.a_2<ServiceDetailsTarget> {
    }
}
