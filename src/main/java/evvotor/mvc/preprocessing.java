/*
 * Preprocesses each column of the static X into X_preproc as (x - fac1_i) / fac2_i, where
 * fac1_preproc and fac2_preproc are 1 by Nx rows chosen by type_preproc. X and type_preproc are
 * set first, and then preproc() is called. The factors stay in their fields after the call, so the
 * same transform can be applied to other data.
 */
package evvotor.mvc;

import org.ejml.simple.SimpleMatrix;

/**
 * Preprocesses the columns of X by mean centering, autoscaling or not at all.
 */
public class preprocessing {

    static SimpleMatrix X = new SimpleMatrix(); /* input data */

    static SimpleMatrix X_preproc = new SimpleMatrix(); /* preprocessed data */

    static SimpleMatrix fac1_preproc = new SimpleMatrix();

    static SimpleMatrix fac2_preproc = new SimpleMatrix();

    /**
     * The empty default matches no option, so preproc() throws unless this is set to "meancenter",
     * "autoscale" or "none".
     */
    static String type_preproc = "";

    static void preproc() {
        int Mx = X.numRows();

        int Nx = X.numCols();

        if (type_preproc.equals("meancenter")) {
            // The divisors are all 1, so only the column mean is subtracted.
            fac1_preproc = mean(X);

            SimpleMatrix temp = new SimpleMatrix(1, Nx);

            for (int i = 0; i < Nx; i++) {
                temp.set(0, i, 1);
            }

            fac2_preproc = temp;
        } else if (type_preproc.equals("autoscale")) {
            fac1_preproc = mean(X);

            // std throws for fewer than two rows; a constant column gets a divisor of 0, so its
            // values become 0/0 = NaN.
            fac2_preproc = std(X);
        } else if (type_preproc.equals("none")) {
            // An offset of 0 and a divisor of 1 leave every value unchanged.
            SimpleMatrix temp = new SimpleMatrix(1, Nx);

            for (int i = 0; i < Nx; i++) {
                temp.set(0, i, 0);
            }

            fac1_preproc = temp;

            temp = new SimpleMatrix(1, Nx);

            for (int i = 0; i < Nx; i++) {
                temp.set(0, i, 1);
            }

            fac2_preproc = temp;
        } else {
            throw new IllegalArgumentException("Wrong data pretreat method!");
        }

        // X_preproc starts as fun.equal(X), and each column is then replaced in place.
        X_preproc = fun.equal(X);

        for (int i = 0; i < Nx; i++) {
            // For example, with autoscaling, column [1, 3] has a mean of 2 and a divisor of
            // sqrt(2), giving about [-0.707, 0.707].
            X_preproc.insertIntoThis(0, i, X.extractMatrix(0, Mx, i, i + 1).minus(fac1_preproc
                    .get(0, i)).divide(fac2_preproc.get(0, i)));
        }
    }

    /**
     * Column means
     */
    public static SimpleMatrix mean(SimpleMatrix X_mean) {
        int Mx_mean = X_mean.numCols();

        SimpleMatrix Ans_mean = new SimpleMatrix(1, Mx_mean);

        for (int j = 0; j < Mx_mean; j++) {
            double total = 0;
            // With zero rows this becomes 0/0, and the mean is NaN.
            int N = X_mean.numRows();

            for (int i = 0; i < N; i++) {
                total += X_mean.get(i, j);
            }

            Ans_mean.set(0, j, total / N);
        }

        return Ans_mean;
    }

    /**
     * Column sample standard deviations
     */
    public static SimpleMatrix std(SimpleMatrix X_std) {
        int Mx_std = X_std.numCols();

        SimpleMatrix Ans_std = new SimpleMatrix(1, Mx_std);

        SimpleMatrix mean_std = mean(X_std);

        for (int j = 0; j < Mx_std; j++) {
            double m = mean_std.get(0, j);
            double total = 0;
            int N = X_std.numRows();

            if (N <= 1) {
                throw new IllegalArgumentException("There must be more than one element to compute stdev");
            }

            for (int i = 0; i < N; i++) {
                double x = X_std.get(i, j);

                total += (x - m) * (x - m);
            }

            // Divides by N-1 for the sample deviation; [1, 3] gives a total of 2, and sqrt(2/1) is
            // about 1.414.
            Ans_std.set(0, j, Math.sqrt(total / (N - 1)));
        }

        return Ans_std;
    }

}
