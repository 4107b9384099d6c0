/*
 * Stand-in for MPAndroidChart's LineData (com.github.mikephil.charting, v2 API), which no registry
 * here serves. Written for this project from IPEC_Chart's calls; not the library's code.
 * The x labels and the lines of one chart, copied when given.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData
{
	private final List<String> xVals;
	private final List<ILineDataSet> dataSets;

	public LineData(List<String> xVals, List<ILineDataSet> dataSets)
	{
		this.xVals = new ArrayList<String>(xVals);
		this.dataSets = new ArrayList<ILineDataSet>(dataSets);
	}

	public List<String> getXVals()
	{
		return xVals;
	}

	public List<ILineDataSet> getDataSets()
	{
		return dataSets;
	}
}
