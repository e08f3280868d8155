/*
 * Collects PLS settings and routes to the model, cross-validation and captured-variance screens.
 * Both radio groups turn the checked button's label into a preprocessing string in
 * store.type_preproc_X or store.type_preproc_Y, and the edit box supplies the number of latent
 * variables. Create Model checks the validation blocks and both preprocessing types in a fixed
 * order, saves PLS_nLV and replaces this screen with PLS_2. Cross Validation and Captured Variance
 * need only the two preprocessing types and open on top of this screen. Change Method replaces it
 * with the chooser.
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

public class PLS_1 extends ActionBarActivity {
	
	/**
	 * Label of the last checked X button; only used as the switch key that sets
	 * store.type_preproc_X.
	 */
	String selected_RadioButton_X;
	String selected_RadioButton_Y;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pls_1);
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		TextView tv = (TextView) findViewById(R.id.text_to_hide1);
		tv.setText("   ");
		//** hide the progressbar**
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.GONE);
		RadioGroup RadioGroup_X = (RadioGroup) findViewById(R.id.radioGroup_X);
		
		// The listener ignores checkedId and re-reads the checked button from the group each time.
		RadioGroup_X.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				addListenerRadioGroup_X();
			}

		});
		RadioGroup RadioGroup_Y = (RadioGroup) findViewById(R.id.radioGroup_Y);
		
		RadioGroup_Y.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				addListenerRadioGroup_Y();
			}

		});
		final EditText nLV = (EditText)findViewById(R.id.editText2);
		
		Button Create_Model_Butt = (Button) findViewById(R.id.Create_Model);
		Create_Model_Butt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only a string of one to nine digits goes on to Integer.parseInt, so the value
				// always fits an int.
				String S=nLV.getText().toString();
				// Only a whole number of at most nine digits goes on to Integer.parseInt.
				if (!S.matches("[0-9]{1,9}")){
					Toast.makeText(PLS_1.this, "You Should Enter the Number of Latent Variables", Toast.LENGTH_SHORT).show();	
				}
				else{
					// Checks run in the order X validation, Y validation, X preprocessing, Y
					// preprocessing, and only the first missing item is reported; a missing X
					// block gives the message naming both blocks.
					if (store.XVal_Raw!=null){
						if (store.YVal_Raw!=null){
							if (store.type_preproc_X!=null){
								if (store.type_preproc_Y!=null){
									// For example, "05" stores 5. No upper bound is checked here
									// against the size of any block.
									store.PLS_nLV=Integer.parseInt(S);	
				
									Intent Create_Model = new Intent(PLS_1.this,PLS_2.class);
									startActivity(Create_Model);
									// Finishing means Previous in PLS_2 starts a fresh PLS_1, so
									// the radio buttons no longer show a selection while the
									// stored types remain set.
									finish();
								}
								else{
									Toast.makeText(PLS_1.this, "You Should Set Y-Block Preprocessing", Toast.LENGTH_SHORT).show();		
								}
							}
							else{
								Toast.makeText(PLS_1.this, "You Should Set X-Block Preprocessing", Toast.LENGTH_SHORT).show();	
							}
							
						}
						else{
							Toast.makeText(PLS_1.this, "You Should Set Y-Block for Validation", Toast.LENGTH_SHORT).show();		
						}
					}
					else{
						Toast.makeText(PLS_1.this, "You Should Set X & Y-Block for Validation", Toast.LENGTH_SHORT).show();	
					}
					
				}
			}
		});
		Button Change_Method = (Button) findViewById(R.id.Change_Method);
		Change_Method.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			  Intent Change_Method =new Intent(PLS_1.this,Analysis2_Chooser.class);
			  startActivity(Change_Method);
			  finish();
			  
			}
		
		});
		Button Cross_Validation = (Button) findViewById(R.id.Cross_Validation);
		Cross_Validation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (store.type_preproc_X!=null){
					if (store.type_preproc_Y!=null){
					  Intent Cross_Validation =new Intent(PLS_1.this,PLSCV_Printmat1.class);
					  // No finish here, so this screen is shown again when the cross-validation
					  // dialog closes.
					  startActivity(Cross_Validation);
					  }
					  else{
						  Toast.makeText(PLS_1.this, "You Should Set Y-Block Preprocessing", Toast.LENGTH_SHORT).show();		
						  
					   }
				}
				  else{
					  Toast.makeText(PLS_1.this, "You Should Set X-Block Preprocessing", Toast.LENGTH_SHORT).show();	
					  
				  }
			  
			}
		
		});
		Button Captured_Variance = (Button) findViewById(R.id.Captured_Variance);
		Captured_Variance.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (store.type_preproc_X!=null){
					if (store.type_preproc_Y!=null){
					  Intent Captured_Variance1 =new Intent(PLS_1.this,Captured_Variance.class);
					  // As with cross-validation, this screen stays underneath.
					  startActivity(Captured_Variance1);
				  }
				  else{
					  Toast.makeText(PLS_1.this, "You Should Set Y-Block Preprocessing", Toast.LENGTH_SHORT).show();		
					  
				   }
				}
				  else{
					  Toast.makeText(PLS_1.this, "You Should Set X-Block Preprocessing", Toast.LENGTH_SHORT).show();	
					  
				  }
			  
			}
		
		});
	}
	
	private void addListenerRadioGroup_X() {
		RadioGroup RadioGroup_X = (RadioGroup) findViewById(R.id.radioGroup_X);

		// get selected radio button from radioGroup
		int selectedId = RadioGroup_X.getCheckedRadioButtonId();

		// find the radiobutton by returned id
		RadioButton RadioButton_X = (RadioButton) findViewById(selectedId);
		// The switch matches the button's visible label, so layout labels must equal these case
		// strings exactly; any other label falls to default and leaves store.type_preproc_X
		// unchanged.
		selected_RadioButton_X=RadioButton_X.getText().toString();
		
		switch (selected_RadioButton_X){
		case "None":
			// The lowercase keys "none", "meancenter" and "autoscale" are what the model code
			// later reads from store.
			store.type_preproc_X="none";
			Toast.makeText(getBaseContext(),"X-Block Preprocessing : " + selected_RadioButton_X, Toast.LENGTH_SHORT).show();
			break;
		case "Mean-Center":
			store.type_preproc_X="meancenter";
			Toast.makeText(getBaseContext(),"X-Block Preprocessing : " + selected_RadioButton_X, Toast.LENGTH_SHORT).show();
			break;
		case "Autoscale":
			store.type_preproc_X="autoscale";
			Toast.makeText(getBaseContext(),"X-Block Preprocessing : "  + selected_RadioButton_X, Toast.LENGTH_SHORT).show();
			break;
	default:
		Toast.makeText(getBaseContext(), "Please Select a Preprocessing Method for X-Block",Toast.LENGTH_SHORT).show();
		  }
	}
	
private void addListenerRadioGroup_Y() {
		
		RadioGroup RadioGroup_Y = (RadioGroup) findViewById(R.id.radioGroup_Y);

		// get selected radio button from radioGroup
		int selectedId = RadioGroup_Y.getCheckedRadioButtonId();

		// find the radiobutton by returned id
		RadioButton RadioButton_Y = (RadioButton) findViewById(selectedId);
		// Same label-to-key mapping as for X, writing store.type_preproc_Y instead.
		selected_RadioButton_Y=RadioButton_Y.getText().toString();
		
		switch (selected_RadioButton_Y){
		case "None":
			store.type_preproc_Y="none";
			Toast.makeText(getBaseContext(),"Y-Block Preprocessing : " + selected_RadioButton_Y, Toast.LENGTH_SHORT).show();
			break;
		case "Mean-Center":
			store.type_preproc_Y="meancenter";
			Toast.makeText(getBaseContext(),"Y-Block Preprocessing : " + selected_RadioButton_Y, Toast.LENGTH_SHORT).show();
			break;
		case "Autoscale":
			store.type_preproc_Y="autoscale";
			Toast.makeText(getBaseContext(),"Y-Block Preprocessing : "  + selected_RadioButton_Y, Toast.LENGTH_SHORT).show();
			break;
	default:
		Toast.makeText(getBaseContext(), "Please Select a Preprocessing Method for Y-Block",Toast.LENGTH_SHORT).show();
		  }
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
		
		// The settings item is consumed with no action; other items go to the superclass.
		if (id == R.id.action_settings) {
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
}
