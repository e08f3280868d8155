/*
 * Collects the settings for a principal component regression model: preprocessing for the X and Y
 * blocks and the number of latent variables. Choosing a radio button writes a preprocessing
 * keyword into store at once, and the buttons then check store before moving on. Create Model
 * stores the latent variable count and hands over to PCR_2, which builds the model. Cross
 * Validation and Captured Variance open their screens on top of this one, and Change Method
 * returns to the method chooser.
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
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

public class PCR_1 extends ActionBarActivity {
	/**
	 * Hold the label of the last checked radio button in each group; that label picks the keyword
	 * written to store.
	 */
	String selected_RadioButton_X,selected_RadioButton_Y; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
         WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pcr_1);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	// Set PORTRAIT orientation
		// The text view is overwritten with blanks, so nothing shows there.
		TextView tvz = (TextView) findViewById(R.id.text_to_hide1);
		tvz.setText("   ");
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar); 	// definition of Progress bar
		progressBar.setVisibility(View.GONE);
		RadioGroup RadioGroup_X = (RadioGroup) findViewById(R.id.radioGroup_X);
		RadioGroup_X.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				// Each change in the group rereads which button is checked, so the stored keyword
				// follows the latest choice.
				addListenerRadioGroup_X();					
			   }				
			});
		RadioGroup RadioGroup_Y = (RadioGroup) findViewById(R.id.radioGroup_Y);
		RadioGroup_Y.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				addListenerRadioGroup_Y();					
			   }				
			});
		final EditText nLV = (EditText) findViewById(R.id.editText2);
		Button Create_Model_Butt = (Button) findViewById(R.id.Create_Model); // Pointer of Create Model button
		Create_Model_Butt.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				String S = nLV.getText().toString();
				  // Checks run in this order and stop at the first failure, each with its own
				  // message: digit count, validation X, validation Y, X preprocessing, Y
				  // preprocessing. For example, "5" with no validation X-Block shows the
				  // validation message.
				  if (!S.matches("[0-9]{1,9}"))
				    {Toast.makeText(PCR_1.this, "You Should Enter the Number of Latent Variables", Toast.LENGTH_SHORT).show();}
				  else if (store.XVal_Raw ==null)
					{Toast.makeText(PCR_1.this, "You Should Set X & Y-Block for Validation", Toast.LENGTH_SHORT).show();}
				  else if (store.YVal_Raw ==null)
					{Toast.makeText(PCR_1.this, "You Should Set Y-Block for Validation", Toast.LENGTH_SHORT).show();}
				  else if (store.type_preproc_X==null)
					{Toast.makeText(PCR_1.this, "You Should Set X-Block Preprocessing", Toast.LENGTH_SHORT).show();}
				  else if (store.type_preproc_Y==null)
					{Toast.makeText(PCR_1.this, "You Should Set Y-Block Preprocessing", Toast.LENGTH_SHORT).show();}
				  
				  else {
					// Only a whole number of at most nine digits got here, so parseInt cannot
					// throw. The value is stored before PCR_2 starts, since the model is built there.
					store.PCR_nLV = Integer.parseInt(S); // Do not forget to convert EditText directly to integer is not possible
					// This screen is finished, so back from PCR_2 does not return here; PCR_2's
					// Previous button starts a fresh PCR_1 instead.
					Intent Create_Model=new Intent(PCR_1.this,PCR_2.class);
					startActivity(Create_Model);            
					finish();				
 				}
			}
		});	
		Button Change_Method = (Button) findViewById(R.id.Change_Method); //point of Change Back Button
        Change_Method.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View arg0) {
    				// Leaves PCR for the method chooser and closes this screen.
    				Intent Change_Method=new Intent(PCR_1.this, Analysis2_Chooser.class);
    				startActivity(Change_Method);
    				finish();				
            }
        });        
        Button Cross_Validation = (Button) findViewById(R.id.Cross_Validation); // Pointer of Cross Validation button
        Cross_Validation.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View arg0) {
            	// Only preprocessing is checked here; PCRCV_Printmat1 checks the calibration
            	// blocks and the component number itself before computing.
            	if (store.type_preproc_X==null){
            		Toast.makeText(PCR_1.this, "You Should Set X-Block Preprocessing", Toast.LENGTH_SHORT).show();
            	}else if (store.type_preproc_Y==null){
            	Toast.makeText(PCR_1.this, "You Should Set Y-Block Preprocessing", Toast.LENGTH_SHORT).show();
            	}else {
            		// This screen is not finished, so the chosen settings are still on screen when
            		// the cross validation screen closes.
            		Intent Cross_Validation=new Intent(PCR_1.this, PCRCV_Printmat1.class);
                  startActivity(Cross_Validation);     			
            	}
            	
            }
        });        
        Button Captured_Variance = (Button) findViewById(R.id.Captured_Variance); // Pointer of Captured Variance button
        Captured_Variance.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View arg0) {
            	
            	// Same preprocessing checks as Cross Validation; Captured_Variance is also opened
            	// over this screen.
            	if (store.type_preproc_X==null){
            		Toast.makeText(PCR_1.this, "You Should Set X-Block Preprocessing", Toast.LENGTH_SHORT).show();
            	}else if (store.type_preproc_Y==null){
            	Toast.makeText(PCR_1.this, "You Should Set Y-Block Preprocessing", Toast.LENGTH_SHORT).show();
            	}else {
            		Intent Captured_Variance1=new Intent(PCR_1.this, Captured_Variance.class);
                  startActivity(Captured_Variance1);     			
            	}

			}
		});    

        
	}
    private void addListenerRadioGroup_X() {
		
		RadioGroup RadioGroup_X = (RadioGroup) findViewById(R.id.radioGroup_X);
		// Looks up the checked button by id and reads its label, so the case labels below must
		// match the button texts in the layout exactly.
		int selectedId = RadioGroup_X.getCheckedRadioButtonId();
		RadioButton RadioButton_X = (RadioButton) findViewById(selectedId);

		selected_RadioButton_X = RadioButton_X.getText().toString();
		
		switch (selected_RadioButton_X ) { // the button's text selects the preprocessing
		case "None":
			// Maps the label to the lowercase keyword that PCRCV_Printmat1 passes on to pcr_cv:
			// "None" to "none", "Mean-Center" to "meancenter", "Autoscale" to "autoscale".
			store.type_preproc_X="none";
			Toast.makeText(getBaseContext(), "X-Block Preprocessing : " + selected_RadioButton_X, Toast.LENGTH_SHORT).show();
		 
			break;
		case "Mean-Center":
			store.type_preproc_X="meancenter";			
			Toast.makeText(getBaseContext(), "X-Block Preprocessing : " + selected_RadioButton_X, Toast.LENGTH_SHORT).show();
			break;
		case "Autoscale":
			store.type_preproc_X="autoscale";			
			Toast.makeText(getBaseContext(), "X-Block Preprocessing : " + selected_RadioButton_X, Toast.LENGTH_SHORT).show();
			break;
		// Any other label leaves store.type_preproc_X as it was and asks for a choice.
		default:
			Toast.makeText(getBaseContext(), "Please Select a Preprocessing Method for X-Block", Toast.LENGTH_SHORT).show();
			}
		
	}
    //------------------------------------------------------------------
    private void addListenerRadioGroup_Y() {
		
		RadioGroup RadioGroup_Y = (RadioGroup) findViewById(R.id.radioGroup_Y);
		int selectedId = RadioGroup_Y.getCheckedRadioButtonId();
		RadioButton RadioButton_Y = (RadioButton) findViewById(selectedId);

		selected_RadioButton_Y = RadioButton_Y.getText().toString();
		
		switch (selected_RadioButton_Y ) { // the button's text selects the preprocessing
		// Same mapping as the X group; choosing "None" for Y also shows a long note suggesting
		// mean centring.
		case "None":
			store.type_preproc_Y="none";
			Toast.makeText(getBaseContext(), "Y-Block Preprocessing : " + selected_RadioButton_Y, Toast.LENGTH_SHORT).show();
			Toast.makeText(getBaseContext(), "Note: Mean centring can significantly improve performance !!!", Toast.LENGTH_LONG).show();
			
			break;
		case "Mean-Center":
			store.type_preproc_Y="meancenter";			
			Toast.makeText(getBaseContext(), "Y-Block Preprocessing : " + selected_RadioButton_Y, Toast.LENGTH_SHORT).show();
			break;
		case "Autoscale":
			store.type_preproc_Y="autoscale";			
			Toast.makeText(getBaseContext(), "Y-Block Preprocessing : " + selected_RadioButton_Y, Toast.LENGTH_SHORT).show();
			break;
		// An unknown label leaves store.type_preproc_Y unchanged.
		default:
			Toast.makeText(getBaseContext(), "Please Select a Preprocessing Method for Y-Block", Toast.LENGTH_SHORT).show();
			}
	}
	
	
@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.start, menu);
		// Returning true shows the menu.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed here without any action; other items go to the
			// superclass.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
