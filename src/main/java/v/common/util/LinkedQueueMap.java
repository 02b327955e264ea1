package v.common.util;

import java.util.LinkedHashMap;

/** 保持插入顺序的Map */
public class LinkedQueueMap<K, V> extends LinkedHashMap<K, V> {
}
