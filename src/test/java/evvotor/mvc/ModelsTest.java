/*
 * Each test loads the linear data, sets mean-centring for both blocks and builds the model from
 * the method's first screen. It then follows the model through the validation screen to the
 * prediction screen. validate and showSaveShareFinish are shared by MLR, PCR and PLS, so each
 * method must give the same refusals and exact figures. One test runs pcr and PCA_SVD directly on
 * a small matrix.
 */
package evvotor.mvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.ejml.simple.SimpleMatrix;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** MLR, PCR and PLS from their first screen to the prediction, with figures of merit, saving and sharing. */
public class ModelsTest extends MvcTest {

    /** Loads the linear data, opens the method's first screen and makes the model, as far as the *_2 screen. */
    Activity model(Class<? extends Activity> first, String nLV) throws Exception {
        load(linear(true));
        Activity one = open(first);
        check(one, R.id.radioGroup_X, "Mean-Center");
        check(one, R.id.radioGroup_Y, "Mean-Center");
        // MLR passes null since it asks for no latent variables. The return is null when
        // Create_Model is refused.
        if (nLV != null) type(one, R.id.editText2, nLV);
        return click(one, R.id.Create_Model);
    }

    @Test
    public void mlr1ChecksInOrderThenCreatesTheModel() throws Exception {
        load(linear(true));
        SimpleMatrix XVal = store.XVal_Raw, YVal = store.YVal_Raw;
        // Both validation blocks are removed, then restored one at a time, to walk the refusals in
        // order. The order is validation blocks, Y validation, X preprocessing, then Y
        // preprocessing.
        store.XVal_Raw = store.YVal_Raw = null;
        Activity mlr1 = open(MLR_1.class);
        assertNull(click(mlr1, R.id.Create_Model));
        assertEquals("You Should Set X & Y-Block for Validation", toast());
        store.XVal_Raw = XVal;
        assertNull(click(mlr1, R.id.Create_Model));
        assertEquals("You Should Set Y-Block for Validation", toast());
        store.YVal_Raw = YVal;
        assertNull(click(mlr1, R.id.Create_Model));
        assertEquals("You Should Set X-Block Preprocessing", toast());
        check(mlr1, R.id.radioGroup_X, "Autoscale");
        // Checking a radio button stores its lowercase key at once, before Create_Model. Autoscale
        // becomes autoscale, None becomes none and Mean-Center becomes meancenter.
        assertEquals("autoscale", store.type_preproc_X);
        assertNull(click(mlr1, R.id.Create_Model));
        assertEquals("You Should Set Y-Block Preprocessing", toast());
        check(mlr1, R.id.radioGroup_Y, "None");
        assertEquals("none", store.type_preproc_Y);
        check(mlr1, R.id.radioGroup_X, "Mean-Center");
        assertEquals("meancenter", store.type_preproc_X);

        // A second MLR_1 is used for Change_Method so that mlr1 keeps its choices for the last
        // click.
        assertTrue(click(open(MLR_1.class), R.id.Change_Method) instanceof Analysis2_Chooser);
        assertTrue(click(mlr1, R.id.Create_Model) instanceof MLR_2);
    }

    /**
     * Show Predicted Y-Block, Figures of Merit and Prediction of a validation screen, whose model
     * predicts the line exactly; returns the prediction screen.
     */
    static Activity validate(Activity two) {
        // Create_Model has already filled store.YVal_Predicted, which must match the line itself,
        // not the measured Y 0.5 above it.
        assertMatrix(y(x(5, 12)), store.YVal_Predicted, 1e-9);
        Activity shown = click(two, R.id.Show_Predicted_Y_Block);
        assertTrue(shown instanceof Printmat1);
        assertSame(store.YVal_Predicted, store.Printable_Matrix1);

        // On the validation screen this button opens the figures of merit.
        Activity foms = click(two, R.id.Save_Prediction_Y_Block);
        assertTrue(foms instanceof Print_FOMs_AS_Table);
        String[] heads = {"FOMs", "  Num  ", "  RMSEP  ", "   SEP   ", "   Bias  ", " Rel. Error (%) "};
        for (int j = 0; j < heads.length; j++) assertEquals(heads[j], cell(foms, 0, j));
        assertEquals(" Analyte: ", cell(foms, 1, 0));
        SimpleMatrix Yv = y(x(5, 12)).plus(0.5);
        // Relative error is 100 * sqrt(sum of squared errors / sum of squared measured Y), and 5
        // errors of 0.5 give 5 * 0.25.
        double erel = 100 * Math.sqrt(5 * 0.25 / Yv.transpose().mult(Yv).get(0, 0));
        double[] expected = {1, 0.5, 0, 0.5, erel};
        for (int j = 0; j < expected.length; j++) assertEquals(expected[j], number(foms, 1, j + 1), 0.002);

        SimpleMatrix XPred = store.XPred_Raw;
        store.XPred_Raw = null;
        // With no prediction block, Finish is refused and starts nothing.
        assertNull(click(two, R.id.Finish));
        assertEquals("You Should Set X-Block for Prediction", toast());
        store.XPred_Raw = XPred;
        Activity three = click(two, R.id.Finish);
        // Finish replaces the validation screen and has already stored the prediction for x(3,
        // 17).
        assertTrue(two.isFinishing());
        assertMatrix(y(x(3, 17)), store.Y_Pred_Predicted, 1e-9);
        return three;
    }

    @Test
    public void mlr2ValidatesAndLeadsToMlr3() throws Exception {
        Activity mlr3 = validate(model(MLR_1.class, null));
        assertTrue(mlr3 instanceof MLR_3);
        assertTrue(click(mlr3, R.id.Previous) instanceof MLR_2);
    }

    /** Show, Save, Share and Finish of a prediction screen. */
    static void showSaveShareFinish(Activity screen) throws Exception {
        Activity shown = click(screen, R.id.Show_Predicted_Y_Block);
        assertTrue(shown instanceof Printmat1);
        assertSame(store.Y_Pred_Predicted, store.Printable_Matrix1);

        File log = new File("/mnt/sdcard/log_MVC.txt");
        log.getParentFile().mkdirs();
        // Deleting first makes sure the text read below comes from this save. The parent is made
        // so that the path exists.
        log.delete();
        click(screen, R.id.Save_Prediction_Y_Block);
        assertEquals("Saved as /mnt/sdcard/log_MVC.txt", toast());
        String text = new String(Files.readAllBytes(log.toPath()));
        assertTrue(text.contains("Method_Aalysis:\n" + store.Method_Aalysis + "\n"));
        assertTrue(text.contains("XPred_Raw\n" + fun.mat2str(store.XPred_Raw) + "\n"));

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue, and the queue must be empty here.
        // So the chooser found next comes from share_butt.
        assertNull(chooser);
        screen.findViewById(R.id.share_butt).performClick();
        chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Share offers the saved log file as the stream.
        assertEquals(Uri.fromFile(log), send.getParcelableExtra(Intent.EXTRA_STREAM));

        screen.findViewById(R.id.Finish).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button only closes the dialog. Idling the main looper lets the dismissal
        // run before the checks.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.Finish).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mlr3ShowsSavesSharesAndFinishes() throws Exception {
        // MLR_1 is opened directly, skipping the chooser that would set the method name, which the
        // saved log must contain.
        store.Method_Aalysis = "Multivariate Linear Regression (MLR)";
        showSaveShareFinish(click(model(MLR_1.class, null), R.id.Finish));
    }

    @Test
    public void pcrPredictsExactlyAtFullRankThroughPcr3() throws Exception {
        load(linear(true));
        Activity pcr1 = open(PCR_1.class);
        check(pcr1, R.id.radioGroup_X, "Mean-Center");
        check(pcr1, R.id.radioGroup_Y, "Mean-Center");
        assertNull(click(pcr1, R.id.Create_Model));
        // Empty text and 1.5 give the same toast, so the count must be a whole number.
        assertEquals("You Should Enter the Number of Latent Variables", toast());
        type(pcr1, R.id.editText2, "1.5");
        assertNull(click(pcr1, R.id.Create_Model));
        assertEquals("You Should Enter the Number of Latent Variables", toast());

        double last = Double.MAX_VALUE;
        for (int nLV = 1; nLV <= 4; nLV++) {
            Activity pcr2 = model(PCR_1.class, "" + nLV);
            assertTrue(pcr2 instanceof PCR_2);
            // The error is measured against the exact line, not the measured Y, so it can fall to
            // zero. It must drop with each added latent variable.
            double rmsep = fun.pe2(y(x(5, 12)), store.YVal_Predicted).get(0, 1);
            assertTrue(rmsep < last);
            last = rmsep;
            // Only at 4 components, as many as X has columns, is the prediction exact enough for
            // validate's 1e-9 checks.
            if (nLV == 4) {
                Activity pcr3 = validate(pcr2);
                assertTrue(pcr3 instanceof PCR_3);
                showSaveShareFinish(pcr3);
            }
        }
        assertTrue(last < 1e-9);
    }

    /** PCR keeps the first nLV components, so the SVD must give the largest first: here 4, then 3.79 and 0.79. */
    @Test
    public void pcrAndPcaTakeTheLargestComponentFirst() {
        SimpleMatrix X = new SimpleMatrix(new double[][] {{3, -2, -1}, {0, 0, 2}, {0, 2, -3}});
        pcr.X = X;
        pcr.Y = new SimpleMatrix(new double[][] {{1}, {2}, {3}});
        pcr.nLV = 1;
        // With no preprocessing and one component, T holds only the first score column, so its
        // norm is that component's singular value.
        pcr.type_preproc_X = pcr.type_preproc_Y = "none";
        pcr.pcr();
        assertEquals(4, pcr.T.normF(), 1e-9);
        PCA_SVD.X = X;
        PCA_SVD.PCA();
        assertEquals(4, PCA_SVD.T.extractVector(false, 0).normF(), 1e-9);
        // All components together must rebuild X.
        assertMatrix(X, PCA_SVD.T.mult(PCA_SVD.P.transpose()), 1e-9);
    }

    @Test
    public void plsLeadsToPls3WithThePrediction() throws Exception {
        // A trailing space in the count is refused, as it is for PCR.
        assertNull(model(PLS_1.class, "4 "));
        assertEquals("You Should Enter the Number of Latent Variables", toast());
        Activity pls2 = model(PLS_1.class, "4");
        assertTrue(pls2 instanceof PLS_2);
        // The count typed on PLS_1 is kept in store.PLS_nLV for PLS_3's prediction.
        assertEquals(4, store.PLS_nLV);
        Activity pls3 = validate(pls2);
        assertTrue(pls3 instanceof PLS_3);
        assertTrue(click(pls3, R.id.Show_Predicted_Y_Block) instanceof Printmat1);
        // The preview from PLS_3 holds the exact prediction for x(3, 17).
        assertMatrix(y(x(3, 17)), store.Printable_Matrix1, 1e-9);
        assertTrue(click(pls3, R.id.Previous) instanceof PLS_2);
    }
}
