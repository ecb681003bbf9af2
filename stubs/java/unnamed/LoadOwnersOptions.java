// Stand-in for the people library's LoadOwnersOptions; the stand-in call takes no option.
package unnamed;

/**
 * Has no members, so it carries no option at all.
 */
public final class LoadOwnersOptions {
}
