package unnamed;

public interface MapSelectionListener {
  /**
   * Receives the id read from MAP_ID_ARG when a card opens to FULL.
   */
  void onMapSelected(long mapId);
}
