/*
 * Stateless 2D and n-dimensional geometry helpers: distances, hit tests for segments, rectangles
 * and circles, dot and cross products, angle conversion and reflection. Overloads take int or
 * double coordinate arrays, and the angle form of bounceAngle builds unit vectors and hands them
 * to the vector form.
 */
package com.quarerex.truch;

/**
* A class grouping the usual maths operations
*/
public class Maths {
    /**
     * Euclidean distance for points of any equal dimension; mismatched lengths return the sentinel
     * -9999 instead of throwing, and two empty arrays give 0. Example: (0,0) and (3,4) sum
     * 9+16=25, giving 5.
     */
    public double dist(double[] a, double[] b) {
        double d=0;
        // returns the distance between two points
        // a (x0,x1,x2,...,xn)
        // b (x'0,x'1,x'2,...,x'n)
        if (a.length != b.length) {
            d = -9999;
        }
        else {
                for(int i=0;i<Math.min(a.length,b.length);i++) {
                    d += (a[i]-b[i])*(a[i]-b[i]);
                }
                d = Math.sqrt(d);
            }
        return d;
    }

    /**
     * Each squared difference is computed in int before being added to the double total, so very
     * large coordinates can wrap around.
     */
    public double dist(int[] a, int[] b) {
        double d=0;
        // returns the distance between two points
        // a (x0,x1,x2,...,xn)
        // b (x'0,x'1,x'2,...,x'n)
        if (a.length != b.length) {
            d = -9999;
        }
        else {
                for(int i=0;i<Math.min(a.length,b.length);i++) {
                    d += (a[i]-b[i])*(a[i]-b[i]);
                }
                d = Math.sqrt(d);
            }
        return d;
    }

    /**
     * Finds the fraction along AB separately on each axis; both must lie in (-0.1, 1.1) and differ
     * by under 0.1. A zero run on either axis returns false before any division. Example: A=(0,0),
     * B=(10,10), p=(5,5.5) gives 0.5 and 0.55, so true.
     */
    public boolean isPointInSegment(double[] p, double[] A, double[] B) {
        boolean result=false;
        if (B[0]-A[0]==0) result=false;
        else if (B[1]-A[1]==0) result=false;
        else {
            double landax = (p[0]-A[0])/(B[0]-A[0]);
            double landay = (p[1]-A[1])/(B[1]-A[1]);
            if (landax>-0.1&&landax<1.1&&
                landay>-0.1&&landay<1.1&&
                Math.abs(landax-landay)<0.1) result=true;
        }
        return result;
    }

    public boolean isPointInSegment(int[] p, int[] A, int[] B) {
        boolean result=false;
        double landax = ((double)p[0]-A[0])/((double)B[0]-A[0]);
        double landay = ((double)p[1]-A[1])/((double)B[1]-A[1]);
        if (landax>-0.1&&landax<1.1&&
            landay>-0.1&&landay<1.1&&
            Math.abs(landax-landay)<0.1) result=true;
        return result;
    }

   /**
    * Projects P-P1 onto the edges P1→P2 and P1→P4 and requires each dot product to lie between 0
    * and that edge's squared length, so P1 must be a corner with P2 and P4 its neighbours; edge
    * points count as inside. Example: P1=(0,0), P2=(4,0), P4=(0,2), P=(1,1) gives 4 in 0..16 and 2
    * in 0..4, so true.
    */
   public boolean isPointInsideRectangle(int xP, int yP, int xP1, int yP1, int xP2, int yP2, int xP3, int yP3, int xP4, int yP4) {
      boolean result=true;
      int pe12 = (xP2-xP1)*(xP2-xP1) + (yP2-yP1)*(yP2-yP1);
      int pe1p = (xP-xP1)*(xP2-xP1) + (yP-yP1)*(yP2-yP1);
      int pe14 = (xP4-xP1)*(xP4-xP1) + (yP4-yP1)*(yP4-yP1);
      int pe4p = (xP-xP1)*(xP4-xP1) + (yP-yP1)*(yP4-yP1);

      if (pe1p<0) result=false;
      else {
        if (pe1p>pe12) result=false;
        else {
            if (pe4p<0) result=false;
            else {
                if (pe4p>pe14) result=false;
            }
        }
      }
      return result;
    }

    public boolean isPointInsideRectangle(int[] P, int[] P1, int[] P2, int[] P3, int[] P4) {
        return isPointInsideRectangle(P[0],P[1],P1[0],P1[1],P2[0],P2[1],P3[0],P3[1],P4[0],P4[1]);

    }

    public boolean isPointInsideCircle(int xP, int yP, int xC, int yC, int r) {
      boolean result=true;
      // Compares squared distance with r squared, so no square root is needed; a point exactly on
      // the circle counts as inside, e.g. (3,4) against centre (0,0) and r=5 gives 0.
      int val = (xP-xC)*(xP-xC) + (yP-yC)*(yP-yC) - r*r;
      if (val>0) result=false;

      return result;
    }
    public boolean isPointInsideCircle(int[] P, int[] C, int r) {
        return isPointInsideCircle(P[0],P[1],C[0],C[1],r);
    }


    public double rad2Degree(double rad) {
        // returns the corresponding angle in degrees
        double degree = 180*rad/Math.PI;
        return degree;
    }

    public double rad2Range(double ang) {
        // returns the corresponding angle in [-PI,PI]
        if (ang < Math.PI) ang+= 2*Math.PI;
        if (ang > Math.PI) ang-= 2*Math.PI;
        return ang;
    }


    public int pScalar(int[] a, int[] b) {
        int sum=0;
        if (a.length != b.length) {
            sum = -9999;
        } else {
                for(int i=0;i<Math.min(a.length,b.length);i++) {
                    sum += a[i]*b[i];
                }
            }
        return sum;
    }

    public double pScalar(double[] a, double[] b) {
        double sum=0;
        if (a.length != b.length) {
            sum = -9999;
        } else {
                for(int i=0;i<Math.min(a.length,b.length);i++) {
                    sum += a[i]*b[i];
                }
                // Dividing by both lengths gives the cosine of the angle between the vectors; the
                // lengths use only the first two components, and a zero-length vector gives NaN or
                // infinity.
                sum = sum / Math.sqrt(a[0]*a[0]+a[1]*a[1]) / Math.sqrt(b[0]*b[0]+b[1]*b[1]);
            }
        return sum;
    }

    public double pVectorialEqu(double[] a, double[] b) {
        double sum;
        if (a.length != b.length) {
            sum = -9999;
        } else {
                sum = a[0]*b[1]-a[1]*b[0];
                // The normalised 2D cross product is the sine of the signed angle from a to b,
                // positive when b is counterclockwise: (1,0) to (0,1) gives 1.
                sum = sum / Math.sqrt(a[0]*a[0]+a[1]*a[1]) / Math.sqrt(b[0]*b[0]+b[1]*b[1]);
            }
        return sum;
    }
    public double pVectorial(double[] a, double[] b) {
        double sum;
        sum = a[0]*b[1]-a[1]*b[0];
        sum = sum / Math.sqrt(a[0]*a[0]+a[1]*a[1]) / Math.sqrt(b[0]*b[0]+b[1]*b[1]);

        return sum;
    }
    public double pVectorial(int[] a, int[] b) {
        double sum;
        sum = a[0]*b[1]-a[1]*b[0];
        sum = sum / Math.sqrt(a[0]*a[0]+a[1]*a[1]) / Math.sqrt(b[0]*b[0]+b[1]*b[1]);

        return sum;
    }


    public double[] bounceAngle(double[] a, double[] normalSurface) {
        // return the double[] vector of the bounce agains a surface that has a normal
        // given by the vector normalSurface
        double[] b = {a[0]-2*(a[0]*normalSurface[0]+a[1]*normalSurface[1])*normalSurface[0],
                      a[1]-2*(a[0]*normalSurface[0]+a[1]*normalSurface[1])*normalSurface[1] };
        return b;
    }

    public double bounceAngle(double ang, double angNormalSurface) {
        // return the double angle of the bounce agains a surface that has a normal
        // given by the angle surface, the bouncing ball has an ang angle
        double[] a,normalSurface,b;
        double angB;
        a = new double[2];
        normalSurface = new double[2];
        a[0] = Math.cos(ang); a[1] = Math.sin(ang);
        normalSurface[0] = Math.cos(angNormalSurface); normalSurface[1] = Math.sin(angNormalSurface);
        b = bounceAngle(a, normalSurface);
        angB = Math.atan2(b[1],b[0]);
        return angB;
    }


    public double[] ang2uniVector(double ang) {
        double[] v = {Math.cos(ang), Math.sin(ang)};
        return v;
    }

    public double uniVector2ang(double[] v) {
        double ang = Math.atan2(v[1], v[0]);
        return ang;
    }

    public double[] convUniVectors(double[] u, double[] v) {
        double[] sum = { u[0]+v[0], u[1]+v[1]};
        // Opposite unit vectors sum to zero, which normVect returns unchanged.
        sum = normVect(sum);
        return sum;
    }



    public double[] normVect(double[] v){
        double mod = Math.sqrt(v[0]*v[0]+v[1]*v[1]);
        // A zero-length vector comes back as the same array; otherwise a new unit-length array is
        // returned.
        if (mod!=0){
            double[] vn = {v[0]/mod, v[1]/mod};
            v = vn;
        }
        return v;
    }


}
