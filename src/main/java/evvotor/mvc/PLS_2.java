/*
 * Fits a PLS model when the screen opens and predicts the validation Y-block from it, then offers
 * the predictions, their figures of merit, or the prediction step. plsvalidation runs
 * synchronously inside onCreate. It copies calibration data, PLS_nLV and both preprocessing types
 * from store onto pls, calls pls(), and keeps the preprocessing factors, B and YVal_Predicted in
 * store for the button handlers and later screens. Previous returns to PLS_1. Finish requires
 * store.XPred_Raw before moving on to PLS_3.
 */
package evvotor.mvc;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

public class PLS_2 extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.pls_2);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		ProgressBar progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
		
		progressBar2.setVisibility(View.VISIBLE);
		// Runs on the UI thread before any button listener is attached.
		plsvalidation();
		progressBar2.setVisibility(View.GONE);
		Button Change_Model = (Button) findViewById(R.id.Previous);
		Change_Model.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent Change_Mode =new Intent(PLS_2.this,PLS_1.class);
				startActivity(Change_Mode);
				finish();
			}
		
		});
		Button Prediction = (Button) findViewById(R.id.Finish);
		Prediction.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (store.XPred_Raw!=null){
					Intent Prediction =new Intent(PLS_2.this,PLS_3.class);
					startActivity(Prediction);
					finish();
				}
				else{
					Toast.makeText(PLS_2.this, "You Should Set X-Block for Prediction", Toast.LENGTH_SHORT).show();	
				}	
		}
		
		});

		Button Figures_of_Merits = (Button) findViewById(R.id.Save_Prediction_Y_Block);
		Figures_of_Merits.setGravity(Gravity.AXIS_PULL_AFTER);
		Figures_of_Merits.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Recomputed on each click from the measured and predicted validation Y-blocks;
				// Print_FOMs_AS_Table reads the result from store.Printable_FOM1.
				store.Printable_FOM1=fun.pe2(store.YVal_Raw,store.YVal_Predicted);
				Intent Figures_of_Merits=new Intent(PLS_2.this,Print_FOMs_AS_Table.class);
				startActivity(Figures_of_Merits);
			}

		});
		Button Show_Predicted_Y_Block = (Button) findViewById(R.id.Show_Predicted_Y_Block);
		Show_Predicted_Y_Block.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (store.YVal_Predicted!=null){
					fun.Y_BLOCK_DIM();
					// The table screen reads Printable_Matrix1, so it is pointed at the
					// predictions before starting it.
					store.Printable_Matrix1=store.YVal_Predicted;
					
					Intent YVal_Predicted = new Intent(PLS_2.this,Printmat1.class);
					YVal_Predicted.putExtra("Printmat1",
							"Predicted Y-Block ");
					startActivity(YVal_Predicted);
				}
				else{
					Toast.makeText(PLS_2.this, "No Predicted Y-Block to Show", Toast.LENGTH_SHORT).show();	
				}
			}
		});
	}
	 
	private void plsvalidation() {
		pls.X=store.XCal_Raw;
		pls.Y=store.YCal_Raw;
		pls.A=store.PLS_nLV;
		pls.type_preproc_X=store.type_preproc_X;
		pls.type_preproc_Y=store.type_preproc_Y;
		pls.pls();
		// The preprocessing factors come from the calibration blocks and are kept in store so
		// later data can be scaled the same way.
		store.PLS_X_fac1_preproc=pls.X_fac1_preproc;
		store.PLS_X_fac2_preproc=pls.X_fac2_preproc;
		store.PLS_Y_fac1_preproc=pls.Y_fac1_preproc;
		store.PLS_Y_fac2_preproc=pls.Y_fac2_preproc;
		store.B_PLS=pls.B;
		
		// Validation X is scaled with the calibration X factors, not its own, then multiplied by
		// B. The product is passed with the calibration Y factors to fun.rescale, and the result
		// becomes store.YVal_Predicted.
		store.YVal_Predicted=fun.rescale(
				fun.scale(store.XVal_Raw,store.PLS_X_fac1_preproc,store.PLS_X_fac2_preproc).mult(store.B_PLS)
				,store.PLS_Y_fac1_preproc,store.PLS_Y_fac2_preproc);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.start, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
