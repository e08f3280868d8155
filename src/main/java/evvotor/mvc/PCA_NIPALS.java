/*
 * Extracts principal components one at a time by NIPALS, entirely through static fields. Callers
 * set X, and optionally Max_PC, then call PCA_NIPALS_Engine, which fills T with scores and P with
 * unit-length loadings. Each component is subtracted from X, so X ends as the residual.
 */
package evvotor.mvc;

import org.ejml.simple.SimpleMatrix;

class PCA_NIPALS {

	static SimpleMatrix X;
	static SimpleMatrix P;
	static SimpleMatrix T;

static int Max_PC;
static SimpleMatrix p;
static SimpleMatrix t ;


   static void PCA_NIPALS_Engine() {
		 //NIPALS

	if (Max_PC == 0)
		Max_PC = X.numCols();
	T = new SimpleMatrix(X.numRows(),Max_PC);
	P = new SimpleMatrix(Max_PC,X.numCols());
	t = X.extractMatrix(0,X.numRows(),0,1);
	for (int nPC = 0; nPC < Max_PC; nPC = nPC + 1) {
	    double error = 1.;
	    int niter = 0;
	    // Stops when the score change, relative to the previous t·t, drops below 1e-13, or after
	    // 1000 passes.
	    while (error > 1e-13 && niter < 1000) {
	        SimpleMatrix p_unnorm1 = t.transpose().mult(X);
	        SimpleMatrix p_unnorm2 = t.transpose().mult(t);
	        SimpleMatrix p_unnorm = p_unnorm1.divide(p_unnorm2.get(0,0));
	        p = p_unnorm.divide(normvec(p_unnorm));
	        SimpleMatrix t_new = X.mult(p.transpose());
	        SimpleMatrix t_res = t_new.minus(t);
	        error = ((t_res.transpose()).mult(t_res)).get(0,0)/(p_unnorm2.get(0,0));
	        t = t_new;
	        niter = niter + 1;
	    }
	    // deflate X by the extracted component
	    X = X.minus(t.mult(p));
	    T.insertIntoThis(0, nPC, t);
	    P.insertIntoThis(nPC, 0, p);
	} //for
   }


/**
 * Accepts only a row or column vector; for example, [3, 4] gives 5.
 */
public static double normvec(SimpleMatrix X) {
	int Mx = X.numRows();
	int Nx = X.numCols();
	double Ans;
		if (Mx == 1)
			Ans = Math.sqrt((X.mult(X.transpose())).get(0,0));
		else if (Nx == 1)
			Ans = Math.sqrt(((X.transpose()).mult(X)).get(0,0));
		else
			throw new IllegalArgumentException("Wrong data normvec method!");
return Ans;
} // function r = normvec(x)


}
