/*
 * Stand-in for Realm Java's io.realm.RealmQuery (the Realm database, which no Maven registry
 * serves): only the conditions the app's client event log uses, all joined by "and", evaluated
 * over the in-memory store of Realm.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/** A query over the stored objects of one class. */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private int openGroups;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        Field field = field(fieldName);
        conditions.add(o -> value == null ? read(o, field) == null : value.equals(read(o, field)));
        return this;
    }

    /** Objects whose field holds one of the values; none when values is null or empty. */
    public RealmQuery<E> in(String fieldName, Long[] values) {
        Field field = field(fieldName);
        if (values == null || values.length == 0) {
            conditions.add(o -> false);
        } else {
            List<Long> wanted = Arrays.asList(values);
            conditions.add(o -> {
                Object v = read(o, field);
                return v instanceof Number && wanted.contains(((Number) v).longValue());
            });
        }
        return this;
    }

    /** Groups conditions; with "and" as the only join, a group matches as its conditions do. */
    public RealmQuery<E> beginGroup() {
        openGroups++;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (openGroups == 0) {
            throw new UnsupportedOperationException("Subquery/group not opened.");
        }
        openGroups--;
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, matches());
    }

    public long count() {
        realm.checkIfValid();
        return matches().size();
    }

    /** Largest value of a whole-number field, or null when nothing matches. */
    public Number max(String fieldName) {
        realm.checkIfValid();
        Field field = field(fieldName);
        Long max = null;
        for (E object : matches()) {
            Object v = read(object, field);
            if (v instanceof Number && (max == null || ((Number) v).longValue() > max)) {
                max = ((Number) v).longValue();
            }
        }
        return max;
    }

    @SuppressWarnings("unchecked")
    private List<E> matches() {
        List<E> result = new ArrayList<>();
        for (RealmModel object : realm.objectsOf(clazz)) {
            boolean ok = true;
            for (Predicate<Object> condition : conditions) {
                if (!condition.test(object)) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                result.add((E) object);
            }
        }
        return result;
    }

    private Field field(String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field does not exist: " + fieldName);
    }

    static Object read(Object object, Field field) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
