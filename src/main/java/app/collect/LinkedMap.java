/*
 * Stores entries in insertion order as a doubly linked list of immutable Node entries, with head,
 * tail and size kept by pushNode and remove. Every iterator registers itself in the weak-keyed
 * listeners map, and remove notifies each one before unlinking, so a walk in progress can step off
 * a node while its neighbours are still reachable. LinkedIterator subclasses walk between a start
 * and an end node fixed when they are created. AscendingIterator instead reads head and next live,
 * so it also reaches entries appended during iteration.
 */
package app.collect;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
  public Node<K, V> head;
  public Node<K, V> tail;
  // iterators that are told when a node is removed
  public WeakHashMap<RemoveListener<K, V>, Boolean> listeners;
  public int size;

  public LinkedMap() {
    listeners = new WeakHashMap<>();
    size = 0;
  }

  @Override
  public boolean equals(Object object) {
    // noinspection SimplifiableIfStatement
    if (object == this) {
      return true;
    }
    if (!(object instanceof LinkedMap<?, ?>)) {
      return false;
    }
    LinkedMap<?, ?> other = (LinkedMap<?, ?>) object;
    // Different sizes cannot match, so the walk is skipped; equal sizes are compared entry by
    // entry in order, so the same entries in another order are unequal.
    if (size != other.size) {
      return false;
    }
    Iterator<Map.Entry<K, V>> iteratorSelf = iterator();
    Iterator<?> iteratorOther = other.iterator();
    while (iteratorSelf.hasNext() && iteratorOther.hasNext()) {
      Map.Entry<K, V> nodeSelf = iteratorSelf.next();
      Object nodeOther = iteratorOther.next();
      if (nodeSelf == null && nodeOther != null) {
        return false;
      }
      if (nodeSelf != null && !nodeSelf.equals(nodeOther)) {
        return false;
      }
    }
    return !(iteratorSelf.hasNext() || iteratorOther.hasNext());
  }

  /**
   * Linear scan from head using the stored key's equals; returns null when nothing matches,
   * including on an empty map.
   */
  public Node<K, V> find(K key) {
    Node<K, V> node = head;
    while (node != null && !node.key.equals(key)) {
      node = node.next;
    }
    return node;
  }

  /**
   * Registering the iterator lets remove reposition it; since it follows next live, entries pushed
   * after it was created are visited too.
   */
  public LinkedMap<K, V>.AscendingIterator iteratorWithAdditions() {
    AscendingIterator iterator = new AscendingIterator();
    listeners.put(iterator, false);
    return iterator;
  }

  /**
   * Appends at tail without checking for an existing key, so callers needing unique keys must look
   * up first, as putIfAbsent does; the node is returned so a subclass can index it.
   */
  public Node<K, V> pushNode(K key, V value) {
    final Node<K, V> node = new Node<>(key, value);
    size++;
    if (tail == null) {
      head = node;
    } else {
      tail.next = node;
      node.prev = tail;
    }
    tail = node;
    return node;
  }

  public V putIfAbsent(K key, V value) {
    final Node<K, V> node = find(key);
    if (node != null) {
      return node.value;
    }

    pushNode(key, value);
    return null;
  }

  @Override
  public int hashCode() {
    // Sums entry hashes, so the result ignores order; maps that are equal, which needs the same
    // entries in the same order, still get equal hashes.
    int result = 0;
    Iterator<Map.Entry<K, V>> iterator = iterator();
    while (iterator.hasNext()) {
      result += iterator.next().hashCode();
    }
    return result;
  }

  public V remove(K key) {
    final Node<K, V> node = find(key);
    if (node == null) {
      return null;
    }
    size--;
    // Listeners must run before unlink because they read the removed node's prev and next, which
    // unlink clears.
    if (!listeners.isEmpty()) {
      for (RemoveListener<K, V> listener : listeners.keySet()) {
        listener.onNodeRemoved(node);
      }
    }
    unlink(node, node.prev, node.next);
    return node.value;
  }

  /**
   * rightNode is node.next here. Removing the only node sets both head and tail to null; removing
   * the tail moves tail back to leftNode.
   */
  private void unlink(Node<K, V> node, Node<K, V> leftNode, Node<K, V> rightNode) {
    if (leftNode != null) {
      leftNode.next = rightNode;
    } else {
      head = rightNode;
    }
    if (node.next != null) {
      node.next.prev = leftNode;
    } else {
      tail = leftNode;
    }
    node.next = null;
    node.prev = null;
  }

  @Override
  public Iterator<Map.Entry<K, V>> iterator() {
    // Walks from head to tail, because BackwardIterator.forward follows next. The end is fixed at
    // the current tail, so nodes appended later are not visited.
    LinkedMap.BackwardIterator<K, V> iterator = new LinkedMap.BackwardIterator<>(head, tail);
    listeners.put(iterator, false);
    return iterator;
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder("[");
    Iterator<Map.Entry<K, V>> iterator = iterator();
    while (iterator.hasNext()) {
      stringBuilder.append(iterator.next().toString());
      if (iterator.hasNext()) {
        stringBuilder.append(", ");
      }
    }
    return stringBuilder.append("]").toString();
  }

  public abstract static class LinkedIterator<K, V> implements Iterator<Map.Entry<K, V>>, RemoveListener<K, V> {
    public Node<K, V> end;
    public Node<K, V> current;

    public LinkedIterator(Node<K, V> start, Node<K, V> end) {
      this.end = end;
      this.current = start;
    }

    public abstract Node<K, V> backward(Node<K, V> node);

    public abstract Node<K, V> forward(Node<K, V> node);

    @Override
    public boolean hasNext() {
      return current != null;
    }

    @Override
    public Map.Entry<K, V> next() {
      Node<K, V> node = current;
      // Returns current and advances unless current is end, so end is the last node returned.
      // Example over A, B, C from A to C: A, B, then C, after which hasNext is false.
      current = current != end && end != null ? forward(current) : null;
      return node;
    }

    @Override
    public void onNodeRemoved(Node<K, V> node) {
      if (end == node && node == current) {
        current = null;
        end = null;
      }
      // A removed end is replaced by its neighbour toward start, so the walk stops one node
      // earlier.
      if (end == node) {
        end = backward(end);
      }
      // A removed current moves ahead, or ends the walk if it was the end. Example: standing on B
      // in A, B, C, removing B makes the next returned node C.
      if (current == node) {
        current = current == end || end == null ? null : forward(current);
      }
    }
  }

  public static class BackwardIterator<K, V> extends LinkedIterator<K, V> {
    public BackwardIterator(Node<K, V> start, Node<K, V> end) {
      super(start, end);
    }

    @Override
    public Node<K, V> backward(Node<K, V> node) {
      return node.prev;
    }

    @Override
    public Node<K, V> forward(Node<K, V> node) {
      return node.next;
    }
  }

  public class AscendingIterator implements Iterator<Map.Entry<K, V>>, RemoveListener<K, V> {
    public Node<K, V> current;
    public boolean beforeStart;

    public AscendingIterator() {
      beforeStart = true;
    }

    @Override
    public boolean hasNext() {
      if (beforeStart) {
        return head != null;
      }

      return current != null && current.next != null;
    }

    @Override
    public Node<K, V> next() {
      final Node<K, V> node;
      if (beforeStart) {
        beforeStart = false;
        node = head;
      } else if (current != null) {
        node = current.next;
      } else {
        node = null;
      }
      current = node;
      return node;
    }

    @Override
    public void onNodeRemoved(Node<K, V> node) {
      // Stepping back to the predecessor makes the following next() return the removed node's
      // successor once it is unlinked; if the head was removed, beforeStart makes next() restart
      // from the new head.
      if (node == current) {
        current = current.prev;
        beforeStart = current == null;
      }
    }
  }

  public static class DescendingIterator<K, V> extends LinkedIterator<K, V> {
    /**
     * The first argument is where iteration starts and the second where it stops. forward follows
     * prev, so pass tail and then head.
     */
    public DescendingIterator(Node<K, V> start, Node<K, V> end) {
      super(start, end);
    }

    /**
     * When the end node is removed, backward moves the end toward start, which in this order means
     * following next.
     */
    @Override
    public Node<K, V> backward(Node<K, V> node) {
      return node.next;
    }

    @Override
    public Node<K, V> forward(Node<K, V> node) {
      return node.prev;
    }
  }

  public interface RemoveListener<K, V> {
    void onNodeRemoved(LinkedMap.Node<K, V> node);
  }

  public static class Node<K, V> implements Map.Entry<K, V> {
    public final K key;
    public final V value;
    public Node<K, V> prev;
    public Node<K, V> next;

    public Node(K key, V value) {
      this.key = key;
      this.value = value;
    }

    @Override
    public boolean equals(Object object) {
      // noinspection SimplifiableIfStatement
      if (object == this) {
        return true;
      }
      if (!(object instanceof LinkedMap.Node<?, ?>)) {
        return false;
      }
      LinkedMap.Node<?, ?> node = (LinkedMap.Node<?, ?>) object;
      return key.equals(node.key) && value.equals(node.value);
    }

    @Override
    public int hashCode() {
      // Key hash XOR value hash; the map's hashCode adds these up.
      return key.hashCode() ^ value.hashCode();
    }

    @Override
    public K getKey() {
      return key;
    }

    @Override
    public V getValue() {
      return value;
    }

    @Override
    public V setValue(V object) {
      throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public String toString() {
      return key + "=" + value;
    }
  }
}
