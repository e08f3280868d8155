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
import android.widget.TextView;

import org.ejml.simple.SimpleMatrix;

/**
 * Shows store.Printable_Matrix1, titled by the extra "Printmat1", as a table (Print) or as one
 * line per row (Plot).
 */
public class Printmat1 extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.printmat1);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		TextView tv12 = (TextView) findViewById(R.id.tv12);
		tv12.setText(getIntent().getStringExtra("Printmat1"));

		Button printmat = (Button) findViewById(R.id.print15);
		printmat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent PrintCalintent = new Intent(Printmat1.this, Print_Mat_As_Table.class);
				startActivity(PrintCalintent);
			}
		});
		Button plotmat = (Button) findViewById(R.id.plotmat);
		plotmat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each row gives x,y pairs from 1; Simple_plot starts a new line where x falls back.
				SimpleMatrix X = store.Printable_Matrix1;
				int ns = X.numCols();
				double[] arr = new double[X.numRows() * ns * 2];
				for (int i = 0; i < X.numRows(); i++) {
					double[] row = fun.row2_Simple_plot(X.extractMatrix(i, i + 1, 0, ns));
					System.arraycopy(row, 0, arr, i * ns * 2, ns * 2);
				}
				Intent Plot = new Intent(Printmat1.this, Simple_plot.class);
				Plot.putExtra("Simple_plot", arr);
				startActivity(Plot);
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
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
