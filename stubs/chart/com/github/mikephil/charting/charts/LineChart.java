/*
 * Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting, v2 API), which no registry
 * here serves. Written for this project from IPEC_Chart's calls; not the library's code.
 * A View (inflated from a layout) that keeps the LineData it is given and draws it: a light grid,
 * each data set as a line in its colour against its YAxis (the range set on the axis, or else the
 * data's), the limit lines, the x labels, the description and one legend line per data set.
 * There are no gestures (the touch, drag, scale and pinch settings are kept only) and no animation
 * (animateX redraws at once). Sizes given to it are in dp.
 */
package com.github.mikephil.charting.charts;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

public class LineChart extends View
{
	/**
	 * This stub always uses five evenly spread y labels from min to max, whereas MPAndroidChart's
	 * YAxis takes its count from setLabelCount (six by default) and rounds the step between
	 * labels.
	 */
	private static final int Y_LABEL_COUNT = 5;
	private static final float AXIS_TEXT_SIZE = 10f; // dp

	private LineData data = null;
	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
	private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
	private final Legend legend = new Legend();
	private String description = "";
	private String noDataTextDescription = null;
	private boolean drawGridBackground = true;
	private boolean touchEnabled = true;
	private boolean dragEnabled = true;
	private boolean scaleEnabled = true;
	private boolean pinchZoom = false;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public LineChart(Context context)
	{
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; invalidate(); }
	public void setDescription(String desc) { description = (desc == null) ? "" : desc; invalidate(); }
	public void setNoDataTextDescription(String text) { noDataTextDescription = text; invalidate(); }
	public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
	public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
	public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
	public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

	/** Nothing is highlighted or tracked here, so there is nothing to reset. */
	public void resetTracking() { }

	public XAxis getXAxis() { return xAxis; }
	public YAxis getAxisLeft() { return axisLeft; }
	public YAxis getAxisRight() { return axisRight; }
	public Legend getLegend() { return legend; }
	public void setData(LineData data) { this.data = data; invalidate(); }
	public LineData getData() { return data; }
	public void animateX(int durationMillis) { invalidate(); }

	/** The view as drawn now (background included); the view must have been laid out. */
	public Bitmap getChartBitmap()
	{
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Adds the chart as a JPEG image (title as its name) to the shared images of MediaStore. */
	public boolean saveToGallery(String title, int quality)
	{
		ContentResolver resolver = getContext().getContentResolver();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
		values.put(MediaStore.Images.Media.TITLE, title);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		if(uri == null) return false;
		boolean saved;
		try(OutputStream out = resolver.openOutputStream(uri))
		{
			saved = getChartBitmap().compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		catch(IOException | RuntimeException e)
		{
			e.printStackTrace();
			saved = false;
		}
		if(!saved) resolver.delete(uri, null, null);
		return saved;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		float dp = getResources().getDisplayMetrics().density;
		float width = getWidth();
		float height = getHeight();
		paint.reset();
		paint.setAntiAlias(true);
		paint.setTextSize(AXIS_TEXT_SIZE * dp);

		if(data == null || data.getDataSets().isEmpty())
		{
			paint.setColor(Color.DKGRAY);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("No chart data available.", width / 2, height / 2, paint);
			if(noDataTextDescription != null) canvas.drawText(noDataTextDescription, width / 2, height / 2 + paint.getTextSize() * 1.5f, paint);
			return;
		}
		List<ILineDataSet> sets = data.getDataSets();
		List<String> xLabels = data.getXVals();

		// y ranges: the axis' own values, or else the data drawn on it
		float[] left = range(axisLeft, sets);
		float[] right = range(axisRight, sets);

		// layout: description on top, axis labels at the sides, x labels and legend below
		float axisLine = paint.getTextSize() * 1.4f;
		float legendLine = legend.getTextSize() * dp * 1.4f;
		float top = 8 * dp + (description.isEmpty() ? 0 : axisLine);
		float bottom = height - 4 * dp - legendLine * sets.size() - axisLine;
		float plotLeft = 4 * dp + (axisLeft.isEnabled() ? labelWidth(left) + 4 * dp : 0);
		float plotRight = width - 4 * dp - (axisRight.isEnabled() ? labelWidth(right) + 4 * dp : 0);
		if(bottom <= top || plotRight <= plotLeft) return;

		int xCount = xLabels.size();
		for(ILineDataSet set : sets)
			for(Entry e : set.getEntries()) xCount = Math.max(xCount, e.getXIndex() + 1);
		float xStep = (xCount > 1) ? (plotRight - plotLeft) / (xCount - 1) : 0;
		float xShift = (xCount > 1) ? plotLeft : (plotLeft + plotRight) / 2;

		if(drawGridBackground)
		{
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.rgb(240, 240, 240));
			canvas.drawRect(plotLeft, top, plotRight, bottom, paint);
		}

		// horizontal grid (at the labels of the first enabled axis) and y labels
		YAxis gridAxis = axisLeft.isEnabled() ? axisLeft : axisRight;
		float[] gridRange = axisLeft.isEnabled() ? left : right;
		for(int i = 0; i < Y_LABEL_COUNT; i++)
		{
			float y = bottom - (bottom - top) * i / (Y_LABEL_COUNT - 1);
			if(gridAxis.isEnabled()) strokeLine(canvas, plotLeft, y, plotRight, y, Color.LTGRAY, dp, gridAxis.getGridDashPathEffect());
			paint.setStyle(Paint.Style.FILL);
			paint.setPathEffect(null);
			paint.setStrokeWidth(0);
			paint.setColor(Color.DKGRAY);
			if(axisLeft.isEnabled())
			{
				paint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(label(left, i), plotLeft - 4 * dp, y + paint.getTextSize() / 3, paint);
			}
			if(axisRight.isEnabled())
			{
				paint.setTextAlign(Paint.Align.LEFT);
				canvas.drawText(label(right, i), plotRight + 4 * dp, y + paint.getTextSize() / 3, paint);
			}
		}

		// vertical grid and x labels, thinned out so that the labels do not overlap
		float widest = 0;
		for(String s : xLabels) widest = Math.max(widest, paint.measureText(s == null ? "" : s));
		int every = (xStep > 0) ? Math.max(1, (int)Math.ceil((widest + 6 * dp) / xStep)) : 1;
		for(int i = 0; i < xLabels.size(); i += every)
		{
			float x = xShift + i * xStep;
			strokeLine(canvas, x, top, x, bottom, Color.LTGRAY, dp, xAxis.getGridDashPathEffect());
			paint.setStyle(Paint.Style.FILL);
			paint.setPathEffect(null);
			paint.setColor(Color.DKGRAY);
			paint.setTextAlign(Paint.Align.CENTER);
			float labelX = Math.min(Math.max(x, widest / 2), width - widest / 2);
			canvas.drawText(xLabels.get(i) == null ? "" : xLabels.get(i), labelX, bottom + axisLine * 0.9f, paint);
		}

		for(YAxis axis : new YAxis[] {axisLeft, axisRight})
		{
			float[] r = (axis == axisLeft) ? left : right;
			if(axis.isDrawZeroLineEnabled() && r[0] < 0 && r[1] > 0) strokeLine(canvas, plotLeft, toY(0, r, top, bottom), plotRight, toY(0, r, top, bottom), Color.DKGRAY, dp, null);
		}

		if(axisLeft.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas, axisLeft, left, plotLeft, plotRight, top, bottom, dp);
		if(axisRight.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas, axisRight, right, plotLeft, plotRight, top, bottom, dp);

		// the data sets, clipped to the plot area
		canvas.save();
		canvas.clipRect(plotLeft, top, plotRight, bottom);
		for(ILineDataSet set : sets)
		{
			float[] r = (set.getAxisDependency() == YAxis.AxisDependency.RIGHT) ? right : left;
			List<Entry> entries = set.getEntries();
			if(entries.isEmpty()) continue;
			path.reset();
			for(int i = 0; i < entries.size(); i++)
			{
				float x = xShift + entries.get(i).getXIndex() * xStep;
				float y = toY(entries.get(i).getVal(), r, top, bottom);
				if(i == 0) path.moveTo(x, y); else path.lineTo(x, y);
			}
			if(set.isDrawFilledEnabled())
			{
				Path fill = new Path(path);
				fill.lineTo(xShift + entries.get(entries.size() - 1).getXIndex() * xStep, bottom);
				fill.lineTo(xShift + entries.get(0).getXIndex() * xStep, bottom);
				fill.close();
				paint.setStyle(Paint.Style.FILL);
				paint.setPathEffect(null);
				paint.setColor(set.getFillColor());
				paint.setAlpha(85);
				canvas.drawPath(fill, paint);
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setPathEffect(null);
			paint.setColor(set.getColor());
			paint.setStrokeWidth(set.getLineWidth() * dp);
			canvas.drawPath(path, paint);
			for(Entry e : entries)
			{
				float x = xShift + e.getXIndex() * xStep;
				float y = toY(e.getVal(), r, top, bottom);
				paint.setStyle(Paint.Style.FILL);
				if(set.getCircleRadius() > 0)
				{
					paint.setColor(set.getCircleColor());
					canvas.drawCircle(x, y, set.getCircleRadius() * dp, paint);
					paint.setColor(Color.WHITE);
					if(set.isDrawCircleHoleEnabled()) canvas.drawCircle(x, y, set.getCircleRadius() * dp / 2, paint);
				}
				if(set.getValueTextSize() > 0)
				{
					paint.setColor(set.getColor());
					paint.setTextSize(set.getValueTextSize() * dp);
					paint.setTextAlign(Paint.Align.CENTER);
					canvas.drawText(label(e.getVal(), r), x, y - 4 * dp, paint);
				}
			}
		}
		canvas.restore();

		if(!axisLeft.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas, axisLeft, left, plotLeft, plotRight, top, bottom, dp);
		if(!axisRight.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas, axisRight, right, plotLeft, plotRight, top, bottom, dp);

		paint.setStyle(Paint.Style.FILL);
		paint.setPathEffect(null);
		paint.setTypeface(null);
		if(!description.isEmpty())
		{
			paint.setColor(Color.DKGRAY);
			paint.setTextSize(AXIS_TEXT_SIZE * dp);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(description, plotRight, top - axisLine * 0.4f, paint);
		}

		// the legend: one line per data set, below the chart on the left
		paint.setTextSize(legend.getTextSize() * dp);
		paint.setTextAlign(Paint.Align.LEFT);
		float legendY = bottom + axisLine;
		for(ILineDataSet set : sets)
		{
			legendY += legendLine;
			float middle = legendY - paint.getTextSize() / 3;
			strokeLine(canvas, 4 * dp, middle, 20 * dp, middle, set.getColor(), 3 * dp, null);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(legend.getTextColor());
			canvas.drawText(set.getLabel() == null ? "" : set.getLabel(), 26 * dp, legendY, paint);
		}
	}

	/** {min, max} of an axis: its set values, or else those of the data drawn against it. */
	private static float[] range(YAxis axis, List<ILineDataSet> sets)
	{
		float min = Float.MAX_VALUE;
		float max = -Float.MAX_VALUE;
		for(ILineDataSet set : sets)
		{
			if(set.getAxisDependency() != axis.getAxisDependency()) continue;
			for(Entry e : set.getEntries())
			{
				min = Math.min(min, e.getVal());
				max = Math.max(max, e.getVal());
			}
		}
		// An automatic range here is the bare data min and max (or 0 to 1 with no data), while
		// MPAndroidChart's YAxis by default adds 10% space above and below through setSpaceTop and
		// setSpaceBottom.
		if(min > max) { min = 0; max = 1; }
		if(axis.getAxisMinValue() != null) min = axis.getAxisMinValue();
		if(axis.getAxisMaxValue() != null) max = axis.getAxisMaxValue();
		if(max <= min) max = min + 1;
		return new float[] {min, max};
	}

	private static float toY(float value, float[] range, float top, float bottom)
	{
		return bottom - (value - range[0]) / (range[1] - range[0]) * (bottom - top);
	}

	private static String label(float value, float[] range)
	{
		return (range[1] - range[0] >= 10) ? String.valueOf(Math.round(value)) : String.format(Locale.US, "%.1f", value);
	}

	private static String label(float[] range, int i)
	{
		return label(range[0] + (range[1] - range[0]) * i / (Y_LABEL_COUNT - 1), range);
	}

	private float labelWidth(float[] range)
	{
		float widest = 0;
		for(int i = 0; i < Y_LABEL_COUNT; i++) widest = Math.max(widest, paint.measureText(label(range, i)));
		return widest;
	}

	private void strokeLine(Canvas canvas, float x1, float y1, float x2, float y2, int color, float strokeWidth, android.graphics.PathEffect effect)
	{
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		paint.setStrokeWidth(strokeWidth);
		paint.setPathEffect(effect);
		path.reset();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		canvas.drawPath(path, paint);
	}

	private void drawLimitLines(Canvas canvas, YAxis axis, float[] range, float plotLeft, float plotRight, float top, float bottom, float dp)
	{
		if(!axis.isEnabled()) return;
		float textSize = paint.getTextSize();
		Typeface typeface = paint.getTypeface();
		for(LimitLine line : axis.getLimitLines())
		{
			if(line.getLimit() < range[0] || line.getLimit() > range[1]) continue;
			float y = toY(line.getLimit(), range, top, bottom);
			strokeLine(canvas, plotLeft, y, plotRight, y, line.getLineColor(), line.getLineWidth() * dp, line.getDashPathEffect());
			paint.setStyle(Paint.Style.FILL);
			paint.setPathEffect(null);
			paint.setTextSize(line.getTextSize() * dp);
			paint.setTypeface(line.getTypeface());
			paint.setTextAlign(Paint.Align.RIGHT);
			float labelY = (line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP)
				? y - line.getLineWidth() * dp / 2 - 2 * dp
				: y + line.getLineWidth() * dp / 2 + paint.getTextSize();
			labelY = Math.min(Math.max(labelY, top + paint.getTextSize()), bottom - 2 * dp); // inside the plot
			canvas.drawText(line.getLabel() == null ? "" : line.getLabel(), plotRight - 4 * dp, labelY, paint);
		}
		paint.setTextSize(textSize);
		paint.setTypeface(typeface);
	}
}
