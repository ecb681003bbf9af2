package unnamed;

/**
 * The sync adapter as seen by the map-list requests, which hand it on from page to page.
 */
interface MapSyncCallbacks {
}
