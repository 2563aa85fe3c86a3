/*
 * Caches the step-number and step-text views of one step row.
 */
package com.daldarix.upsdk.adapter;

import android.widget.TextView;

class TaskStepViewHolder {
	TextView adNumView;
	TextView adTextView;
}
