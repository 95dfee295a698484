package com.image.loader.core.listener;

import android.widget.AbsListView;

import com.image.loader.core.ImageLoader;

/**
 * A grid's scroll listener that pauses the image loader while the grid scrolls or flings, as the
 * flags say, and resumes it when the grid comes to rest.
 */
public final class PauseOnScrollListener
  implements AbsListView.OnScrollListener
{
  private final ImageLoader imageLoader;
  private final boolean pauseOnScroll;
  private final boolean pauseOnFling;

  public PauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling)
  {
    this.imageLoader = imageLoader;
    this.pauseOnScroll = pauseOnScroll;
    this.pauseOnFling = pauseOnFling;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    switch (scrollState)
    {
    // Rest always resumes, even with both flags off.
    case SCROLL_STATE_IDLE:
      imageLoader.resume();
      break;
    // With its flag off, this state leaves the loader as it was.
    case SCROLL_STATE_TOUCH_SCROLL:
      if (pauseOnScroll)
        imageLoader.pause();
      break;
    case SCROLL_STATE_FLING:
      if (pauseOnFling)
        imageLoader.pause();
      break;
    }
  }

  /**
   * Only state changes matter here.
   */
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }
}
