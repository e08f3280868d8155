/*
 * Decomposes a fixed 3×3 matrix and checks that the row-permuted input equals L·U and that the
 * determinant comes out right.
 */
package org.ejml.alg.dense.decomposition.lu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.ejml.data.DenseMatrix64F;
import org.ejml.ops.CommonOps;
import org.junit.Test;

public class LUDecompositionNRTest {

    @Test
    public void pivotedMatrixEqualsLowerTimesUpper() {
        // The determinant works out to 1·(50−48) − 2·(40−42) + 3·(32−35) = 2 + 4 − 9 = −3.
        DenseMatrix64F A = new DenseMatrix64F(new double[][] {{1, 2, 3}, {4, 5, 6}, {7, 8, 10}});
        LUDecompositionNR lu = new LUDecompositionNR();
        // The copy is decomposed so that A itself stays available for the P·A product below.
        assertTrue(lu.decompose(A.copy()));
        assertFalse(lu.isSingular());
        // Row 3 has the largest scaled entry in column 1, so rows are swapped.
        assertEquals(2, lu.getPivot()[0]);

        DenseMatrix64F PA = new DenseMatrix64F(3, 3), LU = new DenseMatrix64F(3, 3);
        // With a null argument, getPivot builds a new permutation matrix, which reorders A's rows
        // the same way the decomposition did.
        CommonOps.mult(lu.getPivot(null), A, PA);
        CommonOps.mult(lu.getLower(null), lu.getUpper(null), LU);
        assertArrayEquals(PA.data, LU.data, 1e-12);
        assertEquals(-3, lu.computeDeterminant().real, 1e-12);
    }
}
