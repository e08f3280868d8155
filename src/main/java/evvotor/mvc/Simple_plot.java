package evvotor.mvc;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlot;

import java.util.ArrayList;
import java.util.List;

/**
 * Plots the extra "Simple_plot", x,y pairs interleaved, with the axis labels in store. A new line
 * starts wherever x does not grow, so a matrix's rows, one after another, give one line each.
 */
public class Simple_plot extends Activity {

	XYPlot plot;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		double[] arr = getIntent().getDoubleArrayExtra("Simple_plot");
		plot = new XYPlot(this, "");
		plot.setDomainLabel(store.Printable_X_Axes);
		plot.setRangeLabel(store.Printable_Y_Axes);

		List<Double> line = new ArrayList<Double>();
		for (int i = 0; i < arr.length; i += 2) {
			if (!line.isEmpty() && arr[i] <= line.get(line.size() - 2)) {
				addLine(line);
				line = new ArrayList<Double>();
			}
			line.add(arr[i]);
			line.add(arr[i + 1]);
		}
		if (!line.isEmpty()) {
			addLine(line);
		}
		setContentView(plot);
	}

	private void addLine(List<Double> line) {
		SimpleXYSeries series = new SimpleXYSeries(line, SimpleXYSeries.ArrayFormat.XY_VALS_INTERLEAVED, "");
		plot.addSeries(series, new LineAndPointFormatter(Color.BLUE, Color.RED, null, null));
	}
}
