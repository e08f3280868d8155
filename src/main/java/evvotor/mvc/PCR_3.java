/*
 * Predicts the Y-Block for the prediction X-Block by calling pcr_pred.pcr_pred() while the screen
 * is created. It then lets the user view the prediction, save the log, share it, go back to PCR_2
 * or end. Viewing passes store.Y_Pred_Predicted through the same Printable_Matrix1 slot the other
 * screens use, and both saving and sharing call fun.save_log() first.
 */
package evvotor.mvc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;

public class PCR_3 extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
         WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pls_3);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	// Set PORTRAIT orientation
		final ProgressBar progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
		progressBar2.setVisibility(View.VISIBLE);
		prediction() ;																// Calculates the PCR prediction
		progressBar2.setVisibility(View.GONE);
		
		Button Previous = (Button) findViewById(R.id.Previous);
		// Saved so the anonymous listeners below, where this refers to the listener, can pass the
		// activity as a Context.
		final PCR_3 pcr_=this;
		Previous.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View arg0) {
    				// A new PCR_2 is started, and it runs the validation again in its onCreate.
    				Intent Change_Mode=new Intent(pcr_, PCR_2.class);
                    startActivity(Change_Mode);    				finish();								
            }
        });
        Button Finish = (Button) findViewById(R.id.Finish);
        Finish.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View arg0) {
    				// Ending asks first: Yes finishes this screen, while No only closes the dialog
    				// and leaves everything as it was.
    				AlertDialog.Builder builder = new AlertDialog.Builder(pcr_);
    				builder.setTitle("End")
    						.setMessage("Do you want to end this process?")
    						.setIcon(android.R.drawable.ic_dialog_info)
    						.setPositiveButton("Yes",
    								new DialogInterface.OnClickListener() {
    									public void onClick(DialogInterface dialog,
    											int which) {
    										finish();
                    								}
    								});
    				builder.setNegativeButton("No",
    						new DialogInterface.OnClickListener() {
    							public void onClick(DialogInterface dialog,
    									int which) {
                        							dialog.dismiss();
    							}
    						});

    				AlertDialog alert = builder.create();
    				alert.show();
            }
        });
        
        
        
        Button Save_Prediction_Y_Block = (Button) findViewById(R.id.Save_Prediction_Y_Block); 
        Save_Prediction_Y_Block.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View arg0) {

            	// The log is written again at each press; the toast then reports where it went.
            	fun.save_log();
            	Toast.makeText(pcr_, "Saved as /mnt/sdcard/log_MVC.txt", Toast.LENGTH_LONG).show();
            	
            	
            }
        });

        
        Button Show_Predicted_Y_Block = (Button) findViewById(R.id.Show_Predicted_Y_Block);
        Show_Predicted_Y_Block.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View arg0) {
            	// A null prediction shows a message instead of opening the table.
            	if (store.Y_Pred_Predicted ==null) {
            		Toast.makeText(pcr_, "No Predicted Y-Block to Show", Toast.LENGTH_SHORT).show();
            	}else {
                        // Same display steps as PCR_2, with the prediction-set result in place of
                        // the validation one.
                        fun.Y_BLOCK_DIM() ;
                        store.Printable_Matrix1=store.Y_Pred_Predicted;	 
                         Intent Y_Pred_Predicted=new Intent(pcr_,Printmat1.class);
                         Y_Pred_Predicted.putExtra("Printmat1","Predicted Y-Block ");
            		     startActivity(Y_Pred_Predicted);  
                  }        	    		           
            }
        });
        
        Button share_butt = (Button) findViewById(R.id.share_butt); 
        share_butt.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View arg0) {
            	Share_share_butt();        	    		           
            }
        });
	}
    /**
     * Runs synchronously within onCreate, before any button listener exists.
     */
    private void prediction() {
    	pcr_pred.pcr_pred() ;
    }


//------------------------------------------------------
    private void Share_share_butt() {
    	 // Builds a plain text share with a subject, a fixed report header as the body and the log
    	 // file as an attached stream.
    	 Intent share = new Intent(Intent.ACTION_SEND);
    	  share.setType("text/plain");
    	  share.putExtra(Intent.EXTRA_SUBJECT, "MVC Log Report");
    	  // The log is saved before its file Uri is attached, the same call the save button makes.
    	  fun.save_log();
    	  share.putExtra(Intent.EXTRA_TEXT, "*MVC Log Report*\n"
  	    		+"  MVC, Chemometrics in your pocket"
				+ "\n Authors:"
  	    		+ "\n Alex Example,\t contact: alex@example.com" 
				+ "\nSam Sample, \t contact: sam@example.com, sam.sample@example.com" 
				+ "\nExample University,Example City,Example Country"  
				+ "\nMore:"
				+ "\n http://software.example/mvc.html"
				+ "\n March 2015");

    	  							  // Uri.fromFile gives a file Uri to a fixed path on external
    	  							  // storage, and the receiving app opens it from there.
    	  							  share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File("/mnt/sdcard/log_MVC.txt")));  
    	  // createChooser shows the app picker every time rather than going to a default share
    	  // app.
    	  startActivity(Intent.createChooser(share, "Share Log!"));
}

	 //----------------------------------------------------------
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

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed with no action.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
