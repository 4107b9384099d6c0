/*
 * Stand-in for MPAndroidChart's ILineDataSet (com.github.mikephil.charting, v2 API), which no registry
 * here serves. Written for this project; not the library's code. IPEC_Chart uses it only as a type;
 * the getters are what LineChart.onDraw reads.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet
{
	List<Entry> getEntries();
	String getLabel();
	int getColor();
	int getCircleColor();
	float getLineWidth();
	float getCircleRadius();
	boolean isDrawCircleHoleEnabled();
	float getValueTextSize();
	boolean isDrawFilledEnabled();
	int getFillColor();
	YAxis.AxisDependency getAxisDependency();
}
