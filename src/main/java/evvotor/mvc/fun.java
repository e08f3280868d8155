/*
 * Static helpers for the multivariate calibration code. Matrices move to and from a text form of
 * space-separated values with one row per line; str2mat reads back what mat2str writes.
 * Load_Dir_Import_Version_1 fills the raw store fields from marked sections of a text file, and
 * save_log writes store fields back out through mat2str and writeToFilewithadress. Other helpers
 * pick rows, apply or undo per-column scaling, compute per-column error statistics, build plot
 * arrays, and turn PCA_NIPALS scores into captured-variance percentages.
 */
package evvotor.mvc;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import org.ejml.simple.SimpleMatrix;

public class fun
{	
	/**
	 * Puts single spaces between values in a row and a newline between rows, with no trailing
	 * space or newline; [[1,2],[3,4]] becomes "1.0 2.0\n3.0 4.0". The last row and last column are
	 * always read, so X needs at least one row and one column.
	 */
	static String mat2str(SimpleMatrix X)
	{
		String S="";
		int nr=X.numRows();
		int ns=X.numCols();
		int i,j;
		double k;
		String s;
		for(i=1;i<nr;i++)
		{
			for(j=1;j<ns;j++)
			{
				k=X.get(i-1,j-1);
				s=String.valueOf(k);
				 S=S+s+" ";
			}
			// The last column is written separately so the row ends without a trailing space.
			j=ns;
			k=X.get(i-1,j-1);
			s=String.valueOf(k);
			S=S+s;
			S=S+"\n";	
		}
		// The last row is written separately so the text ends without a newline.
		i=nr;
		for(j=1;j<ns;j++)
		{
			k=X.get(i-1,j-1);
			s=String.valueOf(k);
			S=S+s+" ";
		}
		j=ns;
		k=X.get(i-1,j-1);
		s=String.valueOf(k);
		S=S+s;
		return S;
	}
	//=====================================================================
	
	static SimpleMatrix str2mat(String S)
	{
		// The column count comes from the first row. A later row with fewer values throws
		// ArrayIndexOutOfBoundsException, and extra values are ignored. A non-numeric or empty
		// token, such as one produced by two adjacent spaces, throws NumberFormatException.
		String[] Srow=S.split("\n");
		int nr=Srow.length;
		String[] temp=Srow[0].split(" ");
		int ns=temp.length;
		SimpleMatrix X=new SimpleMatrix(nr,ns);
		
		double val;
		for(int i=0;i<nr;i++)
		{
			String[] Scol=Srow[i].split(" ");
			for(int j=0;j<ns;j++)
			{
				val=Double.parseDouble(Scol[j]);
				X.set(i, j, val);
			}
		}
		return X;
	}
	//==========================================================================
	
	static SimpleMatrix Select(SimpleMatrix X,int[] S)
	{
		// S holds 1-based row numbers, and result row i is row S[i] of X. Order and repeats are
		// kept, so S={3,1} on a 3-row X gives rows 3 then 1. The rows are read from a copy of X
		// made through mat2str and str2mat.
		int Nx=X.numCols();
		SimpleMatrix Ans=new SimpleMatrix(S.length,Nx);
		int l = S.length;
		
		String S1=mat2str(X);
		SimpleMatrix Xtemp=str2mat(S1);
		for(int i=0;i<l;i++)
		{
			Ans.insertIntoThis(i, 0, Xtemp.extractMatrix(S[i]-1, S[i], 0,Nx));
		}
		return Ans;		
	}
	//===========================================================================
	
	static SimpleMatrix pe2(SimpleMatrix c,SimpleMatrix cc)
	{
		// For each column j, dev = c - cc. Then rmsep = sqrt(sum dev^2 / nr), bias = mean of dev,
		// sep = sqrt(sum (dev - bias)^2 / (nr - 1)) and erel = 100 * sqrt(sum dev^2 / sum c^2).
		// For c = [1,3] and cc = [0,1], dev = [1,2], giving rmsep about 1.581, bias 1.5, sep about
		// 0.707 and erel about 70.7. The sep value needs at least two rows.
		int nr=c.numRows();
		int ns=c.numCols();
		SimpleMatrix reli;
		SimpleMatrix n;
		SimpleMatrix dev1=new SimpleMatrix(nr,1);
		SimpleMatrix dev=new SimpleMatrix(nr,1);
		SimpleMatrix dev2=new SimpleMatrix(nr,1);
		
		reli=new SimpleMatrix(4,ns);
		n=new SimpleMatrix(ns,1);
		
		for(int j=1;j<ns+1;j++)
		{
			dev1=c.extractMatrix(0, nr, j-1, j);
			dev2=cc.extractMatrix(0, nr, j-1, j);
			dev=dev1.minus(dev2);
			double rmsep=Math.sqrt(dev.transpose().mult(dev).get(0,0)/nr);
			double bias=dev.elementSum()/nr;
			double sep=Math.sqrt(dev.minus(bias).transpose().mult(dev.minus(bias)).get(0, 0)/(nr-1));
			double erel=100*Math.sqrt(dev.transpose().mult(dev).get(0,0)/dev1.transpose().mult(dev1).get(0,0));
			reli.setColumn(j-1, 0, rmsep,sep,bias,erel);
		}
		for(int k=1;k<ns+1;k++)
		{
			n.set(k-1, 0, k);
		}
		// The result has one row per column of c: the 1-based index, then rmsep, sep, bias and
		// erel.
		SimpleMatrix ans=n.combine(0,n.numCols(), reli.transpose());
		return ans;
	}
	//===========================================================================
	static SimpleMatrix rescale(SimpleMatrix X,SimpleMatrix fac1,SimpleMatrix fac2)
	{
		// This undoes scale by computing x * fac2 + fac1 for each column, with fac1 and fac2 read
		// as row vectors. With fac1 = 10 and fac2 = 2, a scaled value of 2 returns to 14.
		int Mx=X.numRows();
		int Nx=X.numCols();
		SimpleMatrix Ans=fun.equal(X);
		for(int i=0;i<Nx;i++)
		{
			for(int j=0;j<Mx;j++)
			{
				Ans.set(j, i, X.get(j,i)*fac2.get(0,i)+fac1.get(0,i));
			}
		}
		return Ans;
	}
	//===========================================================================
	
	static SimpleMatrix scale(SimpleMatrix X,SimpleMatrix fac1,SimpleMatrix fac2)
	{
		// Each value becomes (x - fac1) / fac2 for its column, so 14 with fac1 = 10 and fac2 = 2
		// becomes 2. A zero in fac2 gives infinite or NaN values.
		int Mx=X.numRows();
		int Nx=X.numCols();
		
		SimpleMatrix Ans = fun.equal(X);
		for(int i=0;i<Nx;i++)
		{
			for(int j=0;j<Mx;j++)
			{
				Ans.set(j, i, (X.get(j,i)-fac1.get(0,i))/fac2.get(0,i));
			}
		}
		return Ans;
	}
	//===========================================================================
	
	static SimpleMatrix equal(SimpleMatrix X)
	{
		// The result is a new matrix of the same size, filled one element at a time.
		int nr=X.numRows();
		int ns=X.numCols();
		SimpleMatrix Ans=new SimpleMatrix(nr,ns);
		for(int i=0;i<nr;i++)
		{
			for(int j=0;j<ns;j++)
			{
				Ans.set(i, j, X.get(i, j));
			}
		}
		return Ans;
	}
	//===========================================================================
	
	static double[] row2_Simple_plot(SimpleMatrix X)
	{
		// The output is interleaved (index, value) pairs with a 1-based index, so [5,7] gives
		// {1,5,2,7}. A 1x1 matrix takes the first branch.
		double[] arr;
		int Mx=X.numRows();
		int Nx=X.numCols();
		if(Mx==1)
		{
			arr=new double[Nx*2];
			for(int i=0;i<Nx;i++)
			{
				arr[i*2]=i+1;
				arr[i*2+1]=X.get(0, i);
			}
		}
		else if (Nx==1)
		{
			arr=new double[Mx*2];
			for(int i=0;i<Mx;i++)
			{
				arr[i*2]=i+1;
				arr[i*2+1]=X.get(i, 0);
			}
		}
		else
		{
			throw new IllegalArgumentException("Wrong data row2_Simple_plot method!");
		}
		
		return arr;
	}
	//===========================================================================
	static void Load_Dir_Import_Version_1()
	{
		// Each line gets its '\n' back, so the "\n...\n" section markers below can match.
		File file = new File(store.Load_Dir);
		StringBuilder text = new StringBuilder();
		String S;
		try
		{
			
			BufferedReader br = new BufferedReader(new FileReader(file));
		    String line;
		    while ((line = br.readLine()) != null)
		    {
		        text.append(line);
		        text.append('\n');
		    }
		    br.close();
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("Wrong .txt file selected");
		}
		S=text.toString();
		
		try
		{
			// split(...)[1] is the text between the first and second occurrence of a marker, or up
			// to the end if the marker occurs only once, and all of that text is parsed.
			// parseDouble trims surrounding whitespace, and the value must equal 1.
			if(Double.parseDouble(S.split("\nversion\n")[1])==1)
			{
				store.XCal_Raw=str2mat(S.split("\nX Calibration\n")[1]);
				store.YCal_Raw=str2mat(S.split("\nY Calibration\n")[1]);
				String[] XVal=S.split("\nX Validation\n");
				// A body of exactly "null" sets the field to null; any other body is parsed.
				if(XVal[1].equals("null"))
				{
					store.XVal_Raw=null;
				}
				else
				{
					store.XVal_Raw=str2mat(XVal[1]);
				}
				String[] YVal=S.split("\nY Validation\n");
				if(YVal[1].equals("null"))
				{
					store.YVal_Raw=null;
				}
				else
				{
					store.YVal_Raw=str2mat(YVal[1]);
				}
				String[] XPred=S.split("\nX Prediction\n");
				if(XPred[1].equals("null"))
				{
					store.XPred_Raw=null;
				}
				else
				{
					store.XPred_Raw=str2mat(XPred[1]);
				}
			}
			else
			{
				throw new IllegalArgumentException("Wrong data loading version");
			}
		}
		catch (NullPointerException | ArrayIndexOutOfBoundsException e)
		{
			throw new IllegalArgumentException("Wrong .txt format selected");
		}
	}
	//===========================================================================
	static void save_log()
	{
		String S="Log_MVC \n"
		+ " Don't use as load file \n"
		+ " Authors:\n"
		+ "Author One\n"
		+ "Author Two\n"
		+ "Example University,Example City,Example Country\n"
 	    + "March 2015\n"
		+ "Visit us:\n"
		+ "http://research.example/~author/\n";
		S=S+ "Method_Aalysis:\n"+store.Method_Aalysis+"\n";
		S=S+ "type_preproc_X:\n"+store.type_preproc_X+"\n";
		S=S+ "type_preproc_Y:\n"+store.type_preproc_Y+"\n";
		// The nLV section is written only when PLS_nLV is non-zero.
		if(store.PLS_nLV!=0)
		{
			S=S+ "nLV:\n"+store.PLS_nLV+"\n";
		}
		// mat2str reads each matrix's size, so every field listed here must hold a matrix when
		// this runs.
		S=S+ "XCal_Raw\n"+fun.mat2str(store.XCal_Raw)+"\n";
		S=S+ "YCal_Raw\n"+fun.mat2str(store.YCal_Raw)+"\n";
		S=S+ "XVal_Raw\n"+fun.mat2str(store.XVal_Raw)+"\n";
		S=S+ "YVal_Raw\n"+fun.mat2str(store.YVal_Raw)+"\n";
		S=S+ "YVal_Predicted\n"+fun.mat2str(store.YVal_Predicted)+"\n";
		S=S+ "XPred_Raw\n"+fun.mat2str(store.XPred_Raw)+"\n";
		
		// The label uses the analysis name, but the matrix always comes from store.B_PLS.
		S=S+ "B_"+store.Method_Aalysis+"\n"+fun.mat2str(store.B_PLS)+"\n";
		writeToFilewithadress(S,"/mnt/sdcard","log_MVC");
	}
	//===========================================================================
	static void writeToFilewithadress(String data,String path,String name)
	{
		// The file is name + ".txt" inside path, and any existing file is overwritten. The finally
		// block closes the stream even if the write fails. Write failures are only logged, so the
		// caller cannot tell whether the file was written. getBytes uses the platform default
		// charset.
		try
		{
			final File file = new File(path + "/" + name+".txt");
	    
		    FileOutputStream OS = new FileOutputStream(file);
		    try
		    {
		        OS.write(data.getBytes());
		    }
		    finally
		    {
		    	OS.close();
		    }
		}
		catch (IOException e)
		{
		    Log.e("Exception", "File write failed: " + e.toString());
		}
	}
	//===========================================================================
	static void X_BLOCK_DIM()
	{
		// This and Y_BLOCK_DIM write the same two store fields, so the last one called decides the
		// labels.
		store.Row_name=store.X_BLOCK_DIM[0];
		store.Col_name=store.X_BLOCK_DIM[1];
	}
	
	static void Y_BLOCK_DIM()
	{
		store.Row_name=store.Y_BLOCK_DIM[0];
		store.Col_name=store.Y_BLOCK_DIM[1];
	}
	
	public static void main(String args[])
	{ 
	}
	//===========================================================================
	static SimpleMatrix Var_Cap_Factory(SimpleMatrix X,int Max_LV)
	{
		// The input goes through PCA_NIPALS static fields, and its scores T are read back after
		// the engine runs.
		PCA_NIPALS.X=X;
		// No more components than the block has columns; NIPALS would divide 0 by 0 beyond them.
		PCA_NIPALS.Max_PC=Math.min(Max_LV, X.numCols());
		PCA_NIPALS.PCA_NIPALS_Engine();
		SimpleMatrix T=PCA_NIPALS.T;
		int nr =T.numRows();
		int nc =T.numCols();
		SimpleMatrix ans=new SimpleMatrix(nc,2);
		SimpleMatrix temp1=new SimpleMatrix(nc,1);
		double CV_LV_Sum=0;
		for(int i=0;i<nc;i++)
		{
			SimpleMatrix temp=T.extractMatrix(0, nr, i, i+1);
			double eig=temp.transpose().mult(temp).get(0, 0);
			ans.set(i , 0 ,eig);
			CV_LV_Sum=CV_LV_Sum+eig;
			ans.set(i , 1, CV_LV_Sum);
		}
		// Dividing by one hundredth of the total turns both columns into percentages. Scores with
		// t't of 6, 3 and 1 give rows [60,60], [30,90] and [10,100].
		CV_LV_Sum=CV_LV_Sum/100;
		SimpleMatrix ans1=ans.divide(CV_LV_Sum);
		return ans1;
	}
}
