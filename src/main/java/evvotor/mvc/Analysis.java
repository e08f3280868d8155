/*
 * Lets the user pick one stored data matrix from a radio group and preview it in Printmat1, or
 * move on to the method chooser. A pick sets static fields in store (the matrix to show and two
 * axis labels) and then starts Printmat1; only the chosen label text goes along in the Intent,
 * under the key "Printmat1". The Next button replaces this screen with Analysis2_Chooser, whose
 * Previous button starts a fresh Analysis in turn.
 */
package evvotor.mvc;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

public class Analysis extends ActionBarActivity {
	
	private RadioGroup radioGroup;
	private RadioButton radioBtn1;
	private Button btnShow;
	private String selected_butt = "";

	@SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
		//make fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //Setting just portrait mod
       
       //Invoking every method here:
       super.onCreate(savedInstanceState);
       setContentView(R.layout.analysis);
       // Must run after setContentView: findViewById only finds views of the inflated layout, so
       // earlier the radio group and button would be null.
       addListenerRadioGroup1();
       
       //Excecuting and pointing to desired methods(Next Button)
       Button Next = (Button) findViewById(R.id.button_Next);
       
       Next.setOnClickListener(new View.OnClickListener() {
    	 
           @Override
           public void onClick(View v) {
          	 Intent Next = new Intent (Analysis.this, Analysis2_Chooser.class);
          	 startActivity(Next);
          	 // Finishing drops this screen from the back stack, so Back in the chooser does not
          	 // return here; its Previous button recreates it instead.
          	 finish();
           }
       });
       
	}
	
	/**
	 * Wires the Start_Analysis button to read the checked radio button's label and open the
	 * matching preview.
	 */
	private void addListenerRadioGroup1(){
		
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		btnShow = (Button) findViewById(R.id.Start_Analysis);
		
	    btnShow.setOnClickListener(new View.OnClickListener() {
	    	
	    	@Override
	    	public void onClick(View v) {
				
				// get selected radio button from radioGroup
	    		//Capturing desired radio button and grabing exact text
				int selectedId = radioGroup.getCheckedRadioButtonId();
				radioBtn1 = (RadioButton) findViewById(selectedId);
				// With nothing checked, getCheckedRadioButtonId gives -1 and findViewById(-1)
				// returns null, so the user is prompted and nothing else happens.
				if (radioBtn1 == null) {
					Toast.makeText(getBaseContext(), "Please Select a matrix", Toast.LENGTH_SHORT).show();
					return;
				}
				Toast.makeText(Analysis.this, radioBtn1.getText().toString(), Toast.LENGTH_SHORT).show();
				selected_butt = radioBtn1.getText().toString();
		
				// Branches on the label as shown on screen, so each radio button's text must match
				// a case string exactly; any other text reaches the default prompt.
				switch(selected_butt) {
				case "X Calibration":
					// Called before store.X_BLOCK_DIM[1] is read below for the axis label.
					fun.X_BLOCK_DIM();
					store.Printable_Matrix1 = store.XCal_Raw;
					Intent X_Calibration = new Intent (Analysis.this, Printmat1.class);
					X_Calibration.putExtra("Printmat1",selected_butt);
					// X blocks put "Intensity" on the vertical axis and the X_BLOCK_DIM entry on
					// the horizontal one; the Y-block cases swap these, with "Analyte" horizontal.
					store.Printable_Y_Axes = "Intensity";
					store.Printable_X_Axes = store.X_BLOCK_DIM[1];
					// Unlike Next, this screen is not finished, so Back from the preview returns
					// to the picker.
					startActivity(X_Calibration);
		             break;
				case "Y Calibration":
					fun.Y_BLOCK_DIM();
					store.Printable_Matrix1 = store.YCal_Raw;
					Intent Y_Calibration = new Intent (Analysis.this, Printmat1.class);
					store.Printable_X_Axes = "Analyte";
					store.Printable_Y_Axes = store.Y_BLOCK_DIM[1];
					Y_Calibration.putExtra("Printmat1",selected_butt);
					startActivity(Y_Calibration);
		             break;
				case "X Validation":
					// The validation and prediction matrices may be null when none was loaded;
					// then only a toast is shown and store's printable fields are left as they
					// were.
					if(store.XVal_Raw != null) {
					fun.X_BLOCK_DIM();
					store.Printable_Matrix1 = store.XVal_Raw;
					Intent X_Validation = new Intent (Analysis.this, Printmat1.class);
					X_Validation.putExtra("Printmat1",selected_butt);
					store.Printable_Y_Axes = "Intensity";
					store.Printable_X_Axes = store.X_BLOCK_DIM[1];
					startActivity(X_Validation);
		             break;
					}
					else {
						Toast.makeText(Analysis.this, "No Matrix Selected", Toast.LENGTH_SHORT).show();
						break;
					}
				case "Y Validation":
					if(store.YVal_Raw != null) {
					fun.Y_BLOCK_DIM();
					store.Printable_Matrix1 = store.YVal_Raw;
					Intent Y_Validation = new Intent (Analysis.this, Printmat1.class);
					Y_Validation.putExtra("Printmat1",selected_butt);
					store.Printable_X_Axes = "Analyte";
					store.Printable_Y_Axes = store.Y_BLOCK_DIM[1];
					startActivity(Y_Validation);
		             break;
					}
					else {
						Toast.makeText(Analysis.this, "No Matrix Selected", Toast.LENGTH_SHORT).show();
						break;
					}
				case "X Prediction":
					if(store.XPred_Raw != null) {
					fun.X_BLOCK_DIM();
					store.Printable_Matrix1 = store.XPred_Raw;
					 Intent X_Prediction = new Intent (Analysis.this, Printmat1.class);
					 X_Prediction.putExtra("Printmat1",selected_butt);
					 store.Printable_Y_Axes = "Intensity";
					 store.Printable_X_Axes = store.X_BLOCK_DIM[1];
					 startActivity(X_Prediction);
	                 break;
					}
					else {
						Toast.makeText(Analysis.this, "No Matrix Selected", Toast.LENGTH_SHORT).show();
						break;
					}
				default:
		        	 Toast.makeText(getBaseContext(), "Please Select a matrix", Toast.LENGTH_SHORT).show();
		     		
				}
	    		
			}
	    
	        
	    });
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
            // The settings item is consumed here without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
