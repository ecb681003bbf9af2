/*
 * Holds a map identity message together with the int that wrapMapInfo passes in as its list type.
 */
package unnamed;

public final class MapResult {
  public final MapIdentityProto mapData;
  public final int index;

  public MapResult(MapIdentityProto mapData, int index) {
    this.mapData = mapData;
    this.index = index;
  }
}
