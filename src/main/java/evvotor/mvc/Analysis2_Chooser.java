/*
 * Lets the user choose a regression method from a radio group and opens that method's first
 * screen. The choice is recorded in the static field store.Method_Aalysis before the matching
 * activity (MLR_1, PCR_1 or PLS_1) starts, and this screen finishes so Back does not return to it.
 * Previous replaces this screen with a fresh Analysis.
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

public class Analysis2_Chooser extends ActionBarActivity {
	
	private RadioGroup radioGroup;
	private RadioButton radioBtn1;
	private Button btnNext;
	private String selected_butt = "";

	@SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
		//make fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //Setting just portrait mod
       
       //Invoking every method here:
       super.onCreate(savedInstanceState);
       setContentView(R.layout.analysis2_chooser);
       // Needs the layout already set, since it looks up radioGroup1 and button_Next in it.
       addListenerRadioGroup1();
       
       //Excecuting and pointing to desired methods(Previous Button)
       Button Previous = (Button) findViewById(R.id.Previous);
       
       Previous.setOnClickListener(new View.OnClickListener() {
    	 
           @Override
           public void onClick(View v) {
          	 Intent Previous = new Intent (Analysis2_Chooser.this, Analysis.class);
          	 startActivity(Previous);
          	 finish();
           }
       });
	}
	
	private void addListenerRadioGroup1(){
		
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		btnNext = (Button) findViewById(R.id.button_Next);
		
	    btnNext.setOnClickListener(new View.OnClickListener() {
	    	
	    	@Override
	    	public void onClick(View v) {
				
				// get selected radio button from radioGroup
	    		//Capturing desired radio button and grabing exact text
				int selectedId = radioGroup.getCheckedRadioButtonId();
				radioBtn1 = (RadioButton) findViewById(selectedId);
				// No checked button means an id of -1, for which findViewById returns null; the
				// user is prompted and no method is stored.
				if (radioBtn1 == null) {
					Toast.makeText(getBaseContext(), "Please Select a Method", Toast.LENGTH_SHORT).show();
					return;
				}
				selected_butt = radioBtn1.getText().toString();
				// The visible label selects the case, so layout texts must equal these strings
				// exactly; an unmatched label only shows the prompt and leaves
				// store.Method_Aalysis unchanged.
				switch(selected_butt) {
				case "Multivariate Linear Regression (MLR)":
					
					// Method_Aalysis is written before startActivity, so it is already set when
					// MLR_1 is created.
					store.Method_Aalysis = selected_butt;
					Toast.makeText(getBaseContext(), "Multivariate Linear Regression", Toast.LENGTH_SHORT).show();
					Intent MLR = new Intent (Analysis2_Chooser.this, MLR_1.class);
					// Only the label text travels in the Intent, under the key "Printmat1".
					MLR.putExtra("Printmat1",selected_butt);
					startActivity(MLR);
					finish();
					break;
				case "Principal Component Regression (PCR)":
					store.Method_Aalysis = selected_butt;
					Toast.makeText(getBaseContext(), "Principal Component Regression", Toast.LENGTH_SHORT).show();
					Intent PCR = new Intent (Analysis2_Chooser.this, PCR_1.class);
					PCR.putExtra("Printmat1",selected_butt);
					startActivity(PCR);
					finish();
					break;
				case "Partial Least Squares (PLS)":
					// For PLS the stored name is "Partial Least Square (PLS)", not the button
					// label, so code comparing store.Method_Aalysis must use this spelling.
					store.Method_Aalysis = "Partial Least Square (PLS)";
					Toast.makeText(getBaseContext(), "Partial Least Squares", Toast.LENGTH_SHORT).show();
					Intent PLS = new Intent (Analysis2_Chooser.this, PLS_1.class);
					PLS.putExtra("Printmat1",selected_butt);
					startActivity(PLS);
					finish();
					break;
				default:
		        	 Toast.makeText(getBaseContext(), "Please Select a Method", Toast.LENGTH_SHORT).show();
		     		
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
            // Settings is consumed without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
