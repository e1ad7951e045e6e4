// Stand-in for Realm's RealmQuery: equality conditions on fields of one model class, combined
// with AND and evaluated against the store when the results are fetched.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Class<E> type;
    private final Realm realm;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> type, Realm realm) {
        this.type = type;
        this.realm = realm;
    }

    /** For a String field. */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value, String.class);
    }

    /** For an int or long field, compared numerically. */
    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value, int.class, Integer.class, long.class, Long.class);
    }

    /** For a boolean field. */
    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value, boolean.class, Boolean.class);
    }

    /** The objects matching every condition, in store order. */
    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (E object : realm.store().all(type)) {
            if (matches(object)) {
                matches.add(object);
            }
        }
        return new RealmResults<>(type, matches);
    }

    /**
     * Conditions only combine with AND; Realm's or(), not(), sorting and range operators have no
     * counterpart in this stub.
     */
    private RealmQuery<E> condition(String fieldName, Object value, Class<?>... fieldTypes) {
        Field field = ObjectStore.field(type, fieldName);
        if (!Arrays.asList(fieldTypes).contains(field.getType())
                || (value == null && field.getType().isPrimitive())) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of type "
                    + field.getType().getSimpleName() + " cannot be compared with " + value);
        }
        fields.add(field);
        values.add(value);
        return this;
    }

    private boolean matches(E object) {
        for (int i = 0; i < fields.size(); i++) {
            Object actual = ObjectStore.read(fields.get(i), object);
            Object wanted = values.get(i);
            // Integer conditions only reach int/long fields, so both sides are numbers there.
            boolean same = wanted == null || actual == null ? wanted == actual
                    : wanted instanceof Number ? ((Number) wanted).longValue() == ((Number) actual).longValue()
                    : wanted.equals(actual);
            if (!same) {
                return false;
            }
        }
        return true;
    }
}
