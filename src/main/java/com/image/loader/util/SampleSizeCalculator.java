/*
 * Picks a bitmap decode sample size from the ratio of a source size to a target size, always
 * returning at least 1.
 */
package com.image.loader.util;

import com.image.loader.core.params.ImageSize;

public class SampleSizeCalculator
{
  public boolean dirty;
  public String label;
  public String text;

  public SampleSizeCalculator()
  {
    this.dirty = false;
  }

  // Scale type 1 uses the larger of the two ratios, scale type 2 the smaller one;
  // with powerOfTwo the source size is halved step by step instead.
  public static int computeInSampleSize(ImageSize srcSize, ImageSize targetSize, int scaleType, boolean powerOfTwo)
  {
    int srcWidth = srcSize.getWidth();
    int srcHeight = srcSize.getHeight();
    int targetWidth = targetSize.getWidth();
    int targetHeight = targetSize.getHeight();
    // Integer division, so a zero target dimension throws ArithmeticException. For a 4000x3000
    // source and a 1000x1000 target, widthScale is 4 and heightScale is 3. Type 1 then yields 4
    // and type 2 yields 3.
    int widthScale = srcWidth / targetWidth;
    int heightScale = srcHeight / targetHeight;
    int scale;
    switch (scaleType)
    {
    case 1:
      if (powerOfTwo)
      {
        scale = 1;
        // Halves while either side still reaches the target. The 4000x3000 example steps to
        // 2000x1500, then 1000x750, giving 4.
        while ((srcWidth / 2 >= targetWidth) || (srcHeight / 2 >= targetHeight))
        {
          srcWidth /= 2;
          srcHeight /= 2;
          scale <<= 1;
        }
        break;
      }
      scale = Math.max(widthScale, heightScale);
      break;
    case 2:
      if (powerOfTwo)
      {
        scale = 1;
        // Both sides must still reach the target. The same example stops after 2000x1500, giving
        // 2.
        while ((srcWidth / 2 >= targetWidth) && (srcHeight / 2 >= targetHeight))
        {
          srcWidth /= 2;
          srcHeight /= 2;
          scale <<= 1;
        }
        break;
      }
      scale = Math.min(widthScale, heightScale);
      break;
    default:
      scale = 1;
      break;
    }
    // A source smaller than the target divides to 0, which is raised to 1 here.
    return scale > 0 ? scale : 1;
  }
}
