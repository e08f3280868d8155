/*
 * Shows the figures-of-merit matrix in store.Printable_FOM1 as a table that scrolls both ways.
 * onCreate builds one label per matrix row and a title per column. createTableLayout then lays out
 * a grid one row and one column larger than the matrix. Row 0 holds the titles, column 0 the row
 * labels, and every other cell shows the matrix value at (i-1, j-1) with at most three decimals.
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

public class Print_FOMs_AS_Table extends Activity {

	SimpleMatrix X;
	double [] mat;
	
	int nr=0;
	int ns=0;
	int niter=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Read once at creation; a later change to store is not reflected until the screen is
		// recreated.
		X=store.Printable_FOM1;
		nr=X.numRows();
		ns=X.numCols();
		String [] row=new String [nr];
		for (int i=1;i<nr+1;i++){
			// Every row gets the same label, with no analyte index added.
			row[i-1]=" Analyte: ";
		}
		
		// Five titles are written into an array sized by the matrix column count, so the matrix
		// needs at least five columns.
		String [] column=new String[ns];
		column[0]="  Num  ";
		column[1]="  RMSEP  ";
		column[2]="   SEP   ";
		column[3]="   Bias  ";
		column[4]=" Rel. Error (%) ";
		
		// The extra row and column hold the headers; a 2x5 matrix gives a 3x6 grid.
		int rl=row.length+1;
		int cl=column.length+1;
		ScrollView sv = new ScrollView(this);
		TableLayout tableLayout = createTableLayout(row,column, rl, cl);
		HorizontalScrollView hsv=new HorizontalScrollView(this);
		hsv.addView(tableLayout);
		// Nesting the horizontal scroller inside the vertical one lets a wide, tall table scroll
		// in both directions.
		sv.addView(hsv);
		setContentView(sv);
	
	}
	
	private TableLayout createTableLayout(String [] rv,String [] cv,int rowCount, int columnCount) {
		// 1) Create a tableLayout and its params
		TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams();
		TableLayout tableLayout = new TableLayout(this);
		tableLayout.setBackgroundColor(Color.BLACK);
		// 2) create tableRow params
		TableRow.LayoutParams tableRowParams=
				new TableRow.LayoutParams();
		// With 1-pixel margins, the black row and table backgrounds show between the white cells
		// as grid lines.
		tableRowParams.setMargins(1, 1, 1, 1);
		tableRowParams.weight = 1;
	
		for (int i=0; i<rowCount; i++) {
			// 3) create tableRow
			TableRow tableRow = new TableRow(this);
			tableRow.setBackgroundColor(Color.BLACK);
			 
			for (int j=0; j<columnCount; j++) {
				// 4) create textView
				TextView textView = new TextView(this);
				// This placeholder is always replaced by one of the branches below.
				textView.setText(String.valueOf(j));
				textView.setBackgroundColor(Color.WHITE);
				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(25);

				if (i==0 && j==0){
					textView.setText("FOMs");
				}
				else if(i==0){
					textView.setText(cv[j-1]);
				}
				else if(j==0){
					textView.setText(rv[i-1]);
				}
				else{
					double value=X.get(i-1,j-1);

					NumberFormat nf = NumberFormat.getNumberInstance();
					nf.setMaximumFractionDigits(3);
					// UP rounds away from zero, so 1.2341 shows as 1.235 and -1.2341 as -1.235.
					nf.setRoundingMode(RoundingMode.UP);
					textView.setText(nf.format(value));
					textView.setTextSize(25);
				}
				
				// 5) add textView to tableRow
				tableRow.addView(textView, tableRowParams);
			}
			 
			// 6) add tableRow to tableLayout
			tableLayout.addView(tableRow, tableLayoutParams);
		}
		 
		return tableLayout;
	}
	
	public void makeCellEmpty(TableLayout tableLayout, int rowIndex, int columnIndex) {
		// Row 0 is the header row and column 0 the label column, so matrix cell (r, c) is at (r+1,
		// c+1).
		TableRow tableRow = (TableRow) tableLayout.getChildAt(rowIndex);
		((TextView)tableRow.getChildAt(columnIndex)).setBackgroundColor(Color.BLACK); // only the cell background
		                  // is modified, not the table borders
		return;
	}

	public void setHeaderTitle(TableLayout tableLayout, int rowIndex, int columnIndex) {
		// Row and column indexes count the header row and label column, as in makeCellEmpty.
		TableRow tableRow = (TableRow) tableLayout.getChildAt(rowIndex);
		((TextView)tableRow.getChildAt(columnIndex)).setText("Hello");
	}
	
}
