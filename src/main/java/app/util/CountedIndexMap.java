/*
 * Contract for converting indices between a source and a target numbering and reporting a count.
 */
package app.util;

public interface CountedIndexMap {

	int toSourceIndex(int targetIndex);
	
	int toTargetIndex(int targetIndex);
	
	int getCount();

}
