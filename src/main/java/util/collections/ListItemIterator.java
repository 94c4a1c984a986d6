package util.collections;

import java.util.List;
import java.util.ListIterator;

import u6.a_2;

/**
 * An [Iterator] for a [List], which also allows iteration in reversed order.
 *
 * @param index the start position of the iterator
 */
public final class ListItemIterator implements ListIterator, a_2 {

    /**
     * index is not checked; an out-of-range start fails only when List.get is first called.
     */
    public ListItemIterator(int index, List l) {
        this.list = l;
        this.cursor = index;
    }

    @Override
    public final void add(Object obj) {
        // Inserts at the cursor and moves past the new element, so cursor 2 inserts at index 2 and
        // becomes 3.
        int i = cursor;
        ((List) list).add(i, obj);
        cursor = i + 1;
    }

    @Override
    public final boolean hasNext() {
        return cursor < ((List) list).size();
    }

    @Override
    public final boolean hasPrevious() {
        return cursor > 0;
    }

    @Override
    public final Object next() {
        List list = (List) this.list;
        int i = cursor;
        cursor = i + 1;
        last = i;
        return list.get(i);
    }

    @Override
    public final int nextIndex() {
        return cursor;
    }

    @Override
    public final Object previous() {
        List list = (List) this.list;
        int i = cursor - 1;
        cursor = i;
        last = i;
        return list.get(i);
    }

    @Override
    public final int previousIndex() {
        return cursor - 1;
    }

    @Override
    public final void remove() {
        // Removes the element that next() or previous() returned last; the cursor stays in front of
        // the elements that follow it.
        ((List) list).remove(last);
        cursor = last;
    }

    @Override
    public final void set(Object obj) {
        ((List) list).set(last, obj);
    }

    /**
     * Stored as Object and cast to List on every use.
     */
    public final Object list;
    public int cursor;
    private int last;
}
