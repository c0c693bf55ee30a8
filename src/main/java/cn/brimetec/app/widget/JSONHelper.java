package cn.brimetec.app.widget;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Fills beans from org.json objects by field name: each declared field (of the class and its
 * superclasses) takes the value of the JSON key with the same name. Strings, numbers, booleans,
 * nested beans and lists (of beans or plain values, by the field's generic type) are filled. Keys
 * that are absent or null, and values that do not fit the field (e.g. "" where an object is
 * expected), leave the field as it is; so does a list field the bean already made itself, which
 * its callers fill.
 */
public class JSONHelper {

    /**
     * Makes a bean of clazz by its no-arg constructor and fills its fields from jo.
     * A null jo gives null.
     */
    public static <T> T parseObject(JSONObject jo, Class<T> clazz) throws JSONException {
        if (jo == null) {
            return null;
        }
        T bean = newInstance(clazz);
        Class<?> c = clazz;
        while (c != null && c != Object.class) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || field.isSynthetic()) {
                    continue;
                }
                String name = field.getName();
                if (!jo.has(name) || jo.isNull(name)) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    if (Collection.class.isAssignableFrom(field.getType()) && field.get(bean) != null) {
                        // A list the bean makes itself is filled by the caller.
                        continue;
                    }
                    Object value = toFieldValue(jo.get(name), field.getType(), field.getGenericType());
                    if (value != null) {
                        field.set(bean, value);
                    }
                } catch (IllegalAccessException e) {
                    throw new JSONException("cannot set " + c.getName() + "." + name);
                }
            }
            c = c.getSuperclass();
        }
        return bean;
    }

    /**
     * Makes a collection of the kind collectionClazz names (List gives an ArrayList, Set a HashSet)
     * holding one element of genericType per item of ja. A null ja gives null.
     */
    public static <T> Collection<T> parseCollection(JSONArray ja, Class<?> collectionClazz, Class<T> genericType) throws JSONException {
        if (ja == null) {
            return null;
        }
        Collection<T> collection = newCollection(collectionClazz);
        for (int i = 0; i < ja.length(); i++) {
            if (ja.isNull(i)) {
                collection.add(null);
                continue;
            }
            collection.add(genericType.cast(toFieldValue(ja.get(i), genericType, genericType)));
        }
        return collection;
    }

    /**
     * Converts one JSON value to the given type; gives null when the value does not fit it
     * (e.g. an empty string where an object is expected).
     */
    private static Object toFieldValue(Object value, Class<?> type, Type genericType) throws JSONException {
        if (type == String.class) {
            return value.toString();
        }
        if (type == int.class || type == Integer.class) {
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
            Double d = parseNumber(value);
            return d == null ? null : Integer.valueOf(d.intValue());
        }
        if (type == long.class || type == Long.class) {
            if (value instanceof Number) {
                return ((Number) value).longValue();
            }
            Double d = parseNumber(value);
            return d == null ? null : Long.valueOf(d.longValue());
        }
        if (type == double.class || type == Double.class) {
            if (value instanceof Number) {
                return ((Number) value).doubleValue();
            }
            return parseNumber(value);
        }
        if (type == float.class || type == Float.class) {
            if (value instanceof Number) {
                return ((Number) value).floatValue();
            }
            Double d = parseNumber(value);
            return d == null ? null : Float.valueOf(d.floatValue());
        }
        if (type == boolean.class || type == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            if (value instanceof Number) {
                return ((Number) value).intValue() != 0;
            }
            String s = value.toString();
            if ("true".equalsIgnoreCase(s) || "1".equals(s)) {
                return Boolean.TRUE;
            }
            if ("false".equalsIgnoreCase(s) || "0".equals(s)) {
                return Boolean.FALSE;
            }
            return null;
        }
        if (type == JSONObject.class) {
            return value instanceof JSONObject ? value : null;
        }
        if (type == JSONArray.class) {
            return value instanceof JSONArray ? value : null;
        }
        if (Collection.class.isAssignableFrom(type)) {
            if (!(value instanceof JSONArray)) {
                return null;
            }
            Class<?> elementType = Object.class;
            if (genericType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) genericType).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    elementType = (Class<?>) arg;
                } else if (arg instanceof ParameterizedType) {
                    elementType = (Class<?>) ((ParameterizedType) arg).getRawType();
                }
            }
            if (elementType == Object.class) {
                Collection<Object> raw = newCollection(type);
                JSONArray array = (JSONArray) value;
                for (int i = 0; i < array.length(); i++) {
                    raw.add(array.isNull(i) ? null : array.get(i));
                }
                return raw;
            }
            Collection<Object> collection = newCollection(type);
            collection.addAll(parseCollection((JSONArray) value, type, elementType));
            return collection;
        }
        if (type.isPrimitive() || type.isArray() || type.isEnum() || type.isInterface()
                || Number.class.isAssignableFrom(type) || type == Object.class) {
            return type.isInstance(value) ? value : null;
        }
        // Any other class is a nested bean.
        if (value instanceof JSONObject) {
            return parseObject((JSONObject) value, type);
        }
        return null;
    }

    private static Double parseNumber(Object value) {
        try {
            return Double.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Collection<T> newCollection(Class<?> collectionClazz) throws JSONException {
        if (collectionClazz == null || collectionClazz.isInterface()
                || Modifier.isAbstract(collectionClazz.getModifiers())) {
            if (collectionClazz != null && Set.class.isAssignableFrom(collectionClazz)) {
                return new HashSet<T>();
            }
            return new ArrayList<T>();
        }
        return (Collection<T>) newInstance(collectionClazz);
    }

    private static <T> T newInstance(Class<T> clazz) throws JSONException {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new JSONException("cannot create " + clazz.getName() + ": " + e);
        }
    }
}
