/*
 * Factors the matrix held in dataLU in place into unit-lower L, whose multipliers sit below the
 * diagonal, and U, on and above the diagonal, using partial pivoting scaled by each row's largest
 * magnitude. Row swaps are applied to dataLU, vv, pivot and pivsign, and each step's chosen row is
 * kept in indx. A zero pivot is replaced with TINY rather than stopping, and decompose always
 * returns true.
 */
package org.ejml.alg.dense.decomposition.lu;

import org.ejml.data.DenseMatrix64F;

/**
 * LU decomposition with scaled partial pivoting.
 */
public class LUDecompositionNR extends LUDecompositionBase_D64 {

    /* Stands in for a zero pivot */
    private static final double TINY = 1.0e-40;

    @Override
    public boolean decompose(DenseMatrix64F orig) {
        this.decomposeCommonInit(orig);

        // vv[i] holds 1 over the largest magnitude in row i, and an all-zero row uses 1 to avoid
        // dividing by zero; for example, row [2, -4] gives 0.25.
        for (int i = 0; i < m; i++) {
            double big = 0;

            for (int j = 0; j < n; j++) {
                double temp = Math.abs(dataLU[n * i + j]);

                if (big < temp) {
                    big = temp;
                }
            }

            if (big == 0) {
                big = 1;
            }

            vv[i] = 1 / big;
        }

        for (int k = 0; k < n; k++) {
            int imax = -1;

            double big = 0;

            // Candidates are compared after scaling, so 3 in a row whose maximum is 3 (score 1.0)
            // beats 5 in a row whose maximum is 10 (score 0.5).
            for (int i = k; i < m; i++) {
                double temp = vv[i] * dataLU[n * i + k];

                if (temp < 0) {
                    temp = -temp;
                }

                if (temp > big) {
                    big = temp;
                    imax = i;
                }
            }

            // imax stays -1 when no scaled candidate in column k exceeds 0, for example an
            // all-zero column; elimination then stops and indx[k] records -1.
            if (imax < 0) {
                indx[k] = -1;
                break;
            }

            if (k != imax) {
                int imax_n = imax * n;

                int k_n = k * n;

                int end = k_n + n;

                while (k_n < end) {
                    double temp = dataLU[imax_n];

                    dataLU[imax_n] = dataLU[k_n];

                    dataLU[k_n] = temp;

                    imax_n++;

                    k_n++;
                }

                // Each swap flips the determinant sign, and row k's scale moves to imax so the
                // rows still below keep the right scale.
                pivsign = -pivsign;

                vv[imax] = vv[k];

                // pivot tracks which original row now sits in each position.
                int z = pivot[imax];
                pivot[imax] = pivot[k];
                pivot[k] = z;
            }

            indx[k] = imax;

            double element_kk = dataLU[n * k + k];

            if (element_kk == 0) {
                dataLU[n * k + k] = TINY;
                element_kk = TINY;
            }

            for (int i = k + 1; i < m; i++) {
                int i_n = i * n;

                // The multiplier replaces the eliminated entry as the L part, and the loop
                // subtracts that multiple of row k from row i, starting at column k+1.
                double temp = dataLU[i_n + k] /= element_kk;

                int k_n = n * k + k + 1;

                int end = i_n + n;

                i_n = i_n + k + 1;

                while (i_n < end) {
                    dataLU[i_n++] -= temp * dataLU[k_n++];
                }
            }

        }

        return true;
    }

}
