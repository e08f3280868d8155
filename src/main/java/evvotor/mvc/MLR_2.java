/*
 * Fits the regression on the calibration blocks as soon as the screen is created and applies it to
 * the validation X block, leaving the predicted validation Y block in the shared store.
 * mlrvalidation copies the calibration data and preprocessing keys into mlr's static fields and
 * calls mlr.mlr(). It then copies the scaling factors and B back into store under PLS_-prefixed
 * names before scaling, multiplying and rescaling. The buttons read these stored results, and
 * Finish moves to MLR_3 only when a prediction X block is loaded.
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

import org.ejml.simple.SimpleMatrix;

public class MLR_2 extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mlr_2);

        // Force to be in portrait mode (keeps us from having to
        // worry about screen orientation changes)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // Visibility is toggled around the synchronous mlrvalidation call, which runs on the main
        // thread before any button is wired.
        final ProgressBar progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
        progressBar2.setVisibility(View.VISIBLE);
        mlrvalidation();
        progressBar2.setVisibility(View.GONE);


        Button Change_Model = (Button) findViewById(R.id.Previous);
        Change_Model.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent Change_Mode = new Intent(MLR_2.this, MLR_1.class);
                startActivity(Change_Mode);
                finish();
            }
        });


        Button Prediction = (Button) findViewById(R.id.Finish);
        Prediction.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The prediction block is checked here, not on the previous screen, because only
                // MLR_3 uses it.
                if (store.XPred_Raw == null) {
                    Toast.makeText(MLR_2.this, "You Should Set X-Block for Prediction", Toast.LENGTH_SHORT).show();
                } else {
                    Intent Prediction = new Intent(MLR_2.this, MLR_3.class);
                    startActivity(Prediction);
                    finish();

                }

            }
        });


        // Figures of merit are recomputed on each click from the raw and predicted validation Y
        // blocks. They are handed to Print_FOMs_AS_Table through store.Printable_FOM1. This
        // activity is not finished, so Back returns here.
        Button Figures_of_Merits = (Button) findViewById(R.id.Save_Prediction_Y_Block);
        Figures_of_Merits.setGravity(Gravity.AXIS_PULL_AFTER);
        Figures_of_Merits.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                store.Printable_FOM1 = fun.pe2(store.YVal_Raw,
                        store.YVal_Predicted);
                Intent Figures_of_Merits = new Intent(MLR_2.this, Print_FOMs_AS_Table.class);
                startActivity(Figures_of_Merits);
            }
        });



        Button Show_Predicted_Y_Block = (Button) findViewById(R.id.Show_Predicted_Y_Block);
        Show_Predicted_Y_Block.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Printmat1 reads the matrix from store.Printable_Matrix1 and its title from the
                // Printmat1 extra, so both are set before it starts.
                if (store.YVal_Predicted != null) {
                    fun.Y_BLOCK_DIM();
                    store.Printable_Matrix1 = store.YVal_Predicted;
                    Intent YVal_Predicted = new Intent(MLR_2.this, Printmat1.class);
                    YVal_Predicted.putExtra("Printmat1", "Predicted Y-Block ");
                    startActivity(YVal_Predicted);

                } else {
                    Toast.makeText(MLR_2.this, "No Predicted Y-Block to Show", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }




    /**
     * Order matters: mlr's X, Y and preprocessing fields must be set before mlr.mlr() reads them,
     * and store's factors and B are copied from mlr only after it returns.
     */
    private void mlrvalidation() {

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

        // The validation X block is scaled with the calibration factors, multiplied by B, and
        // mapped back with the Y factors. For example, a scaled 8×5 validation block times a 5×2 B
        // gives an 8×2 temp2, one predicted row per validation sample.
        SimpleMatrix temp = fun.scale(store.XVal_Raw,
                store.PLS_X_fac1_preproc, store.PLS_X_fac2_preproc);
        SimpleMatrix temp2 = temp.mult(store.B_PLS);
        store.YVal_Predicted = fun.rescale(temp2, store.PLS_Y_fac1_preproc,
                store.PLS_Y_fac2_preproc);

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
