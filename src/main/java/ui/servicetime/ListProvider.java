package ui.servicetime;

/**
 * Supplies an item count, a label per position, and whether each index is enabled.
 */
public interface ListProvider {
	public boolean isEnabled(int index);
	public int getCount();
	public String getLabel(int position);
}
