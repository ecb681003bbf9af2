package unnamed;

/**
 * Interface that must be implemented by containers of {@link DatePickerFragment}.
 */
public interface DateTimeCallback {
    /**
     * Called when user press the confirm button on a date picker dialog.
     *
     * @param adapterPosition adapter position of the data item with which this fragment was launched.
     */
    public void onDateTimeSet(int adapterPosition, long datetime);
}
