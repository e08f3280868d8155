/*
 * Holds shared static state for an analysis: raw calibration, validation and prediction matrices,
 * PLS preprocessing factors and coefficients, RMSECV, latent-variable counts, preprocessing types,
 * and labels for printing. It has no behavior of its own; values persist in the static fields for
 * the life of the JVM.
 */
package evvotor.mvc;

import org.ejml.simple.SimpleMatrix;

/**
 * Store the results and setting
 *
 */
public class store {

    /**
     * Two-element arrays whose entries are kept as strings rather than numbers.
     */
    static String[] X_BLOCK_DIM = new String[2];

    static String[] Y_BLOCK_DIM = new String[2];

    static SimpleMatrix XCal_Raw;

    static SimpleMatrix YCal_Raw;

    static SimpleMatrix XVal_Raw;

    static SimpleMatrix YVal_Raw;

    static SimpleMatrix XPred_Raw;

    static SimpleMatrix Printable_FOM1;

    static SimpleMatrix Printable_Matrix1;

    static SimpleMatrix YPred_Raw;

    static SimpleMatrix Y_Pred_Predicted;

    static SimpleMatrix RMSECV;

    static int PLS_nLV;

    /**
     * The PLS_ factor pairs follow the fac1 offset and fac2 divisor convention of preprocessing,
     * applied as (x - fac1) / fac2.
     */
    static SimpleMatrix PLS_X_fac1_preproc;

    static SimpleMatrix PLS_X_fac2_preproc;

    static SimpleMatrix PLS_Y_fac1_preproc;

    static SimpleMatrix PLS_Y_fac2_preproc;

    static SimpleMatrix B_PLS;

    static SimpleMatrix YVal_Predicted;

    static int PCR_nLV;

    static String type_preproc_X;

    static String type_preproc_Y;

    static String Method_Aalysis;

    static String Load_Dir;

    static String Printable_Y_Axes;

    static String Printable_Matrix1_Name;

    /**
     * Flag_B_PCR starts false and counter starts 0, as Java default values, until assigned.
     */
    static boolean Flag_B_PCR;

    static int counter;

    static String Printable_X_Axes;

    static String Row_name;

    static String Col_name;

    public static void main(String[] args) {
    }

}
