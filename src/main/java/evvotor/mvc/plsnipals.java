/*
 * Fits a PLS regression with the NIPALS iteration on the static X and Y, filling the weight, score
 * and loading matrices and the coefficient matrix BC. nLV must be set before pls() is called.
 * pls() deflates X and Y in place, so after it returns those fields hold residuals rather than the
 * input, and they must be set again before another fit. normvec supplies the vector norms the
 * iteration needs. R2X and R2Y are left null.
 */
package evvotor.mvc;

import org.ejml.simple.SimpleMatrix;

/**
 * Partial least squares regression by the NIPALS algorithm.
 */
public class plsnipals {

    static int nLV;

    static SimpleMatrix TC; /* scores */

    static SimpleMatrix WC; /* weights */

    static SimpleMatrix PC; /* X loadings */

    static SimpleMatrix QC; /* Y loadings */

    /**
     * n2 by n4 coefficients, so a preprocessed row of X times BC gives the Y prediction.
     */
    static SimpleMatrix BC;

    static SimpleMatrix R2X;

    static SimpleMatrix R2Y;

    static SimpleMatrix X; /* inputdata */

    static SimpleMatrix Y; /* inputdata */

    /**
     * Wstar1 refers to the same matrix object as WC.
     */
    static SimpleMatrix Wstar1;

    /**
     * P'W, a square nLV by nLV matrix that is inverted to form Wstar.
     */
    static SimpleMatrix Wstar2;

    /**
     * W(P'W)^-1, which maps undeflated X directly onto the scores.
     */
    static SimpleMatrix Wstar;

    static void pls() {

        int n2 = X.numCols();

        int n1 = X.numRows();

        int n3 = Y.numRows();

        int n4 = Y.numCols();

        SimpleMatrix w = null, t = null, q = null;

        WC = new SimpleMatrix(n2, nLV);

        TC = new SimpleMatrix(n1, nLV);

        PC = new SimpleMatrix(n2, nLV);

        QC = new SimpleMatrix(n4, nLV);

        double varX_temp = 0, varY_temp = 0;

        int i = 0;

        for (i = 0; i < n2; i++) {
            for (int j = 0; j < n1; j++) {
                varX_temp += X.get(j, i) * X.get(j, i);
            }
        }

        for (i = 0; i < n4; i++) {
            for (int j = 0; j < n3; j++) {
                varY_temp += Y.get(j, i) * Y.get(j, i);
            }
        }

        for (i = 1; i < nLV + 1; i++) {
            double error = 1.0;

            // The Y score starts from the first column of the current, possibly deflated, Y.
            SimpleMatrix u = Y.extractMatrix(0, n3, 0, 1);

            int niter = 0;

            // Stops when the relative change in u falls below 1e-8, or after 1000 passes if it
            // never does.
            while (error > 1.0e-8 && niter < 1000) {
                SimpleMatrix w1 = X.transpose().mult(u);

                // Dividing by u'u does not change the direction, and the next line scales w to
                // unit length anyway.
                SimpleMatrix w2 = w1.divide(u.transpose().mult(u).get(0, 0));

                w = w2.divide(normvec(w2));

                t = X.mult(w);

                SimpleMatrix q1 = Y.transpose().mult(t);
                SimpleMatrix q2 = t.transpose().mult(t);

                // Regresses each Y column on t, giving Y loadings q = Y't/(t't).
                q = q1.divide(q2.get(0, 0));

                SimpleMatrix u11 = Y.mult(q);
                SimpleMatrix u12 = q.transpose().mult(q);

                SimpleMatrix u1 = u11.divide(u12.get(0, 0));

                // Relative change of the Y score between passes, measured with the Euclidean norm.
                error = normvec(u1.minus(u)) / normvec(u);

                u = u1;

                niter++;
            }
            SimpleMatrix p1 = X.transpose().mult(t);

            SimpleMatrix p2 = t.transpose().mult(t);

            SimpleMatrix p = p1.divide(p2.get(0, 0));

            // Deflation removes the part explained by this component, so the next component is
            // extracted from the residuals.
            X = X.minus(t.mult(p.transpose()));

            Y = Y.minus(t.mult(q.transpose()));

            // i runs from 1 to nLV, so column i-1 receives this component.
            WC.insertIntoThis(0, i - 1, w);

            TC.insertIntoThis(0, i - 1, t);

            PC.insertIntoThis(0, i - 1, p);

            QC.insertIntoThis(0, i - 1, q);
        }

        Wstar1 = WC;

        Wstar2 = PC.transpose().mult(WC);

        Wstar = WC.mult(Wstar2.invert());

        // With QC still n4 by nLV, the transpose makes BC n2 by n4.
        BC = Wstar.mult(QC.transpose());

        // After this, QC is nLV by n4.
        QC = QC.transpose();

        R2X = null;

        R2Y = null;

    }

    /* Euclidean norm of a row or column vector */

    public static double normvec(SimpleMatrix X) {
        int Mx = X.numRows(), Nx = X.numCols();

        double Ans;

        // A 1 by 1 matrix takes the row branch; any matrix with more than one row and more than
        // one column throws.
        if (Mx == 1) {
            Ans = Math.sqrt(X.mult(X.transpose()).get(0, 0));
        } else if (Nx == 1) {
            Ans = Math.sqrt(X.transpose().mult(X).get(0, 0));
        } else {
            throw new IllegalArgumentException("Wrong data normvec method!");
        }

        return Ans;
    }

    /* Diagonal matrix of a vector, or diagonal vector of a square matrix */

    public static SimpleMatrix diag(SimpleMatrix X) {
        int Mx = X.numRows(), Nx = X.numCols();

        SimpleMatrix Ans;

        // The identity supplies zero off-diagonals, and every diagonal entry is then overwritten
        // with the vector's values.
        if (Mx == 1) {
            Ans = SimpleMatrix.identity(Nx);

            for (int i = 0; i < Nx; i++) {
                Ans.set(i, i, X.get(0, i));
            }
        } else if (Nx == 1) {
            Ans = SimpleMatrix.identity(Mx);

            for (int i = 0; i < Mx; i++) {
                Ans.set(i, i, X.get(i, 0));
            }
        } else if (Nx == Mx) {
            Ans = new SimpleMatrix(Nx, 1);

            for (int i = 0; i < Mx; i++) {
                Ans.set(i, 0, X.get(i, i));
            }
        } else {
            throw new IllegalArgumentException("Wrong data diag method!");
        }

        return Ans;
    }

    public static void main(String[] args) {
    }

}
