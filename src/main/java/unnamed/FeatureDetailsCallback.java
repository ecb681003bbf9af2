package unnamed;

/**
 * Forwards a place details result to the fragment that started the request. The result must be a
 * cau.
 */
public final class FeatureDetailsCallback implements btv {

  public final BaseDetailsFragment owner;

  public FeatureDetailsCallback(BaseDetailsFragment fragment) {
    owner = fragment;
  }

  @Override
  public final void d(Object result) {
    owner.showDetails(((cau) result).b());
  }
}
