/*
 * Drives the screens through Robolectric with the helpers of MvcTest. Each test loads a data file,
 * checks a radio button, clicks and takes the screen that opens. It then compares what that screen
 * shows, what it put in store or the latest toast. A click that starts nothing returns null, which
 * the tests use to spot a refused step.
 */
package evvotor.mvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

/** Analysis, its matrix previews, the method chooser, Load_Preview and the Settings item. */
public class BrowseTest extends MvcTest {

    @Test
    public void analysisPreviewsEachLoadedBlock() throws Exception {
        // linear(false) writes null for X Prediction, so that choice below has no matrix.
        Activity analysis = load(linear(false));
        String[] labels = {"X Calibration", "Y Calibration", "X Validation", "Y Validation"};
        Object[] blocks = {store.XCal_Raw, store.YCal_Raw, store.XVal_Raw, store.YVal_Raw};
        String[] xAxes = {"Variable", "Analyte", "Variable", "Analyte"};
        for (int i = 0; i < labels.length; i++) {
            check(analysis, R.id.radioGroup1, labels[i]);
            Activity shown = click(analysis, R.id.Start_Analysis);
            assertTrue(shown instanceof Printmat1);
            assertEquals(labels[i], ((TextView) shown.findViewById(R.id.tv12)).getText().toString());
            // assertSame means the preview shows the loaded matrix object itself. X blocks get the
            // axis name Variable and Y blocks get Analyte.
            assertSame(blocks[i], store.Printable_Matrix1);
            assertEquals(xAxes[i], store.Printable_X_Axes);
        }
        check(analysis, R.id.radioGroup1, "X Prediction");
        assertNull(click(analysis, R.id.Start_Analysis));
        // An unset block and an unchecked group (next test) give different toasts.
        assertEquals("No Matrix Selected", toast());

        assertTrue(click(analysis, R.id.button_Next) instanceof Analysis2_Chooser);
        // Next replaces Analysis rather than stacking on it.
        assertTrue(analysis.isFinishing());
    }

    @Test
    public void analysisWithNothingCheckedGivesToast() throws Exception {
        assertNull(click(load(EXAMPLE), R.id.Start_Analysis));
        assertEquals("Please Select a matrix", toast());
    }

    @Test
    public void printmat1PrintsTheMatrixAndPlotsOneLinePerRow() throws Exception {
        Activity analysis = load(EXAMPLE);
        check(analysis, R.id.radioGroup1, "X Calibration");
        Activity printmat1 = click(analysis, R.id.Start_Analysis);

        Activity table = click(printmat1, R.id.print15);
        assertTrue(table instanceof Print_Mat_As_Table);
        // EXAMPLE's X is [[1, 2, 3], [2, 1, 0.5]]. Table cell (1, 2) is element (0, 1) = 2, cell
        // (2, 3) is element (1, 2) = 0.5, and headers are numbered from 1.
        assertEquals(" Variable 3 ", cell(table, 0, 3));
        assertEquals(" Sample 2 ", cell(table, 2, 0));
        assertEquals("2", cell(table, 1, 2));
        assertEquals("0.5", cell(table, 2, 3));

        Activity plot = click(printmat1, R.id.plotmat);
        assertTrue(plot instanceof Simple_plot);
        XYPlot xy = ((Simple_plot) plot).plot;
        assertEquals("Variable", xy.getDomainLabel());
        assertEquals("Intensity", xy.getRangeLabel());
        List<String> lines = new ArrayList<String>();
        // Series order is not relied on, so lines are collected as text and checked with contains.
        for (XYSeries s : xy.getSeriesSet()) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < s.size(); i++) b.append(s.getX(i)).append(',').append(s.getY(i)).append(' ');
            lines.add(b.toString());
        }
        assertEquals(2, lines.size());
        // Each row becomes one line with x = 1, 2, 3 and its values as y.
        assertTrue(lines.contains("1.0,1.0 2.0,2.0 3.0,3.0 "));
        assertTrue(lines.contains("1.0,2.0 2.0,1.0 3.0,0.5 "));
    }

    @Test
    public void chooserOpensEachMethodAndGoesBack() throws Exception {
        String[] labels = {"Multivariate Linear Regression (MLR)", "Principal Component Regression (PCR)", "Partial Least Squares (PLS)"};
        // store.Method_Aalysis keeps the PLS name without the last s, so the expected values are
        // listed apart from the labels.
        String[] stored = {labels[0], labels[1], "Partial Least Square (PLS)"};
        Class<?>[] screens = {MLR_1.class, PCR_1.class, PLS_1.class};
        for (int i = 0; i < 3; i++) {
            Activity chooser = open(Analysis2_Chooser.class);
            check(chooser, R.id.radioGroup1, labels[i]);
            assertSame(screens[i], click(chooser, R.id.button_Next).getClass());
            assertEquals(stored[i], store.Method_Aalysis);
        }
        Activity chooser = open(Analysis2_Chooser.class);
        // A fresh chooser has no method checked.
        assertNull(click(chooser, R.id.button_Next));
        assertEquals("Please Select a Method", toast());
        assertTrue(click(chooser, R.id.Previous) instanceof Analysis);
    }

    @Test
    public void loadPreviewOpensAndEveryScreenHasSettings() {
        Class<?>[] screens = {Start.class, Load_Preview.class, Analysis.class, Analysis2_Chooser.class, MLR_1.class, PCR_1.class, PLS_1.class};
        for (Class<?> c : screens) {
            // The cast is unchecked because the array holds Class<?>. Each screen is built fresh
            // with its own RoboMenu.
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<Activity>) c).setup().get();
            RoboMenu menu = new RoboMenu(a);
            assertTrue(a.onCreateOptionsMenu(menu));
            assertNotNull(menu.findItem(R.id.action_settings));
            assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
            assertTrue(a.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
        }
    }
}
