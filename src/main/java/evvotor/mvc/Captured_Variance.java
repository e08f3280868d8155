/*
 * Shows, as a dialog-styled screen, how much variance the first N components capture in the
 * calibration X and Y blocks, with N typed by the user. On Show, both blocks are preprocessed
 * through the static preprocessing fields and passed to fun.Var_Cap_Factory, and the first two
 * columns of each result are copied into the N-by-4 matrix X. createTableLayout then renders X
 * with row and column headers, and the content view is replaced by that table inside vertical and
 * horizontal scroll views.
 */
package evvotor.mvc;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.math.RoundingMode;
import java.text.NumberFormat;

import org.ejml.simple.SimpleMatrix;

public class Captured_Variance extends ActionBarActivity {
	
	double[] mat;
	SimpleMatrix X;
	SimpleMatrix X_caped;
	SimpleMatrix Y_caped;
	/**
	 * The activity itself, kept for building views inside the click listener.
	 */
	Context context = this;
	int nr = 0;
	int ns = 0;
	int niter = 0;
	SimpleMatrix Total;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		
		//make fullscreen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setTheme(android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
   	 	
   	 	//Invoking activity
   	 	setContentView(R.layout.captured_variance);
       super.onCreate(savedInstanceState);
       
       final EditText ET = (EditText) findViewById(R.id.editText);
       Button Show = (Button) findViewById(R.id.Show);
       
    
       Show.setOnClickListener(new View.OnClickListener() {
    	
	      @Override
	      public void onClick(View v) {    		   
	    	  
	   	       //Calculating Total Components
	   		   String S = ET.getText().toString();
	   		   // The upper bound for N is the larger column count of the two calibration blocks;
	   		   // for example 10 X columns and 1 Y column allow N up to 10.
	   		   int Max_LV = store.XCal_Raw.numCols();
	   		   
	   		   if (store.XCal_Raw.numCols() < store.YCal_Raw.numCols())	
	   			   Max_LV = store.YCal_Raw.numCols();
			  
	   		   // Anything but a whole number of at most nine digits is tested first, so parseInt
	   		   // never throws.
	   		   if (!S.matches("[0-9]{1,9}"))		   
	   			   Toast.makeText(Captured_Variance.this, "Set No. Please", Toast.LENGTH_SHORT).show();
			   else if(Integer.parseInt(S) > Max_LV )
				   Toast.makeText(Captured_Variance.this, "No. Should be less than No. of columns", Toast.LENGTH_SHORT).show();
			   else {
				   InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				   imm.hideSoftInputFromWindow(ET.getWindowToken(), 0);
				   
				   //XBLOCK
				 //Preprocessing data
					preprocessing.X = store.XCal_Raw;
					preprocessing.type_preproc = store.type_preproc_X;
					preprocessing.preproc();
					SimpleMatrix Xs = preprocessing.X_preproc;	
					
					//YBLOCK
					preprocessing.X = store.YCal_Raw;
					preprocessing.type_preproc = store.type_preproc_Y;
					preprocessing.preproc();
					SimpleMatrix Ys = preprocessing.X_preproc;
					
				 //Captured_Variance
					X_caped = fun.Var_Cap_Factory(Xs,Integer.parseInt(S));
				    Y_caped = fun.Var_Cap_Factory(Ys,Integer.parseInt(S));
					
					// One row per component; N = 0 passes the checks and gives an empty matrix, so
					// the table shows only its header row.
					X = new SimpleMatrix(Integer.parseInt(S),4);
					nr = X.numRows();
					ns = X.numCols();
				    
					int i;
					
					// Columns 0 and 1 take the first two columns of the X result, columns 2 and 3
					// those of the Y result, matching the four headers below.
					for(i=0;i<nr;i++) {
						
						// A get that throws IllegalArgumentException, as for an index outside
						// X_caped or Y_caped, leaves 0 in that cell instead.
						try {
						   	 X.set(i,0,X_caped.get(i,0));
						} catch (IllegalArgumentException e) {
							X.set(i, 0, 0);
						}
						try {
						   	 X.set(i,1,X_caped.get(i,1));
						} catch (IllegalArgumentException e) {
							X.set(i, 1, 0);
						}
						try {
						   	 X.set(i,2,Y_caped.get(i,0));
						} catch (IllegalArgumentException e) {
							X.set(i, 2, 0);
						}
						try {
						   	 X.set(i,3,Y_caped.get(i,1));
						} catch (IllegalArgumentException e) {
							X.set(i, 3, 0);
						}
						
						
					}
					
					String[] row = new String[nr];

					for(i=1;i<nr + 1;i++) {
						// Row labels count from 1: N = 3 gives "No. LV 1" to "No. LV 3".
						row[i-1] = " No. LV " + i + "  ";
					}
					
					String[] column = new String[ns];

					column[0] = "  X-Block LV  ";
					column[1] = "  X-Block Cum  ";
					column[2] = "  Y-Block LV  ";
					column[3] = "  Y-Block Cum  ";
		   		  
		   		   /* create a new table and add like this. */
		   		
					int rl = row.length +1;
					int cl = column.length +1;
					
				    ScrollView sv = new ScrollView(context);
					
					TableLayout tableLayout =   
					        createTableLayout(row, column, rl, cl);
			
					HorizontalScrollView hsv = new HorizontalScrollView(context);
					hsv.addView(tableLayout);
					sv.addView(hsv);
				
					// Replaces the whole input form, so the Show button and text field are no
					// longer on screen.
					setContentView(sv);
		   		  
			   } //Ending else branch
	        
	      } //Ending onClick method	

   	  }); //Ending onClickListener
   } //Ending Oncreate
   
   /**
    * Paints the given cell black.
    */
 public void makeCellEmpty(TableLayout tableLayout, int rowIndex, int columnIndex)
 {

         // Expects a TableRow at rowIndex with a TextView at columnIndex, the layout
         // createTableLayout builds; getChildAt returns null for an index out of range, and the
         // next call then throws.
         TableRow tableRow = (TableRow) tableLayout.getChildAt(rowIndex);

         TextView textView = (TextView) tableRow.getChildAt(columnIndex);

         textView.setBackgroundColor(Color.BLACK);

 }

 

 /**
  * Sets a fixed title text on the given cell.
  */
 public void setHeaderTitle(TableLayout tableLayout, int rowIndex, int columnIndex)
 {

         TableRow tableRow = (TableRow) tableLayout.getChildAt(rowIndex);

         TextView textView = (TextView) tableRow.getChildAt(columnIndex);

         textView.setText("Hello");

 } 
   
   
   /**
    * Create a table layout source from a array of strings
    */
   private TableLayout createTableLayout(String[] rv, String[] cv, int rowCount, int columnCount)
   {
           // Create a new table Layout.
           TableLayout.LayoutParams tableLayoutParams =       
                   new TableLayout.LayoutParams();
           TableLayout tableLayout = new TableLayout(this);
           // The black table background shows through the 1-pixel margins around each white cell,
           // drawing the grid lines.
           tableLayout.setBackgroundColor(Color.BLACK);
           TableRow row = null;
           TableRow.LayoutParams tableRowParams=
                   new TableRow.LayoutParams();
           //Set the Column margins here
           int leftMargin=1;
           int topMargin=1;
           int rightMargin=1;
           int bottomMargin=1;
           tableRowParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
           tableRowParams.weight=1;

           for(int i = 0; i < rowCount; i++){
                   row = new TableRow(this);

                   row.setBackgroundColor(Color.BLACK);
                 for(int j = 0; j < columnCount; j++){              
                        TextView textView = new TextView(this);
                        textView.setText(String.valueOf(j));
                        textView.setBackgroundColor(Color.WHITE);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextSize(22.5f);
                        // Cell (0,0) is the corner title, row 0 holds the column headers cv[j-1],
                        // column 0 the row labels rv[i-1], and every other cell X(i-1, j-1).
                        if(i == 0 && j == 0)	
                        	textView.setText("% Captured Variance");                    
                        else if(i == 0)
                        	textView.setText(cv[j-1]);
                        else if(j == 0)
                        	textView.setText(rv[(i-1)]);
                        else {	
                        	double value = X.get(i-1, j-1);
             		  		NumberFormat nf = NumberFormat.getNumberInstance();
             		  		nf.setMaximumFractionDigits(3);
             		  		// At most three decimals, rounded away from zero: 12.3441 shows as
             		  		// 12.345, and the locale's number format applies.
             		  		nf.setRoundingMode(RoundingMode.UP);
             		  		textView.setText(nf.format(value));
             		  		textView.setTextSize(22.5f);
                        }

                        row.addView(textView, tableRowParams);
               }
                 tableLayout.addView(row, tableLayoutParams);

          }
          return tableLayout;
  } 
     
}
