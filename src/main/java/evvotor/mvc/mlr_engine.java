/*
 * Ordinary least squares, B = (X'X)^-1 X'Y, on blocks that are already scaled; X'X must be
 * invertible.
 */
package evvotor.mvc;

import org.ejml.simple.SimpleMatrix;

class mlr_engine
{
	//--------------Main_inputs
	static SimpleMatrix X;
	static SimpleMatrix Y;
	
	//--------------Internal_variables
	static SimpleMatrix Xt;
	
	//--------------Main_outputs
	static SimpleMatrix B;
	//===========================================
	static void mlr_engine()
	{
		Xt=X.transpose();
		B=((Xt.mult(X)).invert()).mult((Xt.mult(Y)));
	}
	//===========================================
}
