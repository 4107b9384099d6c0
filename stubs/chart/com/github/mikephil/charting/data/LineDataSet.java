/*
 * Stand-in for MPAndroidChart's LineDataSet (com.github.mikephil.charting, v2 API), which no registry
 * here serves. Written for this project from IPEC_Chart's calls; not the library's code.
 * One line: a copy of its points, its label and how LineChart draws it (sizes in dp).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet
{
	private final List<Entry> entries;
	private final String label;
	private int color = Color.BLACK;
	private int circleColor = Color.BLACK;
	private float lineWidth = 1f;
	private float circleRadius = 0f;
	private boolean drawCircleHole = false;
	private float valueTextSize = 0f;
	private boolean drawFilled = false;
	private int fillColor = Color.BLACK;
	private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

	public LineDataSet(List<Entry> yVals, String label)
	{
		// Copies the points, where MPAndroidChart keeps the caller's list itself, so points added
		// to that list later don't reach this set; a null list throws NullPointerException here,
		// where the library starts an empty list.
		this.entries = new ArrayList<Entry>(yVals);
		this.label = label;
	}

	public void setColor(int color) { this.color = color; }
	public void setCircleColor(int color) { this.circleColor = color; }
	public void setLineWidth(float width) { this.lineWidth = width; }
	public void setCircleRadius(float radius) { this.circleRadius = radius; }
	public void setDrawCircleHole(boolean enabled) { this.drawCircleHole = enabled; }
	public void setValueTextSize(float size) { this.valueTextSize = size; }
	public void setDrawFilled(boolean filled) { this.drawFilled = filled; }
	public void setFillColor(int color) { this.fillColor = color; }
	public void setAxisDependency(YAxis.AxisDependency dependency) { this.axisDependency = dependency; }

	@Override public List<Entry> getEntries() { return entries; }
	@Override public String getLabel() { return label; }
	@Override public int getColor() { return color; }
	@Override public int getCircleColor() { return circleColor; }
	@Override public float getLineWidth() { return lineWidth; }
	@Override public float getCircleRadius() { return circleRadius; }
	@Override public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }
	@Override public float getValueTextSize() { return valueTextSize; }
	@Override public boolean isDrawFilledEnabled() { return drawFilled; }
	@Override public int getFillColor() { return fillColor; }
	@Override public YAxis.AxisDependency getAxisDependency() { return axisDependency; }
}
