/*
 * Groups one shared style with the ids of the features drawn with it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StyleBucket
{
  public LayerKey style;
  public final List itemIds = new ArrayList();

  public StyleBucket()
  {
  }
}
