/*
 * Stand-in for the bigkoo picker library's WheelOptions, which no registry serves: three wheels (the platform's
 * NumberPicker) with a label after each, put into the container it is given. Linked, the second wheel holds the
 * entries of the first wheel's choice and the third those of the first two; a changed wheel resets the ones after.
 */
package com.bigkoo.pickerview.lib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelOptions {

	public int screenheight;

	private final NumberPicker[] wheels = new NumberPicker[3];
	private final TextView[] labels = new TextView[3];
	private ArrayList<String> items1;
	private ArrayList<ArrayList<String>> items2;
	private ArrayList<ArrayList<ArrayList<String>>> items3;
	private boolean linkage;

	public WheelOptions(View view) {
		ViewGroup container = (ViewGroup) view;
		for (int i = 0; i < 3; i++) {
			wheels[i] = new NumberPicker(view.getContext());
			wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			wheels[i].setWrapSelectorWheel(false);
			wheels[i].setOnValueChangedListener(new WheelChangeListener(this, i));
			labels[i] = new TextView(view.getContext());
			container.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
			container.addView(labels[i]);
		}
	}

	public void setPicker(ArrayList<String> options1, ArrayList<ArrayList<String>> options2,
			ArrayList<ArrayList<ArrayList<String>>> options3, boolean linkage) {
		this.items1 = options1;
		this.items2 = options2;
		this.items3 = options3;
		this.linkage = linkage;
		setCurrentItems(0, 0, 0);
	}

	public void setLabels(String label1, String label2, String label3) {
		labels[0].setText(label1);
		labels[1].setText(label2);
		labels[2].setText(label3);
	}

	public void setCurrentItems(int option1, int option2, int option3) {
		fill(wheels[0], items1, option1);
		fill(wheels[1], items2 == null ? null : items2.get(linkage ? option1 : 0), option2);
		fill(wheels[2], items3 == null ? null : items3.get(linkage ? option1 : 0).get(linkage ? option2 : 0), option3);
	}

	public int[] getCurrentItems() {
		return new int[] { wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue() };
	}

	/** A wheel was turned: linked, the wheels after it show the entries under the new choice from their start. */
	void onWheelChanged(int wheel) {
		if (!linkage) {
			return;
		}
		if (wheel == 0) {
			setCurrentItems(wheels[0].getValue(), 0, 0);
		} else if (wheel == 1) {
			setCurrentItems(wheels[0].getValue(), wheels[1].getValue(), 0);
		}
	}

	private static void fill(NumberPicker wheel, List<String> items, int selected) {
		int size = items == null ? 0 : items.size();
		wheel.setDisplayedValues(null);
		wheel.setMinValue(0);
		wheel.setMaxValue(Math.max(0, size - 1));
		wheel.setDisplayedValues(size == 0 ? new String[] { "" } : items.toArray(new String[size]));
		wheel.setValue(Math.min(selected, Math.max(0, size - 1)));
	}
}
