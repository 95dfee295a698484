package com.image.loader.core.params;

/**
 * A width and height in pixels, of an image or of the view it is shown in.
 */
public final class ImageSize
{
  /**
   * Kept as given; neither size is checked.
   */
  private final int width;
  private final int height;

  public ImageSize(int width, int height)
  {
    this.width = width;
    this.height = height;
  }

  public int getWidth()
  {
    return width;
  }

  public int getHeight()
  {
    return height;
  }
}
