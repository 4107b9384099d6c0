/*
 * Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting, v2 API), which no registry here
 * serves. Written for this project from IPEC_Chart's calls; not the library's code.
 * Holds the dash of the vertical grid lines that LineChart draws at the x labels.
 */
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

public class XAxis
{
	private DashPathEffect gridDash = null;

	public void enableGridDashedLine(float lineLength, float spaceLength, float phase)
	{
		gridDash = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
	}

	public DashPathEffect getGridDashPathEffect()
	{
		return gridDash;
	}
}
