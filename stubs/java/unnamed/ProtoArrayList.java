package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.RandomAccess;

// Stand-in for protobuf-lite's ProtobufArrayList: an ArrayList that refuses changes after makeImmutable();
// EMPTY is the frozen empty list that new messages start with.
public final class ProtoArrayList<E> extends AbstractList<E> implements ProtoList<E>, RandomAccess {
    /**
     * protobuf-lite keeps this list private behind emptyList(); here it is a public raw-typed
     * field.
     */
    public static final ProtoArrayList EMPTY = new ProtoArrayList(new ArrayList<Object>(0));

    static {
        EMPTY.makeImmutable();
    }

    private final ArrayList<E> elements;
    private boolean modifiable = true;

    ProtoArrayList(Collection<? extends E> elements) {
        this.elements = new ArrayList<E>(elements);
    }

    @Override
    public boolean isModifiable() {
        return modifiable;
    }

    @Override
    public void makeImmutable() {
        modifiable = false;
    }

    private void checkModifiable() {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public E set(int index, E element) {
        checkModifiable();
        return elements.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        checkModifiable();
        elements.add(index, element);
        modCount++;
    }

    @Override
    public E remove(int index) {
        checkModifiable();
        modCount++;
        return elements.remove(index);
    }
}
