package unnamed;

public final class ListTripleA extends MessageLite implements MessageOrBuilder {
    public static final ListTripleA DEFAULT_INSTANCE = new ListTripleA();
    public ProtoList firstList = ProtoArrayList.EMPTY;
    public ProtoList secondList = ProtoArrayList.EMPTY;
    public ProtoList thirdList = ProtoArrayList.EMPTY;

    static {
        MessageLite.registerDefaultInstance(ListTripleA.class, DEFAULT_INSTANCE);
    }

    private ListTripleA() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", FeatureProto.class, "", FeatureProto.class, ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ListTripleA();
            case 4:
                return new ListTripleABuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final void makeFirstListImmutable() {
        ProtoList list = firstList;
        if (!list.isModifiable()) {
            firstList = MessageLite.mutableCopy(list);
        }
    }

    public final void makeSecondListImmutable() {
        ProtoList list = secondList;
        if (!list.isModifiable()) {
            secondList = MessageLite.mutableCopy(list);
        }
    }

    public final void makeThirdListImmutable() {
        ProtoList list = thirdList;
        if (!list.isModifiable()) {
            thirdList = MessageLite.mutableCopy(list);
        }
    }
}
