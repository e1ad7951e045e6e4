// Stand-in for Realm's RealmResults: the read-only list of objects a query found. Unlike Realm
// it is a snapshot taken when the query ran; it does not update itself later.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Class<E> type;
    private final List<E> items;

    RealmResults(Class<E> type, List<E> items) {
        this.type = type;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Sum of a numeric field: a Long for int/long fields, a Double for float/double. */
    public Number sum(String fieldName) {
        Field field = ObjectStore.field(type, fieldName);
        Class<?> t = field.getType();
        boolean integral = t == int.class || t == Integer.class || t == long.class || t == Long.class;
        boolean decimal = t == float.class || t == Float.class || t == double.class || t == Double.class;
        if (!integral && !decimal) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a number field");
        }
        long longSum = 0;
        double doubleSum = 0;
        for (E object : items) {
            Number value = (Number) ObjectStore.read(field, object);
            if (value != null) {
                longSum += value.longValue();
                doubleSum += value.doubleValue();
            }
        }
        if (integral) {
            return Long.valueOf(longSum);
        }
        return Double.valueOf(doubleSum);
    }
}
