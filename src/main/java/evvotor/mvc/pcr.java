/*
 * Principal component regression: X and Y are preprocessed as in mlr, and the scaled X is
 * decomposed by pcr_engine. The scores U*W are cut to the first nLV columns, and the scaled Y is
 * regressed on them. pcr_engine.V stays set afterwards, and the validation, prediction and
 * cross-validation code scores new rows with it.
 */
package evvotor.mvc;

import org.ejml.simple.SimpleMatrix;

public class pcr
{
	//--------------main inputs
	static SimpleMatrix X;
	static SimpleMatrix Y;
	
	static String type_preproc_X;
	static String type_preproc_Y;
	
	static int nLV;

	//--------------inner variables
	static SimpleMatrix Xs;
	static SimpleMatrix Ys;
	static SimpleMatrix X_fac1_preproc;
	static SimpleMatrix X_fac2_preproc;
	static SimpleMatrix Y_fac1_preproc;
	static SimpleMatrix Y_fac2_preproc;
	static SimpleMatrix T;
	static SimpleMatrix Tt;
	
	//--------------main outputs
	static SimpleMatrix B;
	
	//==================================================================
	static void pcr()
	{
		if(type_preproc_X==null)
		{
			type_preproc_X="autoscale";
		}
		if(type_preproc_Y==null)
		{
			type_preproc_Y="autoscale";
		}
		preprocessing.X=X;
		preprocessing.type_preproc=type_preproc_X;
		preprocessing.preproc();
		Xs=preprocessing.X_preproc;
		X_fac1_preproc=preprocessing.fac1_preproc;
		X_fac2_preproc=preprocessing.fac2_preproc;
		X=preprocessing.X;
		preprocessing.X=Y;
		preprocessing.type_preproc=type_preproc_Y;
		preprocessing.preproc();
		Ys=preprocessing.X_preproc;
		Y_fac1_preproc=preprocessing.fac1_preproc;
		Y_fac2_preproc=preprocessing.fac2_preproc;
		Y=preprocessing.X;
		
		pcr_engine.X=Xs;
		pcr_engine.pcr_engine();
		// U times the singular values gives the scores. pcr_engine sorts the singular values in
		// descending order, so the first columns carry the largest ones.
		SimpleMatrix T_comp=((pcr_engine.U).mult(pcr_engine.W));
		// nLV must lie between 1 and the number of score columns.
		T=T_comp.extractMatrix(0, T_comp.numRows(), 0, nLV);
		Tt=T.transpose();
		// B is in score space, with nLV rows and one column per column of Y.
		B=((Tt.mult(T)).invert()).mult((Tt.mult(Ys)));
	}
}
