/*
 * Backs an untyped list with an Object array that grows on demand. size counts the live slots, and
 * every slot past it is kept null, so the array holds no reference to removed items.
 */
package com.dalretec.gbd.utils;

import java.util.Arrays;

/** A growable array list whose size callers read directly. */
public class ObjectList {
    public int size;
    private Object[] items;

    public ObjectList(int capacity) {
        items = new Object[capacity];
    }

    public void add(Object item) {
        // Growing to size*2+1 works even from capacity 0: the array goes 0, 1, 3, 7.
        if (size == items.length) items = Arrays.copyOf(items, size * 2 + 1);
        items[size++] = item;
    }

    public Object get(int index) {
        // Only the upper bound is checked here; a negative index reaches the array and throws
        // ArrayIndexOutOfBoundsException there.
        if (index >= size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        return items[index];
    }

    public Object removeIndex(int index) {
        Object item = get(index);
        // Shifts the tail left by one slot; removing index 1 from a list of size 4 copies 2 items.
        System.arraycopy(items, index + 1, items, index, size - index - 1);
        items[--size] = null;
        return item;
    }

    public void clear() {
        // Only the used range is nulled, and the array keeps its capacity.
        Arrays.fill(items, 0, size, null);
        size = 0;
    }
}
