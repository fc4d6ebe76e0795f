package jbridge.excel.org.boris.xlloop.reflect;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Server-side store of results that Excel cannot hold. Each object gets one string key (the same
 * object always the same key), and the key passed back as an argument gives the object.
 */
public class ObjectRegistry {

  private static final Map<String, Object> objects = new HashMap<>();
  private static final Map<Object, String> keys = new IdentityHashMap<>();
  private static int count;

  public static synchronized String put(Object obj) {
    String key = keys.get(obj);
    if (key == null) {
      Class<?> c = obj.getClass();
      String name = c.getSimpleName();
      if (name.isEmpty() || name.contains("$"))
        name = c.getInterfaces().length > 0 ? c.getInterfaces()[0].getSimpleName() : "Object";
      key = name + "@" + (++count);
      keys.put(obj, key);
      objects.put(key, obj);
    }
    return key;
  }

  public static synchronized Object get(String key) {
    return objects.get(key);
  }
}
