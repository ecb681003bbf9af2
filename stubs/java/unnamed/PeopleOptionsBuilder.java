// Stand-in for the people library's PeopleOptions builder.
package unnamed;

public final class PeopleOptionsBuilder {
    public int clientApplicationId;
}
