package com.raltarix.save;

import com.raltarix.videoeditor.Marker;

/**
 * Marker for the MP3 encode step, holding no state and ignoring its task.
 */
final class ConvertMp3Callback
  implements Marker
{
  ConvertMp3Callback(ExtractMp3Task task)
  {
  }
}
