/*
 * Stand-in for the bigkoo picker library's OnOptionsSelectListener, which no registry serves: told the position
 * of each of the three wheels when the choice is confirmed.
 */
package com.bigkoo.pickerview;

public interface OnOptionsSelectListener {

	void onOptionsSelect(int options1, int options2, int options3);
}
