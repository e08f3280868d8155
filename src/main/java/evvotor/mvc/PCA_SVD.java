package evvotor.mvc;

import org.ejml.data.DenseMatrix64F;
import org.ejml.factory.DecompositionFactory;
import org.ejml.interfaces.decomposition.SingularValueDecomposition;
import org.ejml.ops.SingularOps;
import org.ejml.simple.SimpleMatrix;

class PCA_SVD {

    static SimpleMatrix X, U, P, W, T;

    /**
     * SVD gives X = U·W·Vᵀ, sorted so that the largest singular value comes first. P holds V, and
     * T = U·W are the scores.
     */
    static void PCA() {
        DenseMatrix64F A = X.getMatrix();
        SingularValueDecomposition<DenseMatrix64F> svd =
                DecompositionFactory.svd(A.numRows * 3, A.numCols * 3, true, true, false);

        if (!svd.decompose(A))
            throw new RuntimeException("Decomposition failed");

        DenseMatrix64F UD = svd.getU(null, false);
        DenseMatrix64F WD = svd.getW(null);
        DenseMatrix64F VD = svd.getV(null, false);
        SingularOps.descendingOrder(UD, false, WD, VD, false);

        U = SimpleMatrix.wrap(UD);
        W = SimpleMatrix.wrap(WD);
        P = SimpleMatrix.wrap(VD);
        T = U.mult(W);
    }

}
