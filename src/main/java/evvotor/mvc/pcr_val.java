package evvotor.mvc;

import org.ejml.simple.SimpleMatrix;

class pcr_val
{
	//==================================================================
	static void pcr_val()
	{
		// Same steps as pcr_pred, applied to the validation block. This overwrites the shared
		// PLS-named store fields.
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
		// The validation X uses the calibration scaling factors and is scored on the calibration
		// loadings, the columns of the V that pcr.pcr() left in pcr_engine.
		SimpleMatrix Tval_comp=fun.scale(store.XVal_Raw, store.PLS_X_fac1_preproc, store.PLS_X_fac2_preproc).mult(pcr_engine.V);
		SimpleMatrix Tval=Tval_comp.extractMatrix(0, Tval_comp.numRows(), 0, store.PCR_nLV);
		SimpleMatrix Cval=Tval.mult(store.B_PLS);
		store.YVal_Predicted=fun.rescale(Cval, store.PLS_Y_fac1_preproc, store.PLS_Y_fac2_preproc);
	}
	
}
