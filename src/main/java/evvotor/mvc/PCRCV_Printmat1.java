/*
 * Runs principal component regression cross validation for a component count typed by the user,
 * then shows the resulting PRESS values either as a table or as a plot. Both buttons check the
 * text, copy it into the shared field S and start a background task. The two tasks differ only in
 * where they send the result. Each task copies the calibration blocks and preprocessing choices
 * from store into pcr_cv, calls pcr_cv.pcr_cv(), and puts pcr_cv.PRESS into store.RMSECV and
 * store.Printable_Matrix1.
 */
package evvotor.mvc;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class  PCRCV_Printmat1 extends ActionBarActivity {
	/**
	 * Written by a button handler just before its task starts and read by that task's
	 * doInBackground, so each run uses the text entered at that click.
	 */
	String S;
	private Context context;
@Override
protected void onCreate(Bundle savedInstanceState) {
	context=this;
	 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);
	// The dialog theme is set before super.onCreate and setContentView, since a theme applies only
	// to views created after it is set.
	setTheme(android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	super.onCreate(savedInstanceState);
	setContentView(R.layout.plscv_printmat1);
	ProgressBar progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);	// definition of Progress bar
	progressBar2.setVisibility(View.GONE);
	TextView tv = (TextView) findViewById(R.id.tv12);
	tv.setText("Cross Validation");
	Button printmat = (Button) findViewById(R.id.print15);
	final EditText ET = (EditText) findViewById(R.id.editText);
	printmat.setOnClickListener(new View.OnClickListener() {			
		@Override
		public void onClick(View arg0) {
			S = ET.getText().toString();
			// Only a whole number of at most nine digits goes on, so Integer.parseInt in
			// doInBackground cannot throw.
			if (!S.matches("[0-9]{1,9}")) {
				Toast.makeText(context, "You Should Enter the Component's Number", Toast.LENGTH_SHORT).show();}
				else {
					new  PrintTask().execute("");// Calculation has started!!!
			}
		}
	});	
	Button plotmat = (Button) findViewById(R.id.plotmat);
	
	plotmat.setOnClickListener(new View.OnClickListener() {			
		@Override
		public void onClick(View arg0) {
			S = ET.getText().toString();
			// Same check and message as the print button, so either task starts only on text made
			// of one to nine digits.
			if (!S.matches("[0-9]{1,9}")) {
				Toast.makeText(context, "You Should Enter the Component's Number", Toast.LENGTH_SHORT).show();}
				else {
					new  PlotTask().execute("");                 // Calculation has started!!!!!!
			}
		}
	});	

}
//-----------------------------------------------------------------------------------------------------------------
private class PrintTask extends AsyncTask<String, Void, String> {// Print key
    /**
     * Built when the task object is constructed on the UI thread, so each click gets its own
     * dialog; onPostExecute dismisses it on both the success and the error path.
     */
    ProgressDialog progress = new ProgressDialog(context);
    @Override
    protected void onPreExecute() {

        progress.setMessage("It takes several minutes");
        progress.setTitle("Performing CV");
        progress.setIcon(R.drawable.ic_launcher);
        progress.setCancelable(true);//you can cancel it by pressing back button
        progress.show();//displays the progress bar
    }

    @Override
    protected String doInBackground(String... params) {
    	// The largest accepted text, 999999999, is below the int limit of 2147483647; "0" gets
    	// through the click check and is stopped by the range check below.
    	int ncomp = Integer.parseInt(S);
		// With any input missing, or a component that is no column of Y, nothing is computed and
		// onPostExecute shows the returned message instead of the next screen.
		if (store.XCal_Raw ==null || store.YCal_Raw ==null ||  store.type_preproc_X==null || store.type_preproc_Y==null) {
			// nothing to compute without calibration data and preprocessing
			return "You Should Set X & Y-Block for Calibration";
		} else if (ncomp < 1 || ncomp > store.YCal_Raw.numCols()) {
			// Reached when ncomp is 0, or for example 3 with a two-column Y-Block; ncomp 2 with
			// two columns goes on to the computation.
			return "Component's Number Should be a Column of Y-Block";
		} else {
			// pcr_cv is driven through static fields, so every input is set before pcr_cv() is
			// called, and PRESS is read only after it returns.
			pcr_cv.X = store.XCal_Raw;
			pcr_cv.Y =  store.YCal_Raw;
			pcr_cv.type_preproc_X = store.type_preproc_X;
			pcr_cv.type_preproc_Y = store.type_preproc_Y;
			pcr_cv.ncomp=ncomp;	
			pcr_cv.pcr_cv() ;							// cross validation
			store.RMSECV = pcr_cv.PRESS;
			// Printable_Matrix1 is also filled by PCR_2 and PCR_3 before they open Printmat1, so
			// it holds only the latest matrix to be shown.
			store.Printable_Matrix1= store.RMSECV;	
			System.out.println(store.Printable_Matrix1);

		}
    	return "Executed";
    }
                                                                                                                 	
    @Override
    protected void onPostExecute(String result) {
      progress.dismiss();
      // Any string other than "Executed" is one of the messages from doInBackground; it is shown,
      // and the user stays here to change the input.
      if (!result.equals("Executed")) {
        Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
        return;
      }
      // The row and column labels go into store before the table screen starts.
      store.Row_name="PRESS (log)";
      store.Col_name="LV";  
		Intent PrintCalintent=new Intent(context,Print_Mat_As_Table.class);
		startActivity(PrintCalintent);
        // Finishing removes this screen, so back from the table skips it.
        finish();
    }

    @Override
    protected void onProgressUpdate(Void... values) {       
    }
}		
//-----------------------------------------------------------------------------------------------------------------
private class PlotTask extends AsyncTask<String, Void, String> {		// Built Plot key
    ProgressDialog progress = new ProgressDialog(context);
    @Override
    protected void onPreExecute() {

        progress.setMessage("It takes several minutes");
        progress.setTitle("Performing CV");
        progress.setCancelable(true);//you can cancel it by pressing back button
        progress.show();//displays the progress bar
    }

    @Override
    protected String doInBackground(String... params) {
    	int ncomp = Integer.parseInt(S);
		if (store.XCal_Raw ==null || store.YCal_Raw ==null ||  store.type_preproc_X==null || store.type_preproc_Y==null) {
			// nothing to compute without calibration data and preprocessing
			return "You Should Set X & Y-Block for Calibration";
		} else if (ncomp < 1 || ncomp > store.YCal_Raw.numCols()) {
			return "Component's Number Should be a Column of Y-Block";
		} else {
			// Same computation as PrintTask; only onPostExecute differs.
			pcr_cv.X = store.XCal_Raw;
			pcr_cv.Y =  store.YCal_Raw;
			pcr_cv.type_preproc_X = store.type_preproc_X;
			pcr_cv.type_preproc_Y = store.type_preproc_Y;
			pcr_cv.ncomp=ncomp;	
			pcr_cv.pcr_cv() ;							// cross validation
			store.RMSECV = pcr_cv.PRESS;
			store.Printable_Matrix1= store.RMSECV;	
			System.out.println(store.Printable_Matrix1);

		}
    	return "Executed";
    }
                                                                                                                 	
    @Override
    protected void onPostExecute(String result) {
      progress.dismiss();
      if (!result.equals("Executed")) {
        Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
        return;
      }
 		// The plot takes its axis labels from store and its data from the "Simple_plot" extra,
 		// which fun.row2_Simple_plot builds from the PRESS matrix.
 		Intent Plot=new Intent(context, Simple_plot.class);
 		store.Printable_X_Axes="nLV";
 		store.Printable_Y_Axes="  PRESS(log)Scaled";
 		Plot.putExtra("Simple_plot",fun.row2_Simple_plot(store.Printable_Matrix1));
 		startActivity(Plot);
        finish();
    }

    @Override
    protected void onProgressUpdate(Void... values) {       
    }
}		
//-----------------------------------------------------------------------------------------------------------------

}
