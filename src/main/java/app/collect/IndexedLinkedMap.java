/*
 * Adds a HashMap from key to node on top of LinkedMap's insertion-ordered list, so lookups skip
 * the linear scan; remove runs the base remove, whose find call resolves through the index, then
 * drops the index entry.
 */
package app.collect;

import java.util.HashMap;

public class IndexedLinkedMap<K, V> extends LinkedMap<K, V> {
  public HashMap<K, Node<K, V>> index;

  public IndexedLinkedMap() {
    super();
    index = new HashMap<>();
  }

  @Override
  public V putIfAbsent(K key, V value) {
    final Node<K, V> node = index.get(key);
    if (node != null) {
      return node.value;
    }

    index.put(key, pushNode(key, value));
    return null;
  }

  public boolean contains(K key) {
    return index.containsKey(key);
  }

  @Override
  public Node<K, V> find(K key) {
    return index.get(key);
  }

  @Override
  public V remove(K key) {
    V oldValue = super.remove(key);
    index.remove(key);
    return oldValue;
  }
}
