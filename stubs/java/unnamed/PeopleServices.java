// Stand-in for the people library's entry point.
package unnamed;

public final class PeopleServices {
    public static final ClientApi API = new ClientApi("People.API");
}
