package ui.servicetime;

/**
 * Supplies an item count, a label per position, and whether each index is enabled; a checkbox
 * list shows an enabled item checked.
 */
public interface ListProvider extends core.app.ui.components.CheckboxDataSupplier {
	public boolean isEnabled(int index);
	public int getCount();
	public String getLabel(int position);

	@Override
	default boolean isChecked(int position) {
		return isEnabled(position);
	}
}
