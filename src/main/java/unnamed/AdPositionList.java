/*
 * Holds two tables of parallel arrays, each capped at 200 entries and kept sorted ascending. One
 * holds open slots (positions and originalPositions). The other holds placed ads (adOriginals,
 * adIndices and ads). insertAd moves a slot into the ad table and pushes later slots down a row,
 * while removeAdsInRange turns ads back into slots. toOriginal and toAdjusted convert coordinates
 * by counting placed ads with binary search. shiftUp, shiftDown and shiftRange keep both tables in
 * step when content items are inserted, removed or moved.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdPositioning;
import com.adclient.android.sdk.util.AdClientLog;

import java.util.List;

// Tracks the positions still open for ads and the ads already placed,
// both in original (content) and adjusted (content plus ads) coordinates.
public class AdPositionList {
  /**
   * Open slots in content coordinates, index-parallel to positions. Only the first positionCount
   * entries are valid.
   */
  @NonNull private final int[] originalPositions = new int[MAX_ADS];
  /**
   * The same slots in adjusted rows. Unlike originalPositions, these move as ads are inserted
   * before them.
   */
  @NonNull private final int[] positions = new int[MAX_ADS];
  private int positionCount = 0;

  /**
   * Sorted by content position. adIndices holds each ad's adjusted row at the same index, and only
   * the first adCount entries are valid.
   */
  @NonNull private final int[] adOriginals = new int[MAX_ADS];
  @NonNull private final int[] adIndices = new int[MAX_ADS];
  @NonNull private final AdClientNativeAd[] ads = new AdClientNativeAd[MAX_ADS];
  private int adCount = 0;

  private static final int MAX_ADS = 200;

  @NonNull
  public static AdPositionList create(@NonNull AdClientNativeAdPositioning.ClientPositioning positioning) {
    List<Integer> fixedPositions = positioning.getFixedPositions();
    int repeatingInterval = positioning.getRepeatingInterval();

    int[] contentPositions;
    int last = 0;
    int lastPosition = 0;

    // An interval of Integer.MAX_VALUE means no repeating, so only the fixed positions are used.
    if (repeatingInterval == Integer.MAX_VALUE) {
      contentPositions = new int[fixedPositions.size()];
      for (int position : fixedPositions) {
        // Subtracting the number of earlier slots turns a row position into a content position.
        // Fixed positions 1 and 4 become 1 and 3, because the first ad takes one of the rows
        // before row 4.
        lastPosition = position - last;
        contentPositions[last] = lastPosition;
        ++last;
      }
    } else {
      contentPositions = new int[MAX_ADS];
      for (Integer position : fixedPositions) {
        lastPosition = position - last;
        contentPositions[last] = lastPosition;
        ++last;
      }
      while (last < contentPositions.length) {
        // Each repeat comes repeatingInterval - 1 content items after the previous slot, since the
        // ad takes a row itself. After a last slot at 3 with interval 5, the next slots are 7, 11,
        // 15. With no fixed positions they start at 4.
        lastPosition += repeatingInterval - 1;
        contentPositions[last] = lastPosition;
        ++last;
      }
    }

    return new AdPositionList(contentPositions);
  }

  @NonNull
  public static AdPositionList empty() {
    return new AdPositionList(new int[0]);
  }

  private AdPositionList(@NonNull int[] contentPositions) {
    // Input longer than 200 entries is cut off. Both slot arrays start identical because no ad is
    // placed yet.
    positionCount = Math.min(contentPositions.length, MAX_ADS);
    System.arraycopy(contentPositions, 0, positions, 0, positionCount);
    System.arraycopy(contentPositions, 0, originalPositions, 0, positionCount);
  }

  public int nextPosition(int position) {
    // Gives the first slot strictly after position, or -1 if none remains. With slots {2, 5}, 2
    // gives 5 and 5 gives -1.
    int index = upperBound(positions, positionCount, position);
    if (index == positionCount) {
      return -1;
    }
    return positions[index];
  }

  public boolean contains(int position) {
    return binarySearch(positions, 0, positionCount, position) >= 0;
  }

  public void insertAd(int adjustedPosition, AdClientNativeAd ad) {
    // Verify ad placement.
    int adjustedPositionIndex = lowerBound(positions, positionCount, adjustedPosition);
    if (adjustedPositionIndex == positionCount || positions[adjustedPositionIndex] != adjustedPosition) {
      AdClientLog.w("AdClientSDK", "Attempted to insert an ad at an invalid position", null);
      return;
    }

    int original = originalPositions[adjustedPositionIndex];
    // The insertion point falls after any ad with the same content position, which keeps
    // adOriginals sorted.
    int adOriginalIndex = upperBound(adOriginals, adCount, original);
    // If we are inserting an ad before an existing ad, we need to adjust all affected adIndices
    if (adOriginalIndex < adCount) {
      // Each ad after the new one moves down one adjusted row, and the three arrays shift right
      // together.
      for (int i = adOriginalIndex; i < adCount; ++i) {
        ++adIndices[i];
      }
      final int copyLength = adCount - adOriginalIndex;
      System.arraycopy(adOriginals, adOriginalIndex, adOriginals, adOriginalIndex + 1, copyLength);
      System.arraycopy(adIndices, adOriginalIndex, adIndices, adOriginalIndex + 1, copyLength);
      System.arraycopy(ads, adOriginalIndex, ads, adOriginalIndex + 1, copyLength);
    }
    // Add it to the ad list
    adOriginals[adOriginalIndex] = original;
    adIndices[adOriginalIndex] = adjustedPosition;
    ads[adOriginalIndex] = ad;
    ++adCount;

    // Remove it from the positions
    final int copyLength = positionCount - adjustedPositionIndex - 1;
    System.arraycopy(
        positions,
        adjustedPositionIndex + 1,
        positions,
        adjustedPositionIndex,
        copyLength
    );
    System.arraycopy(originalPositions,
        adjustedPositionIndex + 1,
        originalPositions,
        adjustedPositionIndex,
        copyLength
    );

    --positionCount;
    for (int i = adjustedPositionIndex; i < positionCount; ++i) {
      ++positions[i];
    }
  }

  public boolean hasAdAt(int adjustedPosition) {
    return binarySearch(adIndices, 0, adCount, adjustedPosition) >= 0;
  }

  @Nullable
  public AdClientNativeAd getAdAt(int adjustedPosition) {
    int index = binarySearch(adIndices, 0, adCount, adjustedPosition);
    if (index < 0) {
      return null;
    }
    return ads[index];
  }

  @NonNull
  public int[] getAdPositions() {
    int[] adPositions = new int[adCount];
    System.arraycopy(adIndices, 0, adPositions, 0, adCount);
    return adPositions;
  }

  // Converts a position in the adjusted cursor into a position in the original cursor
  public int toOriginal(int adjustedPosition) {
    int index = binarySearch(adIndices, 0, adCount, adjustedPosition);
    if (index < 0) {
      // adjusted position index insertion point = the number of ads before the adjusted position
      int numAdsBeforeAdjusted = ~index;
      // With ads at rows 2 and 6, row 5 has one ad before it and maps to content 4.
      return adjustedPosition - numAdsBeforeAdjusted;
    } else {
      // Trying to get original position of an ad
      return -1;
    }

  }

  // Converts a position in the original cursor into a position in the adjusted cursor
  public int toAdjusted(int originalPosition) {
    // An ad sharing the content position counts as before it, so the item lands after the ad. With
    // an ad at content 2, content 2 maps to row 3.
    int numAdsBeforeOriginal = upperBound(adOriginals, adCount, originalPosition);
    return originalPosition + numAdsBeforeOriginal;
  }

  public int nextAdjustedIndex(int adjustedIndex) {
    // Gives the content index that follows the row before adjustedIndex, or -1 when that row holds
    // an ad.
    if (adjustedIndex == 0) {
      return 0;
    } else {
      int previousOriginalIndex = toOriginal(adjustedIndex - 1);
      if (previousOriginalIndex == -1) {
        return -1;
      } else {
        return previousOriginalIndex + 1;
      }
    }
  }

  public int nextOriginalIndex(int originalIndex) {
    if (originalIndex == 0) {
      return 0;
    } else {
      // Gives the row just after the previous content item. With one ad at content 2, original 3
      // gives toAdjusted(2) + 1 = 4.
      return toAdjusted(originalIndex - 1) + 1;
    }
  }

  /**
   * One pass compacts the ad table. Ads with rows in [adjustedStart, adjustedEnd) are destroyed
   * and recorded, and later ads slide left and up by the number removed so far. The recorded
   * entries are then put back as slots. Returns the number removed; with 0, nothing else changes.
   */
  public int removeAdsInRange(int adjustedStart, int adjustedEnd) {
    int[] originals = new int[adCount];
    int[] adjusteds = new int[adCount];
    int count = 0;
    for (int i = 0; i < adCount; ++i) {
      int original = adOriginals[i];
      int adjusted = adIndices[i];
      if (adjustedStart <= adjusted && adjusted < adjustedEnd) {
        originals[count] = original;
        adjusteds[count] = adjusted - count; // account for previous changes
        ads[i].destroy();
        ads[i] = null;
        ++count;
      } else if (count > 0) {
        int j = i - count;
        adOriginals[j] = original;
        adIndices[j] = adjusted - count;
        ads[j] = ads[i];
        ads[i] = null;
      }
    }
    if (count == 0) {
      return 0;
    }

    // Removed ads were recorded in ascending order, so the first one decides where the restored
    // slots go.
    int firstAdjustedModified = adjusteds[0];
    int firstModifiedIndex = lowerBound(positions, positionCount, firstAdjustedModified);

    // Walking backwards lets slots move right by count without overwriting each other. Their rows
    // drop by count because the removed ads no longer occupy rows.
    for (int i = positionCount - 1; i >= firstModifiedIndex; --i) {
      originalPositions[i + count] = originalPositions[i];
      positions[i + count] = positions[i] - count;
    }

    for (int i = 0; i < count; ++i) {
      originalPositions[firstModifiedIndex + i] = originals[i];
      positions[firstModifiedIndex + i] = adjusteds[i];
    }

    positionCount += count;
    adCount -= count;
    return count;
  }

  public void pauseAds() {
    // All 200 cells are scanned, and empty ones are skipped because removed ads are set to null.
    for (AdClientNativeAd ad : ads) {
      if (ad != null) {
        ad.pause();
      }
    }
  }

  public void resumeAds(Context context) {
    for (AdClientNativeAd ad : ads) {
      if (ad != null) {
        ad.resume(context);
      }
    }
  }


  public void removeAll() {
    if (adCount == 0) {
      return;
    }
    // The end is one past the last ad's row, so every placed ad is removed and becomes a slot
    // again.
    removeAdsInRange(0, adIndices[adCount - 1] + 1);
  }

  /**
   * Used when a content item is inserted at start: each slot and ad at or after start moves one
   * place in both coordinates.
   */
  public void shiftUp(int start) {
    for (int i = lowerBound(originalPositions, positionCount, start); i < positionCount; ++i) {
      ++originalPositions[i];
      ++positions[i];
    }
    for (int i = lowerBound(adOriginals, adCount, start); i < adCount; ++i) {
      ++adOriginals[i];
      ++adIndices[i];
    }
  }

  public void shiftDown(int start) {
    // Used when an item is removed at start: only entries strictly after start move back one
    // place.
    for (int i = upperBound(originalPositions, positionCount, start); i < positionCount; ++i) {
      --originalPositions[i];
      --positions[i];
    }
    for (int i = upperBound(adOriginals, adCount, start); i < adCount; ++i) {
      --adOriginals[i];
      --adIndices[i];
    }
  }

  // Moves an item from one original position to another
  public void shiftRange(int from, int to) {
    shiftDown(from);
    shiftUp(to);
  }

  /**
   * Index of the first element not less than value; the walk back covers duplicates. For {1, 3, 3,
   * 5} and 3 it returns 1.
   */
  private static int lowerBound(int[] array, int size, int value) {
    int index = binarySearch(array, 0, size, value);
    if (index < 0) {
      return ~index;
    }

    while (index >= 0 && array[index] == value) {
      --index;
    }
    return index+1;
  }

  /**
   * Index of the first element greater than value. For {1, 3, 3, 5} and 3 it returns 3.
   */
  private static int upperBound(int[] array, int size, int value) {
    int index = binarySearch(array, 0, size, value);
    if (index < 0) {
      return ~index;
    }

    while (index < size && array[index] == value) {
      ++index;
    }
    return index;
  }

  // Returns the index of the value if it is found, otherwise the bitwise
  // complement of the index where the value should be inserted
  private static int binarySearch(int[] array, int first, int last, int value) {
    int lower = first;
    int upper = last - 1;

    while (lower <= upper) {
      // Precedence makes this (lower + upper) >>> 1. The unsigned shift keeps the midpoint
      // non-negative even if the sum overflows int.
      int mid = lower + upper >>> 1;
      int midVal = array[mid];

      if (midVal < value)
        lower = mid + 1;
      else if (midVal > value)
        upper = mid - 1;
      else
        // key found
        return mid;
    }
    return ~lower;
  }
}
