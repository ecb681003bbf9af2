package unnamed;

public final class ListTripleB extends MessageLite implements MessageOrBuilder {
    public static final ListTripleB DEFAULT_INSTANCE = new ListTripleB();
    public ProtoList firstList = ProtoArrayList.EMPTY;
    public ProtoList secondList = ProtoArrayList.EMPTY;
    public ProtoList thirdList = ProtoArrayList.EMPTY;

    static {
        MessageLite.registerDefaultInstance(ListTripleB.class, DEFAULT_INSTANCE);
    }

    private ListTripleB() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {
                    "",
                    LayerUpdateProto.class,
                    "",
                    LayerUpdateProto.class,
                    ""
                };
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ListTripleB();
            case 4:
                return new ListTripleBBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final void makeFirstListImmutable() {
        ProtoList list = this.firstList;
        if (!list.isModifiable()) {
            this.firstList = MessageLite.mutableCopy(list);
        }
    }

    public final void makeSecondListImmutable() {
        ProtoList list = this.secondList;
        if (!list.isModifiable()) {
            this.secondList = MessageLite.mutableCopy(list);
        }
    }

    public final void makeThirdListImmutable() {
        ProtoList list = this.thirdList;
        if (!list.isModifiable()) {
            this.thirdList = MessageLite.mutableCopy(list);
        }
    }
}
