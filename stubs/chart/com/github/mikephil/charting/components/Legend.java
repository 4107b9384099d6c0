/*
 * Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting, v2 API), which no registry here
 * serves. Written for this project from IPEC_Chart's calls; not the library's code.
 * LineChart draws one legend line per data set below the chart, on the left, each as a short stroke
 * in the set's colour and its label: the one position and form IPEC_Chart asks for, so the enums
 * hold only those.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Legend
{
	public enum LegendPosition { BELOW_CHART_LEFT }

	public enum LegendForm { LINE }

	private float textSize = 10f; // dp
	private int textColor = Color.BLACK;
	private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
	private LegendForm form = LegendForm.LINE;

	public void setTextSize(float size) { textSize = size; }
	public void setTextColor(int color) { textColor = color; }
	public void setPosition(LegendPosition position) { this.position = position; }
	public void setForm(LegendForm form) { this.form = form; }

	public float getTextSize() { return textSize; }
	public int getTextColor() { return textColor; }
	public LegendPosition getPosition() { return position; }
	public LegendForm getForm() { return form; }
}
