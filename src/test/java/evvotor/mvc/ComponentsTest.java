/*
 * Opens the cross-validation and captured-variance screens from PCR_1 and PLS_1 on the linear data
 * with mean-centred blocks. It checks their refusals and the numbers in their tables and plots. It
 * also checks that the tables agree with store.RMSECV.
 */
package evvotor.mvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.androidplot.xy.XYSeries;

import org.ejml.simple.SimpleMatrix;
import org.junit.Test;

/** Cross validation and captured variance, opened from PCR_1 and PLS_1. */
public class ComponentsTest extends MvcTest {

    /** Loads the linear data and opens the first screen with both blocks mean-centred. */
    Activity first(Class<? extends Activity> c) throws Exception {
        // Opens the method screen directly, not through the chooser, so only the loaded blocks and
        // the two radio choices are set.
        load(linear(true));
        Activity one = open(c);
        check(one, R.id.radioGroup_X, "Mean-Center");
        check(one, R.id.radioGroup_Y, "Mean-Center");
        return one;
    }

    /** Text that is no whole number, a component that is no column of Y, unset calibration blocks and no text give toasts. */
    static void refusesWhatItCannotCompute(Activity cv) throws Exception {
        for (int button : new int[] {R.id.print15, R.id.plotmat}) {
            // The trailing space makes "1 " fail like empty text. Both are refused within a plain
            // click.
            type(cv, R.id.editText, "1 ");
            assertNull(click(cv, button));
            assertEquals("You Should Enter the Component's Number", toast());
            type(cv, R.id.editText, "2");
            // The linear data has one Y column, so 2 is out of range. This refusal and the next
            // are waited for with clickAndWait.
            assertNull(clickAndWait(cv, button));
            assertEquals("Component's Number Should be a Column of Y-Block", toast());
            SimpleMatrix XCal = store.XCal_Raw;
            // XCal_Raw is nulled and restored within the loop, so the second button and the rest
            // of the test see the data again.
            store.XCal_Raw = null;
            type(cv, R.id.editText, "1");
            assertNull(clickAndWait(cv, button));
            assertEquals("You Should Set X & Y-Block for Calibration", toast());
            store.XCal_Raw = XCal;
            type(cv, R.id.editText, "");
            assertNull(click(cv, button));
            assertEquals("You Should Enter the Component's Number", toast());
        }
    }

    @Test
    public void pcrCrossValidationFallsWithTheComponents() throws Exception {
        Activity pcr1 = first(PCR_1.class);
        Activity cv = click(pcr1, R.id.Cross_Validation);
        assertTrue(cv instanceof PCRCV_Printmat1);
        refusesWhatItCannotCompute(cv);
        type(cv, R.id.editText, "1");

        Activity table = clickAndWait(cv, R.id.print15);
        assertTrue(table instanceof Print_Mat_As_Table);
        assertEquals(" PRESS (log) 1 ", cell(table, 1, 0));
        // The PCR table labels its row PRESS (log), yet its cells match store.RMSECV to 0.001,
        // with one column per latent variable.
        assertEquals(" LV 3 ", cell(table, 0, 3));
        for (int j = 1; j <= 3; j++) assertEquals(store.RMSECV.get(0, j - 1), number(table, 1, j), 0.001);
        // Each extra component must lower the value for this exactly linear data.
        assertTrue(store.RMSECV.get(0, 0) > store.RMSECV.get(0, 1));
        assertTrue(store.RMSECV.get(0, 1) > store.RMSECV.get(0, 2));

        // A fresh cross-validation screen is taken from PCR_1 for the plot.
        cv = click(pcr1, R.id.Cross_Validation);
        type(cv, R.id.editText, "1");
        Activity plot = clickAndWait(cv, R.id.plotmat);
        assertTrue(plot instanceof Simple_plot);
        assertEquals(1, ((Simple_plot) plot).plot.getSeriesSet().size());
        XYSeries line = ((Simple_plot) plot).plot.getSeriesSet().iterator().next();
        assertEquals(3, line.size());
        // The line has one point per component, and its last y must be store.RMSECV(0, 2) exactly.
        assertEquals(store.RMSECV.get(0, 2), line.getY(2).doubleValue(), 0);

        // Unset preprocessing types default to autoscale.
        SimpleMatrix[] press = new SimpleMatrix[2];
        // pcr_cv is driven directly through its static fields, and PRESS must match with tolerance
        // 0, not merely come close.
        for (int k = 0; k < 2; k++) {
            pcr_cv.X = store.XCal_Raw;
            pcr_cv.Y = store.YCal_Raw;
            pcr_cv.type_preproc_X = pcr_cv.type_preproc_Y = k == 0 ? null : "autoscale";
            pcr_cv.pcr_cv();
            press[k] = pcr_cv.PRESS;
        }
        assertMatrix(press[1], press[0], 0);
    }

    @Test
    public void plsCrossValidationPrintsAndPlotsRmsecv() throws Exception {
        Activity pls1 = first(PLS_1.class);
        Activity cv = click(pls1, R.id.Cross_Validation);
        assertTrue(cv instanceof PLSCV_Printmat1);
        refusesWhatItCannotCompute(cv);
        type(cv, R.id.editText, "1");

        Activity table = clickAndWait(cv, R.id.print15);
        assertTrue(table instanceof Print_Mat_As_Table);
        assertEquals(" RMSECV 1 ", cell(table, 1, 0));
        for (int j = 1; j <= 3; j++) {
            double rmsecv = store.RMSECV.get(0, j - 1);
            // Each RMSECV value must be above zero and shown to within 0.001.
            assertTrue(rmsecv > 0);
            assertEquals(rmsecv, number(table, 1, j), 0.001);
        }

        cv = click(pls1, R.id.Cross_Validation);
        type(cv, R.id.editText, "1");
        Activity plot = clickAndWait(cv, R.id.plotmat);
        assertTrue(plot instanceof Simple_plot);
        // PLS plots with RMSECV as its range label.
        assertEquals("RMSECV", ((Simple_plot) plot).plot.getRangeLabel());
        assertEquals(3, ((Simple_plot) plot).plot.getSeriesSet().iterator().next().size());
    }

    @Test
    public void capturedVarianceShowsNumbersForBothBlocks() throws Exception {
        for (Class<? extends Activity> c : new Class[] {PCR_1.class, PLS_1.class}) {
            Activity cap = click(first(c), R.id.Captured_Variance);
            assertTrue(cap instanceof Captured_Variance);
            click(cap, R.id.Show);
            assertEquals("Set No. Please", toast());
            // X has 4 columns, so 5 is refused.
            type(cap, R.id.editText, "5");
            click(cap, R.id.Show);
            assertEquals("No. Should be less than No. of columns", toast());
            // 99999999999 exceeds the int range and gets the same toast as empty text.
            type(cap, R.id.editText, "99999999999");
            click(cap, R.id.Show);
            assertEquals("Set No. Please", toast());

            type(cap, R.id.editText, "3");
            click(cap, R.id.Show);
            assertEquals("  Y-Block Cum  ", cell(cap, 0, 4));
            assertEquals(" No. LV 3  ", cell(cap, 3, 0));
            // Column 2 must be the running sum of column 1, to within 0.01, reaching 100 at three
            // components.
            double cum = 0;
            for (int i = 1; i <= 3; i++) {
                cum += number(cap, i, 1);
                assertTrue(number(cap, i, 1) > 0);
                assertEquals(cum, number(cap, i, 2), 0.01);
            }
            assertEquals(100, number(cap, 3, 2), 0.001);
            // With one Y column, the first component already gives 100 in both Y columns, and
            // later rows show "0".
            assertEquals(100, number(cap, 1, 3), 0.001);
            assertEquals(100, number(cap, 1, 4), 0.001);
            for (int i = 2; i <= 3; i++) {
                assertEquals("0", cell(cap, i, 3));
                assertEquals("0", cell(cap, i, 4));
            }
        }
    }
}
