/*
 * Callback that receives the server's map data after a map update, keyed by local map id.
 */
package unnamed;

public abstract interface MapUpdateResultListener
{
  public abstract void onUpdateResult(long mapId, MapDataProto result);
}
