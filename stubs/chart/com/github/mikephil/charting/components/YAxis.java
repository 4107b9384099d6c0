/*
 * Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting, v2 API), which no registry here
 * serves. Written for this project from IPEC_Chart's calls; not the library's code.
 * One value axis of LineChart: its range (set, or else the data's), grid dash and limit lines.
 */
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import java.util.ArrayList;
import java.util.List;

public class YAxis
{
	public enum AxisDependency { LEFT, RIGHT }

	private final AxisDependency side;
	private boolean enabled = true;
	private final List<LimitLine> limitLines = new ArrayList<LimitLine>();
	private Float axisMax = null; // null: follow the data
	private Float axisMin = null;
	private DashPathEffect gridDash = null;
	private boolean drawZeroLine = false;
	private boolean limitLinesBehindData = false;

	public YAxis(AxisDependency side)
	{
		this.side = side;
	}

	public void setEnabled(boolean enabled) { this.enabled = enabled; }
	public void removeAllLimitLines() { limitLines.clear(); }
	public void addLimitLine(LimitLine line) { limitLines.add(line); }
	public void setAxisMaxValue(float max) { axisMax = max; }
	public void setAxisMinValue(float min) { axisMin = min; }
	public void setDrawZeroLine(boolean enabled) { drawZeroLine = enabled; }
	public void setDrawLimitLinesBehindData(boolean enabled) { limitLinesBehindData = enabled; }

	public void enableGridDashedLine(float lineLength, float spaceLength, float phase)
	{
		gridDash = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
	}

	public AxisDependency getAxisDependency() { return side; }
	public boolean isEnabled() { return enabled; }
	public List<LimitLine> getLimitLines() { return limitLines; }
	public Float getAxisMaxValue() { return axisMax; }
	public Float getAxisMinValue() { return axisMin; }
	public DashPathEffect getGridDashPathEffect() { return gridDash; }
	public boolean isDrawZeroLineEnabled() { return drawZeroLine; }
	public boolean isDrawLimitLinesBehindDataEnabled() { return limitLinesBehindData; }
}
