/*
 * Builds one shared, precomputed set of viewing-condition values when the class loads. The static
 * block reads a white point, a background luminance and an XYZ-to-RGB matrix from ColorMath. It
 * converts the white point to RGB and derives an adaptation degree and per-channel discount
 * factors. From these it computes a luminance factor, background terms and the white's achromatic
 * response. Fields are final, but the discountFactors array is stored as given and stays mutable.
 */
package app.misc;

import color.ColorMath;

public final class ViewingConditions {
   public final float achromaticResponse;
   public final float backgroundInduction;
   public final float backgroundRatio;
   public final float chromaticInduction;
   public final float[] discountFactors;
   public final float fourthRootLuminanceFactor;
   public final float luminanceFactor;
   public final float surround;
   public final float surroundInduction;
   public final float zFactor;
   /**
    * Built once in the static block, and shared by every use.
    */
   public static final ViewingConditions DEFAULT;

   // Default conditions derived from the white point and the background luminance.
   static {
      float[] whitePoint = ColorMath.WHITE_POINT;
      float adaptingLuminance = (float)(ColorMath.backgroundY() * 63.66197723675813 / 100.0);
      float[][] matrix = ColorMath.XYZ_TO_RGB;
      // Each white channel is the dot product of one matrix row with the white point, accumulated
      // one term at a time.
      float whiteRed = whitePoint[0] * matrix[0][0];
      whiteRed = whitePoint[1] * matrix[0][1] + whiteRed;
      whiteRed = whitePoint[2] * matrix[0][2] + whiteRed;
      float whiteGreen = whitePoint[0] * matrix[1][0];
      whiteGreen = whitePoint[1] * matrix[1][1] + whiteGreen;
      whiteGreen = whitePoint[2] * matrix[1][2] + whiteGreen;
      float whiteBlue = whitePoint[0] * matrix[2][0];
      whiteBlue = whitePoint[1] * matrix[2][1] + whiteBlue;
      whiteBlue = whitePoint[2] * matrix[2][2] + whiteBlue;
      // The compared constant 1.0 is always at least 0.9, so surround is 0.69.
      float surround = 1.0F >= 0.9 ? 0.69F : 0.655F;

      // Degree rises toward 1 as adapting luminance grows; at luminance 0 it is 1 - exp(-42/92) *
      // 0.2777778, about 0.82.
      float degree = (1.0F - (float)Math.exp((double)((-adaptingLuminance - 42.0F) / 92.0F)) * 0.2777778F) * 1.0F;
      // Clamping to [0, 1] keeps each discount factor between 1 and the full 100/white ratio.
      if ((double)degree > 1.0) {
         degree = 1.0F;
      } else if ((double)degree < 0.0) {
         degree = 0.0F;
      }

      // Blends full correction (100/white) with none (1) by degree: degree 1 gives 100/whiteRed,
      // degree 0 gives 1.
      float[] discountFactors = new float[]{100.0F / whiteRed * degree + 1.0F - degree, 100.0F / whiteGreen * degree + 1.0F - degree, 100.0F / whiteBlue * degree + 1.0F - degree};
      float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
      float k4 = k * k * k * k;
      float k4Inverse = 1.0F - k4;
      // At adapting luminance 0, k is 1 and k4Inverse is 0, so the result is 0; higher luminance
      // shifts weight to the cube-root term.
      float luminanceFactor = 0.1F * k4Inverse * k4Inverse * (float)Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
      float backgroundRatio = ColorMath.backgroundY() / whitePoint[1];
      double ratio = (double)backgroundRatio;
      // For example, a backgroundRatio of 0.25 gives sqrt 0.5 and a zFactor of 1.98.
      float zFactor = (float)Math.sqrt(ratio) + 1.48F;
      float backgroundInduction = 0.725F / (float)Math.pow(ratio, 0.2);
      float[] adapted = new float[]{(float)Math.pow(discountFactors[0] * luminanceFactor * whiteRed / 100.0, 0.42), (float)Math.pow(discountFactors[1] * luminanceFactor * whiteGreen / 100.0, 0.42), (float)Math.pow(discountFactors[2] * luminanceFactor * whiteBlue / 100.0, 0.42)};
      // Maps each adapted channel toward 400: 0 stays 0, and 27.13 maps to 200.
      float[] compressed = new float[]{adapted[0] * 400.0F / (adapted[0] + 27.13F), adapted[1] * 400.0F / (adapted[1] + 27.13F), adapted[2] * 400.0F / (adapted[2] + 27.13F)};
      float weighted = compressed[0] * 2.0F + compressed[1];
      // Weights red by 2, green by 1 and blue by 0.05, then scales the sum by backgroundInduction.
      float achromaticResponse = (compressed[2] * 0.05F + weighted) * backgroundInduction;
      // backgroundInduction is passed for both the background and surround induction slots, and
      // the fourth root of luminanceFactor is computed here.
      DEFAULT = new ViewingConditions(backgroundRatio, achromaticResponse, backgroundInduction, backgroundInduction, surround, 1.0F, discountFactors, luminanceFactor, (float)Math.pow(luminanceFactor, 0.25), zFactor);
   }

   /**
    * Stores each value unchanged; the discountFactors array is kept by reference, so later writes
    * to it show through the instance.
    */
   public ViewingConditions(float backgroundRatio, float achromaticResponse, float backgroundInduction, float surroundInduction, float surround, float chromaticInduction, float[] discountFactors, float luminanceFactor, float fourthRootLuminanceFactor, float zFactor) {
      this.backgroundRatio = backgroundRatio;
      this.achromaticResponse = achromaticResponse;
      this.backgroundInduction = backgroundInduction;
      this.surroundInduction = surroundInduction;
      this.surround = surround;
      this.chromaticInduction = chromaticInduction;
      this.discountFactors = discountFactors;
      this.luminanceFactor = luminanceFactor;
      this.fourthRootLuminanceFactor = fourthRootLuminanceFactor;
      this.zFactor = zFactor;
   }
}
