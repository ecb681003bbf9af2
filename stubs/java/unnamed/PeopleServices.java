// Stand-in for the people library's entry point.
package unnamed;

import com.google.android.gms.common.api.Api;

public final class PeopleServices {
    public static final Api API = new Api("People.API");
}
