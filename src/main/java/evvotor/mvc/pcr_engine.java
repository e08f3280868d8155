package evvotor.mvc;

import org.ejml.data.DenseMatrix64F;
import org.ejml.factory.DecompositionFactory;
import org.ejml.interfaces.decomposition.SingularValueDecomposition;
import org.ejml.ops.SingularOps;
import org.ejml.simple.SimpleMatrix;

class pcr_engine
{
	//--------------main inputs
	static SimpleMatrix X;

	//--------------main outputs--------------
	static SimpleMatrix U;  //Left singular vectors
	static SimpleMatrix W;	//Singular values
	static SimpleMatrix V;	//Right singular vectors
	static DenseMatrix64F A;
	
	//-----------------main code-------------------
	static void pcr_engine()
	{
		
		// A is the matrix held inside X, not a separate copy.
		A=X.getMatrix();
		// compact=false gives full-size U and W, so U*W has as many columns as A.
		SingularValueDecomposition<DenseMatrix64F> svd =DecompositionFactory.svd
				(A.numRows, A.numCols, true, true, false);
		
		// decompose the matrix
		if( !svd.decompose(A) )
			throw new RuntimeException("Decomposition failed");
		// false requests U and V without transposing them.
		DenseMatrix64F UD = svd.getU(null,false);
		DenseMatrix64F WD = svd.getW(null);
		DenseMatrix64F VD = svd.getV(null,false);
		// The decomposition leaves the singular values unordered; PCR keeps the first nLV, so the
		// largest must come first.
		SingularOps.descendingOrder(UD, false, WD, VD, false);
		U=SimpleMatrix.wrap(UD);
		W=SimpleMatrix.wrap(WD);
		V=SimpleMatrix.wrap(VD);
	}
	
	
}
