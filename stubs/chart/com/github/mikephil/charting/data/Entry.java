/*
 * Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting, v2 API), which no registry here
 * serves. Written for this project from IPEC_Chart's calls; not the library's code.
 * One point of a line: its value and the index of its x label.
 */
package com.github.mikephil.charting.data;

public class Entry
{
	private final float val;
	private final int xIndex;

	public Entry(float val, int xIndex)
	{
		this.val = val;
		this.xIndex = xIndex;
	}

	public float getVal()
	{
		return val;
	}

	public int getXIndex()
	{
		return xIndex;
	}
}
