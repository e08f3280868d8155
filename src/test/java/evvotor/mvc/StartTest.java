/*
 * Drives the start screen the way a user would: enter a data file path, press Load, then inspect
 * the shared store that the loader fills. The first test starts from the manifest's launcher
 * intent and checks that a valid file opens Analysis with the parsed blocks. The second test
 * checks that each kind of bad input raises a toast and starts no activity.
 */
package evvotor.mvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.ejml.simple.SimpleMatrix;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The README's start: the manifest's launcher loads the example file and opens Analysis. */
public class StartTest extends MvcTest {

    @Test
    public void launcherLoadsTheExampleAndOpensAnalysis() throws Exception {
        // The launcher class is looked up from the manifest, so the test follows whatever activity
        // the package declares as its entry point.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("evvotor.mvc");
        // Class.forName returns a wildcard class, and buildActivity needs an Activity type, so the
        // cast is unchecked.
        @SuppressWarnings("unchecked")
        Class<Activity> c = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity start = Robolectric.buildActivity(c, launch).setup().get();
        type(start, R.id.Load_Dir, file(EXAMPLE));

        assertTrue(click(start, R.id.Load) instanceof Analysis);
        // A tolerance of 0 demands the parsed values exactly, which holds because the example's
        // numbers are written out literally.
        assertMatrix(new SimpleMatrix(new double[][] {{1, 2, 3}, {2, 1, 0.5}}), store.XCal_Raw, 0);
        assertMatrix(new SimpleMatrix(new double[][] {{6.5}, {4}}), store.YCal_Raw, 0);
        // The example's X validation block is absent, so the loader leaves it null rather than
        // creating an empty matrix.
        assertNull(store.XVal_Raw);
        assertEquals("Variable", store.X_BLOCK_DIM[1]);
        assertEquals("Concentration", store.Y_BLOCK_DIM[1]);

        // A body of four characters that is not "null" is a block too.
        type(start, R.id.Load_Dir, file(EXAMPLE.replace("Y Validation\nnull\n", "Y Validation\n5\n10\n")));
        assertTrue(click(start, R.id.Load) instanceof Analysis);
        // The replaced body "5\n10\n" yields two rows of one value each, a 2×1 column.
        assertMatrix(new SimpleMatrix(new double[][] {{5}, {10}}), store.YVal_Raw, 0);
    }

    @Test
    public void emptyPathMissingFilePlainTextAndWrongVersionGiveToasts() throws Exception {
        // Start is opened directly here because only its own validation is under test.
        Activity start = open(Start.class);
        assertNull(click(start, R.id.Load));
        assertEquals("You Should Enter the Path of the Data File", toast());

        // Nothing creates this file under the temporary root, so the path does not exist.
        type(start, R.id.Load_Dir, tmp.getRoot() + "/missing.txt");
        assertNull(click(start, R.id.Load));
        assertEquals("Wrong .txt file selected", toast());

        type(start, R.id.Load_Dir, file("hello\nworld\n"));
        assertNull(click(start, R.id.Load));
        assertEquals("Wrong .txt format selected", toast());

        // Only the version number changes, so the rejection comes from the version check alone.
        type(start, R.id.Load_Dir, file(EXAMPLE.replace("version\n1\n", "version\n2\n")));
        assertNull(click(start, R.id.Load));
        assertEquals("Wrong data loading version", toast());
        // A rejected load leaves the store untouched.
        assertNull(store.XCal_Raw);
    }
}
