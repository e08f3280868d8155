/*
 * Computes the leave-one-out root mean squared cross-validation error of a PLS model for each
 * count of latent variables from 1 to Max_nLV. Callers set the static fields X, Y and ncomp, and
 * optionally the preprocessing types and Max_nLV, then call plscv() and read RMSECV. For each
 * count, each row in turn is held out, and pls is configured through its static fields on the
 * remaining rows and run with pls.pls(). The held-out row is then predicted with the resulting
 * factors and pls.B and compared with column ncomp of Y.
 */
package evvotor.mvc;

import org.ejml.simple.SimpleMatrix;

/**
 * Leave-one-out cross validation of PLS, giving the RMSECV for each number of latent variables.
 */
public class plscv {

    static SimpleMatrix X;

    static SimpleMatrix Y;

    static int ncomp;

    static String type_preproc_X;

    static String type_preproc_Y;

    static int Max_nLV;

    static SimpleMatrix RMSECV;

    static void plscv() {
        // Defaults are applied only when a field is null, so values left over from an earlier call
        // carry into the next one.
        if (type_preproc_X == null)
            type_preproc_X = "autoscale";

        if (type_preproc_Y == null)
            type_preproc_Y = "autoscale";

        // Zero means unset; three Y columns, for example, give a default of 7.
        if (Max_nLV == 0)
            Max_nLV = Y.numCols() * 2 + 1;

        int Mx = X.numRows();

        // ncomp is 1-based, so ncomp 2 selects column index 1 as the single-column response.
        SimpleMatrix Yvec = Y.extractMatrix(0, Y.numRows(), ncomp - 1, ncomp);

        double RMSECVtemp;

        RMSECV = new SimpleMatrix(1, Max_nLV);

        // Holds the Mx-1 training row indices; it is reused for every held-out row because each
        // pass overwrites every slot.
        int[] arr = new int[Mx - 1];

        for (int nLV = 1; nLV < Max_nLV + 1; nLV++) {
            RMSECVtemp = 0;
            for (int irow = 0; irow < Mx; irow++) {
                int niter = 0;
                for (int j = 0; j < Mx; j++) {
                    if (j != irow) {
                        arr[niter] = j + 1; // 1-based row index
                        niter = niter + 1;
                    }
                }
                SimpleMatrix Xcross = fun.Select(X, arr);
                SimpleMatrix Ycross = fun.Select(Yvec, arr);
                pls.X = Xcross;
                pls.Y = Ycross;
                pls.A = nLV;
                pls.type_preproc_X = type_preproc_X;
                pls.type_preproc_Y = type_preproc_Y;
                pls.pls();

                // The held-out row is scaled with factors learned from the training fold only,
                // multiplied by pls.B, and mapped back to Y units before the actual value is
                // subtracted.
                double temp = fun
                        .rescale(
                                fun.scale(
                                        X.extractMatrix(irow, irow + 1, 0, X.numCols()),
                                        pls.X_fac1_preproc, pls.X_fac2_preproc).mult(
                                        pls.B), pls.Y_fac1_preproc, pls.Y_fac2_preproc).get(0, 0)
                        - Yvec.get(irow, 0);
                RMSECVtemp = RMSECVtemp + temp * temp;
            }
            // For example, residuals 1 and -1 with Mx 2 give sqrt(2/2) = 1, stored at column
            // nLV-1.
            RMSECV.set(0, nLV - 1, Math.sqrt(RMSECVtemp / Mx));
        }
    }

    public static void main(String[] args) {
    }

}
