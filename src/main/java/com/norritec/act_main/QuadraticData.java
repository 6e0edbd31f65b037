/*
 * Holds one quadratic y = ax² + bx + c and its results, and formats them for display, email and
 * parceling. Callers pass the coefficient text to setCoefficients, then call solve, which fills in
 * the roots, the vertex and the opening direction; the getters and string builders only read those
 * fields. Both the parsed values and the raw text are kept, so equations show exactly what was
 * typed. The whole state, text included, can go into a Parcel and be read back in the same field
 * order.
 */
package com.norritec.act_main;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import util.NumberParser;

import com.norritec.quadratic.R;

import java.util.Locale;

/**
 * A Parcelable so the whole solved state can move between components inside a Bundle or Intent.
 */
public class QuadraticData implements Parcelable{
    private double coefA;
    private double coefB;
    private double coefC;
    /**
     * Hold results only when realRoots is true; otherwise complexRoot1 and complexRoot2 hold them.
     */
    private double root1,root2;
    private CComplex complexRoot1,complexRoot2;
    private double discriminant;             //for function y=ax^2+bx+c, discriminant = b^2-4ac

    private boolean valid;                  // input valid flag, true: a!=0, false: a=0
    private boolean isMaximum;              // a>0 : minimum, a<0 : maximum
    private boolean realRoots;             //discriminant >=0  = real roots, <0 = complex roots

    private double vertexX;             // x = -b/2a
    private double vertexY;             // y = c - b^2 / 4a


    /**
     * The coefficient text as given, used as-is by the equation and function strings.
     */
    String coefStrA, coefStrB, coefStrC;

    public QuadraticData() {
        root1=root2=0.0;
        complexRoot1=new CComplex();
        complexRoot2=new CComplex();
        discriminant=0.0;
        valid=false;
        isMaximum=false;
        realRoots=false;
        coefA=0.0;
        coefB=0.0;
        coefC=0.0;
        valid = false;
        coefStrA="";
        coefStrB="";
        coefStrC="";
    }

    /**
     * Example: a=1, b=2, c=5 gives 4 - 20 = -16. The float literal 4.0f is widened to double.
     */
    private double computeDiscriminant() {
        return this.coefB * this.coefB - 4.0f * this.coefA * this.coefC;
    }

    /**
     * Stores and parses the coefficients and sets only the valid flag; earlier results stay in
     * place until solve runs again.
     */
    public void setCoefficients(String a, String b, String c) {
        this.coefStrA=a;
        this.coefStrB=b;
        this.coefStrC=c;

        this.coefA = NumberParser.parseDouble(this.coefStrA, 0.0f);
        this.coefB = NumberParser.parseDouble(this.coefStrB, 0.0f);
        this.coefC = NumberParser.parseDouble(this.coefStrC, 0.0f);

        // With a equal to 0 the equation is not quadratic, so solve will refuse it.
        if (this.coefA == 0) {
            this.valid = false;
        } else {
            this.valid = true;
        }
    }

    /**
     * solve equation
     */
    public int solve() {
        // Returns -1 with every result field left untouched; 0 means the results were recomputed.
        if (this.valid == false) {
            return -1;
        }

        //up or down
        if (this.coefA > 0.0) {
            this.isMaximum = false;
        } else {
            this.isMaximum = true;
        }

        //Have complex roots?
        this.discriminant = computeDiscriminant();
        // Example: a=1, b=-3, c=2 gives a discriminant of 1, root1 = (3+1)/2 = 2 and root2 =
        // (3-1)/2 = 1. When a is negative, root1 is the smaller root.
        if (this.discriminant >= 0) {
            this.root1 = (-this.coefB + Math.sqrt(this.discriminant)) / (2.0f * coefA);
            this.root2 = (-this.coefB - Math.sqrt(this.discriminant)) / (2.0f * coefA);
            this.realRoots = true;
        } else {
            //first complex root
            this.complexRoot1.setValue(-this.coefB / (2.0f * coefA), Math.sqrt(Math.abs(discriminant)) / (2.0f * coefA));
            //second complex root, the conjugate
            this.complexRoot2.setValue(-this.coefB / (2.0f * coefA), -Math.sqrt(Math.abs(discriminant)) / (2.0f * coefA));
            // Example: a=1, b=2, c=5 gives -16, so the roots are -1 + 2i and -1 - 2i. A negative a
            // gives complexRoot1 the negative imaginary part.
            this.realRoots = false;
        }

        // Example: a=1, b=-3, c=2 gives x = 1.5 and y = 2 - 9/4 = -0.25.
        this.vertexX = -this.coefB / ( 2.0f * this.coefA);
        this.vertexY = this.coefC - this.coefB * this.coefB / (4.0f * this.coefA);

        return 0;
    }

    public double getVertexX() {
        return this.vertexX;
    }

    public double getVertexY() {
        return this.vertexY;
    }

    public String getRoot1String() {
        String root1String = "";
        if (this.realRoots == true) {
            // %f uses the default locale, so the decimal separator may be a comma; it prints six
            // decimals.
            root1String = String.format(Locale.getDefault(), "%f", (float) this.root1);
        } else {
            // The sign is chosen separately and the magnitude printed with abs, which yields text
            // like "-1.000000 - 2.000000 i" rather than "+ -2".
            String root1String_imaginary_sign = (complexRoot1.getImag() > 0) ? " + " : " - ";
            root1String = String.format(Locale.getDefault(), "%f", (float) this.complexRoot1.getReal()) +
                    root1String_imaginary_sign +
                    String.format(Locale.getDefault(), "%f", (float) Math.abs(complexRoot1.getImag())) +
                    " i";
        }

        return root1String;
    }

    public String getRoot2String() {
        String root2String = "";
        if (this.realRoots == true) {
            // Same layout as getRoot1String, built from root2 and complexRoot2.
            root2String = String.format(Locale.getDefault(), "%f", (float) root2);
        } else {
            String root2String_imaginary_sign = (complexRoot2.getImag() > 0) ? " + " : " - ";
            root2String = String.format(Locale.getDefault(), "%f", (float) complexRoot2.getReal()) +
                    root2String_imaginary_sign +
                    String.format(Locale.getDefault(), "%f", Math.abs(complexRoot2.getImag())) +
                    " i";
        }
        return root2String;
    }

    public CComplex getComplexRoot1() {
        return this.complexRoot1;
    }

    public CComplex getComplexRoot2() {
        return this.complexRoot2;
    }

    /**
     * Uses the parsed coefficients directly, so it gives values whether or not solve has run.
     */
    public double evaluate(double x) {
        double y;
        y = coefA * x * x + coefB * x + coefC;
        return y;
    }

    public double getRoot1() {
        return root1;
    }

    public double getRoot2() {
        return root2;
    }

    public boolean isValid() {
        return this.valid;
    }

    public boolean hasRealRoots() {
        return realRoots;
    }

    /**
     * get equation in plain text string. For textview
     */
    public String getEquationString() {
        String s = "";
        // Only positive values get an explicit "+"; negative text already carries its own "-". The
        // test uses the parsed number while the text is the raw string. Example: "2", "-3", "1"
        // gives "2x² -3x +1 = 0".
        String bsign = (this.coefB > 0.0f) ? "+" : "";
        String csign = (this.coefC > 0.0f) ? "+" : "";

        s = this.coefStrA + "x\u00B2 " + bsign + this.coefStrB + "x " + csign + this.coefStrC + " = 0";
        return s;
    }

    /**
     * get function string in plain text format. For text view
     */
    public String getFunctionString() {
        String s = "";
        String bsign = (this.coefB > 0.0f) ? "+" : "";
        String csign = (this.coefC > 0.0f) ? "+" : "";

        s = "y = " + this.coefStrA + "x\u00B2 " + bsign + this.coefStrB + "x " + csign + this.coefStrC;
        return s;
    }

    /**
     * get vertex x string in plain text format. For textview
     */
    public String getVertexXString(Context context) {
        // Printed with six decimals in the default locale.
        return "x = " + String.format(Locale.getDefault(), "%f", (float) this.getVertexX());
    }

    /**
     * get vertex y string in plain text format. For textview
     */
    public String getVertexYString(Context context) {
        return "y = " + String.format(Locale.getDefault(), "%f", (float) this.getVertexY());
    }

    /**
     * get parabola type string in plain text format. For textview
     */
    public String getTypeString(Context context) {
        // The label text comes from string resources, so it follows the app's language.
        if (this.isMaximum == true) {
            return context.getString(R.string.MAX);
        } else {
            return context.getString(R.string.MIN);
        }
    }

    /**
     * get result text in plain text format. For email
     */
    public String getResultText(Context context ) {
        // Lines end in CRLF. The vertex lines use plain double concatenation rather than %f, so
        // their precision differs from the vertex strings above.
        String s = "";
        String eq = getEquationString() + "\r\n";
        String result = "\r\n" + context.getString(R.string.RESULT) + "\r\n";
        String root1 = "Root 1, x = " + getRoot1String() + "\r\n";
        String root2 = "Root 2, x = " + getRoot2String() + "\r\n";
        String type = getTypeString(context) + "\r\n";
        String vx = "x = " + getVertexX() + "\r\n";
        String vy = "y = " + getVertexY() + "\r\n";

        s = eq + result + root1 + root2 +
                type + vx + vy;

        return s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in QuadraticData(Parcel); any change to one
        // needs the same change to the other.
        dest.writeDouble(this.coefA);
        dest.writeDouble(this.coefB);
        dest.writeDouble(this.coefC);
        dest.writeDouble(this.root1);
        dest.writeDouble(this.root2);
        dest.writeParcelable(this.complexRoot1, flags);
        dest.writeParcelable(this.complexRoot2, flags);
        dest.writeDouble(this.discriminant);
        // Booleans travel as ints, 1 for true and 0 for false.
        dest.writeInt(this.valid ? 1 : 0);
        dest.writeInt(this.isMaximum ? 1 : 0);
        dest.writeInt(this.realRoots ? 1 : 0);
        dest.writeDouble(this.vertexX);
        dest.writeDouble(this.vertexY);

        dest.writeString(this.coefStrA);
        dest.writeString(this.coefStrB);
        dest.writeString(this.coefStrC);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    public QuadraticData(Parcel in) {
        valid = false;
        isMaximum = false;
        realRoots = false;

        this.coefA = in.readDouble();
        this.coefB = in.readDouble();
        this.coefC = in.readDouble();
        this.root1 = in.readDouble();
        this.root2 = in.readDouble();
        // The class loader of CComplex is passed so the nested Parcelable can be rebuilt.
        this.complexRoot1 = in.readParcelable(CComplex.class.getClassLoader());
        this.complexRoot2 = in.readParcelable(CComplex.class.getClassLoader());
        this.discriminant = in.readDouble();
        this.valid = in.readInt() == 1;
        this.isMaximum = in.readInt() == 1;
        this.realRoots = in.readInt() == 1;
        this.vertexX = in.readDouble();
        this.vertexY = in.readDouble();

        this.coefStrA = in.readString();
        this.coefStrB = in.readString();
        this.coefStrC = in.readString();
    }

    /**
     * The static CREATOR field is what Android uses to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<QuadraticData> CREATOR = new Creator<QuadraticData>() {
        @Override
        public QuadraticData createFromParcel(Parcel source) {
            return new QuadraticData(source);
        }

        @Override
        public QuadraticData[] newArray(int size) {
            return new QuadraticData[size];
        }
    };
}
