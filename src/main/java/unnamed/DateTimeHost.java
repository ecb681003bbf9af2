package unnamed;

/**
 * Marks the fragment that hosts the date and time pickers of the attribute rows. Implementors are
 * BaseFragments, whose fragment manager shows the picker dialogs.
 */
public interface DateTimeHost {
}
