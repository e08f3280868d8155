/*
 * Multiple linear regression: X and Y are each preprocessed through the shared preprocessing
 * fields, and the scaled blocks go to mlr_engine for the coefficients B. The scaling factors are
 * kept so new data can be scaled and predictions rescaled.
 */
package evvotor.mvc;

import org.ejml.simple.SimpleMatrix;

public class mlr
{
	//--------------main inputs
	static SimpleMatrix X;
	static SimpleMatrix Y;
	
	static String type_preproc_X;
	static String type_preproc_Y;

	//--------------inner variables
	static SimpleMatrix Xs;
	static SimpleMatrix Ys;
	static SimpleMatrix X_fac1_preproc;
	static SimpleMatrix X_fac2_preproc;
	static SimpleMatrix Y_fac1_preproc;
	static SimpleMatrix Y_fac2_preproc;
	
	//--------------main outputs
	static SimpleMatrix B;
	
	//==================================================================
	
	static void mlr()
	{
		if(type_preproc_X==null)
		{
			type_preproc_X="autoscale";
		}
		if(type_preproc_Y==null)
		{
			type_preproc_Y="autoscale";
		}
		// preprocessing keeps its results in static fields, so the X results must be copied out
		// before Y is run through it.
		preprocessing.X=X;
		preprocessing.type_preproc=type_preproc_X;
		preprocessing.preproc();
		Xs=preprocessing.X_preproc;
		X_fac1_preproc=preprocessing.fac1_preproc;
		X_fac2_preproc=preprocessing.fac2_preproc;
		// X and Y are replaced with whatever preprocessing.X holds after each call.
		X=preprocessing.X;
		preprocessing.X=Y;
		preprocessing.type_preproc=type_preproc_Y;
		preprocessing.preproc();
		Ys=preprocessing.X_preproc;
		Y_fac1_preproc=preprocessing.fac1_preproc;
		Y_fac2_preproc=preprocessing.fac2_preproc;
		Y=preprocessing.X;
		
		mlr_engine.X=Xs;
		mlr_engine.Y=Ys;
		mlr_engine.mlr_engine();
		B=mlr_engine.B;
	}
}
