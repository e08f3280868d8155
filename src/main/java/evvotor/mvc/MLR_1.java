/*
 * Collects the X- and Y-block preprocessing choices for a multiple linear regression model and
 * controls the move to the model screen. Each radio-group change re-reads the checked button's
 * label and writes a lowercase method key into the shared static store. Later screens read
 * store.type_preproc_X and store.type_preproc_Y, not anything held by this activity. The Create
 * Model button checks the validation blocks and both keys, then starts MLR_2 and finishes this
 * activity. Change Method returns to Analysis2_Chooser.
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

public class MLR_1 extends ActionBarActivity {

    /**
     * Label text of the most recently checked button in each group, refreshed on every change by
     * addListenerRadioGroup_X or addListenerRadioGroup_Y and used only as their switch key and
     * toast text.
     */
    String selected_RadioButton_X;
    String selected_RadioButton_Y;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Requests a fullscreen window before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.mlr_1);

        // Force to be in portrait mode (keeps us from having to
        // worry about screen orientation changes)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // The listener ignores its group and checkedId arguments and delegates to a helper that
        // looks the group and its checked button up again by id.
        RadioGroup RadioGroup_X = (RadioGroup) findViewById(R.id.radioGroup_X);
        RadioGroup_X.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                addListenerRadioGroup_X();
            }
        });


        // Same wiring as the X group, but the Y helper writes store.type_preproc_Y.
        RadioGroup RadioGroup_Y = (RadioGroup) findViewById(R.id.radioGroup_Y);

        RadioGroup_Y.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                addListenerRadioGroup_Y();
            }
        });


        Button Create_Model_Butt = (Button) findViewById(R.id.Create_Model);
        Create_Model_Butt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                String n_latvar = "5";

                // The nested checks run in a fixed order and stop at the first unmet requirement.
                // For example, with both validation blocks loaded but no X preprocessing chosen,
                // only the X-Block Preprocessing toast appears and no screen change happens.
                if (n_latvar.matches("")) {
                    Toast.makeText(MLR_1.this, "You Should Enter the Number of Latent Variables", Toast.LENGTH_SHORT).show();
                } else {
                    if (store.XVal_Raw == null ) {
                        Toast.makeText(MLR_1.this, "You Should Set X & Y-Block for Validation", Toast.LENGTH_SHORT).show();
                    } else {
                        if (store.YVal_Raw == null) {
                            Toast.makeText(MLR_1.this, "You Should Set Y-Block for Validation", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            if (store.type_preproc_X == null) {
                                Toast.makeText(MLR_1.this, "You Should Set X-Block Preprocessing", Toast.LENGTH_SHORT).show();
                            } else {
                                if (store.type_preproc_Y == null) {
                                    Toast.makeText(MLR_1.this, "You Should Set Y-Block Preprocessing", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Reached only when validation X, validation Y and both
                                    // preprocessing keys are non-null. Because finish() removes
                                    // this screen, MLR_2 comes back here by starting a new MLR_1.
                                    // The earlier keys persist only through store.
                                    Intent Create_Model = new Intent(MLR_1.this, MLR_2.class);
                                    startActivity(Create_Model);
                                    finish();

                                }
                            }
                        }
                    }

                }

            }
        });


        // Leaves the regression setup entirely, and also finishes this activity so Back does not
        // return to it.
        Button Change_Method = (Button) findViewById(R.id.Change_Method);
        Change_Method.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent Change_Method = new Intent(MLR_1.this, Analysis2_Chooser.class);
                startActivity(Change_Method);
                finish();
            }
        });


    }

    /**
     * Maps the checked button's visible label to the stored X key: None gives none, Mean-Center
     * gives meancenter, and Autoscale gives autoscale. Any other label leaves store.type_preproc_X
     * unchanged and shows a prompt instead.
     */
    private void addListenerRadioGroup_X() {

        RadioGroup RadioGroup_X = (RadioGroup) findViewById(R.id.radioGroup_X);
        RadioButton RadioButton_X = (RadioButton) findViewById(RadioGroup_X.getCheckedRadioButtonId());
        selected_RadioButton_X = RadioButton_X.getText().toString();

        // A string switch compares with equals, so the labels must match the layout text exactly,
        // including case and the hyphen.
        switch (selected_RadioButton_X) {
            case "None":
                store.type_preproc_X = "none";
                Toast.makeText(getBaseContext(),
                        "X-Block Preprocessing : " + selected_RadioButton_X, Toast.LENGTH_SHORT).show();
                break;
            case "Mean-Center":
                store.type_preproc_X = "meancenter";
                Toast.makeText(getBaseContext(),
                        "X-Block Preprocessing : " + selected_RadioButton_X, Toast.LENGTH_SHORT).show();
                break;
            case "Autoscale":
                store.type_preproc_X = "autoscale";
                Toast.makeText(getBaseContext(),
                        "X-Block Preprocessing : " + selected_RadioButton_X, Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(getBaseContext(),
                        "Please Select a Preprocessing Method for X-Block", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * Mirrors the X helper for the Y block, writing store.type_preproc_Y with the same three keys.
     */
    private void addListenerRadioGroup_Y() {

        RadioGroup RadioGroup_Y = (RadioGroup) findViewById(R.id.radioGroup_Y);
        RadioButton RadioButton_Y = (RadioButton) findViewById(RadioGroup_Y.getCheckedRadioButtonId());
        selected_RadioButton_Y = RadioButton_Y.getText().toString();

        switch (selected_RadioButton_Y) {
            case "None":
                store.type_preproc_Y = "none";
                Toast.makeText(getBaseContext(),
                        "Y-Block Preprocessing : " + selected_RadioButton_Y, Toast.LENGTH_SHORT).show();
                // This second, longer toast is shown only for None, after the confirmation toast,
                // and recommends mean centring instead.
                Toast.makeText(getBaseContext(),
                        "Note: Mean centring can significantly improve performance !!!", Toast.LENGTH_LONG).show();
                break;
            case "Mean-Center":
                store.type_preproc_Y = "meancenter";
                Toast.makeText(getBaseContext(),
                        "Y-Block Preprocessing : " + selected_RadioButton_Y, Toast.LENGTH_SHORT).show();
                break;
            case "Autoscale":
                store.type_preproc_Y = "autoscale";
                Toast.makeText(getBaseContext(),
                        "Y-Block Preprocessing : " + selected_RadioButton_Y, Toast.LENGTH_SHORT).show();
                break;
            // An unrecognised label keeps whatever Y key was stored before, so an earlier valid
            // choice still satisfies the Create Model check.
            default:
                Toast.makeText(getBaseContext(),
                        "Please Select a Preprocessing Method for Y-Block", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * Every screen in this flow inflates the same start menu.
     */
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
            // The settings item is consumed here with no further action; other items fall through
            // to the default handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
