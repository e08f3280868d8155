/*
 * Partial least squares: X and Y are preprocessed through the shared preprocessing fields, and the
 * scaled blocks go to plsnipals with A as the number of latent variables. That routine's results
 * are then copied into this class's static output fields.
 */
package evvotor.mvc;

import org.ejml.simple.SimpleMatrix;

public class pls
{
	//--------------main inputs
	static SimpleMatrix X;
	static SimpleMatrix Y;
	
	static String type_preproc_X;
	static String type_preproc_Y;
	static int A;

	//--------------inner variables
	static SimpleMatrix Xs;
	static SimpleMatrix Ys;
	static SimpleMatrix X_fac1_preproc;
	static SimpleMatrix X_fac2_preproc;
	static SimpleMatrix Y_fac1_preproc;
	static SimpleMatrix Y_fac2_preproc;
	
	//--------------main outputs
	static SimpleMatrix B;
	static SimpleMatrix W;
	static SimpleMatrix Wstar;
	static SimpleMatrix T;
	static SimpleMatrix P;
	static SimpleMatrix Q;
	static SimpleMatrix R2X;
	static SimpleMatrix R2Y;
	static SimpleMatrix coef;
	//=====================================================================
	public static void main(String args[])
	{
	}
    //======================= pls function===============================
static void pls()
{
	
	int Mx=X.numRows();
    int Nx=X.numCols();
    
    // A null type defaults to "autoscale" before preprocessing reads it.
    if(type_preproc_X==null)
	{
		type_preproc_X="autoscale";
	}
	if(type_preproc_Y==null)
	{
		type_preproc_Y="autoscale";
	}
	
	//-----Preproc_X
	preprocessing.X=X;
	preprocessing.type_preproc=type_preproc_X;
	preprocessing.preproc();
	Xs=preprocessing.X_preproc;
	X_fac1_preproc=preprocessing.fac1_preproc;
	X_fac2_preproc=preprocessing.fac2_preproc;
	X=preprocessing.X;
	//-----Preproc_Y
	preprocessing.X=Y;
	preprocessing.type_preproc=type_preproc_Y;
	preprocessing.preproc();
	Ys=preprocessing.X_preproc;
	Y_fac1_preproc=preprocessing.fac1_preproc;
	Y_fac2_preproc=preprocessing.fac2_preproc;
	Y=preprocessing.X;
	// plsnipals also works through static fields, so its results are copied right after pls()
	// returns, before any other run can replace them.
	plsnipals.X=Xs;
	plsnipals.Y=Ys;
	plsnipals.nLV=A;
	plsnipals.pls();
	B=plsnipals.BC;
	Wstar=plsnipals.Wstar;
	T=plsnipals.TC;
	P=plsnipals.PC;
	Q=plsnipals.QC;
	W=plsnipals.WC;
	R2X=plsnipals.R2X;
	R2Y=plsnipals.R2Y;
	
}
//========================== End pls function==================================
}
