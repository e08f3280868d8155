package evvotor.mvc;

import org.ejml.simple.SimpleMatrix;

class pcr_cv
{
	//----------------Main_inputs----------------
	static SimpleMatrix X;
	static SimpleMatrix Y;

	static int Max_nLV;
	static String type_preproc_X;
	static String type_preproc_Y;

	//----------------Internal_variables---------

	static int ncomp;
	
	static SimpleMatrix PRESS;
	
	//----------------Main code------------------
	static void pcr_cv()
	{
		// A null type defaults to "autoscale" before the preprocessing below reads it.
		if(type_preproc_X==null)
		{
			type_preproc_X="autoscale";
		}
		
		if(type_preproc_Y==null)
		{
			type_preproc_Y="autoscale";
		}
		// The full data is preprocessed once here. The inner pcr calls then use "none" so that the
		// left-out row is not rescaled with the remaining rows.
		preprocessing.X=X;
		preprocessing.type_preproc=type_preproc_X;
		preprocessing.preproc();
		X=preprocessing.X_preproc;
		preprocessing.X=Y;
		preprocessing.type_preproc=type_preproc_Y;
		preprocessing.preproc();
		Y=preprocessing.X_preproc;
		store.counter=0;
		int niter;
		// Max_nLV of 0 means 2 * (number of Y columns) + 1.
		if(Max_nLV==0)
		{
			Max_nLV=Y.numCols()*2+1;
		}
		int Mx=X.numRows();
		// ncomp is the 1-based Y column that is cross-validated.
		SimpleMatrix Yvec=Y.extractMatrix(0, Y.numRows(), ncomp-1, ncomp);
		PRESS=new SimpleMatrix(1,Max_nLV);
		
		//----------------Core-Part------------------
		int[] arr=new int[Mx-1];
		SimpleMatrix Xcross;
		SimpleMatrix Ycross;
		SimpleMatrix Xextract;
		
		for(int nLV=1;nLV<Max_nLV+1;nLV++)
		{
			double PRESS_nLV=0;
			// Leave-one-out: each row is held out once, and the model is fitted on the other Mx-1
			// rows.
			for(int irow=0;irow<Mx;irow++)
			{
				// 1-based indices of all rows except the left-out one
				niter=0;
				for(int j=0;j<Mx;j++)
				{
					if(j!=irow)
					{
						arr[niter]=j+1;
						niter=niter+1;
					}
				}
				Xcross=fun.Select(X, arr);
				Ycross=fun.Select(Yvec, arr);
				Xextract= X.extractMatrix(irow, irow+1, 0, X.numCols());
				pcr.X=Xcross;
				pcr.Y=Ycross;
				pcr.nLV=nLV;
				pcr.type_preproc_X="none";
				pcr.type_preproc_Y="none";
				pcr.pcr();
				// Reads V left by the pcr_engine call inside pcr.pcr(), so it must stay after that
				// call.
				// The loadings are the columns of V.
				SimpleMatrix Loadings_Xcross=pcr_engine.V;
				SimpleMatrix Score_extract=Xextract.mult(Loadings_Xcross);
				SimpleMatrix Tval=Score_extract.extractMatrix(0,Score_extract.numRows(), 0, nLV);
				SimpleMatrix Pval=Loadings_Xcross.extractMatrix(0, Loadings_Xcross.numRows(), 0, nLV);
				SimpleMatrix X_pred=Tval.mult(Pval.transpose());
				SimpleMatrix X_pred_res=X_pred.minus(Xextract);
				for(int s=0;s<X_pred_res.numCols();s++)
				{
					// Adds squared residuals, so errors of either sign add up.
					PRESS_nLV=PRESS_nLV+X_pred_res.get(0,s)*X_pred_res.get(0,s);
				}
			}
			// For example, a sum of squares of 0.01 stores log10(0.01) = -2. A sum of exactly
			// zero stores -Infinity.
			PRESS_nLV=Math.log10(PRESS_nLV);
			PRESS.set(0, nLV-1, PRESS_nLV);
		}
	}
}
