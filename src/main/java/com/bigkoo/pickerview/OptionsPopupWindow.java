/*
 * Full-width popup that hosts a three-column WheelOptions picker with submit and cancel buttons.
 * Callers fill and position the wheels through setPicker, setLabels and setSelectOptions, which
 * all forward to the one WheelOptions instance. Set the listener before the user can tap submit. A
 * submit tap reads the three current wheel positions, passes them to the listener and closes the
 * popup. A cancel tap only closes it.
 */
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bigkoo.pickerview.lib.ScreenInfo;
import com.bigkoo.pickerview.lib.WheelOptions;

import java.util.ArrayList;

public class OptionsPopupWindow extends PopupWindow implements View.OnClickListener {
	WheelOptions pickerView;
	private View rootView;
	private View cancelButton;
	private View submitButton;
	private OnOptionsSelectListener listener;

	public OptionsPopupWindow(Context context) {

		super(context);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// PopupWindow reacts to outside touches only when it has a background, so an empty
		// drawable is set for setOutsideTouchable to take effect.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
		this.setAnimationStyle(R.style.timepopwindow_anim_style);
		rootView = LayoutInflater.from(context).inflate(R.layout.pw_options,
				null);
		submitButton = rootView.findViewById(R.id.btnSubmit);
		// onClick tells the two buttons apart by these string tags.
		submitButton.setTag("submit");
		cancelButton = rootView.findViewById(R.id.btnCancel);
		cancelButton.setTag("cancel");
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		View optionspicker = rootView.findViewById(R.id.optionspicker);
		// The cast needs an Activity as context; any other Context throws ClassCastException here.
		ScreenInfo screenInfo = new ScreenInfo((Activity) context);

		pickerView = new WheelOptions(optionspicker);
		pickerView.screenheight = screenInfo.getHeight();

		this.setContentView(rootView);
	}

	public void setSelectOptions(int option1, int option2) {

		// The third wheel always starts at position 0.
		pickerView.setCurrentItems(option1, option2, 0);
		
	

	}

	public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
		this.listener = listener;
	}

	public void setLabels(String label1, String label2, String label3) {

		pickerView.setLabels(label1, label2, label3);
	}

	public void setPicker(ArrayList<String> options1,
			ArrayList<ArrayList<String>> options2,
			ArrayList<ArrayList<ArrayList<String>>> options3, boolean linkage) {

		pickerView.setPicker(options1, options2, options3, linkage);
	}

	@Override
	public void onClick(View v) {
		
		String tag = (String) v.getTag();
		// Any tag other than "cancel" is handled as submit.
		if(tag.equals("cancel")){
			dismiss();
		}else{
			// Without a listener, a submit tap just closes the popup and does not read the wheels.
			if (listener != null) {
				int[] optionsCurrentItems = pickerView.getCurrentItems();
				listener.onOptionsSelect(optionsCurrentItems[0],
						optionsCurrentItems[1], optionsCurrentItems[2]);

			}
			dismiss();
		}
	}
}
