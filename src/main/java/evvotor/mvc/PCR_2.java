/*
 * Validates the PCR model as soon as the screen is created by calling pcr_val.pcr_val(), then
 * offers the results. These are a table of figures of merit from the validation Y-Block and its
 * prediction, and the predicted validation Y-Block itself. Previous returns to PCR_1, and
 * Prediction moves on to PCR_3 when a prediction X-Block is set; both close this screen.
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

public class PCR_2 extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
         WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pcr_2);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	// Set PORTRAIT orientation
   
		// here the model is built and validated
	    final ProgressBar progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
	    progressBar2.setVisibility(View.VISIBLE);
	    // Runs on the UI thread inside onCreate, before any button below is wired up; since
	    // PCR_3's Previous starts a new PCR_2, each return here runs the validation again.
	    pcr_val.pcr_val();
		  
	    progressBar2.setVisibility(View.GONE);

        Button Change_Model = (Button) findViewById(R.id.Previous);
        Change_Model.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View arg0) {
    				Intent Change_Mode=new Intent(PCR_2.this, PCR_1.class);
                    startActivity(Change_Mode);    				finish();	
            }
        });

        Button Prediction = (Button) findViewById(R.id.Finish);
        Prediction.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View arg0) {
            	if (store.XPred_Raw ==null) {			// If data is empty does not continue operation
         
            		Toast.makeText(PCR_2.this,"You Should Set X-Block for Prediction", Toast.LENGTH_SHORT).show();
            	} else  {				
                   // This screen is finished here, so the only way back from PCR_3 is its Previous
                   // button.
                   Intent Prediction=new Intent(PCR_2.this,PCR_3.class);
                   startActivity(Prediction);    				finish();				
                   
                   }
            }
        });
        
        
        
        Button Figures_of_Merits = (Button) findViewById(R.id.Save_Prediction_Y_Block); 
        Figures_of_Merits.setGravity(Gravity.AXIS_PULL_AFTER);
        Figures_of_Merits.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View arg0) {

            	// The figures are recomputed from store.YVal_Raw and store.YVal_Predicted at each
            	// press and left in store.Printable_FOM1 before Print_FOMs_AS_Table opens over
            	// this screen.
            	store.Printable_FOM1=fun.pe2(store.YVal_Raw ,store.YVal_Predicted);					// FOMs
            	Intent Figures_of_Merits=new Intent(PCR_2.this, Print_FOMs_AS_Table.class);
            	startActivity(Figures_of_Merits);

            }
        });
        Button Show_Predicted_Y_Block = (Button) findViewById(R.id.Show_Predicted_Y_Block);
        Show_Predicted_Y_Block.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View arg0) {
            	if (store.YVal_Predicted ==null) {
            		Toast.makeText(PCR_2.this, "No Predicted Y-Block to Show", Toast.LENGTH_SHORT).show();
            	}else {
                        // fun.Y_BLOCK_DIM() is called before the matrix is set; Printable_Matrix1
                        // is shared with the cross validation screen, so it is overwritten with
                        // the prediction each time.
                        fun.Y_BLOCK_DIM() ;
                        store.Printable_Matrix1=store.YVal_Predicted;	 
                         Intent YVal_Predicted=new Intent(PCR_2.this,Printmat1.class);
                         YVal_Predicted.putExtra("Printmat1","Predicted Y-Block ");
            		     startActivity(YVal_Predicted);  
                  }        	    		           
            }
        });
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.start, menu);
		// Same menu handling as PCR_1.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
