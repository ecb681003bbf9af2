package unnamed;

public final class ListTripleABuilder extends MessageBuilder implements MessageOrBuilder {
    public ListTripleABuilder() {
        super(ListTripleA.DEFAULT_INSTANCE);
    }

    public final void addAllDeleted(Iterable iterable) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ListTripleA msg = (ListTripleA) this.instance;
        ListTripleA listTripleA = ListTripleA.DEFAULT_INSTANCE;
        msg.makeThirdListImmutable();
        ProtoUtil.addAll(iterable, msg.thirdList);
    }

    public final void addAllModified(Iterable iterable) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ListTripleA msg = (ListTripleA) this.instance;
        ListTripleA listTripleA = ListTripleA.DEFAULT_INSTANCE;
        msg.makeSecondListImmutable();
        ProtoUtil.addAll(iterable, msg.secondList);
    }

    public final void addAllAdded(Iterable iterable) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ListTripleA msg = (ListTripleA) this.instance;
        ListTripleA listTripleA = ListTripleA.DEFAULT_INSTANCE;
        msg.makeFirstListImmutable();
        ProtoUtil.addAll(iterable, msg.firstList);
    }
}
