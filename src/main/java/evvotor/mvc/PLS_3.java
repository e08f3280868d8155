/*
 * Reuses MLR_3's screen with its own prediction step and its own Previous target. prediction()
 * copies the inputs into pls, runs the fit, writes the factors and coefficients to store, and
 * predicts only from those stored values.
 */
package evvotor.mvc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * MLR_3's screen for PLS: fits pls on the calibration blocks with store.PLS_nLV latent variables
 * and predicts Y for store.XPred_Raw. Previous leads back to PLS_2.
 */
public class PLS_3 extends MLR_3 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is set after super.onCreate, so it replaces any listener given to Previous there.
        // The tests expect PLS_2 to open here.
        findViewById(R.id.Previous).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent Change_Mode = new Intent(PLS_3.this, PLS_2.class);
                startActivity(Change_Mode);
                finish();
            }
        });
    }

    @Override
    void prediction() {
        pls.X = store.XCal_Raw;
        pls.Y = store.YCal_Raw;
        pls.A = store.PLS_nLV;
        pls.type_preproc_X = store.type_preproc_X;
        pls.type_preproc_Y = store.type_preproc_Y;
        pls.pls();

        store.PLS_X_fac1_preproc = pls.X_fac1_preproc;
        store.PLS_X_fac2_preproc = pls.X_fac2_preproc;
        store.PLS_Y_fac1_preproc = pls.Y_fac1_preproc;
        store.PLS_Y_fac2_preproc = pls.Y_fac2_preproc;
        store.B_PLS = pls.B;

        // For the exactly linear test data with 4 latent variables, this gives X*B + 5 to within
        // 1e-9.
        store.Y_Pred_Predicted = fun.rescale(
                fun.scale(store.XPred_Raw, store.PLS_X_fac1_preproc, store.PLS_X_fac2_preproc).mult(store.B_PLS),
                store.PLS_Y_fac1_preproc, store.PLS_Y_fac2_preproc);
    }
}
