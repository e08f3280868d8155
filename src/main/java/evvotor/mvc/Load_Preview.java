/*
 * Shows the load_preview layout fullscreen in portrait, and holds static helpers that turn EJML
 * matrices into plain text and back. mat2str writes one line per row with space-separated values,
 * str2mat parses that form, and mat2strtxt_Init wraps six optional matrices between named marker
 * lines.
 */
package evvotor.mvc;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import org.ejml.simple.SimpleMatrix;

public class Load_Preview extends ActionBarActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//make fullscreen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_preview);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.start, menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle action bar item clicks here.
	    int id = item.getItemId();

	    //noinspection SimplifiableIfStatement
	    if (id == R.id.action_settings) {
	        return true;
	    }

	    return super.onOptionsItemSelected(item);
	}
	
/**
 * Needs at least one row and one column; the last row and last value are written outside the loops
 * so no trailing space or newline is added. A 2x2 matrix [[1,2],[3,4]] becomes "1.0 2.0\n3.0 4.0".
 */
private static String mat2str(SimpleMatrix X) {
		
		String S = "";
		int i,j;
		int nr = X.numRows();
		int ns = X.numCols();
		
		//Extracting Str Matrix from SimpleMat
		for(i=1;i<nr;i++) {
			for(j=1;j<ns;j++) {					  					  	
				double k = X.get(i-1, j-1);
				String s = String.valueOf(k);
				S = S + s + " ";
			}
			j=ns;
			double k = X.get(i-1, j-1);
			String s = String.valueOf(k);
			S = S + s;
		    S = S + "\n";		
		}
		i=nr;
		for(j=1;j<ns;j++) {					  					  	
			double k = X.get(i-1, j-1);
			String s = String.valueOf(k);
			S = S + s + " ";
		}
		
		j=ns;
		double k = X.get(i-1, j-1);
		String s = String.valueOf(k);
		S = S + s;
		
		return S; 
		
	}

private static SimpleMatrix str2mat(String S) {
	
	String[] Srow = S.split("\n");
	int nr = Srow.length;
	// The first line fixes the column count; a later row with fewer tokens fails with an index
	// error, and extra tokens are ignored. Two spaces in a row give an empty token that
	// parseDouble rejects, while a trailing newline is harmless since split drops trailing empty
	// strings.
	String[] temp = Srow[0].split(" ");
	int ns = temp.length;
	SimpleMatrix X = new SimpleMatrix(nr,ns);
	
	String[] Scol;
	
	//Filling SimpleMat from Str Matrix
	for(int i=0;i<nr;i++) {
		Scol = Srow[i].split(" ");
		for(int j=0;j<ns;j++) {
           double val = Double.parseDouble(Scol[j]);	           
           X.set(i, j, val);
		}			
	}
			
	return X;
}

private static String mat2strtxt_Init(SimpleMatrix XCal, SimpleMatrix YCal, SimpleMatrix XVal, SimpleMatrix YVal, SimpleMatrix XPred, SimpleMatrix YPred) {
	
	// Each matrix sits between two identical marker lines in a fixed order, XCal, YCal, XVal,
	// YVal, XPred, YPred; a null matrix leaves the pair with nothing between, as in
	// "\nX_Calibration\n\nX_Calibration\n".
	String S = "\nInitial_Matrix\n";
	
	//XCal
	if (XCal != null) {
		S = S + "\nX_Calibration\n";
		S = S + mat2str(XCal);
		S = S + "\nX_Calibration\n";
		}
	else {
		S = S + "\nX_Calibration\n";
		S = S + "\nX_Calibration\n";
		}
	
	//YCal
	if (YCal != null) {
		S = S + "\nY_Calibration\n";
		S = S + mat2str(YCal);
		S = S + "\nY_Calibration\n";
		}
	else {
		S = S + "\nY_Calibration\n";
		S = S + "\nY_Calibration\n";
		}
	
	//XVal
	if (XVal != null) {
		S = S + "\nX_Validation\n";
		S = S + mat2str(XVal);
		S = S + "\nX_Validation\n";
		}
	else {
		S = S + "\nX_Validation\n";
		S = S + "\nX_Validation\n";
		}
	
	//YVal
	if (YVal != null) {
		S = S + "\nY_Validation\n";
		S = S + mat2str(YVal);
		S = S + "\nY_Validation\n";
		}
	else {
		S = S + "\nY_Validation\n";
		S = S + "\nY_Validation\n";
		}
	
	//XPred
	if (XPred != null) {
		S = S + "\nX_Prediction\n";
		S = S + mat2str(XPred);
		S = S + "\nX_Prediction\n";
		}
	else {
		S = S + "\nX_Prediction\n";
		S = S + "\nX_Prediction\n";
		}
	
	//YPred
	if (YPred != null) {
		S = S + "\nY_Prediction\n";
		S = S + mat2str(YPred);
		S = S + "\nY_Prediction\n";
		}
	else {
		S = S + "\nY_Prediction\n";
		S = S + "\nY_Prediction\n";
		}
	
	
	// The closing Initial_Matrix marker mirrors the opening one, enclosing all six sections.
	S = S + "\nInitial_Matrix\n";
	
	return S;
	
   }

}
