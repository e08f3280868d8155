package evvotor.mvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;

import org.ejml.simple.SimpleMatrix;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the screen tests: a data file, the screens as the app joins them, and what they show. */
@RunWith(RobolectricTestRunner.class)
public abstract class MvcTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** The example of the README. */
    static final String EXAMPLE = "MVC data\nversion\n1\nversion\nX Calibration\n1.0 2.0 3.0\n2.0 1.0 0.5\nX Calibration\n"
            + "Y Calibration\n6.5\n4.0\nY Calibration\nX Validation\nnull\nX Validation\n"
            + "Y Validation\nnull\nY Validation\nX Prediction\nnull\nX Prediction\n";

    static final double[] B = {2, -1, 0.5, 3};

    /** Rows of exactly linear data with 4 columns; row i differs for every i. */
    static SimpleMatrix x(int rows, int from) {
        SimpleMatrix X = new SimpleMatrix(rows, 4);
        for (int i = 0; i < rows; i++)
            for (int j = 0; j < 4; j++)
                X.set(i, j, Math.round(100 * Math.sin(1.3 * (i + from) + 0.7 * j + 0.21 * (i + from) * j)) / 10.0);
        return X;
    }

    /** Y = X*B + 5, one analyte. */
    static SimpleMatrix y(SimpleMatrix X) {
        return X.mult(new SimpleMatrix(4, 1, true, B)).plus(5);
    }

    static String block(String name, SimpleMatrix M) {
        return name + "\n" + (M == null ? "null" : fun.mat2str(M)) + "\n" + name + "\n";
    }

    /**
     * 12 calibration and 5 validation rows; the measured validation Y lies 0.5 above the line, so
     * an exact model has RMSEP 0.5, SEP 0 and bias 0.5.
     */
    static String linear(boolean prediction) {
        SimpleMatrix Xv = x(5, 12);
        return "MVC data\nversion\n1\nversion\n" + block("X Calibration", x(12, 0)) + block("Y Calibration", y(x(12, 0)))
                + block("X Validation", Xv) + block("Y Validation", y(Xv).plus(0.5))
                + block("X Prediction", prediction ? x(3, 17) : null);
    }

    @Before
    public void clearStore() throws IllegalAccessException {
        for (Class<?> c : new Class<?>[] {store.class, pcr_cv.class, plscv.class})
            for (Field f : c.getDeclaredFields())
                if (Modifier.isStatic(f.getModifiers()) && !f.getType().isArray())
                    f.set(null, f.getType().isPrimitive() ? (f.getType() == boolean.class ? (Object) false : (Object) 0) : null);
    }

    String file(String text) throws IOException {
        File f = tmp.newFile();
        Files.write(f.toPath(), text.getBytes());
        return f.getPath();
    }

    /** Loads the text on the Start screen and returns the Analysis screen it opens. */
    Activity load(String text) throws IOException {
        Activity start = open(Start.class);
        type(start, R.id.Load_Dir, file(text));
        return click(start, R.id.Load);
    }

    static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    /** The screen that the activity started last, created and shown, or null. */
    static Activity next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) return null;
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> c = (Class<Activity>) Class.forName(i.getComponent().getClassName());
            return Robolectric.buildActivity(c, i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Activity click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(a);
    }

    /** Clicks, then waits for the AsyncTask that the click started to open the next screen or show a toast. */
    static Activity clickAndWait(Activity a, int id) throws InterruptedException {
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(id).performClick();
        for (int n = 0; n < 3000 && shadowOf(a).peekNextStartedActivity() == null && ShadowToast.shownToastCount() == toasts; n++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next(a);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Checks the radio button of the group that bears the label. */
    static void check(Activity a, int group, String label) {
        ViewGroup g = (ViewGroup) a.findViewById(group);
        for (int i = 0; i < g.getChildCount(); i++)
            if (((RadioButton) g.getChildAt(i)).getText().toString().equals(label)) {
                ((RadioButton) g.getChildAt(i)).setChecked(true);
                return;
            }
        throw new AssertionError("no radio button " + label);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of a cell of a screen built as a table. */
    static String cell(Activity a, int row, int col) {
        ViewGroup root = (ViewGroup) a.findViewById(android.R.id.content);
        TableLayout t = (TableLayout) ((ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0)).getChildAt(0);
        return ((TextView) ((TableRow) t.getChildAt(row)).getChildAt(col)).getText().toString();
    }

    static double number(Activity table, int row, int col) {
        return Double.parseDouble(cell(table, row, col).replace(",", ""));
    }

    static void assertMatrix(SimpleMatrix expected, SimpleMatrix actual, double tol) {
        assertNotNull(actual);
        assertEquals(expected.numRows(), actual.numRows());
        assertEquals(expected.numCols(), actual.numCols());
        for (int i = 0; i < expected.numRows(); i++)
            for (int j = 0; j < expected.numCols(); j++)
                assertEquals(expected.get(i, j), actual.get(i, j), tol);
    }
}
