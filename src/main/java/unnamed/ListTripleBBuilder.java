package unnamed;

public final class ListTripleBBuilder extends MessageBuilder implements MessageOrBuilder {
    public ListTripleBBuilder() {
        super(ListTripleB.DEFAULT_INSTANCE);
    }

    public final void addAllDeleted(Iterable iterable) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ListTripleB msg = (ListTripleB) this.instance;
        ListTripleB listTripleB = ListTripleB.DEFAULT_INSTANCE;
        msg.makeThirdListImmutable();
        ProtoUtil.addAll(iterable, msg.thirdList);
    }

    public final void addAllModified(Iterable iterable) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ListTripleB msg = (ListTripleB) this.instance;
        ListTripleB listTripleB = ListTripleB.DEFAULT_INSTANCE;
        msg.makeSecondListImmutable();
        ProtoUtil.addAll(iterable, msg.secondList);
    }

    public final void addAllAdded(Iterable iterable) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ListTripleB msg = (ListTripleB) this.instance;
        ListTripleB listTripleB = ListTripleB.DEFAULT_INSTANCE;
        msg.makeFirstListImmutable();
        ProtoUtil.addAll(iterable, msg.firstList);
    }
}
