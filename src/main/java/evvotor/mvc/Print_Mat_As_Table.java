/*
 * Builds the table in code when the screen is created, with one TextView per cell. It reads the
 * matrix from store once, then nests the table in vertical and horizontal scrolling.
 */
package evvotor.mvc;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.math.RoundingMode;
import java.text.NumberFormat;

import org.ejml.simple.SimpleMatrix;

/**
 * Renders store.Printable_Matrix1 as a scrollable table: columns headed store.Col_name and a
 * number, rows labelled store.Row_name and a number.
 */
public class Print_Mat_As_Table extends Activity {

	SimpleMatrix X;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		X = store.Printable_Matrix1;
		TableLayout tableLayout = new TableLayout(this);
		tableLayout.setBackgroundColor(Color.BLACK);
		TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams();
		// The 1-unit margins let the black row and table backgrounds show between the white cells
		// as grid lines.
		tableRowParams.setMargins(1, 1, 1, 1);
		tableRowParams.weight = 1;

		NumberFormat nf = NumberFormat.getNumberInstance();
		nf.setMaximumFractionDigits(3);
		// Shows at most 3 decimals, rounded away from zero, with no trailing zeros: 2.0 shows as
		// "2", 0.5 as "0.5" and 1.0004 as "1.001". Large numbers get locale grouping, which
		// MvcTest.number strips.
		nf.setRoundingMode(RoundingMode.UP);
		// Row 0 and column 0 hold the labels, so cell (i, j) shows element (i-1, j-1).
		for (int i = 0; i < X.numRows() + 1; i++) {
			TableRow tableRow = new TableRow(this);
			tableRow.setBackgroundColor(Color.BLACK);
			for (int j = 0; j < X.numCols() + 1; j++) {
				TextView textView = new TextView(this);
				textView.setBackgroundColor(Color.WHITE);
				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(25);
				if (i == 0 && j == 0) {
					textView.setText("");
				} else if (i == 0) {
					textView.setText(" " + store.Col_name + " " + j + " ");
				} else if (j == 0) {
					textView.setText(" " + store.Row_name + " " + i + " ");
				} else {
					textView.setText(nf.format(X.get(i - 1, j - 1)));
				}
				tableRow.addView(textView, tableRowParams);
			}
			tableLayout.addView(tableRow, new TableLayout.LayoutParams());
		}
		ScrollView sv = new ScrollView(this);
		HorizontalScrollView hsv = new HorizontalScrollView(this);
		// MvcTest.cell finds the table by taking child 0 of the content view three times, so
		// changing this nesting breaks those tests.
		hsv.addView(tableLayout);
		sv.addView(hsv);
		setContentView(sv);
	}
}
