/*
 * Marker for the video-track copy, holding no state and ignoring its task.
 */
package com.raltarix.save;

import com.raltarix.videoeditor.Marker;

final class RemoveSoundCallback
  implements Marker
{
  RemoveSoundCallback(RemoveSoundTask task)
  {
  }
}
