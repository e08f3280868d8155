package evvotor.mvc;

import org.ejml.simple.SimpleMatrix;

class pcr_pred
{
	//==================================================================
	static void pcr_pred()
	{
		
		// Fits on the calibration data. The scaling factors and B go into the PLS-named store
		// fields, overwriting any values left there.
		pcr.X=store.XCal_Raw;
		pcr.Y=store.YCal_Raw;
		pcr.nLV=store.PCR_nLV;
		pcr.type_preproc_X=store.type_preproc_X;
		pcr.type_preproc_Y=store.type_preproc_Y;
		pcr.pcr();
		store.PLS_X_fac1_preproc=pcr.X_fac1_preproc;
		store.PLS_X_fac2_preproc=pcr.X_fac2_preproc;
		store.PLS_Y_fac1_preproc=pcr.Y_fac1_preproc;
		store.PLS_Y_fac2_preproc=pcr.Y_fac2_preproc;
		store.B_PLS=pcr.B;
		
		// The prediction X is scaled with the calibration factors and scored on the calibration
		// loadings (X*V). PCR_nLV must not exceed the columns of X.
		SimpleMatrix Tval_comp=fun.scale(store.XPred_Raw, store.PLS_X_fac1_preproc, store.PLS_X_fac2_preproc).mult(pcr_engine.V);
		SimpleMatrix Tval=Tval_comp.extractMatrix(0, Tval_comp.numRows(), 0, store.PCR_nLV);
		SimpleMatrix Cval=Tval.mult(store.B_PLS);
		// Predictions are mapped back to Y units with the calibration Y factors.
		store.Y_Pred_Predicted=fun.rescale(Cval, store.PLS_Y_fac1_preproc, store.PLS_Y_fac2_preproc);
	}
}
