/*
 * Runs PLS cross-validation for a typed component count and opens either a table or a plot of the
 * resulting RMSECV. Each button handler validates the text, keeps it in S, and starts a task whose
 * doInBackground parses S, copies the calibration blocks and preprocessing types from store onto
 * plscv, calls plscv(), and writes RMSECV back into store.RMSECV and store.Printable_Matrix1. The
 * two tasks differ only in onPostExecute. Any result other than "Executed" is shown as a toast and
 * this screen stays open.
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

/**
 * Dialog-styled screen that reads a component count and runs PLS cross-validation off the UI
 * thread. PrintTask shows the resulting RMSECV as a table and PlotTask plots it.
 */
public class PLSCV_Printmat1 extends ActionBarActivity {
	/**
	 * Set at the start of onCreate; each task's ProgressDialog field is built from it when the
	 * task is constructed, so tasks are only created after onCreate.
	 */
	private Context context;
	/**
	 * Text read from the edit box on the UI thread just before a task starts; doInBackground
	 * parses this field rather than its params.
	 */
	String S;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		context = this;
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Applied before super.onCreate and setContentView so the inflated layout uses the dialog
		// theme.
		setTheme(android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar) ;
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.plscv_printmat1);
		//** hide the progressbar**
		ProgressBar progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
		progressBar2.setVisibility(View.GONE);
		//** set the title**
		TextView tv12 = (TextView) findViewById(R.id.tv12); 
			tv12.setText("Cross Validation");
		Button printmat = (Button) findViewById(R.id.print15);
		final EditText ET = (EditText)findViewById(R.id.editText);
		printmat.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				S=ET.getText().toString();
				// Only a whole number of at most nine digits reaches Integer.parseInt in
				// doInBackground.
				if (!S.matches("[0-9]{1,9}")){
					Toast.makeText(PLSCV_Printmat1.this, "You Should Enter the Component's Number", Toast.LENGTH_SHORT).show();	
					
				}
				else{
				
					// The empty string argument is ignored by doInBackground.
					new PrintTask().execute("");
				}
				
			}
		});
		Button plotmat = (Button) findViewById(R.id.plotmat);
		plotmat.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				S=ET.getText().toString();
				if (!S.matches("[0-9]{1,9}")){
					Toast.makeText(PLSCV_Printmat1.this, "You Should Enter the Component's Number", Toast.LENGTH_SHORT).show();	
					
				}
				else{
				
					new PlotTask().execute("");
				}
				
				
			}
		});
		
	}
	
	private class PrintTask extends AsyncTask<String, Void, String> {
		ProgressDialog progress = new ProgressDialog(context);
	    @Override
	    protected String doInBackground(String... params) {
	    	// The regex in the click handler allows at most 999,999,999, which is below
	    	// Integer.MAX_VALUE (2,147,483,647), so parsing cannot overflow; "007" parses to 7.
	    	int ncomp = Integer.parseInt(S);
	    	
	    	// If any calibration input is null, or the component is no column of Y, plscv is skipped
	    	// and onPostExecute shows the returned message instead of the result screen.
	    	if (store.XCal_Raw!=null && store.YCal_Raw!=null && store.type_preproc_X!=null && store.type_preproc_Y!=null){
				// For a Y-block with 3 columns, only 1 to 3 pass; 0 or 4 returns this message
				// before plscv is touched.
				if (ncomp < 1 || ncomp > store.YCal_Raw.numCols())
					return "Component's Number Should be a Column of Y-Block";
				// Inputs are assigned onto plscv before plscv() runs and RMSECV is read only after
				// it returns, so these steps must keep this order.
				plscv.X=store.XCal_Raw;
				plscv.Y=store.YCal_Raw;
				plscv.type_preproc_X=store.type_preproc_X;
				plscv.type_preproc_Y=store.type_preproc_Y;
				plscv.ncomp=ncomp;
				
				plscv.plscv();
				store.RMSECV=plscv.RMSECV;
				// Printable_Matrix1 refers to the same RMSECV matrix; it is the matrix the display
				// step reads.
				store.Printable_Matrix1=store.RMSECV;
				
				System.out.println(store.Printable_Matrix1);
	    	}
	    	else {
	    		return "You Should Set X & Y-Block for Calibration";
	    	}

	        return "Executed";
	    }

	    @Override
	    protected void onPostExecute(String result) {
	        // Dismissed first so the dialog closes on both the error path and the success path.
	        progress.dismiss();
	        if (!result.equals("Executed")) {
	        	Toast.makeText(PLSCV_Printmat1.this, result, Toast.LENGTH_SHORT).show();
	        	return;
	        }
	        // Labels are put in store before the table screen starts.
	        store.Row_name="RMSECV";
	        store.Col_name="LV";
	        Intent PrintCalintent = new Intent(PLSCV_Printmat1.this,Print_Mat_As_Table.class);
		    startActivity(PrintCalintent);
		    // Finishing removes this dialog, so going back from the table skips it.
		    finish();
	    }

	    @Override
	    protected void onPreExecute() {
	    	progress.setMessage("It takes several minutes");
	        progress.setTitle("Performing PLSCV");
	        progress.setIcon(R.drawable.ic_launcher);
	        // Cancelling only closes the dialog; no cancel listener is set, so the background
	        // computation keeps running.
	        progress.setCancelable(true);
	        progress.show();
	        
	    }

	    @Override
	    protected void onProgressUpdate(Void... values) {}
	}

	private class PlotTask extends AsyncTask<String, Void, String> {
		ProgressDialog progress = new ProgressDialog(context);
	    @Override
	    protected String doInBackground(String... params) {
	    	// Same parsing and checks as PrintTask.doInBackground; only the display step differs.
	    	int ncomp = Integer.parseInt(S);
	    	
	    	if (store.XCal_Raw!=null && store.YCal_Raw!=null && store.type_preproc_X!=null && store.type_preproc_Y!=null){
				if (ncomp < 1 || ncomp > store.YCal_Raw.numCols())
					return "Component's Number Should be a Column of Y-Block";
				plscv.X=store.XCal_Raw;
				plscv.Y=store.YCal_Raw;
				plscv.type_preproc_X=store.type_preproc_X;
				plscv.type_preproc_Y=store.type_preproc_Y;
				plscv.ncomp=ncomp;
				
				plscv.plscv();
				store.RMSECV=plscv.RMSECV;
				store.Printable_Matrix1=store.RMSECV;
				
				System.out.println(store.Printable_Matrix1);
	    	}
	    	else {
	    		return "You Should Set X & Y-Block for Calibration";
	    	}

	        return "Executed";
	    }

	    @Override
	    protected void onPostExecute(String result) {
	        progress.dismiss();
	        if (!result.equals("Executed")) {
	        	Toast.makeText(PLSCV_Printmat1.this, result, Toast.LENGTH_SHORT).show();
	        	return;
	        }
	        Intent Plot = new Intent(PLSCV_Printmat1.this,Simple_plot.class);
			store.Printable_X_Axes="nLV";
			store.Printable_Y_Axes="RMSECV";
			// The plot data is derived from Printable_Matrix1 here and passed as an extra, after
			// the axis labels are stored.
			Plot.putExtra("Simple_plot", fun.row2_Simple_plot(store.Printable_Matrix1));
			startActivity(Plot);
			finish();
	    }

	    @Override
	    protected void onPreExecute() {
	    	progress.setMessage("It takes several minutes");
	        progress.setTitle("Performing PLSCV");
	        progress.setIcon(R.drawable.ic_launcher);
	        progress.setCancelable(true);
	        progress.show();
	        
	    }

	    @Override
	    protected void onProgressUpdate(Void... values) {}
	 }
		

}
