/*
 * The Load button refuses an empty path and puts the typed path into store.Load_Dir. It then runs
 * the import, names the dimensions of both blocks and opens Analysis. An IllegalArgumentException
 * from the import shows its message as a toast and stops there.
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
import android.widget.EditText;
import android.widget.Toast;

/**
 * Launcher screen: loads the data file whose path is typed into store, then opens Analysis.
 */
public class Start extends ActionBarActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);

		final EditText Load_Dir = (EditText) findViewById(R.id.Load_Dir);
		Button Load = (Button) findViewById(R.id.Load);
		Load.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String S = Load_Dir.getText().toString();
				// matches("") holds only for empty text, so a path made of spaces still goes to
				// the import.
				if (S.matches("")) {
					Toast.makeText(Start.this, "You Should Enter the Path of the Data File", Toast.LENGTH_SHORT).show();
					return;
				}
				// The import takes no argument, so the path must be in store before the call.
				// After a failed import the path stays set.
				store.Load_Dir = S;
				try {
					fun.Load_Dir_Import_Version_1();
				} catch (IllegalArgumentException e) {
					Toast.makeText(Start.this, e.getMessage(), Toast.LENGTH_SHORT).show();
					return;
				}
				// fun.X_BLOCK_DIM and fun.Y_BLOCK_DIM read these names for the axes and tables.
				store.X_BLOCK_DIM[0] = "Sample";
				store.X_BLOCK_DIM[1] = "Variable";
				store.Y_BLOCK_DIM[0] = "Sample";
				store.Y_BLOCK_DIM[1] = "Concentration";
				// Start is not finished, so Back from Analysis returns here.
				Intent Analysis = new Intent(Start.this, Analysis.class);
				startActivity(Analysis);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.start, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			// This reports Settings as handled; BrowseTest expects true for it on every screen.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
