/*
 * Holds a polynomial over a zxing GenericGF field as coefficients ordered from the highest degree
 * down to the constant term, so getCoefficient(0) reads the last element. The constructor keeps
 * the leading coefficient non-zero except in the one-element zero polynomial, and isZero and
 * getDegree rely on that. Addition XORs right-aligned arrays. Products and evaluation combine
 * coefficients through field.c and build new instances, while shortcut cases return this, the
 * argument or field.c. add and multiply require equal fields.
 */
package app.polynomial;

import com.google.zxing.common.reedsolomon.GenericGF;

public final class FieldPolynomial {
    public final GenericGF field;
    public final int[] coefficients;

    /**
     * Empty arrays are rejected. An array whose first element is non-zero is stored as given, not
     * copied. Example: [0, 0, 7, 1] becomes [7, 1] of degree 1, and [0, 0] becomes [0].
     */
    public FieldPolynomial(GenericGF field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;

        // Leading zero coefficients are stripped; an all-zero input becomes the zero polynomial.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
            } else {
                int[] trimmedCoefficients = new int[coefficientsLength - firstNonZero];
                this.coefficients = trimmedCoefficients;
                System.arraycopy(coefficients, firstNonZero, trimmedCoefficients, 0, trimmedCoefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    public FieldPolynomial add(FieldPolynomial other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // When one operand is zero, add returns the other operand itself rather than a new
        // instance.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        // The extra high-degree terms of the longer array are copied as they are. The rest are
        // XORed with the shorter array, aligned at the constant end. Example: [1, 2, 3] + [4, 5]
        // gives [1, 2^4, 3^5] = [1, 6, 6].
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = (smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i]);
        }

        // Equal leading terms cancel to zero, and the constructor trims them: [5, 1] + [5, 2]
        // gives [0, 3], stored as [3].
        return new FieldPolynomial(field, sumDiff);
    }

    public int evaluateAt(int a) {
        if (a == 0) {
            return getCoefficient(0);
        }
        if (a == 1) {
            // In GF(2^n) the sum of all coefficients is their XOR.
            int result = 0;
            for (int coefficient : coefficients) {
                result = (result ^ coefficient);
            }
            return result;
        }
        // Horner's method.
        int result = coefficients[0];
        for (int i = 1; i < coefficients.length; i++) {
            result = (field.c(a, result) ^ coefficients[i]);
        }
        return result;
    }

    /**
     * degree counts from the constant end; a degree outside 0..getDegree() throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getCoefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    /**
     * Checking index 0 is enough because the constructor leaves a zero first element only in [0].
     */
    public boolean isZero() {
        return coefficients[0] == 0;
    }

    public FieldPolynomial multiplyByScalar(int scalar) {
        if (scalar == 0) {
            return field.c;
        }
        if (scalar == 1) {
            return this;
        }
        int size = coefficients.length;
        int[] product = new int[size];
        for (int i = 0; i < size; i++) {
            product[i] = (field.c(coefficients[i], scalar));
        }
        return new FieldPolynomial(field, product);
    }

    public FieldPolynomial multiply(FieldPolynomial other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero() || other.isZero()) {
            return field.c;
        }
        int n = coefficients.length;
        int m = other.coefficients.length;
        // Degrees add, so lengths n and m give n + m - 1 slots. Each pair (i, j) is combined
        // through field.c and XORed into slot i + j.
        int[] product = new int[n + m - 1];
        for (int i = 0; i < n; i++) {
            int xi = coefficients[i];
            for (int j = 0; j < m; j++) {
                product[i + j] = (product[i + j] ^ field.c(xi, other.coefficients[j]));
            }
        }
        return new FieldPolynomial(field, product);
    }

    public FieldPolynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.c;
        }
        int size = coefficients.length;
        // The extra degree slots at the end stay zero, which moves every term up by degree.
        // Example: [7, 1] with degree 2 yields four slots, the last two zero.
        int[] product = new int[size + degree];
        for (int i = 0; i < size; i++) {
            product[i] = (field.c(coefficients[i], coefficient));
        }
        return new FieldPolynomial(field, product);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            // Zero terms are skipped, and " + " goes only between printed terms.
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }
                // A coefficient of 1 is left out except on the constant term. Other coefficients
                // print through field.b[coefficient] as 1, a, or a^ followed by that value.
                if (degree == 0 || coefficient != 1) {
                    int alphaPower = field.b[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
