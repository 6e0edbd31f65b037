/*
 * Holds a complex number as real and imaginary doubles, both zero from the no-argument
 * constructor. Implementing Parcelable lets it be written to and rebuilt from a Parcel through
 * CREATOR.
 */
package com.norritec.act_main;

import android.os.Parcel;
import android.os.Parcelable;

public class CComplex implements Parcelable
{
	private double real;
	private double imag;

	public CComplex()
	{
		real=0;
		imag=0;
	}

	public double getImag() {
		return imag;
	}
	public double getReal() {
		return real;
	}
	public void setValue(double value_real, double value_imag)
	{
		real=value_real;
		imag=value_imag;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Writes real and then imag. The Parcel constructor reads them in that same order, so the two
	 * must change together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeDouble(real);
		dest.writeDouble(imag);
	}

	public CComplex(Parcel source)
	{
		real=source.readDouble();
		imag=source.readDouble();	
	}

	public static final Creator<CComplex> CREATOR = new Creator<CComplex>()
	{
		@Override
		public CComplex createFromParcel(Parcel source)
		{
			return new CComplex(source);
		}

		@Override
		public CComplex[] newArray(int size)
		{
			return new CComplex[size];
		}
	};
}
