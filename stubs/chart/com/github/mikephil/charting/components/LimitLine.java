/*
 * Stand-in for MPAndroidChart's LimitLine (com.github.mikephil.charting, v2 API), which no registry
 * here serves. Written for this project from IPEC_Chart's calls; not the library's code.
 * A labelled horizontal line at one value of a YAxis (sizes in dp).
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

public class LimitLine
{
	public enum LimitLabelPosition { RIGHT_TOP, RIGHT_BOTTOM }

	private final float limit;
	private final String label;
	private float lineWidth = 2f;
	private DashPathEffect dash = null;
	private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;
	private float textSize = 10f;
	private Typeface typeface = null;

	public LimitLine(float limit, String label)
	{
		this.limit = limit;
		this.label = label;
	}

	public void setLineWidth(float width) { lineWidth = width; }
	public void setLabelPosition(LimitLabelPosition position) { labelPosition = position; }
	public void setTextSize(float size) { textSize = size; }
	public void setTypeface(Typeface tf) { typeface = tf; }

	public void enableDashedLine(float lineLength, float spaceLength, float phase)
	{
		dash = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
	}

	public float getLimit() { return limit; }
	public String getLabel() { return label; }
	public int getLineColor() { return Color.GRAY; }
	public float getLineWidth() { return lineWidth; }
	public DashPathEffect getDashPathEffect() { return dash; }
	public LimitLabelPosition getLabelPosition() { return labelPosition; }
	public float getTextSize() { return textSize; }
	public Typeface getTypeface() { return typeface; }
}
