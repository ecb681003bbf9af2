// Stand-in for the people library's PeopleOptions.
package unnamed;

public final class PeopleOptions {
    public final int clientApplicationId;

    public PeopleOptions(PeopleOptionsBuilder builder) {
        clientApplicationId = builder.clientApplicationId;
    }
}
