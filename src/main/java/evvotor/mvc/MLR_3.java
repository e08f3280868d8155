/*
 * Refits the regression on the calibration blocks and applies it to the prediction X block,
 * storing the result as store.Y_Pred_Predicted. The screen then offers viewing, saving, sharing
 * and ending. prediction follows the same steps as MLR_2's validation routine but takes XPred_Raw
 * as input, recomputing store's factors and B from the calibration inputs. Save and Share both
 * call fun.save_log, and Share attaches the file that save writes to a plain-text send intent.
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

import org.ejml.simple.SimpleMatrix;

import java.io.File;

public class MLR_3 extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pls_3);

        // Force to be in portrait mode (keeps us from having to
        // worry about screen orientation changes)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The progress bar is shown and hidden around a synchronous call on the main thread,
        // before the buttons are wired.
        final ProgressBar progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
        progressBar2.setVisibility(View.VISIBLE);
        prediction();
        progressBar2.setVisibility(View.GONE);

        // A named reference to the activity, used as the Context inside the anonymous listeners in
        // place of MLR_3.this.
        final MLR_3 mlr_ = this;

        Button Previous = (Button) findViewById(R.id.Previous);
        Previous.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent Change_Mode = new Intent(mlr_, MLR_2.class);
                startActivity(Change_Mode);
                finish();
            }
        });

        Button Finish = (Button) findViewById(R.id.Finish);
        Finish.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Yes only finishes this activity, and No just closes the dialog and stays on the
                // screen.
                AlertDialog.Builder builder = new AlertDialog.Builder(mlr_);
                builder.setTitle("End")
                        .setMessage("Do you want to end this process?")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.dismiss();

                    }

                });

                AlertDialog alert = builder.create();
                alert.show();
            }


        });


        Button Save_Prediction_Y_Block = (Button) findViewById(R.id.Save_Prediction_Y_Block);
        Save_Prediction_Y_Block.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The toast reports the location the share action also attaches.
                fun.save_log();

                Toast.makeText(mlr_, "Saved as /mnt/sdcard/log_MVC.txt", Toast.LENGTH_LONG).show();
           }
        });


        Button Show_Predicted_Y_Block = (Button) findViewById(R.id.Show_Predicted_Y_Block);
        Show_Predicted_Y_Block.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same display path as MLR_2, but it shows the prediction-block result computed in
                // prediction.
                if (store.Y_Pred_Predicted != null) {
                    fun.Y_BLOCK_DIM();
                    store.Printable_Matrix1 = store.Y_Pred_Predicted;
                    Intent Y_Pred_Predicted = new Intent(mlr_, Printmat1.class);
                    Y_Pred_Predicted.putExtra("Printmat1", "Predicted Y-Block ");
                    startActivity(Y_Pred_Predicted);

                } else {
                    Toast.makeText(mlr_, "No Predicted Y-Block to Show", Toast.LENGTH_SHORT).show();
                }
            }
        });


        Button share_butt = (Button) findViewById(R.id.share_butt);
        share_butt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Share_share_butt();

            }
        });


    }


/////////////////////////////////////////////////////////////


    void prediction() {

        // The calibration blocks, not the prediction block, train the model. mlr's inputs must be
        // in place before mlr.mlr() runs.
        mlr.X = store.XCal_Raw;
        mlr.Y = store.YCal_Raw;

        mlr.type_preproc_X = store.type_preproc_X;
        mlr.type_preproc_Y = store.type_preproc_Y;

        mlr.mlr();



        store.PLS_X_fac1_preproc = mlr.X_fac1_preproc;
        store.PLS_X_fac2_preproc = mlr.X_fac2_preproc;
        store.PLS_Y_fac1_preproc = mlr.Y_fac1_preproc;
        store.PLS_Y_fac2_preproc = mlr.Y_fac2_preproc;
        store.B_PLS = mlr.B;

        // Prediction rows are scaled with the factors taken from calibration, not with factors of
        // their own, then multiplied by B and mapped back with the Y factors. The prediction block
        // must therefore have as many columns as B has rows.
        SimpleMatrix temp = fun.scale(store.XPred_Raw,
                store.PLS_X_fac1_preproc, store.PLS_X_fac2_preproc);
        SimpleMatrix temp2 = temp.mult(store.B_PLS);
        store.Y_Pred_Predicted = fun.rescale(temp2, store.PLS_Y_fac1_preproc,
                store.PLS_Y_fac2_preproc);


    }


//////////////////////////////////////////////////////////////


    private void Share_share_butt() {
        // Builds a plain-text send intent carrying a subject, a body and the saved log as an
        // attachment.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");

        share.putExtra(Intent.EXTRA_SUBJECT,
                "MVC Log Report");

        // The log is rewritten just before it is attached, so the shared file reflects the current
        // store contents.
        fun.save_log();

        // Fixed credits text used as the message body.
        String att = "*MVC Log Report*\n  MVC, Chemometrics in your pocket\n Authors:\n Alex Morgan,\t contact: alex.morgan@mail.example\nJordan Blake, \t contact: j.blake@university.example, j.blake@mail.example\nExample University,Example City,Example Country\nMore:\n http://university.example/~j.blake/software.html\n March 2015";

        share.putExtra(Intent.EXTRA_TEXT,
                att);
        // Attaches the file written by save_log above, addressed by a file Uri.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File("/mnt/sdcard/log_MVC.txt")));

        // The chooser lets the user pick the receiving app each time.
        startActivity(Intent.createChooser(share, "Share Log!"));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.start, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
